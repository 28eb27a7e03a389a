/*
 * Drives the paying game as a finger would: taps reach the panel's onTouchEvent in the coordinates
 * of a 320 by 470 bitmap, which frames are drawn onto by hand and which is later read for help
 * circles. The panel's state is read by reflection, with TiposMonedas and MonedasNecesarias
 * sharing inicio's index k. Clips last 500 ms, so callar waits 600 ms and redraws before the next
 * move.
 */
package com.quabevan.aprendeacontardineroeuros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.quabevan.aprendeacontardineroeuros.model.Mal;
import com.quabevan.aprendeacontardineroeuros.model.MuyBien;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Topics 1 and 3, played as a child plays them: drags from each coin's start to the box, frames
 * drawn by hand. MonedasTest and BilletesTest run it on coins and on notes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PagarTest extends Base {

	/** The topic's button in Temas. */
	abstract int boton();

	abstract SoundPool sonido();

	abstract MediaPlayer saludo();

	/** The last nivelN that the fifth hit unlocks. */
	abstract int nivel();

	abstract String accion();

	abstract void cuadro();

	ActivityController<? extends Activity> control;
	Activity juego;
	SurfaceView panel;
	Bitmap bitmap = lienzo();
	Canvas c = new Canvas(bitmap);

	void empezar() throws Exception {
		control = entrar(boton());
		juego = control.get();
		panel = (SurfaceView) contenido(juego);
		cuadro();
	}

	void callar() {
		esperar(600);
		cuadro();
	}

	Objeto objeto() {
		return (Objeto) campo(panel, "obj");
	}

	int precio() {
		return objeto().getprecio();
	}

	int[] tipos() {
		return (int[]) campo(panel, "TiposMonedas");
	}

	/** Start of the coin of tipos()[k], where reajustarmonedas puts it back. */
	int[] inicio(int k) {
		// Columns sit at 83, 50 and 17, then 80, 50 and 20 percent of the width, in rows at 13/16
		// and 10/16 of the height, so k 0 is at (265, 381) and k 3 at (256, 293).
		int[][] sitio = { { 83, 100, 13 }, { 50, 100, 13 }, { 17, 100, 13 }, { 80, 100, 10 }, { 50, 100, 10 },
				{ 20, 100, 10 } };
		return new int[] { 320 * sitio[k][0] / sitio[k][1], 470 * sitio[k][2] / 16 };
	}

	void arrastrar(int[] desde, int[] hasta) {
		tocar(panel, MotionEvent.ACTION_DOWN, desde[0], desde[1]);
		tocar(panel, MotionEvent.ACTION_MOVE, hasta[0], hasta[1]);
		tocar(panel, MotionEvent.ACTION_UP, hasta[0], hasta[1]);
		// Moneda.draw counts a drop only when the coin is drawn inside the box and no longer
		// touched, so frames must follow the release.
		cuadro();
		cuadro();
	}

	/**
	 * Inside Moneda's box, which spans x 192 to 320 and y 84 to 192 on a 320 by 470 canvas.
	 */
	static final int[] CAJA = { 256, 141 };

	void meter(int k) {
		arrastrar(inicio(k), CAJA);
	}

	/**
	 * Pays items exactly until one needs two coins or more, and returns the index of its largest:
	 * that coin alone is less than the price.
	 */
	int primeraDeVarias() {
		int[] necesarias;
		int n;
		// Each exact payment brings a new item, so the loop ends on the first item whose exact set
		// has two or more coins.
		while (true) {
			necesarias = (int[]) campo(panel, "MonedasNecesarias");
			n = 0;
			for (int m : necesarias) n += m;
			if (n >= 2) break;
			pagarJusto();
			pasarImagen();
		}
		int k = 0;
		while (necesarias[k] == 0) k++;
		return k;
	}

	void pagarJusto() {
		int[] necesarias = (int[]) campo(panel, "MonedasNecesarias");
		for (int k = 0; k < 6; k++) {
			if (necesarias[k] > 0) meter(k);
		}
	}

	/** Every coin together is more than any price; the order is one whose sums skip the price. */
	void pagarDeMas() {
		int suma = 0;
		boolean tocaPrecio = false;
		for (int k = 0; k < 6; k++) {
			suma += tipos()[k];
			// If any prefix sum in index order equals the price, for example 200 then 300 against
			// a price of 300, the order flips to start from index 5.
			tocaPrecio |= suma == precio();
		}
		// Stops as soon as the remaining price drops below zero.
		for (int i = 0; i < 6 && precio() >= 0; i++) {
			meter(tocaPrecio ? 5 - i : i);
		}
	}

	void pasarImagen() {
		// The pictures show while mostrar is above 1 and lose one per frame, so 80 frames clear a
		// picture that started at 81 or less, and callar then ends the voice.
		for (int i = 0; i < 80; i++) cuadro();
		callar();
	}

	int aciertos() {
		return (Integer) campo(panel, "aciertos");
	}

	@Test
	public void seJuegaHastaLaRecompensa() throws Exception {
		empezar();
		assertTrue(saludo().isPlaying());
		cuadro();
		int precio = precio();
		meter(0);
		assertEquals("no coin moves while a voice plays", precio, precio());
		callar();

		pagarDeMas();
		assertTrue(((Mal) campo(panel, "malo")).getmostrar() > 1);
		assertTrue(shadowOf(sonido()).wasResourcePlayed(R.raw.clin));
		pasarImagen();
		assertEquals(precio, precio());
		assertEquals(0, aciertos());

		for (int n = 1; n <= 5; n++) {
			Objeto antes = objeto();
			pagarJusto();
			assertEquals(n, aciertos());
			if (n < 5) {
				assertTrue(((MuyBien) campo(panel, "muy")).getmostrar() > 1);
				pasarImagen();
				assertNotSame(antes, objeto());
			}
		}
		recompensa(juego, nivel(), accion());
	}

	@Test
	public void deMenosEsperaJustoAciertaYDeMasFallaConElMismoObjeto() throws Exception {
		empezar();
		callar();
		int k = primeraDeVarias();
		int precio = precio();
		int aciertos = aciertos();
		int[] necesarias = (int[]) campo(panel, "MonedasNecesarias");
		meter(k);
		// A coin short of the price only lowers what is left to pay: a price of 300 after a 200
		// coin leaves 100, with no hit and neither picture.
		assertEquals(precio - tipos()[k], precio());
		assertEquals(aciertos, aciertos());
		assertTrue(((Mal) campo(panel, "malo")).getmostrar() <= 1);
		assertTrue(((MuyBien) campo(panel, "muy")).getmostrar() <= 1);

		for (k = k + 1; k < 6; k++) {
			if (necesarias[k] > 0) meter(k);
		}
		assertEquals(aciertos + 1, aciertos());
		pasarImagen();

		precio = precio();
		Objeto objeto = objeto();
		pagarDeMas();
		assertTrue(precio() < 0);
		pasarImagen();
		assertEquals(aciertos + 1, aciertos());
		assertEquals(precio, precio());
		assertSame(objeto.getEtiqueta(), objeto().getEtiqueta());
		meter(5);
		assertEquals("the coins are back at their start", precio - tipos()[5], precio());
	}

	@Test
	public void cadaMonedaRestaUnaVezPorRonda() throws Exception {
		empezar();
		callar();
		int k = primeraDeVarias();
		int precio = precio();
		meter(k);
		assertEquals(precio - tipos()[k], precio());
		// x 100 is left of the box's edge at 192, so this takes the coin out, and bringing it back
		// must not subtract its value a second time.
		arrastrar(CAJA, new int[] { 100, 200 });
		arrastrar(new int[] { 100, 200 }, CAJA);
		assertEquals(precio - tipos()[k], precio());
	}

	boolean circulo(int k) {
		int[] p = inicio(k);
		int px = bitmap.getPixel(p[0] + 28, p[1]);
		// A help circle counts as seen when the pixel 28 px right of the coin's start is strongly
		// red: red above 200, green and blue below 40.
		return (px >> 16 & 0xff) > 200 && (px >> 8 & 0xff) < 40 && (px & 0xff) < 40;
	}

	void fallar(int veces) {
		for (int vez = 0; vez < veces; vez++) {
			pagarDeMas();
			pasarImagen();
		}
		cuadro();
	}

	void ayudaEnLasMonedasJustas() {
		int[] necesarias = (int[]) campo(panel, "MonedasNecesarias");
		for (int k = 0; k < 6; k++) {
			assertEquals("circle on coin " + tipos()[k], necesarias[k] > 0, circulo(k));
		}
	}

	@Test
	public void trasTresFallosLaAyudaMarcaLasMonedasJustasEnCadaObjeto() throws Exception {
		empezar();
		callar();
		fallar(2);
		for (int k = 0; k < 6; k++) assertFalse(circulo(k));
		fallar(1);
		ayudaEnLasMonedasJustas();

		pagarJusto();
		pasarImagen();
		for (int k = 0; k < 6; k++) assertFalse(circulo(k));
		// With a new item the circles are gone, and three more misses bring them back on that
		// item's exact coins.
		fallar(3);
		ayudaEnLasMonedasJustas();
	}

	@Test
	public void atrasCallaLasVocesYAbreLosTemas() throws Exception {
		empezar();
		assertTrue(saludo().isPlaying());
		MediaPlayer voz = saludo();
		juego.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(voz.isPlaying());
		assertTrue(siguiente(juego) instanceof Temas);
	}

	@Test
	public void unaPausaConservaLosAciertosYElObjeto() throws Exception {
		empezar();
		callar();
		pagarJusto();
		pasarImagen();
		Objeto objeto = objeto();
		// Nothing is saved when a dialog only covers the screen.
		control.pause().resume();
		panel = (SurfaceView) contenido(juego);
		cuadro();
		assertEquals(1, aciertos());
		assertSame(objeto, objeto());
		control.pause().saveInstanceState(new Bundle()).stop().restart().resume();
		panel = (SurfaceView) contenido(juego);
		assertEquals(1, aciertos());
		assertSame(objeto, objeto());
		otraSuperficie(panel, "thread");

		// recreate builds a new activity instance, as a rotation does, and the hit count must
		// carry over to it.
		control.recreate();
		juego = control.get();
		panel = (SurfaceView) contenido(juego);
		assertEquals("a new instance, as after a turn", 1, aciertos());
	}

	@Test
	public void cadaObjetoLlevaElDibujoYElPrecioDeSuIndice() throws Exception {
		empezar();
		Object generador = campo(panel, "aleatorio");
		Map<Integer, String> objetos = new HashMap<>();
		for (int i = 0; i < 500; i++) {
			String objeto = generador.getClass().getMethod("calc").invoke(generador) + " " + campo(generador, "precio");
			// computeIfAbsent keeps the first string seen for each val, so a later draw of the
			// same val with another picture or price fails.
			assertEquals(objetos.computeIfAbsent((Integer) campo(generador, "val"), v -> objeto), objeto);
		}
	}

	MediaPlayer voz(String nombre) {
		return (MediaPlayer) campo(juego, nombre);
	}

	@Test
	public void cadaVozNuevaSueltaLaAnteriorYAlCallarLasMonedasSeMueven() throws Exception {
		empezar();
		// Each row's first name is a static method of the game activity, called with no arguments,
		// and the others name its MediaPlayer fields that those calls must replace.
		String[][] voces = { { "muybien", "mb", "genial", "bienhecho", "asisehace", "enorawena" },
				{ "no", "mal", "nono", "intentalo" } };
		for (String[] v : voces) {
			for (int i = 1; i < v.length; i++) {
				MediaPlayer vieja = null;
				// Calls repeat, up to 200 times, until this field holds a new player, and the
				// player it held before must by then be released.
				for (int vez = 0; vez < 200 && (vieja == null || voz(v[i]) == vieja); vez++) {
					if (vieja == null) vieja = voz(v[i]);
					juego.getClass().getMethod(v[0]).invoke(null);
				}
				assertEquals(ShadowMediaPlayer.State.END, shadowOf(vieja).getState());
			}
		}
		cuadro();
		callar();
		int precio = precio();
		meter(5);
		assertEquals("every voice has played once and ended", precio - tipos()[5], precio());

		MediaPlayer saludo = saludo();
		juego.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		control.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(saludo).getState());
	}
}
