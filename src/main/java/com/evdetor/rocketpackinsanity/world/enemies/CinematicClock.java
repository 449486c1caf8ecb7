package com.evdetor.rocketpackinsanity.world.enemies;

import com.evdetor.rocketpackinsanity.renderer.RendererControl;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.utils.Clock;

/**
 * Logic for the "clock" object that ends levels.
 *
 * This object doesn't physically exist; it acts as a timer in the game.
 */
public class CinematicClock extends Enemy{

    // The amount of time that must pass before we do anything
    private float timer;

    // A flag that indicates if we should win or lose
    private boolean victory;

    /**
     * Creates a new cinematic clock.
     * @param world The world that the clock exists in.
     * @param timer The amount of time that must pass before the level ends.
     * @param victory If this level ends with a win, or a loss.
     */
    public CinematicClock(GameWorld world, float timer, boolean victory) {
        // The clock sits at the origin with the default 32x32 hit box, so dealHit is overridden
        // below to keep a collision there from removing it.
        super(world, 0, 0);
        this.timer = timer;
        this.victory = victory;

        // Only a winning clock stops Clock; a losing clock leaves it running.
        if(victory) {
            Clock.stop();
        }

        //still want to fly thru scene
        RendererControl.setForegroundClose();

    }

    @Override
    public void update(float delta) {

        // Let time pass
        timer -= delta;

        // The comparison is strict, so a 3.0 timer ends the level on the first update after more
        // than 3 seconds have passed.
        if(timer < 0) {
            // How the level ends depends on if we won or lost.
            if(victory) {
                world.win();
            }
            else {
                world.lose();
            }
        }

    }

    @Override
    public void dealHit() {
        // Clocks do not get killed in the game world (they are immortal!)
    }

}
