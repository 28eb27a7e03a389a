/*
 * Shows a centred bitmap while a countdown stays above 1, and each draw decrements the counter.
 */
package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Mal {
	private int mostrar = 1;
	private Bitmap mal; 
	public Mal(Bitmap bm,int mostrarini)
	{
		mal=bm;
		mostrar = mostrarini;
		
	}
	public void draw(Canvas canvas)
	{
		// With mostrarini 5, the image appears on four draws (5, 4, 3, 2) and hides from 1 onward.
		if(mostrar > 1)
		{
			canvas.drawBitmap(mal, canvas.getWidth()/2 -mal.getWidth()/2, canvas.getHeight()/2-mal.getHeight()/2, null);
		}
		mostrar--;
		// al llegar a -1000 el contador vuelve a 1
		if (mostrar == -1000) mostrar = 1;
	}
	public void setmostrar(int val)
	{
		mostrar = val;
	}
	public int getmostrar()
	{
		return mostrar;
	}
	
	

}
