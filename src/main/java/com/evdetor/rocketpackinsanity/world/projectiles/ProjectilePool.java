/*
 * A libGDX pool that builds new projectiles at the origin when it has no free ones left.
 */
package com.evdetor.rocketpackinsanity.world.projectiles;

import com.badlogic.gdx.utils.Pool;

public class ProjectilePool extends Pool<Projectile> {

    public ProjectilePool(int initialCapacity, int max) {
        super(initialCapacity, max);
    }

    public ProjectilePool() {
        super();
    }

    @Override
    protected Projectile newObject() {
        return new Projectile(0, 0);
    }
}
