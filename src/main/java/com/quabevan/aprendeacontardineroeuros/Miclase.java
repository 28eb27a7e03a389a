/*
 * Runs the animated money tutorial scene. Each onDraw paints a fixed scene of a box, a ball and a
 * price tag reading 3.00, then moves the one-euro coin and, after it, the two-euro coin. Each coin
 * slides right and then up into the box, 2 px per frame. Once both coins arrive, a prompt image
 * appears, Tutorial.partedos is called once, and touches are accepted. A touch down then stops the
 * tutorial audio, finishes the activity and starts the TEMAS intent action.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class Miclase extends View{
	Bitmap uno;
	Bitmap dos;
	Bitmap caj;
	Bitmap balon;
	Bitmap pulse;
	Bitmap ticket;
	Bitmap dedo;
	/**
	 * Holds 3 and is not read anywhere else in this class.
	 */
	int valor=3;
	private int ancho;
	private int alto;
	private double reduccion; 
	private double tamanoletra;
	Paint pintura;
	Display pantalla;
	boolean fin;
	boolean tomar;
	boolean liberar;
	int cx,cy;
	private Rect dst;
	int mx,my;
	int dosx,dosy;
	private int veces=0;
	
	int moveruno=1;
	int reps;
	TextView precio;
	public Miclase(Context context) {
		super(context);
		uno=BitmapFactory.decodeResource(getResources(),R.drawable.euro);
		dos=BitmapFactory.decodeResource(getResources(),R.drawable.doseuros);
		caj=BitmapFactory.decodeResource(getResources(),R.drawable.caja);
		balon=BitmapFactory.decodeResource(getResources(),R.drawable.balon);
		pulse=BitmapFactory.decodeResource(getResources(),R.drawable.pulse);
		ticket=BitmapFactory.decodeResource(getResources(),R.drawable.etiqueta);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    ancho=display.getWidth();
	    alto=display.getHeight();
	    // Scales the text size with screen height against an 800 px reference. For example,
	    // alto=1600 gives reduccion 0.5 and a text size of 60.
	    reduccion=800.0/alto;
	    tamanoletra=30.0/reduccion;
	    pintura=new Paint();
	    pintura.setColor(Color.BLACK);
	    pintura.setTextSize((float)tamanoletra);
	    fin=true;
	    tomar=true;
	    liberar=false;
	    dst=new Rect();
	    // The start positions come from the display size, but the movement limits in onDraw use
	    // the canvas size. For example, with ancho=480 the one-euro coin starts at x=48 and needs
	    // (288-48)/2 = 120 frames to reach 6/10 of the width.
	    mx=(ancho/10);
	    my=alto*9/16;
	    dosx=ancho*5/10;
	    dosy=alto*12/16;
	}
	protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(130, 200, 255));
        dst.set(canvas.getWidth()/2, canvas.getHeight()/16, canvas.getWidth()*9/10, canvas.getHeight()*5/16);
        canvas.drawBitmap(caj, null, dst, null);
        dst.set(canvas.getWidth()/10, canvas.getHeight()/16, canvas.getWidth()/2, canvas.getHeight()*5/16);
        canvas.drawBitmap(balon, null, dst, null);	
        dst.set(0, canvas.getHeight()*5/16, canvas.getWidth()*4/10, canvas.getHeight()*7/16);
        canvas.drawBitmap(ticket, null, dst, null);
        canvas.drawText("  3.00", (canvas.getWidth()*2/10), canvas.getHeight()*6/16, pintura);
       
        // While moveruno is 1, only the one-euro coin moves and the two-euro coin is drawn at its
        // start point. When moveruno is 0, only the two-euro coin moves.
        if(moveruno==1){
        	if(mx<(canvas.getWidth()*6/10)){
        		mx+=2;
        		dst.set(mx, my, mx+canvas.getWidth()*3/10, my+canvas.getHeight()*3/16);
                canvas.drawBitmap(uno, null, dst, null);
        	}else if(my>(canvas.getHeight()*2/16)){
        		my-=2;
        		dst.set(mx, my, mx+canvas.getWidth()*3/10, my+canvas.getHeight()*3/16);
                canvas.drawBitmap(uno, null, dst, null);
        		
        	}else{
        		// In the frame where the one-euro coin reaches the top, it is not drawn. After
        		// this switch it is never drawn again.
        		moveruno=0;
        	}
        	dst.set(dosx, dosy, dosx+canvas.getWidth()*3/10, dosy+canvas.getHeight()*3/16);
            canvas.drawBitmap(dos, null, dst, null);
        }else{
        	if(dosx<(canvas.getWidth()*6/10)){
        		dosx+=2;
        		dst.set(dosx, dosy, dosx+canvas.getWidth()*3/10, dosy+canvas.getHeight()*3/16);
                canvas.drawBitmap(dos, null, dst, null);
        	}else if(dosy>(canvas.getHeight()*2/16)){
        		dosy-=2;
        		dst.set(dosx, dosy, dosx+canvas.getWidth()*3/10, dosy+canvas.getHeight()*3/16);
                canvas.drawBitmap(dos, null, dst, null);
        		
        	}else{
        		// Centres the prompt horizontally by its own pixel width and stretches it from
        		// mid-height to 15/16 of the canvas.
        		dst.set(canvas.getWidth()/2-pulse.getWidth()/2, canvas.getHeight()/2, canvas.getWidth()/2+pulse.getWidth()/2, canvas.getHeight()*15/16);
                canvas.drawBitmap(pulse, null, dst, null);
        		liberar=true;
        		// This branch runs on every frame once both coins have stopped. The veces counter
        		// makes the partedos call and the bitmap release happen only once.
        		if(veces==0){
        			Tutorial.partedos();
        			veces++;
        			uno=null;
        			dos=null;
        		}
        	}
        }
        
        // Asks for the next frame, so the animation keeps redrawing without a timer.
        invalidate();
	}
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored until the final phase sets liberar.
		if(liberar){
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Intent i = new Intent("com.quabevan.aprendeacontardineroeuros.TEMAS");
			Tutorial.pararAudio();
			((Activity) getContext()).finish();
			((Activity) getContext()).startActivity(i);
		}
		}
				return super.onTouchEvent(event);
	}
	
}
