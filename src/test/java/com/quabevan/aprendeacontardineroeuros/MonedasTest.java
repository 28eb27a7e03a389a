/*
 * Supplies the inherited tests with the coin topic's particulars: its menu button, its sound pool
 * and greeting clip, a level, an action name, and how one frame is drawn.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonedasTest extends PagarTest {

	int boton() {
		return R.id.botonTema1;
	}

	SoundPool sonido() {
		return ClaseGeneradora.coin;
	}

	MediaPlayer saludo() {
		return ClaseGeneradora.saludo;
	}

	int nivel() {
		return 2;
	}

	String accion() {
		return "com.quabevan.aprendeacontardineroeuros.CLASEGENERADORA";
	}

	/**
	 * Draws one frame by casting the inherited panel to MainGamePanel and drawing onto the
	 * inherited canvas c.
	 */
	void cuadro() {
		((MainGamePanel) panel).onDraw(c);
	}
}
