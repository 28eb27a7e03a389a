package com.quabevan.aprendeacontardineroeuros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android would, under Robolectric: the host only gives the media stand-in its
 * media info and starts the launcher activity from the manifest. Prints the activity and the
 * dialog shown, and writes the title screen's first frame to target/portada.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		Intent lanzar = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity a = Robolectric.buildActivity(
				Class.forName(lanzar.getComponent().getClassName()).asSubclass(Activity.class), lanzar)
				.setup().get();
		System.out.println("Actividad: " + a.getClass().getName());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null && d.isShowing()) {
			System.out.println("Dialogo: " + shadowOf(d).getTitle() + " - " + shadowOf(d).getMessage());
		}
		Portada p = (Portada) Base.contenido(a);
		Bitmap b = Bitmap.createBitmap(p.getResources().getDisplayMetrics().widthPixels,
				p.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
		p.onDraw(new Canvas(b));
		try (FileOutputStream f = new FileOutputStream("target/portada.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("Portada: target/portada.png");
	}
}
