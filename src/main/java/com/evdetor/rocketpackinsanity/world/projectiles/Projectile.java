/*
 * A pooled shot that moves in a straight line, hits enemies and map tiles, and expires after a set
 * lifetime. A Projectile is built once and then reused: spawnShot resets its position, velocity,
 * owner, lifetime, sprite frame and angle each time it is fired. Each frame, update checks for
 * enemy overlap, then either marks the shot dead or moves it and tests the map. render draws one
 * 16x16 frame from a sprite sheet that every shot shares.
 */
package com.evdetor.rocketpackinsanity.world.projectiles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.RocketPackHazardObject;
import com.evdetor.rocketpackinsanity.world.effects.EffectMaker;
import com.evdetor.rocketpackinsanity.world.enemies.Enemy;

public class Projectile extends RocketPackHazardObject {
    private Vector2 speed;
    private Boolean mapCollision;
    private int owner;
    private float age;

    private int damage;

    /**
     * Shared by all shots and filled once by initTexture. frame is an index into this array, so
     * laser shots, which use frame 3, need at least four regions in the sheet.
     */
    private static TextureRegion[] texture;
    private int frame;
    private float angle;

    public final static int SHOT_RED = 0;
    public final static int SHOT_BLUE = 1;
    public final static int SHOT_WHITE = 2;

    public static final float STANDARD_AGE = 0.8f;
    public final static int LASER_AGE = 1;
    public static final float FRAG_AGE = 1/3f;

    public final static int WIDTH = 12;
    public final static int HEIGHT = 12;

    public Projectile(float x, float y) {
        initTexture();

        position = new Vector2(x, y);
        speed = new Vector2(60, 0);
        mapCollision = false;
        owner = 0;
        damage = 10;
        age = STANDARD_AGE;
        alive = true;
        frame = 0;
        angle = 0f;

        // The 12x12 hit box sits 2 px inside the 16x16 sprite on each side. getColRect moves it to
        // the current position before each use.
        colRect = new Rectangle(x+2, y+2, 12, 12);
    }

    public static void initTexture() {
        if (texture==null){
            texture = AssetLoader.loadDicedTextureRegion(AssetLoader.textures.get("SHOT"), 16, 16);
        }
    }

    public void spawnShot(float x, float y, float speedX, float speedY, int owner, float age, int frame, float angle) {
        this.position = new Vector2(x, y);
        this.speed = new Vector2(speedX ,speedY);
        this.owner = owner;
        mapCollision = false;
        this.age = age;
        this.alive = true;
        this.frame = frame;
        this.angle = angle;
    }

    public void spawnShot(float x, float y, float speedX, float speedY, int owner) {
        spawnShot(x, y, speedX, speedY, owner, STANDARD_AGE, 0, 0f);
    }

    @Override
    public Rectangle getColRect() {
        colRect.set(position.x + 2, position.y + 2, 12, 12);
        return colRect;
    }

    public int getOwner() {
        return owner;
    }

    public int getDamage() {
        return damage;
    }

    public void update(GameWorld world, float delta) {
        for(Enemy enemy : world.getEnemies()) {
            if (enemy.getColRect().overlaps(this.getColRect())) {
                alive = false;
                enemy.dealHit();
            }
        }
        // A map hit only sets mapCollision, so the shot is killed on the next update, after one
        // more enemy check.
        if (mapCollision || (age < 0)) {
            alive = false;
        }
        else {
            // Velocity is in pixels per second, so a shot with speed (300, 0) and delta 0.016
            // moves 4.8 px this frame.
            position.add(speed.cpy().scl(delta));
            if (world.getMapHandler().isRectBlocked(this.getColRect().x, this.getColRect().y, this.getColRect().width, this.getColRect().height)) {
                mapCollision = true;
                AudioPlayer.play("EXPLODE2", 0.2f);
                EffectMaker.makeExplosion32(position.x + WIDTH / 2, position.y + HEIGHT / 2);
            }

            age -= delta;
        }
    }

    @Override
    public void render(SpriteBatch batch){
        batch.draw(texture[frame], position.x, position.y, 8f, 8f,
        16f, 16f, 1, 1, angle);
    }
}
