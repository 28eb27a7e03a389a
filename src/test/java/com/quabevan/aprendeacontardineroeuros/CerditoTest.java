/*
 * Checks the reward screen that games open after a win. Each opening of Cerdito adds 100 to the
 * saved Ahorrado total, plays its win sound and shows an ad. Continuing goes back to the game
 * saved as Actividad, or to Temas when none is saved, and both the back control and the back key
 * open Temas.
 */
package com.quabevan.aprendeacontardineroeuros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CerditoTest extends Base {

	static final String PAQ = "com.quabevan.aprendeacontardineroeuros.";

	Cerdito abrirCerdito() {
		return Robolectric.buildActivity(Cerdito.class, new Intent(PAQ + "CERDITO")).setup().get();
	}

	@Test
	public void cadaVisitaAhorraCienConSonidoYAnuncio() {
		Cerdito c = abrirCerdito();
		assertEquals(100, prefs().getInt("Ahorrado", 0));
		assertTrue(Cerdito.ganar.isPlaying());
		assertTrue(((ViewGroup) c.findViewById(R.id.anuncio2)).getChildAt(0) instanceof AdView);
		abrirCerdito();
		// The total lives in preferences, so a second visit adds another 100 on top of the first.
		assertEquals(200, prefs().getInt("Ahorrado", 0));
	}

	@Test
	public void continuarVuelveAlUltimoJuegoOALosTemas() throws Exception {
		Cerdito c = abrirCerdito();
		c.findViewById(R.id.cont).performClick();
		assertEquals(PAQ + "TEMAS", shadowOf(c).getNextStartedActivity().getAction());

		// With a game saved as the one to continue, continuing shows a loading dialog, finishes
		// Cerdito and starts that game.
		prefs().edit().putString("Actividad", PAQ + "GENERAMELLEGA").commit();
		c = abrirCerdito();
		c.findViewById(R.id.cont).performClick();
		assertEquals("CARGANDO...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(c.isFinishing());
		assertTrue(siguiente(c) instanceof GeneraMeLLega);
	}

	@Test
	public void volverYAtrasAbrenLosTemas() throws Exception {
		Cerdito c = abrirCerdito();
		c.findViewById(R.id.volv).performClick();
		assertTrue(siguiente(c) instanceof Temas);
		Cerdito otro = abrirCerdito();
		otro.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(otro.isFinishing());
		assertTrue(siguiente(otro) instanceof Temas);
	}
}
