package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Help circle drawn centred on (x, y), the centre of the coin it marks.
 */
public class Ayuda {
	private Bitmap bitmap;
	private int x, y;

	public Ayuda(Bitmap bitmap, int x, int y) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, null);
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
