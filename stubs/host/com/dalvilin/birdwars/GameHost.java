// Stand-in for the device and its GL thread, on the test class path only: it starts MainActivity
// under Robolectric and plays what a phone does around the game. It hands the game a GL10 that
// draws nothing (glGenTextures hands out increasing ids, glGetString a short string, the rest does
// nothing), creates the surface, changes it to 800 x 480, draws one frame at a time, and feeds
// touches and the BACK key to the game view. While the activity pauses, frames are drawn on a
// thread of their own, as a GL thread would. Once paced, each frame comes 1/60 s after the one
// before, as a phone's display paces them; unpaced, frames come as fast as the machine draws.
package com.dalvilin.birdwars;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameHost {
	public static final int WIDTH = 800, HEIGHT = 480;
	private static final long BUDGET_MS = 60000;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private int nextId = 1;
	private long pace, lastFrame;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				if (method.getName().equals("glGenTextures")) {
					if (args[1] instanceof IntBuffer) {
						IntBuffer ids = (IntBuffer) args[1];
						for (int i = 0; i < (Integer) args[0]; i++)
							ids.put(ids.position() + i, nextId++);
					} else {
						for (int i = 0; i < (Integer) args[0]; i++)
							((int[]) args[1])[(Integer) args[2] + i] = nextId++;
					}
				}
				Class<?> type = method.getReturnType();
				return type == String.class ? "stand-in" : type == int.class ? Integer.valueOf(0)
						: type == boolean.class ? Boolean.FALSE : null;
			});

	/** Starts the activity and its surface; skips the calling test where libGDX 0.9.9 has no natives. */
	public GameHost() {
		try {
			new SharedLibraryLoader().load("gdx");
		} catch (GdxRuntimeException e) {
			Assume.assumeNoException("libGDX 0.9.9 has no natives for " + System.getProperty("os.arch"), e);
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public MyGame game() {
		return (MyGame) activity.getApplicationListener();
	}

	public Screen screen() {
		return game().getScreen();
	}

	/** From now on, draws each frame 1/60 s after the one before, as a phone's display does. */
	public void pace() {
		pace = 1000000000L / 60;
	}

	public void frame() {
		if (pace > 0) {
			for (long wait; (wait = lastFrame + pace - System.nanoTime()) > 0;)
				LockSupport.parkNanos(wait);
			lastFrame = System.nanoTime();
		}
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Draws frames until done holds, for a minute at most; says whether it came to hold. */
	public boolean framesUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + BUDGET_MS;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			frame();
		}
		return true;
	}

	/** Draws the loading screen until the main menu opens, then the menu's first frame. */
	public boolean load() {
		boolean loaded = framesUntil(() -> !(screen() instanceof com.dalvilin.birdwars.screen.Splash));
		frame();
		return loaded;
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.gameView.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back() {
		activity.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	public void pause() {
		whileDrawing(controller::pause);
	}

	public void resume() {
		controller.resume();
		frame();
	}

	/** Runs a lifecycle step while another thread draws frames, as the GL thread would. */
	public void whileDrawing(Runnable step) {
		AtomicBoolean stop = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			while (!stop.get())
				graphics.onDrawFrame(gl);
		});
		glThread.start();
		step.run();
		stop.set(true);
		try {
			glThread.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
