/*
 * Draws a two-frame sprite strip into a fixed box near the top centre of the canvas. Each draw
 * passes the current millisecond time to update, so one call both advances the frame when it is
 * due and copies that frame to the screen.
 */
package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class AnimacionSenalar {
	private int currentFrame = 0;
	private static final int filas =  1;
	private static final int columnas = 2;
	private int valor =0;
	private Bitmap bitmap; 
	private int framePeriod;
	private long frameTicker;
	private int anchobmp,altobmp;
	private int srcx,srcy;
	public AnimacionSenalar(Bitmap bitmap, int fps) {
		this.bitmap = bitmap;
		// With fps 4, framePeriod is 500 ms; because frameTicker starts at 1, the first draw
		// already switches the frame.
		framePeriod = 2000 / fps;frameTicker = 1;
		anchobmp = bitmap.getWidth()/columnas;
		altobmp = bitmap.getHeight()/filas;
		rectangulo = new Rect();dibujo = new Rect();
	}
	Rect rectangulo, dibujo;
	public void update(long gameTime)
	{
		if (gameTime > frameTicker + framePeriod) {
			frameTicker = gameTime;
			// Because columnas is 2, the frame alternates 0, 1, 0, 1.
			currentFrame = ++currentFrame % columnas;
		}
		
	}
	public void draw(Canvas canvas)
	{
		update(System.currentTimeMillis());
		
		srcx = currentFrame *anchobmp;
		srcy = valor *altobmp;
		dibujo.set(srcx, srcy, srcx + anchobmp, srcy+ altobmp);
		// The target box spans 30% to 70% of the width and 2/16 to 6/16 of the height.
		rectangulo.set(canvas.getWidth()*3/10,canvas.getHeight()*2/16,canvas.getWidth()*7/10, canvas.getHeight()*6/16);
		canvas.drawBitmap(bitmap, dibujo,rectangulo, null);
	}

}
