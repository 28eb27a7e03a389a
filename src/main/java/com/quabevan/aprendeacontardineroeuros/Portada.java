/*
 * Shows the title screen with a full-screen background, a balloon drifting left and a plane flying
 * right. onDraw redraws continuously by calling invalidate. Each frame, cambiarcoordenadas
 * advances both sprites and calls MainActivity.controlmusica. A touch down in three screen regions
 * leads elsewhere: top centre opens the TEMAS action, the left band opens TUTORIAL, and the right
 * band finishes the activity and ends the process. borrado drops the three bitmap references.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class Portada extends View {
	
	
	// imagen intro
	private Bitmap fondo;
	private Bitmap globo;
	private Bitmap avion;

	// Rectangulo contenedor
	private Rect dst;
	/**
	 * Top-left corners of the balloon (gx, gy) and the plane (ax, ay), in pixels.
	 */
	private int gy,gx,ay,ax;
	
	private int ancho;
	private int alto;
	
	public Portada(Context context) {
		super(context);
		
		// Informacion de la resolucion
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		// Tamaño de la pantalla
		Display display = wm.getDefaultDisplay();
		ancho=display.getWidth();
		alto=display.getHeight();

		// Inicializamos las imagenes
		fondo=BitmapFactory.decodeResource(getResources(),R.drawable.portada2);
		globo=BitmapFactory.decodeResource(getResources(),R.drawable.globo);
		avion=BitmapFactory.decodeResource(getResources(),R.drawable.avion);
		
		// Posiciones iniciales
		gx=ancho+(ancho/10);
		ax=0-(ancho/10);
		gy=alto*1/10;
		ay=0;
		dst=new Rect();
	}
	
	protected void onDraw(android.graphics.Canvas canvas) {
		dst.set(0,0,canvas.getWidth(),canvas.getHeight());
        canvas.drawBitmap(fondo, null,dst, null);
        
        
        dst.set(gx,gy,gx+canvas.getWidth()*2/10,gy+canvas.getHeight()*2/16);
        canvas.drawBitmap(globo, null,dst, null);
        
        dst.set(ax,ay,ax+canvas.getWidth()*2/10,ay+canvas.getHeight()*1/16);
        canvas.drawBitmap(avion, null,dst, null);
        
        cambiarcoordenadas(canvas);
        invalidate();
	}
	public void cambiarcoordenadas(Canvas canvas){
		// The balloon moves 1 px left per frame and wraps back to its start once it is fully off
		// the left edge. The plane moves 2 px right and goes back to its start once it is fully
		// off the right edge.
		if(gx<0-(canvas.getWidth()/10)){
			gx=ancho+(ancho/10);
		}else{
			gx--;
		}
		if(ax>canvas.getWidth()){
			ax=0-(ancho/10);
		}else{
			ax=ax+2;
		}
		MainActivity.controlmusica();
		
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The start button area spans 30% to 80% of the width across the top quarter of the
			// height.
			if(event.getX()>ancho*3/10 && event.getX()<ancho*8/10 && event.getY()>0 && event.getY()<alto*4/16){
			try
		      {
				Intent i = new Intent("com.quabevan.aprendeacontardineroeuros.TEMAS");
				((Activity) getContext()).finish();
				((Activity) getContext()).startActivity(i);
		      } catch (Exception e) {
		        System.out.println("No hago nada");
		      }
			}
			// The tutorial area is the left 30% of the width, between 3/16 and 6/16 of the height.
			if(event.getX()>0 && event.getX()<ancho*3/10 && event.getY()>alto*3/16 && event.getY()<alto*6/16){
				try
			      {
					Intent i = new Intent("com.quabevan.aprendeacontardineroeuros.TUTORIAL");
					((Activity) getContext()).finish();
					((Activity) getContext()).startActivity(i);
			      } catch (Exception e) {
			        e.printStackTrace();
			      }
			}
			// The exit area is the right 30% of the width, in the same height band as the tutorial
			// area.
			if(event.getX()>ancho*7/10 && event.getX()<ancho && event.getY()>alto*3/16 && event.getY()<alto*6/16){
				try
			      {
					((Activity) getContext()).finish();
					
					// Ends the whole process right after the activity is asked to finish.
					System.exit(0);
					
					 
			      } catch (Exception e) {
			        System.out.println("No hago nada");
			      }
			}
		}
				// Returns the base View result whether or not a region was hit.
				return super.onTouchEvent(event);
	}
	
	public void borrado(){
		fondo=null;
		globo=null;
		avion=null;
	}
	
}
