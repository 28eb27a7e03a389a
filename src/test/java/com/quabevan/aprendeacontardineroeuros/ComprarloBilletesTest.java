/*
 * Runs ComprarloTest on notes: topic 4's button, GeneraMeLLegaBilletes' voice and alarm, and a win
 * that opens levels up to 5 and resumes GENERAMELLEGABILLETES. Prices and values are scaled by
 * 100, so a case of 50 against 100 becomes 5000 against 10000.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.quabevan.aprendeacontardineroeuros.model.Billete;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComprarloBilletesTest extends ComprarloTest {

	int boton() {
		return R.id.botonTema4;
	}

	int nivel() {
		return 5;
	}

	String accion() {
		return "com.quabevan.aprendeacontardineroeuros.GENERAMELLEGABILLETES";
	}

	MediaPlayer logro() {
		return GeneraMeLLegaBilletes.mb;
	}

	SoundPool alarma() {
		return GeneraMeLLegaBilletes.mal;
	}

	String campoDinero() {
		return "billete";
	}

	int escala() {
		return 100;
	}

	/**
	 * Replaces the panel's note and item directly, both drawn with the 4-pixel bitmap.
	 */
	void poner(int valor, int precio) {
		((MeLLegaBilletes) panel).setDinero(new Billete(punto, 0, 0, valor, 4, 4));
		((MeLLegaBilletes) panel).setObjeto(new Objeto(punto, precio, "" + precio, 30));
	}

	void cuadro(Canvas c) {
		((MeLLegaBilletes) panel).onDraw(c);
	}
}
