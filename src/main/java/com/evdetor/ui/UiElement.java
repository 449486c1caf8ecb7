/*
 * Base class for screen elements that slide into place. Each update advances time and sets
 * currentPosition from finalPosition. TWEEN_NONE places the element directly, TWEEN_TOP and
 * TWEEN_BOTTOM ease the y coordinate, and any other side eases x.
 */
package com.evdetor.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class UiElement {
    public static final int TWEEN_NONE   = 0;
    public static final int TWEEN_TOP    = 1;
    public static final int TWEEN_BOTTOM = 2;
    public static final int TWEEN_LEFT   = 3;
    public static final int TWEEN_RIGHT  = 4;

    protected Vector2 finalPosition;
    protected Vector2 currentPosition;
    protected float duration;
    protected float time;
    protected float change;
    protected int onScreenSide;

    public UiElement(Vector2 finalPosition, float duration, float change, int onScreenSide){
        // For tweened elements, currentPosition stays at (0, 0) until the first update, so update
        // should run before render.
        this.currentPosition = new Vector2();
        this.time = 0f;
        this.finalPosition = finalPosition;
        this.duration = duration;
        this.change = change;
        this.onScreenSide = onScreenSide;

        if (onScreenSide == TWEEN_NONE){
            this.currentPosition.set(this.finalPosition.x, this.finalPosition.y);
        }
    }

    public void setFinalPosition(float xPos, float yPos){
        this.finalPosition.set(xPos, yPos);
    }

    public void update(float dt){
        time += dt;
        if (onScreenSide == TWEEN_NONE){
            currentPosition.set(finalPosition.x, finalPosition.y);
        } else if (onScreenSide == TWEEN_BOTTOM || onScreenSide == TWEEN_TOP) {
            currentPosition.set(finalPosition.x, tween(time, finalPosition.y, change, duration));
        }else{
            currentPosition.set(tween(time, finalPosition.x, change, duration), finalPosition.y);
        }
    }

    public void render(SpriteBatch batch){
    }

    // quadratic ease-in-out from (b - c) to b over duration d
    protected float tween(float t, float b, float c, float d){
        if (t > d) return b;
        b -= c;
        // Example with b 100, c 50 and d 1: at t 0.25 the value is 56.25, at t 0.75 it is 93.75,
        // and past t 1 it is exactly 100.
        t /= d/2;
        if (t < 1) return c/2*t*t + b;
        t -= 1;
        return -c/2*(t*(t-2) - 1) + b;
    }
}
