/*
 * A sprite reads only its PNG's pixel size when it is built and registers itself; load uploads the
 * texture later on the GL thread. Every draw variant goes through render, which builds one
 * transform from world units down to PNG pixels and draws the shared unit quad with a colour that
 * tints and fades it.
 */
package com.valridex.appswale.candyboomblast;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A drawable PNG drawn as a textured quad centred on (x, y). Sizes are in world units, the PNG's
 * pixels over an 800×480 surface: width / 400 and height / 240. Turns happen in those pixels, so a
 * turned sprite keeps its shape.
 */
public class Sprite {
	/** Every sprite made since the last clear; Screen loads their textures when the surface is created. */
	static final ArrayList<Sprite> all = new ArrayList<Sprite>();
	/**
	 * Unit square centred on the origin, in triangle-strip order: bottom-left, bottom-right,
	 * top-left, top-right.
	 */
	static final FloatBuffer quad = floats(-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f);
	/**
	 * Texture coordinates for those corners, with t flipped because bitmap row 0, the image's top,
	 * lands at t = 0.
	 */
	static final FloatBuffer corners = floats(0, 1, 1, 1, 0, 0, 1, 0);

	final Resources resources;
	final int resId;
	final int pixelWidth;
	final int pixelHeight;
	final int[] texture = new int[1];

	Sprite(Resources resources, int resId) {
		this.resources = resources;
		this.resId = resId;
		BitmapFactory.Options options = options();
		// Decodes only the bounds, so no pixel memory is used here; options() turns off density
		// scaling, so the sizes are the PNG's own pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, resId, options);
		pixelWidth = options.outWidth;
		pixelHeight = options.outHeight;
		all.add(this);
	}

	static BitmapFactory.Options options() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		return options;
	}

	static FloatBuffer floats(float... values) {
		// GL reads vertex arrays from direct memory in native byte order, at 4 bytes per float;
		// position is reset so reading starts at the first value.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	void load(GL10 gl) {
		// Each call makes a new texture name, and the bitmap is freed once GL holds its pixels.
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options());
		gl.glGenTextures(1, texture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}

	public float getWidth() {
		return pixelWidth / 400f;
	}

	public float getHeight() {
		return pixelHeight / 240f;
	}

	public void draw(GL10 gl, float x, float y) {
		render(gl, x, y, 0, 1, 1, 0, 1, 1, 1, 1);
	}

	public void drawScaled(GL10 gl, float x, float y, float scaleX, float scaleY) {
		render(gl, x, y, 0, scaleX, scaleY, 0, 1, 1, 1, 1);
	}

	public void drawAngled(GL10 gl, float x, float y, float angle, float scale) {
		render(gl, x, y, angle, scale, scale, 0, 1, 1, 1, 1);
	}

	public void drawFaded(GL10 gl, float x, float y, float scale, float alpha) {
		render(gl, x, y, 0, scale, scale, 0, 1, 1, 1, alpha);
	}

	public void drawTinted(GL10 gl, float x, float y, float scale, float red, float green, float blue) {
		render(gl, x, y, 0, scale, scale, 0, red, green, blue, 1);
	}

	/** Draws the sprite stretched to width × w and height × h, its left edge at x. */
	public void drawBar(GL10 gl, float x, float y, float w, float h) {
		// Example: a 200-pixel-wide bar is 0.5 wide; with w = 0.4 it is drawn 0.2 wide and centred
		// at x + 0.1, so its left edge stays at x as w grows.
		render(gl, x + getWidth() * w / 2, y, 0, w, h, 0, 1, 1, 1, 1);
	}

	/**
	 * Turns the sprite by angle degrees about (x, y), after moving it offset × its height along its
	 * own axis: at angle a that axis points along (-sin a, cos a).
	 */
	public void drawRotated(GL10 gl, float angle, float x, float y, float scale, float offset) {
		render(gl, x, y, angle, scale, scale, offset, 1, 1, 1, 1);
	}

	void render(GL10 gl, float x, float y, float angle, float scaleX, float scaleY, float offset,
			float red, float green, float blue, float alpha) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		// Order matters: the offset comes after the turn so it follows the turned axis, and the
		// last scale comes after both so it sizes only the quad.
		gl.glScalef(1 / 400f, 1 / 240f, 1);
		gl.glRotatef(angle, 0, 0, 1);
		gl.glTranslatef(0, offset * pixelHeight * scaleY, 0);
		// Example: an 80×48 PNG at scale 1 becomes 80×48 pixels, which is 0.2 × 0.2 world units.
		gl.glScalef(pixelWidth * scaleX, pixelHeight * scaleY, 1);
		// Textures hold premultiplied colour, so the tint is premultiplied too.
		gl.glColor4f(red * alpha, green * alpha, blue * alpha, alpha);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quad);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, corners);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
}
