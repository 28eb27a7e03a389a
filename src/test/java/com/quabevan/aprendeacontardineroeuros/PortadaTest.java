package com.quabevan.aprendeacontardineroeuros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PortadaTest extends Base {

	@Test
	public void elLanzadorMuestraLaPortadaConMusicaYElDialogoDelTutorial() throws Exception {
		Intent lanzar = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity a = Robolectric.buildActivity(
				Class.forName(lanzar.getComponent().getClassName()).asSubclass(Activity.class), lanzar)
				.setup().get();
		assertTrue(a instanceof MainActivity);
		assertTrue(contenido(a) instanceof Portada);
		assertTrue(MainActivity.intro.isPlaying());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("Ver Tutorial", shadowOf(d).getTitle().toString());
	}
}
