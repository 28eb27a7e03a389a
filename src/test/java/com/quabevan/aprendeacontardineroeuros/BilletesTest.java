/*
 * Runs PagarTest's paying game on notes: topic 3's button, GeneraBilletes' sounds, a win opening
 * levels up to 4 and resuming GENERABILLETES, frames drawn by MainBilletePanel.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.media.MediaPlayer;
import android.media.SoundPool;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BilletesTest extends PagarTest {

	int boton() {
		return R.id.botonTema3;
	}

	SoundPool sonido() {
		return GeneraBilletes.coin;
	}

	MediaPlayer saludo() {
		return GeneraBilletes.saludo;
	}

	int nivel() {
		return 4;
	}

	String accion() {
		return "com.quabevan.aprendeacontardineroeuros.GENERABILLETES";
	}

	void cuadro() {
		((MainBilletePanel) panel).onDraw(c);
	}
}
