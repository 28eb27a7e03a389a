/*
 * Models one coin type placed in a 4x3 grid in the lower part of the screen, with tipo fixing its
 * start slot. handleActionDown marks the coin as pressed, callers move it with setX/setY, and
 * isCollition reports when it is dropped on the top-right target zone. resetear sends it back to
 * its slot and spends one from cantidad. setRecolocar restores the slot position and sets a flag
 * that blocks collisions. draw and cambiosdraw paint it at 2/10 of the width by 2/16 of the
 * height, shifted or doubled when cantidad exceeds 1.
 */
package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class MonedasMaquina {
	private Bitmap bp; 
	private int precio; 
	private int tipo;
	private int x, y;
	private boolean pulsado;
	private int ancho, alto, cantidad;
	private int valor;
	private Paint rojo;
	private int xinicial, yinicial;
	private Rect dst;
	private boolean recolocar;
	/**
	 * ancho and alto are screen dimensions used for layout, not the size of the bitmap.
	 */
	public MonedasMaquina(Bitmap bmp, int tipo, int cantidad, int ancho, int alto, int valor) {
		System.out.println("Creando monedas");
		bp = bmp;
		this.cantidad= cantidad;
		// tipo de 0 a 11, fija la posicion inicial
		this.tipo = tipo;
		this.ancho=ancho;
		this.alto=alto;
		this.valor=valor;
		rojo=new Paint();rojo.setColor(Color.RED);
		System.out.println("Vamos a ver el tipo");
		dst= new Rect();
		verTipo(tipo);
	}
	/**
	 * tipo picks the slot. The column is tipo%4 at 0, 3/12, 6/12 or 9/12 of the width. The row is
	 * 10/16, 12/16 or 14/16. For example, tipo 6 gives x = ancho/2 and y = alto*12/16.
	 * Other values keep x and y as they were. The result is also saved as the start slot.
	 */
	private void verTipo(int precio)
	{System.out.println("dentro de tipo");
		if(precio ==0) {x = 0; y= alto*10/16;}
		else if(precio ==1){x = ancho*3/12;y= alto*10/16;}
		else if(precio ==2){x = ancho*6/12;y= alto*10/16;}
		else if(precio ==3){x = ancho*9/12;y= alto*10/16;}
		else if(precio ==4) {x = 0; y= alto*12/16;}
		else if(precio ==5){x = ancho*3/12;y= alto*12/16;}
		else if(precio ==6){x = ancho*6/12;y= alto*12/16;}
		else if(precio ==7){x = ancho*9/12;y= alto*12/16;}
		else if(precio ==8) {x = 0; y= alto*14/16;}
		else if(precio ==9){x = ancho*3/12;y= alto*14/16;}
		else if(precio ==10){x = ancho*6/12;y= alto*14/16;}
		else if(precio ==11){x = ancho*9/12;y= alto*14/16;}
		// These keep the slot position so that setRecolocar can return the coin to it after it has
		// been dragged.
		xinicial = x;
		yinicial = y;
		System.out.println("creado el ");
	}

	public void draw(Canvas canvas, boolean dibujo) {
		if(dibujo){
			// With cantidad 3, the box starts at (x-10, y+30), so stacked amounts sit lower.
			if(cantidad >1)
			{
				dst.set(x-10, y+(cantidad*10), x-10+(ancho*2/10), y+(cantidad*10)+(alto *2/16));
				
				canvas.drawBitmap(bp, null,dst, null);
				
			}
			else if(cantidad >2)
			{
				dst.set(x-20, y+(cantidad*20), x-20+(ancho*2/10), y+(cantidad*20)+(alto *2/16));
				canvas.drawBitmap(bp, null,dst, null);
			}
		else
		{
			// When cantidad is 1 or less, the coin is drawn exactly at its slot.
			dst.set(x, y, x+(ancho*2/10), y+(alto *2/16));
			canvas.drawBitmap(bp, null,dst, null);
		}
		}
	}
	public void cambiosdraw(Canvas canvas) {
		// Nothing is drawn when cantidad is 0 or negative.
		if(cantidad>0)
		{
			dst.set(x, y, x+(ancho*2/10), y+(alto *2/16));
			canvas.drawBitmap(bp, null,dst, null);
			if(cantidad>1)
			{
				//si la cantidad es mayor que 1 agrego antes de esa posicion otro igual
				if(tipo!=8){
				dst.set(x-(ancho*2/10), y, x, y+(alto *2/16));
				canvas.drawBitmap(bp, null,dst, null);
				}else {dst.set(x-(ancho*2/12), y, x, y+(alto *2/16));canvas.drawText("X2", x, y, rojo);
				}
			}
		}
	}

	public void handleActionDown(float toqueX, float toqueY) {
		// The hit box is 3/12 of the screen width by 2/16 of the height, measured from (x, y);
		// touches outside the horizontal range leave pulsado as it was.
		if (toqueX >= x && toqueX <= x + ancho * 3/12) {
			if (toqueY >= y && toqueY <= y + alto * 2/16) {	
				// moneda tocada
				setTouched( true);
			} else {
				setTouched( false);
			}}}

	public void setTouched( boolean pul) {
		pulsado = pul;
		}
	public boolean isTouched(){return pulsado;}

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

	public Bitmap getBmp() {
		return bp;
	}
	
	public int getValor() {
			return valor;
	}

	public void resetear()
	{
		// The coin returns to its slot and then one is spent; from cantidad 1 it drops to 0, so
		// cambiosdraw stops drawing it.
		verTipo(tipo);cantidad--;
	}
	public boolean isCollition(float x2, float y2, int ancho, int alto) {
		//toco la zona superior derecha de la pantalla
		return x2 > ancho*8/10 && x2 < ancho &&
				y2 > alto*3/16 && y2 < alto*5/16 && isTouched() && !recolocar;

	}
	public int getTipo() {
		
		return tipo;
	}
	public int getCantidad() {
		return cantidad;
	}
	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
		
	}
	public void setRecolocar(boolean recol) {
		recolocar = recol;
		// The position is reset to the start slot whatever value recol has.
		x = xinicial;
		y = yinicial;
		
	}
	
}
