/*
 * Holds one cannon ball's position and velocity and moves it one frame at a time under constant
 * gravity.
 */
package com.valridex.appswale.candyboomblast;

/** A cannon ball. angle, in degrees, turns the cannon; hitTimer fades the ball after a hit. */
public class Bullet {
	/** Pulls vy down each frame: a normal drag reaches the grid and every shot then falls below -1. */
	static final float GRAVITY = 0.003f;

	/**
	 * Starts at -100, far outside the -1..1 screen, so a bullet not yet fired is parked out of
	 * sight.
	 */
	float x = -100;
	float y = -100;
	float vx;
	float vy;
	float angle;
	int bounces;
	int hitTimer;

	void launch(float x, float y, float vx, float vy) {
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		bounces = 0;
	}

	void update() {
		x += vx;
		y += vy;
		vy -= GRAVITY;
		if (hitTimer > 0)
			hitTimer--;
	}
}
