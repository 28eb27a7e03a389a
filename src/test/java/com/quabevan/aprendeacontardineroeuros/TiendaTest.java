/*
 * Robolectric tests for the shop topic. GameView fills a pocket of coins and notes from the
 * "Ahorrado" preference; the player taps an item in the machine and drags money into its slot, and
 * any change is shown and then collected back into the pocket. abrirTienda enters through topic
 * button 5, and the other helpers turn value types into screen coordinates and read private view
 * fields by name through campo. Each test checks the resulting sum, the pocket list, sounds, and
 * what is saved on pause.
 */
package com.quabevan.aprendeacontardineroeuros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.quabevan.aprendeacontardineroeuros.model.MonedasMaquina;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Topic 5, the shop: items tapped in the machine, coins and notes dragged from their pocket slots
 * to the slot of the machine (right of 80% of the width, between 3/16 and 5/16 of the height).
 */
@RunWith(RobolectricTestRunner.class)
public class TiendaTest extends Base {

	static final int[] VALORES = { 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000 };
	/** One of each coin and note. */
	static final int TODO = 38885;

	/**
	 * Kept so that tests can pause and resume the same activity.
	 */
	ActivityController<? extends Activity> control;
	GameView vista;
	Canvas c = new Canvas(lienzo());

	/**
	 * The savings are written before entering, so the view reads them on start; the helper then
	 * waits 600 through Base and draws one frame before any touch.
	 */
	void abrirTienda(int ahorrado) throws Exception {
		prefs().edit().putInt("Ahorrado", ahorrado).commit();
		control = entrar(R.id.botonTema5);
		vista = (GameView) contenido(control.get());
		esperar(600);
		cuadro();
	}

	void cuadro() {
		vista.onDraw(c);
	}

	@SuppressWarnings("unchecked")
	List<MonedasMaquina> lista(String nombre) {
		return (List<MonedasMaquina>) campo(vista, nombre);
	}

	/**
	 * Sorted in descending order so it can be compared with pocas regardless of pocket order.
	 */
	static List<Integer> valores(List<MonedasMaquina> monedas) {
		List<Integer> v = new ArrayList<>();
		for (MonedasMaquina m : monedas) v.add(m.getValor());
		v.sort(Collections.reverseOrder());
		return v;
	}

	/**
	 * Greedy split from the largest value down: 385 gives 200,100,50,20,10,5 and 42435 gives
	 * 20000,20000,2000,200,200,20,10,5.
	 */
	static List<Integer> pocas(int cantidad) {
		List<Integer> v = new ArrayList<>();
		for (int k = 11; k >= 0; k--) {
			for (; cantidad >= VALORES[k]; cantidad -= VALORES[k]) v.add(VALORES[k]);
		}
		return v;
	}

	/**
	 * A value missing from VALORES runs past the end of the array and throws.
	 */
	static int tipo(int valor) {
		int k = 0;
		while (VALORES[k] != valor) k++;
		return k;
	}

	/** Top left corner of the pocket slot of a tipo: rows at 10/16, 12/16 and 14/16. */
	static int[] ranura(int tipo) {
		// Four slots per row, each 80 pixels wide on the 320 by 470 screen: for tipo 9, x =
		// 320*3*1/12 = 80 and y = 470*14/16 = 411 after integer division.
		return new int[] { 320 * 3 * (tipo % 4) / 12, 470 * (10 + 2 * (tipo / 4)) / 16 };
	}

	void elegir(int k) {
		// The six items sit in two columns of three rows: even k uses x 96, odd k uses x 176, and
		// k/2 picks the row, so k=3 taps (176,122).
		int x = k % 2 == 0 ? 96 : 176, y = new int[] { 57, 122, 183 }[k / 2];
		tocar(vista, MotionEvent.ACTION_DOWN, x, y);
		tocar(vista, MotionEvent.ACTION_UP, x, y);
		cuadro();
	}

	void pagarCon(int valor) {
		// Presses 10 pixels inside the slot and drags to (288,117), which is right of 256 (80% of
		// 320) and between 88 and 146 in height, inside the machine slot.
		int[] r = ranura(tipo(valor));
		tocar(vista, MotionEvent.ACTION_DOWN, r[0] + 10, r[1] + 10);
		tocar(vista, MotionEvent.ACTION_MOVE, 288, 117);
		tocar(vista, MotionEvent.ACTION_UP, 288, 117);
		cuadro();
	}

	int precio(int k) {
		return vista.guardarObjeto(k).getprecio();
	}

	/**
	 * Index of the lowest price among the six items; on a tie the lower index is kept.
	 */
	int masBarato() {
		int k = 0;
		for (int i = 1; i < 6; i++) {
			if (precio(i) < precio(k)) k = i;
		}
		return k;
	}

	int luz() {
		// Light state held in field rv of field ma: 1 for green, 0 for red, as the assertion
		// messages say.
		return (Integer) campo(campo(vista, "ma"), "rv");
	}

	/** The reward frame grows, then a tap puts the change in the pocket. */
	void recogerCambio() {
		// Forty frames let the reward frame finish, after which continuar must be 0; the tap at
		// (160,300) then collects the change.
		for (int i = 0; i < 40; i++) cuadro();
		assertEquals(0, (int) (Integer) campo(vista, "continuar"));
		esperar(600);
		tocar(vista, MotionEvent.ACTION_DOWN, 160, 300);
		tocar(vista, MotionEvent.ACTION_UP, 160, 300);
		cuadro();
	}

	@Test
	public void unaCompraConCambioYOtraPagadaConEseCambio() throws Exception {
		// With one of each value, the pocket holds all twelve pieces.
		abrirTienda(TODO);
		assertEquals(pocas(TODO), valores(lista("monedas")));
		int k = masBarato(), precio = precio(k);
		elegir(k);
		assertTrue((Boolean) campo(vista.guardarObjeto(k), "verprecio"));
		assertEquals("green light", 1, luz());

		// Paying with the 20000 note returns the greedy split of 20000 minus the price; the 10000
		// object is kept to check that this same object later moves into the pocket.
		pagarCon(20000);
		assertTrue(GeneraTienda.coin.isPlaying());
		assertTrue(GeneraTienda.bien.isPlaying());
		assertEquals(pocas(20000 - precio), valores(lista("monedascambio")));
		MonedasMaquina cien = null;
		for (MonedasMaquina m : lista("monedascambio")) {
			if (m.getValor() == 10000) cien = m;
		}
		cuadro();
		int landa = (Integer) campo(vista, "landa");
		cuadro();
		assertTrue((Integer) campo(vista, "landa") > landa);
		recogerCambio();
		assertEquals(TODO - precio, vista.getSuma());
		assertTrue(lista("monedas").contains(cien));

		// The second purchase is paid with that 10000 from the change, so the same object leaves
		// the pocket.
		elegir(k);
		pagarCon(10000);
		assertFalse(lista("monedas").contains(cien));
		recogerCambio();
		assertEquals(TODO - 2 * precio, vista.getSuma());

		// Pausing writes the remaining sum back to Ahorrado.
		control.pause();
		assertEquals(TODO - 2 * precio, prefs().getInt("Ahorrado", 0));
	}

	@Test
	public void conPocoSaldoSuenaElErrorYLaMonedaVuelveYLuegoPaga() throws Exception {
		int caro, barato;
		// Reopens the shop until one item costs more than 385 and another costs more than 5 but no
		// more than 385.
		do {
			abrirTienda(385);
			caro = barato = -1;
			for (int k = 0; k < 6; k++) {
				if (precio(k) > 385) caro = k;
				else if (precio(k) > 5) barato = k;
			}
		} while (caro < 0 || barato < 0);
		elegir(caro);
		assertEquals("red light", 0, luz());
		// Paying under a red light plays the error sound and returns the coin to the end of the
		// six-piece pocket list, at the tipo 0 slot (x 0, y 293); nothing counts as paid.
		pagarCon(5);
		assertTrue(GeneraTienda.mal.isPlaying());
		MonedasMaquina m = lista("monedas").get(5);
		assertEquals(5, m.getValor());
		assertEquals(6, lista("monedas").size());
		assertEquals(0, m.getX());
		assertEquals(ranura(0)[1], m.getY());
		assertEquals(0, vista.pagado);

		esperar(600);
		cuadro();
		elegir(barato);
		int precio = precio(barato);
		pagarCon(5);
		assertFalse(lista("monedas").contains(m));
		// Larger pieces are added only while pagado is below the price, so the payment stops once
		// it is covered.
		for (int valor : new int[] { 200, 100, 50, 20, 10 }) {
			if (vista.pagado < precio) pagarCon(valor);
		}
		assertTrue(GeneraTienda.bien.isPlaying());
		recogerCambio();
		assertEquals(385 - precio, vista.getSuma());
	}

	@Test
	public void elPagoJustoNoDaCambio() throws Exception {
		abrirTienda(TODO);
		int k = masBarato(), precio = precio(k);
		elegir(k);
		List<Integer> justas = pocas(precio);
		for (int valor : justas) pagarCon(valor);
		// An exact payment removes that many of the twelve pieces and leaves the change list
		// empty.
		assertEquals(12 - justas.size(), lista("monedas").size());
		assertTrue(GeneraTienda.bien.isPlaying());
		assertTrue(lista("monedascambio").isEmpty());
		recogerCambio();
		assertEquals(TODO - precio, vista.getSuma());
	}

	@Test
	public void gastarTodoElAhorroSacaJuega() throws Exception {
		int k;
		// Retries until some item costs exactly 5, because savings of 5 can buy nothing else;
		// spending everything sets juega.
		do {
			abrirTienda(5);
			for (k = 5; k >= 0 && precio(k) != 5; k--);
		} while (k < 0);
		elegir(k);
		pagarCon(5);
		recogerCambio();
		assertEquals(0, vista.getSuma());
		assertNotNull(campo(vista, "juega"));
	}

	@Test
	public void elBolsilloLlevaLasMenosMonedasYLosBilletesGrandesSeVenYSeUsan() throws Exception {
		// Savings of 42435 put two 20000 notes and two 200 pieces in the pocket; paying with the
		// 2000 note removes exactly one piece.
		abrirTienda(42435);
		assertEquals(pocas(42435), valores(lista("monedas")));
		elegir(masBarato());
		int antes = lista("monedas").size();
		pagarCon(2000);
		assertEquals(antes - 1, lista("monedas").size());
	}

	@Test
	public void sinAhorrosSaleJuegaYNoHayConQuePagar() throws Exception {
		// With no savings, juega is set from the start and the tipo 0 slot is empty, so dragging
		// from it pays nothing.
		abrirTienda(0);
		assertNotNull(campo(vista, "juega"));
		assertTrue(lista("monedas").isEmpty());
		elegir(0);
		pagarCon(5);
		assertEquals(0, vista.pagado);
		assertEquals(0, vista.getSuma());
	}

	@Test
	public void trasUnaPausaElSaldoYLosObjetosSiguen() throws Exception {
		abrirTienda(TODO);
		int k = masBarato(), precio = precio(k);
		Objeto objeto = vista.guardarObjeto(k);
		elegir(k);
		pagarCon(20000);
		recogerCambio();
		// After a full lifecycle with saved state, the view is read again; it must keep the sum
		// and the very same Objeto instance.
		control.pause().saveInstanceState(new Bundle()).stop().restart().resume();
		vista = (GameView) contenido(control.get());
		assertEquals(TODO - precio, vista.getSuma());
		assertSame(objeto, vista.guardarObjeto(k));
		control.pause();
		assertEquals(TODO - precio, prefs().getInt("Ahorrado", 0));
	}

	@Test
	public void unaPausaSinGuardarDejaLosObjetosYLosSonidos() throws Exception {
		prefs().edit().putInt("Ahorrado", TODO).commit();
		control = entrar(R.id.botonTema5);
		vista = (GameView) contenido(control.get());
		int k = masBarato();
		Objeto objeto = vista.guardarObjeto(k);
		assertTrue(GeneraTienda.saludos.isPlaying());
		// A call in the wrong state fails as on a device.
		shadowOf(GeneraTienda.saludos).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Nothing is saved when a dialog only covers the screen.
		control.pause().resume();
		// The view is read again after resume, before checking that the item and the greeting
		// survived.
		vista = (GameView) contenido(control.get());
		cuadro();
		assertSame(objeto, vista.guardarObjeto(k));
		assertTrue("the greeting again", GeneraTienda.saludos.isPlaying());
		esperar(600);
		cuadro();
		elegir(k);
		pagarCon(20000);
		assertTrue(GeneraTienda.coin.isPlaying());
		// Ends by passing the view and its loop thread field name to otraSuperficie from Base.
		otraSuperficie(vista, "gameLoopThread");
	}

	@Test
	public void atrasCallaLaTiendaYAbreLosTemas() throws Exception {
		prefs().edit().putInt("Ahorrado", TODO).commit();
		Activity a = entrar(R.id.botonTema5).get();
		assertTrue(GeneraTienda.saludos.isPlaying());
		// Back stops the greeting and opens the topic picker.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(GeneraTienda.saludos.isPlaying());
		assertTrue(siguiente(a) instanceof Temas);
	}
}
