/*
 * Animates a 4-column by 2-row sprite sheet over the lower part of the screen. Each period flips
 * the row, and the column advances only when the row goes back to 0. Frames therefore run (col,
 * row) (0,0), (0,1), (1,0), (1,1), (2,0) and so on, repeating after eight periods.
 */
package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class NinoAnimado {
	private int currentFrame = 0;
	private static final int filas = 2;
	private static final int columnas = 4;
	private int valor =0;
	private Bitmap bitmap; 
	private int anchobmp,altobmp;
	Rect rectangulo, dibujo;
	private int srcx,srcy;

	private int framePeriod;
	private long frameTicker;

	public NinoAnimado(Bitmap bitmap, int fps) {
		this.bitmap = bitmap;
		anchobmp = bitmap.getWidth()/columnas;
		altobmp= bitmap.getHeight()/filas;
		rectangulo= new Rect(); dibujo= new Rect();
		// With fps 4, each step lasts 500 ms.
		framePeriod = 2000 / fps;frameTicker = 1;
	}
	
	public void update(long gameTime)
	{
		if (gameTime > frameTicker + framePeriod) {
			frameTicker = gameTime;
			if(valor == 0) valor = 1;
			else {
				valor = 0;
				currentFrame = ++currentFrame % columnas;}
		}
		
	}
	public void draw(Canvas canvas)
	{
		update(System.currentTimeMillis());
		srcx = currentFrame *anchobmp;
		srcy = valor *altobmp;
		dibujo.set(srcx, srcy, srcx + anchobmp, srcy+ altobmp);
		// The destination spans 20% to 80% of the width, from 7/16 of the height down to the
		// bottom.
		rectangulo.set(canvas.getWidth()*2/10,canvas.getHeight()*7/16,canvas.getWidth()*8/10, canvas.getHeight());
		canvas.drawBitmap(bitmap, dibujo,rectangulo, null);
	}

}
