/*
 * Draws one frame of a single-row, four-frame sprite strip in the top-centre of the screen. While
 * hablar is true, draw advances the frames on wall-clock time. Otherwise it pins the frame at
 * index 2 as a resting pose, so talking resumes from 2 and steps next to 3.
 */
package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

public class PanaderoAnimado 
{
	private static final int columnas = 4;
	private static final String TAG = PanaderoAnimado.class.getSimpleName();
	private int currentFrame = 0;

	private Bitmap bitmap; 
	private int anchobmp,altobmp;
	Rect rectangulo, dibujo;
	private int srcx;

	private int framePeriod;
	private long frameTicker;

	public boolean hablar = false; 
	public PanaderoAnimado(Bitmap bitmap, int fps) {
		this.bitmap = bitmap;
		anchobmp = bitmap.getWidth()/columnas;
		System.out.println(anchobmp);
		altobmp= bitmap.getHeight();
		Log.d(TAG,"anchobmp="+ anchobmp);
		rectangulo= new Rect(); dibujo= new Rect();
		// The period is 1000/fps, half the 2000/fps used by the other animations; with fps 8 each
		// frame lasts 125 ms.
		framePeriod = 1000 / fps;frameTicker = 1;
	}

	public void update(long gameTime)
	{
		if (gameTime > frameTicker + framePeriod) {
			frameTicker = gameTime;
			currentFrame = ++currentFrame % columnas;

		}
	}

	public void draw(Canvas canvas)
	{
		if(hablar){
		update(System.currentTimeMillis());
		}
		else currentFrame = 2;
		srcx = currentFrame *anchobmp;
		dibujo.set(srcx, 0, srcx + anchobmp, altobmp);

		// The box spans 30% to 70% of the width, from the top down to 36% of the height.
		rectangulo.set(canvas.getWidth()*3/10,0,canvas.getWidth()*7/10, canvas.getHeight()*36/100);
		canvas.drawBitmap(bitmap, dibujo,rectangulo, null);
	}
	public void setHablar(boolean val)
	{
		hablar = val;
	}

}
