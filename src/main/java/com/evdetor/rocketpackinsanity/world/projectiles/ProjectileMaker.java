/*
 * Static helpers that take a Projectile from the world, fire it with a preset lifetime and sprite
 * frame, and add it to the world's active projectile list. init must run before any helper, since
 * each one reads the stored world.
 */
package com.evdetor.rocketpackinsanity.world.projectiles;

import com.evdetor.rocketpackinsanity.world.GameWorld;

public class ProjectileMaker {
    private static GameWorld world;

    public static void init(GameWorld world){
        ProjectileMaker.world = world;
    }

    public static void frag16(float x, float y, float speedX, float speedY, int shot_type){
        Projectile shot = world.obtainProjectile();
        shot.spawnShot(x, y, speedX, speedY, shot_type, Projectile.FRAG_AGE, 0, 0f);
        world.getProjectiles().add(shot);
    }

    public static void shot16(float x, float y, float speedX, float speedY, int shot_type){
        Projectile shot = world.obtainProjectile();
        shot.spawnShot(x, y, speedX, speedY, shot_type);
        world.getProjectiles().add(shot);
    }

    /**
     * Laser shots use LASER_AGE, sprite frame 3 and the given rotation angle in degrees.
     */
    public static void laserShot16(float x, float y, float speedX, float speedY, int shot_type, float angle){
        Projectile shot = world.obtainProjectile();
        shot.spawnShot(x, y, speedX, speedY, shot_type, Projectile.LASER_AGE, 3, angle);
        world.getProjectiles().add(shot);
    }

}
