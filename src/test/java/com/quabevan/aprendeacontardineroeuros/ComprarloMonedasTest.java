/*
 * Runs ComprarloTest on coins: topic 2's button, GeneraMeLLega's voice and alarm, and a win that
 * opens levels up to 3 and resumes GENERAMELLEGA. With a scale of 1, values and prices are used as
 * given, in cents.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.quabevan.aprendeacontardineroeuros.model.Moneda;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComprarloMonedasTest extends ComprarloTest {

	int boton() {
		return R.id.botonTema2;
	}

	int nivel() {
		return 3;
	}

	String accion() {
		return "com.quabevan.aprendeacontardineroeuros.GENERAMELLEGA";
	}

	MediaPlayer logro() {
		return GeneraMeLLega.mb;
	}

	SoundPool alarma() {
		return GeneraMeLLega.mal;
	}

	String campoDinero() {
		return "moneda";
	}

	int escala() {
		return 1;
	}

	/**
	 * Replaces the panel's coin and item directly, both drawn with the 4-pixel bitmap.
	 */
	void poner(int valor, int precio) {
		((MeLLega) panel).setDinero(new Moneda(punto, 0, 0, valor, 4, 4));
		((MeLLega) panel).setObjeto(new Objeto(punto, precio, "" + precio, 30));
	}

	void cuadro(Canvas c) {
		((MeLLega) panel).onDraw(c);
	}
}
