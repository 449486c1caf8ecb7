/*
 * Keeps a looping animation time that advances by speed times delta and wraps at maximum, so
 * callers can read it each frame as a place in a cycle; update and setCounter both reduce it with
 * float remainder.
 */
package com.evdetor.utils;

import com.evdetor.rocketpackinsanity.RocketPackInsanityGame;

public class AnimCounter {
	private float counter, 
		speed, maximum;
	
	//=========================
	//		Constructors
	//=========================
	
	public AnimCounter(boolean randomStart, float speed, float maximum) {
		// With randomStart, the start is a random multiple of a tenth, scaled by maximum times
		// ten, so counters made together run out of step.
		if (randomStart)
		     counter = RocketPackInsanityGame.nextInt((int)(maximum*10))/10f;
		else counter = 0;
		this.speed = speed;
		this.maximum = maximum;
	}
	
	public AnimCounter(float start, float speed, float maximum) {
		counter = start;
		this.speed = speed;
		this.maximum = maximum;
	}
	
	public AnimCounter(float speed, float maximum) {
		counter = 0;
		this.speed = speed;
		this.maximum = maximum;
	}
	
	//=========================
	//		Update
	//=========================
	
	public void update(float delta) {
		counter += speed * delta;
		// Java remainder keeps the dividend's sign, so a negative speed leaves counter between
		// -maximum and 0.
		counter %= maximum;
	}
	
	public void reset() {
		setCounter(0);
	}
	
	public void setCounter(float value) {
		counter = value % maximum;
	}
	
	//=========================
	//		Get/Set
	//=========================
	
	public float getCounter() {return counter;}
	public float getMaximum() {return maximum;}
	
	/**
	 * Counter is not rewrapped here; the next update or setCounter brings it under the new
	 * maximum.
	 */
	public void setParams(float speed, float maximum) {
		this.speed = speed;
		this.maximum = maximum;
	}
}
