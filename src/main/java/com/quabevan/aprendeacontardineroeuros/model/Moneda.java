package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.quabevan.aprendeacontardineroeuros.ClaseGeneradora;

/**
 * A coin that the child drags. (x, y) is its centre and ancho x alto its drawn size; valor is in
 * cents. Dropped inside the box it counts as paid until reset.
 */
public class Moneda {
	private Bitmap bitmap;
	private int x, y;
	private int valor;
	private int ancho, alto;
	private boolean touched;
	private boolean enCaja;
	private Rect dst = new Rect();

	public Moneda(Bitmap bitmap, int x, int y, int valor, int ancho, int alto) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.valor = valor;
		this.ancho = ancho;
		this.alto = alto;
	}

	/**
	 * The box is the one the panels draw caja into: from 6/10 of the width to the right edge, from
	 * 18/100 to 41/100 of the height. A coin let go there sounds once and is drawn under the box.
	 */
	public void draw(Canvas canvas, Bitmap caja) {
		dst.set(x - ancho / 2, y - alto / 2, x + ancho / 2, y + alto / 2);
		canvas.drawBitmap(bitmap, null, dst, null);
		boolean dentro = !touched && x > canvas.getWidth() * 6 / 10 && x < canvas.getWidth()
				&& y > canvas.getHeight() * 18 / 100 && y < canvas.getHeight() * 41 / 100;
		if (dentro && !enCaja) {
			sonar();
		}
		enCaja = dentro;
		if (enCaja) {
			dst.set(canvas.getWidth() * 6 / 10, canvas.getHeight() * 18 / 100, canvas.getWidth(), canvas.getHeight() * 41 / 100);
			canvas.drawBitmap(caja, null, dst, null);
		}
	}

	protected void sonar() {
		ClaseGeneradora.reproducir();
	}

	public boolean pedircambio() {
		return enCaja;
	}

	public void reset() {
		enCaja = false;
	}

	public void handleActionDown(int toqueX, int toqueY) {
		touched = toqueX >= x - ancho / 2 && toqueX <= x + ancho / 2
				&& toqueY >= y - alto / 2 && toqueY <= y + alto / 2;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getvalor() {
		return valor;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
