/*
 * Only the drop-in-box sound differs from a coin: Moneda.draw calls sonar() and this override
 * plays GeneraBilletes' sound.
 */
package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;

import com.quabevan.aprendeacontardineroeuros.GeneraBilletes;

/**
 * A banknote: a Moneda that sounds through GeneraBilletes.
 */
public class Billete extends Moneda {

	public Billete(Bitmap bitmap, int x, int y, int valor, int ancho, int alto) {
		super(bitmap, x, y, valor, ancho, alto);
	}

	@Override
	protected void sonar() {
		GeneraBilletes.reproducir();
	}
}
