/*
 * A reloading gun that turns fire requests into projectiles through ProjectileMaker.shot16,
 * passing its owner value as the shot type. update counts reloadTimer down. A fire call only
 * succeeds once the timer is below zero, and a successful shot resets the timer to reloadTimerMax
 * and plays the sound and particle hooks.
 */
package com.evdetor.rocketpackinsanity.world.weapons;

import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.AudioPlayer;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.RocketPackHazardObject;
import com.evdetor.rocketpackinsanity.world.projectiles.Projectile;
import com.evdetor.rocketpackinsanity.world.projectiles.ProjectileMaker;

public class Weapon extends RocketPackHazardObject{
    protected GameWorld world;
    protected Vector2 position;

    protected float reloadTimer;
    protected float reloadTimerSpeed;
    protected float reloadTimerMax;
    protected float speed;
    protected float age;
    protected int owner;

    public Weapon(GameWorld world) {
        this.world = world;
        this.position = new Vector2(0f, 0f);
        reloadTimer = 0f;
        // With these defaults the timer drops by 16 per second from 2, so shots come at most every
        // 0.125 s. The timer starts at 0, so an update must run before the first shot.
        reloadTimerSpeed = 16f;
        reloadTimerMax = 2f;
        speed = 300f;
        age = 5000f;
        owner = Projectile.SHOT_RED;
    }

    public void setOwner(int id) {
        owner = id;
    }

    public boolean fireAtTarget(float x, float y, float targetX, float targetY){
        Vector2 direction = new Vector2(targetX-x, targetY-y);
        direction.setLength(speed);
        return fire(x, y, direction.x, direction.y);
    }

    /**
     * degrees adds a muzzle velocity of length speed in that direction to the given velocity. For
     * example, degrees 90 with speedX 0 gives about (0, speedY + 300).
     */
    public boolean fire(float x, float y, float speedX, float speedY, float degrees){
        return fire(x, y, speedX + (speed*((float)Math.cos(Math.toRadians(degrees)))), speedY + (speed*((float)Math.sin(Math.toRadians(degrees)))));
    }

    public boolean fire(float x, float y, float speedX, float speedY){
        if (reloadTimer < 0){
            ProjectileMaker.shot16(x, y, speedX, speedY, owner);
            reloadTimer = reloadTimerMax;

            fireSound();
            fireParticle(x, y);
            return true;
        }
        else return false;
    }

    @Override
    public void update(float delta){
        reloadTimer = reloadTimer - (reloadTimerSpeed*delta);
    }

    protected void fireParticle(float x, float y){
        // to be implemented by sub classes
    }

    protected void fireSound(){
        AudioPlayer.play("SHOT", 1/3f);
    }
}
