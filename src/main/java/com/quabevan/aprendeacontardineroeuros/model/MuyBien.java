package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Success picture, the twin of Mal: it shows while mostrar is above 1, ancho wide and centred
 * across with its top at y.
 */
public class MuyBien {
	private int mostrar = 1;
	private Bitmap bien;
	private int y, ancho;
	private Rect dst = new Rect();

	public MuyBien(Bitmap bm, int mostrarini, int y, int ancho) {
		bien = bm;
		mostrar = mostrarini;
		this.y = y;
		this.ancho = ancho;
	}

	public void draw(Canvas canvas) {
		if (mostrar > 1) {
			int alto = ancho * bien.getHeight() / bien.getWidth();
			dst.set(canvas.getWidth() / 2 - ancho / 2, y, canvas.getWidth() / 2 + ancho / 2, y + alto);
			canvas.drawBitmap(bien, null, dst, null);
		}
		mostrar--;
		if (mostrar == -1000) mostrar = 1;
	}

	public void setmostrar(int val) {
		mostrar = val;
	}

	public int getmostrar() {
		return mostrar;
	}
}
