/*
 * Holds an item bitmap with a price and a text label, and draw picks one of three layouts from the
 * position and verprecio. Position (0,0) uses a fixed left-hand box, with the label below it when
 * verprecio is set. Any other position with verprecio draws a 120x150 box at (x, y). Otherwise the
 * item goes in a top-centre box without a label. Dibujar and dibujarMaquina are separate renderers
 * that callers choose directly.
 */
package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Objeto {
	private Bitmap bp; 
	private int precio;
	int x = 0; 
	int y = 0;
	String etiqueta;
	Paint pintura, blanco;
	boolean verprecio;
	public Objeto(Bitmap bp, int precio, String etiqueta, double tamanoletra) {
		this.bp = bp;
		this.precio = precio;
		this.etiqueta= etiqueta;
		pintura = new Paint();
		pintura.setColor(Color.BLACK);
		// The label paint is 5 larger than tamanoletra; blanco uses tamanoletra itself and is also
		// black.
		pintura.setTextSize((float) (5 + tamanoletra));
		blanco = new Paint();
		blanco.setColor(Color.BLACK);
		blanco.setTextSize((float) (tamanoletra));
		verprecio = true;
	}

	public void draw(Canvas canvas) {
		// Position (0,0) counts as unplaced, so setting both coordinates back to 0 brings back the
		// default layout.
		if(x == 0 && y== 0)
		{
			Rect dst = new Rect();
			dst.set(canvas.getWidth()*1/10, canvas.getHeight()*3/16, canvas.getWidth()*4/10, canvas.getHeight()*6/16);
			canvas.drawBitmap(bp, null,dst, null);
			if(verprecio) canvas.drawText(""+etiqueta, canvas.getWidth()*37/100, canvas.getHeight()*7/16+12, pintura);
		}
		else if(verprecio) {
			Rect dst = new Rect();
			dst.set(x, y, x+120, y+150);
			canvas.drawBitmap(bp, null,dst, null);
			// The label's y is a fixed 375 pixels, not scaled; x is offset by a sixth of the
			// bitmap's own width.
			canvas.drawText(""+etiqueta, x+bp.getWidth()/6, 375, pintura );			
		}else{
			Rect dst = new Rect();
			dst.set(canvas.getWidth()*3/10, canvas.getHeight()*1/16, canvas.getWidth()*7/10, canvas.getHeight()*5/16);
			canvas.drawBitmap(bp, null,dst, null);
		}
	}

	/**
	 * precio is kept apart from etiqueta, so changing one does not update the other.
	 */
	public void setprecio(int val) {
		precio = val;
	}

	public int getprecio() {
		return precio;
	}
	public void setetiqueta(String e)
	{
		etiqueta= e;
	}
	public String getEtiqueta()
	{
		return etiqueta;
	}
	public void setX(int x)
	{
		this.x=x;
	}
	public void setY(int y)
	{
		this.y=y;
	}
	public void setverprecio(boolean val)
	{
		verprecio=val;
	}

	public Bitmap getBmp() {
		return bp;
	}
	public void setbmp(Bitmap bm) {
		bp= bm;
	}
	public void Dibujar(Canvas canvas)
	{
		Rect dst = new Rect();
		dst.set(canvas.getWidth()*3/10, canvas.getHeight()*1/16, canvas.getWidth()*7/10, canvas.getHeight()*5/16);
		canvas.drawBitmap(bp, null,dst, null);
	}


	public void dibujarMaquina(Canvas canvas) {
		Rect dst = new Rect();
			// The box is 2/10 of the width by 12/100 of the height, starting at (x, y).
			dst.set(x, y, x+(canvas.getWidth()*2/10), y+(canvas.getHeight()*12/100));
			canvas.drawBitmap(bp, null,dst, null);
		if(verprecio) canvas.drawText(""+etiqueta, canvas.getWidth()*3/10, canvas.getHeight()*53/100, pintura );
			
	}
	
	
}
