// Stands in for the phone, the game's host: starts GameActivity under Robolectric, plays the GL
// thread's part on its renderer (an 800×480 surface, a GL10 that draws nothing) and the touch
// screen's, step by step from the file that -Dsteps names:
//   tap X Y | down X Y | move X Y | up X Y   a touch in pixels of the surface
//   wait N                                   N frames
// After each step it prints the game's state, and the dialogs shown and activities started since.
package com.valridex.appswale.candyboomblast;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	static final List<String> TOUCHES = Arrays.asList("down", "up", "move");
	/**
	 * Every GL10 call returns null and does nothing, unlike a real context. A method with a
	 * primitive return type, such as glGetError, would make the proxy throw NullPointerException
	 * instead.
	 */
	static final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> null);

	GameActivity game;
	int dialogsSeen;

	@Test
	public void run() throws Exception {
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Frames run here on the test thread, only between steps, not on a GL thread of their own
		// as on a device, so a frame never overlaps a touch.
		game.renderer.onSurfaceCreated(gl, null);
		game.renderer.onSurfaceChanged(gl, 800, 480);
		report("start");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			String[] step = line.trim().split("\\s+");
			if (step[0].isEmpty() || step[0].startsWith("#"))
				continue;
			if (step[0].equals("wait"))
				frames(game, Integer.parseInt(step[1]));
			else if (step[0].equals("tap")) {
				touch(game, MotionEvent.ACTION_DOWN, Float.parseFloat(step[1]), Float.parseFloat(step[2]));
				touch(game, MotionEvent.ACTION_UP, Float.parseFloat(step[1]), Float.parseFloat(step[2]));
			} else if (TOUCHES.contains(step[0]))
				touch(game, TOUCHES.indexOf(step[0]), Float.parseFloat(step[1]), Float.parseFloat(step[2]));
			else
				throw new IllegalArgumentException("unknown step: " + line);
			shadowOf(Looper.getMainLooper()).idle();
			report(line.trim());
		}
	}

	static void frames(GameActivity game, int count) {
		for (int i = 0; i < count; i++)
			game.renderer.onDrawFrame(gl);
	}

	static void touch(GameActivity game, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		game.glView.dispatchTouchEvent(event);
		event.recycle();
	}

	void report(String step) {
		System.out.printf("%-14s screen %d  level %d  score %d  shots %d  popped %d/%d  stars %d  unlocked %d  sound %s%n",
				step, SoundManager.screen, game.level + 1, game.score, game.shotsLeft, game.bubblesPopped,
				game.bubbleGoal, game.stars, game.unlockedLevels, SoundManager.soundEnabled ? "on" : "off");
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++)
			if (dialogs.get(dialogsSeen) instanceof AlertDialog)
				System.out.println("    alert: " + shadowOf((AlertDialog) dialogs.get(dialogsSeen)).getMessage());
		for (Intent intent; (intent = shadowOf(game).getNextStartedActivity()) != null;)
			System.out.println("    started: " + intent.getAction() + " " + intent.getDataString());
	}
}
