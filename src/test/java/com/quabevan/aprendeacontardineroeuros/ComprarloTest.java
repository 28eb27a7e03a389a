/*
 * Plays the yes/no buying game through its SurfaceView panel. Each test opens the topic from
 * Temas, draws frames by hand, taps the bottom band, and reads the panel's obj, aciertos and coin
 * or note field by reflection. Subclasses supply the topic, its sounds, the field name and the
 * money scale. A right answer counts a hit and starts the success voice, and the tests expect taps
 * to be ignored until callar has let that voice end.
 */
package com.quabevan.aprendeacontardineroeuros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.quabevan.aprendeacontardineroeuros.model.Moneda;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * Topics 2 and 4, "¿Puedes comprarlo?": taps on the No (left) and Sí (right) halves of the bottom
 * band. ComprarloMonedasTest and ComprarloBilletesTest run it on a coin and on a note.
 */
public abstract class ComprarloTest extends Base {

	abstract int boton();

	abstract int nivel();

	abstract String accion();

	abstract MediaPlayer logro();

	abstract SoundPool alarma();

	/** The panel's field that holds the coin or note. */
	abstract String campoDinero();

	/** 1 for coins, 100 for notes. */
	abstract int escala();

	/** Hands the panel an item and a coin (note), as the activity does on a resume. */
	abstract void poner(int valor, int precio);

	abstract void cuadro(Canvas c);

	ActivityController<? extends Activity> control;
	Activity juego;
	SurfaceView panel;
	Canvas c = new Canvas(lienzo());
	Bitmap punto = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

	void empezar() throws Exception {
		control = entrar(boton());
		juego = control.get();
		panel = (SurfaceView) contenido(juego);
		cuadro(c);
	}

	Objeto objeto() {
		return (Objeto) campo(panel, "obj");
	}

	Moneda dinero() {
		return (Moneda) campo(panel, campoDinero());
	}

	int aciertos() {
		return (Integer) campo(panel, "aciertos");
	}

	/**
	 * Sí is the right answer when the money covers the price: 200 for 100 and 100 for 100 are Sí,
	 * and 50 for 100 is No.
	 */
	boolean siEsLoJusto() {
		return dinero().getvalor() >= objeto().getprecio();
	}

	void responder(boolean si) {
		// On the 320 by 470 frames drawn here, x 240 lies in the right half and x 80 in the left,
		// and y 440 is near the bottom.
		tocar(panel, MotionEvent.ACTION_DOWN, si ? 240 : 80, 440);
	}

	void callar() {
		// Clips last 500 ms under Base's media info, so 600 ms ends the voice, and the next frame
		// runs with it over.
		esperar(600);
		cuadro(c);
	}

	@Test
	public void nueveRespuestasBuenasAbrenLaRecompensa() throws Exception {
		empezar();
		Objeto objeto = objeto();
		// Starting with a wrong answer shows that a miss leaves the count and the item alone, so
		// the loop below starts from zero hits.
		responder(!siEsLoJusto());
		assertTrue(shadowOf(alarma()).wasResourcePlayed(R.raw.alarma));
		assertEquals(0, aciertos());
		assertSame(objeto, objeto());

		for (int n = 1; n <= 9; n++) {
			objeto = objeto();
			Moneda dinero = dinero();
			responder(siEsLoJusto());
			assertEquals(n, aciertos());
			if (n == 9) break;
			assertTrue(logro().isPlaying());
			assertNotSame(objeto, objeto());
			// The money only has to change every third hit, for example after hits 3 and 6.
			if (n % 3 == 0) assertNotSame(dinero, dinero());
			callar();
		}
		recompensa(juego, nivel(), accion());
	}

	@Test
	public void siCuandoLlegaNoCuandoFalta() throws Exception {
		empezar();
		int[][] casos = { { 100, 100 }, { 200, 100 }, { 50, 100 } };
		for (int[] caso : casos) {
			for (boolean si : new boolean[] { true, false }) {
				int valor = caso[0] * escala(), precio = caso[1] * escala();
				poner(valor, precio);
				int antes = aciertos();
				responder(si);
				// With 100 for 100, Sí scores and No does not; with 50 for 100 it is the other way
				// round.
				boolean bien = si ? valor >= precio : valor < precio;
				assertEquals(valor + " for " + precio + (si ? ", Sí" : ", No"), antes + (bien ? 1 : 0), aciertos());
				// Only a hit starts the voice, so only then must the test wait it out before the
				// next tap.
				if (bien) callar();
			}
		}
	}

	@Test
	public void mientrasSuenaElLogroNoSeAtiendenToques() throws Exception {
		empezar();
		responder(siEsLoJusto());
		// The taps below come while the success voice still plays, so neither may count or change
		// the item.
		cuadro(c);
		Objeto objeto = objeto();
		responder(siEsLoJusto());
		responder(!siEsLoJusto());
		assertEquals(1, aciertos());
		assertSame(objeto, objeto());
		callar();
		responder(siEsLoJusto());
		assertEquals(2, aciertos());
	}

	@Test
	public void unaPausaConservaElObjetoSuDibujoElDineroYSuPrecio() throws Exception {
		empezar();
		Objeto primero = objeto();
		// Nothing is saved when a dialog only covers the screen.
		control.pause().resume();
		panel = (SurfaceView) contenido(juego);
		assertSame(primero, objeto());
		cuadro(c);
		responder(siEsLoJusto());
		Objeto objeto = objeto();
		Bitmap dibujo = objeto.getBmp();
		Moneda dinero = dinero();
		// The pause comes while the voice plays, when the hand stands in for the picture.
		cuadro(c);
		// Saving state and stopping go further than the dialog case above, and the same item,
		// picture and money must still come back.
		control.pause().saveInstanceState(new Bundle()).stop().restart().resume();
		panel = (SurfaceView) contenido(juego);
		callar();
		assertSame(objeto, objeto());
		assertSame(dibujo, objeto.getBmp());
		assertSame(dinero, dinero());
		List<String> textos = new ArrayList<>();
		cuadro(new Canvas(lienzo()) {
			@Override
			public void drawText(String texto, float x, float y, Paint pintura) {
				textos.add(texto);
			}
		});
		assertEquals(objeto.getEtiqueta(), textos.get(0));
		otraSuperficie(panel, "gameLoopThread");
	}

	@Test
	public void atrasAbreLosTemas() throws Exception {
		empezar();
		juego.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(juego.isFinishing());
		assertTrue(siguiente(juego) instanceof Temas);
	}
}
