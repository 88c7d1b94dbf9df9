/*
 * Moves a pooled effect or projectile by a fixed step each frame, chosen from the direction
 * tables.
 */
package com.valridex.appswale.candyboomblast;

/**
 * A cross bullet, item square, bubble pop or explosion. For pops and explosions frame is the
 * animation frame; for what moves it is the direction, as the renderer turns it (frame × 90°):
 * 0 up, 1 left, 2 down, 3 right.
 */
public class Item {
	/**
	 * Indexed by frame, so update needs frame in 0..3. 0.03 × 400 and 0.05 × 240 both come to 12
	 * pixels on an 800×480 surface, so both axes move at the same pixel speed.
	 */
	static final float[] STEP_X = { 0, -0.03f, 0, 0.03f };
	static final float[] STEP_Y = { 0.05f, 0, -0.05f, 0 };

	float x = -100;
	float y = -100;
	int frame;

	void spawn(float x, float y, int frame) {
		this.x = x;
		this.y = y;
		this.frame = frame;
	}

	void update() {
		x += STEP_X[frame];
		y += STEP_Y[frame];
	}
}
