package com.evdetor.rocketpackinsanity.world.enemies;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;
import com.evdetor.rocketpackinsanity.world.hero.DeadHero;

/**
 * Enemy tile that explodes when touched.
 */
public class Explodes extends Enemy{

    private TextureRegion texture;

    /**
     * Creates a new tile in the world that will explode if touched by the hero
     * @param world The world that the explodes live in.
     * @param x The x coord in the world of the explodes.
     * @param y The y coord in the world of the explodes.
     */
    public Explodes(GameWorld world, float x, float y) {
        // The cell is marked blocked so the tile acts as solid terrain until it explodes.
        super(world, x, y);
        initTexture();
        world.getMapHandler().setMapCellBlock(x, y, true);
    }

    /**
     * Loads the image of the tile
     */
    private void initTexture(){
        texture = AssetLoader.loadFlippedTextureRegion(AssetLoader.textures.get("EXPLODES"));
    }

    @Override
    protected void renderContent(SpriteBatch spriteBatch) {
        spriteBatch.draw(texture, position.x, position.y);
    }

    @Override
    public void dealHit() {
        alive = false;
        // The cell is freed so the hero can fly through where the tile was.
        world.getMapHandler().setMapCellBlock(position.x, position.y, false);

        // Create particle effects for big explosion
        EffectMaker.makeExplosion64(position.x + 16, position.y + 16);
        AudioPlayer.play("EXPLODE");

        // Replace the hero with a dead hero, so we can enjoy flying through the explosion...
        Vector2 playerPosition = world.getHero().getPosition();
        // The arguments are evaluated before setHero runs, so isFacingRight is read from the hero
        // being replaced.
        world.setHero(new DeadHero(world, playerPosition.x, playerPosition.y, position.x, position.y, world.getHero().isFacingRight()));
        // The level is lost 2 seconds after the explosion.
        EnemyMaker.makeCinematicClockLose();

        GameCamera.shake();

        // Explode in each of the diagonal blocks
        EnemyMaker.makeDemolitionPropagation(position.x + 32, position.y + 32);
        EnemyMaker.makeDemolitionPropagation(position.x + 32, position.y - 32);
        EnemyMaker.makeDemolitionPropagation(position.x - 32, position.y - 32);
        EnemyMaker.makeDemolitionPropagation(position.x - 32, position.y + 32);
    }
}
