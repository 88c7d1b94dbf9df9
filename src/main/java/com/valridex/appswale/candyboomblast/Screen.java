/*
 * Sets up fixed OpenGL ES state on each new surface, rebuilds every sprite's texture there, and
 * leaves only the per-frame drawing to the subclass.
 */
package com.valridex.appswale.candyboomblast;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL renderer side of GameRenderer: the screen spans -1..1 both ways, the surface's size goes to
 * SoundManager.screenWidth and screenHeight, and every frame calls draw.
 */
public abstract class Screen implements GLSurfaceView.Renderer {

	public abstract void draw(GL10 gl);

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Source colour is added unscaled, which suits the premultiplied colour and tint that
		// Sprite.render uses.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Runs on the GL thread whenever a surface is created, so textures are rebuilt for each
		// new context; Sprite.all must be filled before the renderer starts.
		for (Sprite sprite : Sprite.all)
			sprite.load(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		SoundManager.screenWidth = width;
		SoundManager.screenHeight = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(-1, 1, -1, 1, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		draw(gl);
	}
}
