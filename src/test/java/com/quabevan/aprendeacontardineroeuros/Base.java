package com.quabevan.aprendeacontardineroeuros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the tests share: the host's media info (each clip lasts 500 ms), implicit intents that
 * must reach a declared activity, and System.exit turned into an exception that the test sees.
 */
public abstract class Base {

	/** Set when the code asked for System.exit. */
	static boolean salida;

	Application app;

	@Before
	public void preparar() {
		app = RuntimeEnvironment.getApplication();
		salida = false;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		shadowOf(app).checkActivities(true);
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				salida = true;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
	}

	/** Clips left playing end, as they would: the game classes keep them in static fields. */
	@After
	public void quitar() {
		esperar(3000);
		System.setSecurityManager(null);
	}

	/** True when r asked for System.exit, whether or not the code caught what that threw. */
	static boolean sale(Runnable r) {
		salida = false;
		try {
			r.run();
		} catch (RuntimeException e) {
			if (!salida) throw e;
		}
		return salida;
	}

	static Object campo(Object o, String nombre) {
		try {
			Field f = o.getClass().getDeclaredField(nombre);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	SharedPreferences prefs() {
		return app.getSharedPreferences("Superados", 0);
	}

	/** Starts the activity that an intent names or resolves to, as Android would. */
	static ActivityController<? extends Activity> arrancar(Intent i) throws Exception {
		String nombre = i.getComponent() != null ? i.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(nombre).asSubclass(Activity.class), i).setup();
	}

	/** The next screen that the activity asked for, started as Android would. */
	static Activity siguiente(Activity a) throws Exception {
		return arrancar(shadowOf(a).getNextStartedActivity()).get();
	}

	/** The topic behind a button of the topic menu, started as the menu starts it. */
	static ActivityController<? extends Activity> entrar(int boton) throws Exception {
		Temas t = abrir(Temas.class).get();
		t.findViewById(boton).performClick();
		return arrancar(shadowOf(t).getNextStartedActivity());
	}

	/** A topic won: the game ends in the reward, the topics up to nivel are open, and the game is the one to continue. */
	void recompensa(Activity juego, int nivel, String accion) throws Exception {
		assertTrue(juego.isFinishing());
		assertTrue(siguiente(juego) instanceof Cerdito);
		for (int n = 1; n <= nivel; n++) {
			assertTrue(prefs().getBoolean("nivel" + n, false));
		}
		assertEquals(accion, prefs().getString("Actividad", ""));
	}

	static <T extends Activity> ActivityController<T> abrir(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup();
	}

	static View contenido(Activity a) {
		return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	static Bitmap lienzo() {
		return Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
	}

	static void tocar(View v, int accion, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, accion, x, y, 0);
		v.onTouchEvent(e);
		e.recycle();
	}

	/** The surface made, lost and made again, as when the screen comes back from behind: the loop runs again. */
	static void otraSuperficie(SurfaceView v, String hilo) {
		SurfaceHolder h = v.getHolder();
		for (SurfaceHolder.Callback cb : shadowOf(v).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(h);
			cb.surfaceDestroyed(h);
			cb.surfaceCreated(h);
			assertTrue(((Thread) campo(v, hilo)).isAlive());
			cb.surfaceDestroyed(h);
		}
	}

	/** Lets the host's time run on, so that clips end. */
	static void esperar(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
