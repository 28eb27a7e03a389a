/*
 * Runs a note-paying exercise on a SurfaceView: an item with a price is shown, and the player
 * drags euro notes until their values add up exactly to that price. Each onDraw pass first
 * subtracts newly dropped notes from the price, asks estadoVoz whether a GeneraBilletes voice clip
 * is playing to block picking up notes, then paints the scene, the feedback and any hint circles.
 * An exact total counts a hit and loads a new item, while an overshoot rebuilds the same item with
 * the notes back in place. After three misses on one item, circles mark the notes from a greedy
 * breakdown of the price, and the fifth hit stops the thread and opens the Cerdito activity.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.quabevan.aprendeacontardineroeuros.model.Ayuda;
import com.quabevan.aprendeacontardineroeuros.model.Billete;
import com.quabevan.aprendeacontardineroeuros.model.Mal;
import com.quabevan.aprendeacontardineroeuros.model.MuyBien;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;
import com.quabevan.aprendeacontardineroeuros.model.PanaderoAnimado;

public class MainBilletePanel extends SurfaceView {

	private static final String TAG = MainGamePanel.class.getSimpleName();
	
    /**
     * Gates only ACTION_DOWN: while false, no note can be picked up, but a note already held still
     * follows MOVE and is released on UP.
     */
    private boolean dejomover=true;
	/**
	 * One counter per note, in the order cien, doscientos, cincuenta, veinte, diez, cinco. Each is
	 * 1 until that note's value has been subtracted once and 0 after, so a note counts at most
	 * once per attempt until reajustarciens sets them back to 1.
	 */
	int m1=1; int m2=1; int m3=1; int m4=1; int m5=1; int m6=1;
	
	/**
	 * numcargas is 0 until cargarayuda has run for the current item and 1 after; cargarobj sets it
	 * back. f keeps the current item's drawable id so reintentar can rebuild the same item.
	 */
	Ayuda ayuda1; Ayuda ayuda2; int numcargas=0; int f;
	/**
	 * Drawable id of the previous item, compared in cargarobj to avoid the same item twice in a
	 * row.
	 */
	int aux;
	/**
	 * aciertos counts exact totals and reaching 5 ends the exercise in numaciertos; hablando is
	 * recomputed by estadoVoz on every frame.
	 */
	private int aciertos=0; private boolean hablando=false;
	/**
	 * A flag is 1 while its circle exists: conta1 pairs with ayuda2 on doscientos and conta2 with
	 * ayuda1 on cien, and conta3 to conta6 pair with ayuda50, ayuda20, ayuda10 and ayuda5.
	 */
	int conta1=0; int conta2=0; int conta3=0; int conta4=0; 
	int conta5=0; int conta6=0;
	Ayuda ayuda50; Ayuda ayuda20; Ayuda ayuda10; Ayuda ayuda5; 
	String foto;
    
    Context micontext;
    
    public MainThreadB thread; 
    private SurfaceHolder holder;
    String directorio;
    int ancho; int alto;
    private double reduccion; private double tamanoletra;
    private double redimension; private double redimension1,redimension2;
    
    
    /**
     * TiposMonedas runs from the largest value to the smallest, which the greedy loop in
     * obtenerciens relies on; MonedasNecesarias holds the count it picks for the same index.
     */
    int[] TiposMonedas;
    int[] CantidadMonedas;
    int[] MonedasNecesarias;

    String tabla; String valores;
        
    /**
     * Failed attempts on the current item; once it passes 2, the hint circles are drawn.
     */
    Rect dst; int contadorayuda; 
    Objeto obj;
    
    private AleatorioBilletes aleatorio;
    
    private Billete diez,veinte,cincuenta,cien,doscientos,cinco; 
    private PanaderoAnimado panadero; 
    /**
     * Taken from GeneraBilletes: 0 plays the greeting and 1 plays the return clip on the first
     * frame, after which onDraw sets it to 2 so neither plays again.
     */
    private int unavez;
    
    MuyBien muy; Mal malo;
    
    Paint pintura,negro; 
    Bitmap caj,etiketa,fondo;
    
    public MainBilletePanel(Context context) {
        super(context);
        
        micontext=context;
        
        Log.d(TAG, "Dentro del aprendeacontardineroeuros con context = " + context);
        thread = new MainThreadB(this);
        Log.d(TAG, "Dentro del aprendeacontardineroeuros con id = " + getId());
        holder = getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {

        	
            // Stops the loop and the voices first, then joins, retrying after each interruption,
            // so the thread has ended before liberarmemoria drops what it draws.
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            	Log.d(TAG, "saliendo del aprendeacontardineroeuros con el hilo");
                boolean retry = true;
                thread.setRunning(false);
                GeneraBilletes.terminaVoces();
                while (retry) {
                    try {
                        thread.join();
                        retry = false;
                    } catch (InterruptedException e) {
                    }
                }
                // Bitmaps and helpers are dropped once the thread has ended.
                liberarmemoria();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // A Thread can be started only once, so a surface made again gets a new thread.
                if (thread.getState() == Thread.State.TERMINATED) thread = new MainThreadB(MainBilletePanel.this);
                thread.setRunning(true);
                thread.start();
                Log.d(TAG, "iniciando el hilo dentro del aprendeacontardineroeuros");
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                    int height) {
            	// Layout comes from the display size read in the constructor, not from the width
            	// and height passed here.
            	Log.d(TAG, "No hago na que yo sepa");
            }
        });
        
       
        
        directorio = GeneraBilletes.getdirectorio();
        
   
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		 ancho = display.getWidth();
		 alto = display.getHeight();        
		 
		 // Sizes scale with the display height against an 800 pixel base: with alto 1600,
		 // reduccion is 0.5, the text size 60, and the note sizes 280, 200 and 210.
		 reduccion=800.0/alto;
		 tamanoletra=30.0/reduccion;
		 redimension=140.0/reduccion;
		 redimension1=100.0/reduccion;
		 redimension2=105.0/reduccion;
	
		 
		 
		 
		 // Note values in cent units, 20000 for the b200 note down to 500 for b5, matching the
		 // values given to the Billete objects.
		 TiposMonedas= new int[6];
		 TiposMonedas[0]=20000; TiposMonedas[1]=10000; TiposMonedas[2]=5000;
		 TiposMonedas[3]=2000; TiposMonedas[4]=1000; TiposMonedas[5]=500;
		 CantidadMonedas= new int[6];
		 CantidadMonedas[0]=1; CantidadMonedas[1]=1; CantidadMonedas[2]=1;
		 CantidadMonedas[3]=1; CantidadMonedas[4]=1; CantidadMonedas[5]=1;
		 MonedasNecesarias= new int[6];
		 for (int i=0;i<6;i++){
			 MonedasNecesarias[i]= 0;
		 }
		 
	    
	
		 
		 dst=new Rect(); contadorayuda=0; 
		 
		 aleatorio= new AleatorioBilletes();
		 unavez=GeneraBilletes.getUnavez();
		 
		 	// These starting coordinates do not last: cargarobj at the end of the constructor
		 	// calls reajustarciens, which places every note from ancho and alto.
		 	cien=new Billete(BitmapFactory
		     		.decodeResource(getResources(), R.drawable.b100),335,600,10000,(int)redimension2,(int)redimension);
		 
		 	doscientos=new Billete(BitmapFactory
		     		.decodeResource(getResources(), R.drawable.b200),(ancho*7)/10,(alto*13)/16,20000,(int)redimension2,(int)redimension);

		 	cincuenta=new Billete(BitmapFactory
		     		.decodeResource(getResources(), R.drawable.b50),250,600,5000,(int)redimension2,(int)redimension);
		 	
			veinte=new Billete(BitmapFactory
		     		.decodeResource(getResources(), R.drawable.b20),160,600,2000,(int)redimension1,(int)redimension);
			
			diez=new Billete(BitmapFactory
		     		.decodeResource(getResources(), R.drawable.b10),85,600,1000,(int)redimension1,(int)redimension);
			
			cinco=new Billete(BitmapFactory
		     		.decodeResource(getResources(), R.drawable.b5),25,600,500,(int)redimension1,(int)redimension);
			
			
			// MuyBien and Mal stay hidden until cambiarprecio gives them a counter of 75 or 60.
			muy=new MuyBien(BitmapFactory.decodeResource(getResources(), 
					R.drawable.muybien),0,(alto*40)/100,(ancho*80)/100);
			malo=new Mal(BitmapFactory.decodeResource(getResources(), 
					R.drawable.mal),0);
		     
		     pintura= new Paint();
		     pintura.setColor(Color.WHITE); 
		     pintura.setTextSize((float)tamanoletra);
		     
		     negro= new Paint();
		     negro.setColor(Color.BLACK); 
		    
		     caj =BitmapFactory.decodeResource(getResources(), R.drawable.caja);
		     etiketa =BitmapFactory.decodeResource(getResources(), R.drawable.etiqueta);
		     fondo =BitmapFactory.decodeResource(getResources(), R.drawable.tiendafondo);
		     panadero =new PanaderoAnimado(BitmapFactory.decodeResource(getResources(), 
		                R.drawable.panaderoanimado), 6);
		     
		     
		     // Needs aleatorio and all six notes to exist already, since it prices the item and
		     // repositions the notes.
		     cargarobj();
	     
		     
		        setFocusable(true);
	
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
            // Every note receives the same point; dejomover is checked only here, so MOVE and UP
            // keep working for a note held before dragging was blocked.
            if (event.getAction() == MotionEvent.ACTION_DOWN && dejomover) {
            	
        	cien.handleActionDown((int)event.getX(),(int)event.getY());
        	doscientos.handleActionDown((int)event.getX(),(int)event.getY());    
        	cincuenta.handleActionDown((int)event.getX(),(int)event.getY());
        	veinte.handleActionDown((int)event.getX(),(int)event.getY());
        	diez.handleActionDown((int)event.getX(),(int)event.getY());
        	cinco.handleActionDown((int)event.getX(),(int)event.getY());

                            
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
            	 if (cien.isTouched()) {
            		 cien.setX((int)event.getX());
            		 cien.setY((int)event.getY());
                 } 
            	 if (doscientos.isTouched()) {
            		 doscientos.setX((int)event.getX());
            		 doscientos.setY((int)event.getY());
            	 	}
            	 if (cincuenta.isTouched()) {
            		 cincuenta.setX((int)event.getX());
            		 cincuenta.setY((int)event.getY());
            	 }
            	
            	 if (veinte.isTouched()) {
            		 veinte.setX((int)event.getX());
            		 veinte.setY((int)event.getY());
            	 }
            	 
            	 if (diez.isTouched()) {
            		 diez.setX((int)event.getX());
            		 diez.setY((int)event.getY());
            	 }
            	 
            	 if (cinco.isTouched()) {
            		 cinco.setX((int)event.getX());
            		 cinco.setY((int)event.getY());
            	 }
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
            	 if (cien.isTouched()) {
                     cien.setTouched(false);
                 }
        	 if (doscientos.isTouched()) {
                 doscientos.setTouched(false);
             } 
        	 if (cincuenta.isTouched()) {
                 cincuenta.setTouched(false);
             } 
        	 if (veinte.isTouched()) {
                 veinte.setTouched(false);
             } 
        	 if (diez.isTouched()) {
                 diez.setTouched(false);
             } 
        	 if (cinco.isTouched()) {
                 cinco.setTouched(false);
             } 
            }
            
            // Returning true for every event keeps the later MOVE and UP events of a gesture
            // coming to this view.
            return true;
        }
        

        @Override
        protected void onDraw(Canvas canvas) {

        	// Dropped notes are settled before anything is drawn; the movement flag set from
        	// hablando decides which touches are accepted until the next frame.
        	cambiarprecio(); 
        	estadoVoz();
        	if (hablando==true){
        		panadero.setHablar(true);
        		pararmovimiento();
        	} else {
        		panadero.setHablar(false);
        		permitirmovimiento();
        	}
        		
        	// One Rect is reused for every scaled bitmap, so each drawBitmap must follow its own
        	// dst.set.
        	dst.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(fondo, null, dst, null);
                     
            canvas.drawText("Aciertos = "+aciertos+" /5",
            		 (canvas.getWidth()*7)/16, canvas.getHeight() - 5, pintura);
        	        	
            panadero.draw(canvas);
            
        	
        	// The box fills the right 40 percent of the width, between 18 and 41 percent of the
        	// height: on 1280 by 720 that is (768,129) to (1280,295).
        	dst.set(canvas.getWidth()*6/10, canvas.getHeight()*18/100,
        			canvas.getWidth(), canvas.getHeight()*41/100);
            canvas.drawBitmap(caj, null, dst, null);
         
        
            dst.set(canvas.getWidth()*1/10, canvas.getHeight()*6/16,
        			canvas.getWidth()*6/10, canvas.getHeight()*8/16);
     
            canvas.drawBitmap(etiketa, null, dst, null);
            
            // Both branches set unavez to 2, so at most one of the two clips plays, and only on
            // the first frame.
            if (unavez==0){
            	  GeneraBilletes.empiezaSaludo();
          		unavez=2;
            } 
            if (unavez==1){
            	 GeneraBilletes.vuelta();
           		unavez=2;
            }


            // Each note is drawn with the box bitmap passed in as well.
            cien.draw(canvas,caj);
            doscientos.draw(canvas,caj);
            cincuenta.draw(canvas,caj);
            veinte.draw(canvas,caj);
            diez.draw(canvas,caj);
            cinco.draw(canvas,caj);
            
            obj.draw(canvas);
                       
            // This runs after the hablando check, so while feedback shows, dragging stays blocked
            // even with no voice playing.
            if (muy.getmostrar()>1){
            	pararmovimiento();
            	muy.draw(canvas);
            }
                   
                  
            // The frame on which the counter reads 2 loads a new item; the check comes after the
            // draw, so that frame still shows the old item.
            if (muy.getmostrar()==2){
            	cargarobj();
            }
            
            if (malo.getmostrar()>1){
            	pararmovimiento();
            	malo.draw(canvas);
            }
            
            // The same for a wrong total: at 2, the current item is rebuilt and contadorayuda
            // grows by one.
            if (malo.getmostrar()==2){
            	reintentar(); 
            }
                        
            // cargarayuda runs once per item, guarded by numcargas, and places the circles; later
            // frames redraw only circles whose conta flag is still 1.
            if (contadorayuda>2){
            		if (numcargas==0){
            			cargarayuda(canvas);
                		numcargas=1;
            		}
            		if (conta1==1){
            			ayuda2.draw(canvas);
            		}
            		if (conta2==1){
            			ayuda1.draw(canvas);
            		}
            		if (conta3==1){
            			ayuda50.draw(canvas);
            		}
            		if (conta4==1){
            			ayuda20.draw(canvas);
            		}
            		if (conta5==1){
            			ayuda10.draw(canvas);
            		}
            		if (conta6==1){
            			ayuda5.draw(canvas);
            		}
            		
            }
                      
    }
    
    private void pararmovimiento(){
    	dejomover=false;
    }
    
    public void permitirmovimiento(){
    	dejomover=true;
    }
    
    /**
     * For each dropped note still counted, its value comes off the price. Example: price 3500,
     * drop veinte (2000) then diez (1000) then cinco (500): 1500, 500, 0, so it is a hit. Dropping
     * cincuenta (5000) first gives -1500, a miss.
     */
    public void cambiarprecio(){
    	int nuevoprecio;
    	// pedircambio is read on every frame, so m1 stops the same drop from being subtracted
    	// again on later frames.
    	if (cien.pedircambio()==true && m1>0){
    		  nuevoprecio=obj.getprecio();
    		  nuevoprecio-=(cien.getvalor());
    		  obj.setprecio(nuevoprecio);
    		  if (nuevoprecio==0){
    			  muy.setmostrar(75); numaciertos(); yuhu();
    		  } else if (nuevoprecio<0){
    			  malo.setmostrar(60); mal();
    		  }
    		 m1--;
    		 Log.d(TAG,"valor m=" + m1 + " , pedircambio= " + doscientos.pedircambio() + " pedir= " + cien.pedircambio());
    	} 
    	if (doscientos.pedircambio()==true && m2>0){
    		  nuevoprecio=obj.getprecio();
    		  nuevoprecio-=(doscientos.getvalor());
    		  obj.setprecio(nuevoprecio);
    		  if (nuevoprecio==0){
    			  muy.setmostrar(75); numaciertos(); yuhu();
    		  } else if (nuevoprecio<0){
    			  malo.setmostrar(60); mal();
    		  }
   		 m2--;
   		 Log.d(TAG,"valor m2=" + m2 + " valor m1=" + m1 + ", pedircambio= " + doscientos.pedircambio() + " pedir= " + cien.pedircambio());
    	} 
    	if (cincuenta.pedircambio()==true && m3>0){
    		  nuevoprecio=obj.getprecio();
    		  nuevoprecio-=(cincuenta.getvalor());
    		  obj.setprecio(nuevoprecio);
    		  if (nuevoprecio==0){
    			  muy.setmostrar(75); numaciertos(); yuhu(); 
    		  } else if (nuevoprecio<0){
    			  malo.setmostrar(60); mal();
    		  }
    		 m3--;
   		Log.d(TAG,"valor m=" + m1 + " , pedircambio= " + doscientos.pedircambio() + " pedir= " + cincuenta.pedircambio());
   		
    	} 
    	if (veinte.pedircambio()==true && m4>0){
    		  nuevoprecio=obj.getprecio();
    		  nuevoprecio-=(veinte.getvalor());
    		  obj.setprecio(nuevoprecio);
    		  if (nuevoprecio==0){
    			  muy.setmostrar(75); numaciertos(); yuhu();
    		  } else if (nuevoprecio<0){
    			  malo.setmostrar(60); mal();
    		  }
   		 m4--;
   		Log.d(TAG,"valor m=" + m1 + " , pedircambio= " + doscientos.pedircambio() + " pedir= " + cincuenta.pedircambio());
   		
    	} 
    	if (diez.pedircambio()==true && m5>0){
    		  nuevoprecio=obj.getprecio();
    		  nuevoprecio-=(diez.getvalor());
    		  obj.setprecio(nuevoprecio);
    		  if (nuevoprecio==0){
    			  muy.setmostrar(75); numaciertos(); yuhu();
    		  } else if (nuevoprecio<0){
    			  malo.setmostrar(60); mal();
    		  }
   		 m5--;
   		Log.d(TAG,"valor m=" + m1 + " , pedircambio= " + doscientos.pedircambio() + " pedir= " + cincuenta.pedircambio());
   		
    	} 
    	if (cinco.pedircambio()==true && m6>0){
    		  nuevoprecio=obj.getprecio();
    		  nuevoprecio-=(cinco.getvalor());
    		  obj.setprecio(nuevoprecio);
    		  if (nuevoprecio==0){
    			  muy.setmostrar(75); numaciertos(); yuhu();
    		  } else if (nuevoprecio<0){
    			  malo.setmostrar(60); mal();
    		  }
   		 m6--;
   		Log.d(TAG,"valor m=" + m1 + " , pedircambio= " + doscientos.pedircambio() + " pedir= " + cincuenta.pedircambio());
   		
    	} 	
    }
    
    private void yuhu(){
    	GeneraBilletes.muybien();
 	}
    
    /**
     * A wrong total also drops any hint circles.
     */
    private void mal(){
    	GeneraBilletes.no();
    	resetearAyudas();
    }
    
    /**
     * Rebuilds the item from the same drawable f and the price that aleatorio reports, without
     * calling calc again, and puts the notes back.
     */
    public void reintentar() {
    	obj=new Objeto(BitmapFactory
				.decodeResource(getResources(), f),aleatorio.getprecio(),
				aleatorio.getetiqueta(),tamanoletra);
    	reajustarciens();
    	contadorayuda=contadorayuda+1;
    }
    
    /**
     * calc chooses the next item; getIdentifier resolves its name to a drawable id in the
     * directorio package.
     */
    public void cargarobj() {
    	Log.d(TAG,"Voy a llamar a aleatorio.calc");
    	Log.d(TAG,"En foto tengo " + directorio);
    	Log.d(TAG,"En aleatorio.getprecio tengo al principio=" + aleatorio.getprecio());
    	
    	f=getResources().getIdentifier(aleatorio.calc()
				,"drawable",directorio);
    	
    	// Only one more draw is made, so an item can still match the previous one if calc returns
    	// it again.
    	if (f==aux){
    		 f=getResources().getIdentifier(aleatorio.calc()
    				,"drawable",directorio);
    	}
    		
    		obj=new Objeto(BitmapFactory
    					.decodeResource(getResources(), f),aleatorio.getprecio(),
    					aleatorio.getetiqueta(),tamanoletra);
    	
    	
    	Log.d(TAG,"En despues de generar el objeto=" + aleatorio.getprecio());
    	
    	 	System.out.println("El precio de aleatorio es: " +aleatorio.getprecio());
    	 	
    	 	aux=f;

    	// Counts are cleared before obtenerciens fills them, so indexes it never reaches stay 0.
    	for (int i=0;i<6;i++){
   		 MonedasNecesarias[i]=0;
   	 }
    	 	reajustarciens();
    	 	obtenerciens();
    	 	// A new item starts with no failed attempts and no circles loaded.
    	 	contadorayuda=0;
    	 	numcargas=0;
    	 	 resetearAyudas(); 
}	
    
    /**
     * Two rows of notes: cincuenta, cien and doscientos at 17, 50 and 83 percent of the width,
     * 13/16 down; cinco, diez and veinte at 20, 50 and 80 percent, 10/16 down. On 1280 by 720,
     * cien goes to (640,585).
     */
    private void reajustarciens(){
    		 cien.setX(ancho*5/10);cien.setY(alto*13/16);
    		 cien.reset();
    		 
    		 doscientos.setX((ancho*83)/100);doscientos.setY((alto*13)/16);
    		 doscientos.reset();
    		 
    		 cincuenta.setX((ancho*17)/100);cincuenta.setY((alto*13)/16);
    		 cincuenta.reset();
    		 
    		 veinte.setX((ancho*8)/10);veinte.setY((alto*10)/16);
    		 veinte.reset();
    		 
    		 diez.setX((ancho*5)/10);diez.setY((alto*10)/16);
    		 diez.reset();
    		 
    		 cinco.setX((ancho*2)/10);cinco.setY((alto*10)/16);
    		 cinco.reset();
    		 
    		 m1=1; m2=1; m3=1;
    		 m4=1; m5=1; m6=1;
    		
}
    
    /**
     * Called on every exact total; the fifth stops the voices and the loop before leaving for the
     * Cerdito activity.
     */
    public void numaciertos(){
    	aciertos++;
    	if (aciertos==5){
		try {
			GeneraBilletes.terminaVoces();
			thread.setRunning(false);
			// The class is looked up by name; any exception from this block, such as a context
			// that is not an Activity, is caught and ignored.
			Class c = Class.forName("com.quabevan.aprendeacontardineroeuros.Cerdito");
			GeneraBilletes.activartema4();
			Intent in= new Intent (getContext(),c);
			((Activity) getContext()).startActivity(in);
			((Activity) getContext()).finish();
		  }	
		 catch(Exception e) {}
		}
    	resetearAyudas();
    	
    }
    
    
    
        
 
   // Greedy breakdown of the price into the number of each note needed
   public void obtenerciens(){
	   // Example with price 3500: indexes 0 to 2 give 0, index 3 takes one 2000 leaving 1500,
	   // index 4 one 1000 leaving 500, and index 5 one 500 leaving 0, so the counts are
	   // 0,0,0,1,1,1.
	   int aux=obj.getprecio(); 
	   int i=0,n=0,resto;
	   // The loop ends once the rest reaches 0 or all six values are used; any rest below 500 is
	   // left unassigned.
	   while(aux>0 && 6>i){
		   n=(int) (aux/TiposMonedas[i]);
		   System.out.println(i);
			   MonedasNecesarias[i]=n;
			   resto=aux-(MonedasNecesarias[i] * TiposMonedas[i]);
			   
	   	    // valores only collects the indexes visited and is not read in this class.
	   	    valores=valores +" "+ i;   	    
	   	    aux=resto;
	   	    i=i+1;
	   }
	  resetearAyudas(); 
	  
   }  
   
   /**
    * For each index with a nonzero count, it creates the circle once and moves it to where that
    * note is now, then draws it; later frames draw it without updating its position.
    */
   public void cargarayuda(Canvas canvas) {
	   
	   for (int k=0;k<6;k++){
		   if (MonedasNecesarias[k]!=0){
			   
			// Index 0 is the 20000 value, so its circle goes on doscientos, and index 1 on cien,
			// following the order of TiposMonedas.
			if (k==0){
					if (conta1==0) {
						   conta1=1;
						   ayuda2=new Ayuda (BitmapFactory.decodeResource(getResources(),
									R.drawable.circulo),100000,100000);
						  }
						ayuda2.setX(doscientos.getX());
					    ayuda2.setY(doscientos.getY());
					    ayuda2.draw(canvas);
			}
				
			   if (k==1){
				   if (conta2==0) {
					  conta2=1;
					ayuda1=new Ayuda (BitmapFactory.decodeResource(getResources(),
								R.drawable.circulo),100000,100000);
					  }
					ayuda1.setX(cien.getX());
				    ayuda1.setY(cien.getY());
				    ayuda1.draw(canvas);
			}
				if (k==2){ 
					if (conta3==0){
						   conta3=1;ayuda50=new Ayuda (BitmapFactory.decodeResource(getResources(),
							   R.drawable.circulo),100000,100000);
						}
						ayuda50.setX(cincuenta.getX());
					    ayuda50.setY(cincuenta.getY());
					    ayuda50.draw(canvas);
				}
				  if (k==3){ 
					  if (conta4==0){
							   conta4=1;ayuda20=new Ayuda (BitmapFactory.decodeResource(getResources(),
									   R.drawable.circulo),100000,100000);
							}
							ayuda20.setX(veinte.getX());
						    ayuda20.setY(veinte.getY());
						    ayuda20.draw(canvas);
				  }
				   if (k==4){ 
					   if (conta5==0){
						    conta5=1;ayuda10=new Ayuda (BitmapFactory.decodeResource(getResources(),
								   R.drawable.circulo),100000,100000);
							}
							ayuda10.setX(diez.getX());
						    ayuda10.setY(diez.getY());
						    ayuda10.draw(canvas);
				   }
				    if (k==5){ 
				    	if (conta6==0){
				    		conta6=1;
				    		ayuda5=new Ayuda (BitmapFactory.decodeResource(getResources(),
								   R.drawable.circulo),100000,100000);
							}
							ayuda5.setX(cinco.getX());
						    ayuda5.setY(cinco.getY());
						    ayuda5.draw(canvas);
				    }	
			   
		   }
	   
	   }
   
   }

   
   /**
    * Drops the circle bitmaps already loaded and sets their conta flags back to 0.
    */
   public void resetearAyudas(){
	   // Called after a new item, a hit, a wrong total and obtenerciens, so circles never carry
	   // over.
	   if (conta1==1){
		   ayuda2=null; conta1=0;
	   }	   
	   if (conta2==1){
		   ayuda1=null; conta2=0;
	   }
	   if (conta3==1){
		   ayuda50=null; conta3=0;
	   }
	   if (conta4==1){
		   ayuda20=null; conta4=0;
	   }
	   if (conta5==1){
		   ayuda10=null; conta5=0;
	   }
	   if (conta6==1){
		   ayuda5=null; conta6=0;
	   }
   }
   
   public void estadoVoz(){
	   // Checks the ten voice players in a fixed order. Setting i=10 ends the loop at the first
	   // one playing. A player that throws, for example a field still null, sets hablando to
	   // false, and the check moves on. With none playing, hablando is false.
	   hablando=false;
	   for(int i=0;i<10;i++){
		   try {
			 if (i==0){
				 if (GeneraBilletes.saludo.isPlaying())	   
					  {hablando=true; i=10;}
			 }
	   }catch (Exception e){hablando=false;}
	   
		   try {
				 if (i==1){
			  	    if (GeneraBilletes.mal.isPlaying())
			  	    	{hablando=true; i=10;}
				 }
		   }catch (Exception e){hablando=false;}
		   
		   try {  
				if (i==2){
					   if (GeneraBilletes.mb.isPlaying())
						   {hablando=true; i=10;}
				}
		   }catch (Exception e){hablando=false;}
					   
		  try {  
			    if (i==3){
					   if (GeneraBilletes.mb2.isPlaying()) 
						   {hablando=true; i=10;}
				}
		  } catch (Exception e) {{hablando=false;}}
					   
		    try { 		   
				if (i==4){
						   if (GeneraBilletes.bienhecho.isPlaying())
							   {hablando=true; i=10;}
				}
		    } catch (Exception e) {{hablando=false;}}
						   
		    try {  
				if (i==5){
					if (GeneraBilletes.asisehace.isPlaying())
						{hablando=true; i=10;}
				}
		    } catch (Exception e) {{hablando=false;}}
					
		    try { 
				 if (i==6){
					   if (GeneraBilletes.enorawena.isPlaying())
					     {hablando=true;i=10;}
			    }
			} catch (Exception e) {{hablando=false;}}
	   
		   try {  
				if (i==7){
					   if (GeneraBilletes.nono.isPlaying())
						   {hablando=true; i=10;}
				}
		  }	catch (Exception e) {{hablando=false;}}
		   
		   try {  
				if (i==8){
					   if (GeneraBilletes.intentalo.isPlaying())
						   {hablando=true; i=10;}
				}
		  }	catch (Exception e) {{hablando=false;}}
		   
		   try {  
				if (i==9){
					   if (GeneraBilletes.genial.isPlaying())
						   {hablando=true; i=10;}
				}
		  }	catch (Exception e) {{hablando=false;}}
		  
	   
	   
	   }
   
   }
   
	public Context tomarcontext(){
		return micontext;
	}


	/**
	 * Together with setObjeto, lets the current item be read and replaced from outside; replacing
	 * it does not reset the notes, counters or hints.
	 */
	public Objeto guardarObjeto(){
		return obj;
	}
    
	public void setObjeto(Objeto obj){
		this.obj=obj;
	}

	public int getAciertos() {
		return aciertos;
	}


	public void setAciertos(int aciertos) {
		this.aciertos = aciertos;
	}

	/**
	 * Clears bitmaps and helper objects, but not the six notes or obj.
	 */
	public void liberarmemoria(){
		caj=null; etiketa=null; panadero=null; ayuda1=null; ayuda2=null;
		ayuda5=null; ayuda10=null; ayuda20=null;  ayuda50=null;
		muy=null; malo=null; fondo=null;
	}

	
	
    
}
