/*
 * Tracks one global elapsed time in static state: increment adds frame deltas while running,
 * updateDigits splits a time into minute, second and hundredths digits, and render draws the
 * digits last computed, so updateDigits must run before render shows a new value.
 */
package com.evdetor.utils;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evdetor.rocketpackinsanity.AssetLoader;
import com.evdetor.rocketpackinsanity.renderer.GameCamera;

public class Clock {
	private static float timer = 0;
	private static boolean running = true;
	private static int sec1 = 0, sec2 = 0, min1 = 0, min2 = 0, milli1 = 0, milli2 = 0;

	public static void reset() {
		timer = 0;
		running = true;
	}
	public static void stop() {running = false;}
	public static void start() {running = true;}
	public static void increment(float delta) {
		if(running) timer += delta;
	}
	public static float getTimer() {return timer;}
	
	public static void updateDigits() {updateDigits(timer);}
	public static String updateDigits(float t) {
		int ti = (int)(t);
		
		// Tens digit of whole minutes; for example 754 s is 12 min, giving 1 here and 2 in min2,
		// and minutes past 99 wrap around.
		min1 = ti/60;
		min1 /= 10;
		min1 %= 10;
		min2 = (ti/60) % 10;
		
		sec1 = (ti)%60;
		sec1 /= 10;
		sec1 %= 10;
		sec2 = ti % 10;
		
		// Fraction scaled to hundredths and truncated; the hundredths digit then snaps down to 0
		// or 5, so 47 shows as 45.
		ti = (int)((t % 1)*100);
		milli1 = ti/10;
		milli2 = ti%10;
		milli2 = milli2<5?0:5;
		
		return getString();
	}
	
	public static int getMin1() {return min1;}
	public static int getMin2() {return min2;}
	public static int getSec1() {return sec1;}
	public static int getSec2() {return sec2;}
	public static int getMilli1() {return milli1;}
	public static int getMilli2() {return milli2;}
	
	public static String getString() {
		return min1+""+min2+":"+sec1+""+sec2+":"+milli1+""+milli2;
	}
	
	public static void render(SpriteBatch batch, GameCamera cam) {
		GlyphLayout glyphLayout = new GlyphLayout(AssetLoader.font32, getString());
		AssetLoader.font32.draw(batch, glyphLayout, cam.position.x-glyphLayout.width/2f, cam.position.y-cam.viewportHeight/2+4);
	}
}
