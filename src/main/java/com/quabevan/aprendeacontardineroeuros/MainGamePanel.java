/*
 * Runs a round-based coin-counting game on a SurfaceView: an object with a price is shown, and the
 * player drags six euro coins. Each coin whose pedircambio reports true subtracts its value from
 * the price, at most once per round. Each onDraw call both advances the game and paints it. It
 * updates the price and checks the ClaseGeneradora players to lock new pickups, then paints the
 * scene and uses the MuyBien and Mal counters to load a new object or retry the same one.
 * cargarobj starts a round and breaks the price into coins, largest first, in MonedasNecesarias;
 * after more than two retries, cargarayuda circles the needed coins. The surface callbacks start a
 * MainThread and, on destruction, stop it, join it and then drop the bitmaps.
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
import com.quabevan.aprendeacontardineroeuros.model.Mal;
import com.quabevan.aprendeacontardineroeuros.model.Moneda;
import com.quabevan.aprendeacontardineroeuros.model.MuyBien;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;
import com.quabevan.aprendeacontardineroeuros.model.PanaderoAnimado;

public class MainGamePanel extends SurfaceView {
	private static final String TAG = MainGamePanel.class.getSimpleName();
    /**
     * False blocks new coin pickups on ACTION_DOWN; coins already being dragged still follow
     * ACTION_MOVE. onDraw sets it on every call from the voice state and the result banners.
     */
    private boolean dejomover=true;
    // Usos restantes de cada tipo de moneda y numero de cargas de la ayuda
    int usosEuro=1, usosDosEuros=1,usosCincuentaCent=1, usosVeinteCent=1, usosDiezCent=1,
    usosCincoCent=1, numcargas=0;
    // Numero de aciertos del jugador
    private int aciertos=0;
    /**
     * Set by estadoVoz at the start of each onDraw; true while any of the ten ClaseGeneradora
     * players reports isPlaying.
     */
    private boolean hablando=false;
    /**
     * One flag per help circle, set to 1 once its Ayuda is built: conta1 goes with ayuda2 (200
     * coin), conta2 with ayuda1 (100), conta3 ayuda50, conta4 ayuda20, conta5 ayuda10, conta6
     * ayuda5. onDraw draws only the circles whose flag is 1, and resetearAyudas sets the flags
     * back to 0.
     */
    int conta1=0, conta2=0, conta3=0, conta4=0,conta5=0, conta6=0;
    Context micontext;
    public  MainThread thread;
    private SurfaceHolder holder;
    // Paquete donde se buscan los recursos de los objetos
    String directorio;
    int ancho, alto;
    private double reduccion, tamanoletra, redimension, redimension1, redimension2, redimension3;
    /**
     * Coin values from largest to smallest, in the same units as Moneda values and prices (the
     * euro coin is 100); index k of MonedasNecesarias counts the coins of value TiposMonedas[k].
     */
    int[] TiposMonedas;
    int[] CantidadMonedas;
    int[] MonedasNecesarias ;
    Rect dst;
    /**
     * Retries on the current object: reintentar increments it, cargarobj sets it to 0, and once it
     * is above 2 onDraw shows the help circles.
     */
    int contadorayuda;
    private Aleatoriedad aleatorio;
    Objeto obj;
    /**
     * recursoAnterior keeps the drawable id of the previous object, so cargarobj can avoid showing
     * the same picture twice in a row.
     */
    int recursoFoto, recursoAnterior;
    /**
     * Read from ClaseGeneradora: on the first onDraw, 0 calls empiezaSaludo and 1 calls vuelta;
     * both are then replaced by 2, so neither call repeats.
     */
    private int unavez;
    private Moneda moneda, dos, cinq, vein, diez, cincocents;
    MuyBien muy;
	Mal malo;
	Paint pintura, negro;
	Bitmap caj, etiketa, fondo;
	private PanaderoAnimado panadero;
	String valores, tabla, foto;
	Ayuda ayuda1, ayuda2, ayuda5, ayuda10, ayuda20, ayuda50;
     
	/**
	 * Creates the thread, registers the surface callbacks and sizes everything from the display
	 * height. It ends by loading the first object, so every coin and paint must exist before
	 * cargarobj runs.
	 */
	public MainGamePanel(Context context) {
	        super (context);
	        micontext=context;
	     // Averiguamos si estamos dentro de la clase GamePanel
		 	Log.d(TAG,"Dentro del aprendeacontardineroeuros con context = " + context );
    		// Instanciar objeto Thread
         	thread=new MainThread (this);
         	Log.d(TAG,"Dentro del aprendeacontardineroeuros con id = " + this.getId() );
         	// SurfaceHolder Callback
         	holder=getHolder();
         	holder.addCallback (new SurfaceHolder.Callback() {
          
             @Override
             public void surfaceDestroyed (SurfaceHolder holder) {
           	Log.d(TAG,"saliendo del aprendeacontardineroeuros con el hilo");
                     	     	 // join can be interrupted, so the loop repeats until join returns
                     	     	 // normally, and only then are the bitmaps freed.
                     	     	 boolean retry = true ;
                     	      // The references are dropped only once the thread has ended, because
                     	      // onDraw uses these fields.
                     	      thread.setRunning(false);
                     	      ClaseGeneradora.terminaVoces();
                     	      // salida controlada del hilo
                     	      while (retry) {  
                        try {  
                           thread.join();  
                           retry = false ;  
                        } catch (InterruptedException e) {  
                           // ignoramos el error y reintentamos con lo que hay que hacer para salir.  
                        }
                     	  }
                     	      liberarmemoria();
             }
              
             @Override
             public void surfaceCreated (SurfaceHolder holder) {
            	 
            	 // A Thread can be started only once, so a surface made again gets a new thread.
            	 if(thread.getState()==Thread.State.TERMINATED) thread=new MainThread(MainGamePanel.this);
            	 thread.setRunning(true);
           	  	 thread.start();
           	Log.d(TAG,"iniciando el hilo dentro del aprendeacontardineroeuros");
             }
              
             @Override
             public void surfaceChanged (SurfaceHolder holder, int format, int width, int
             height) {
            	 // Nada
            	 Log.d(TAG,"No hago na que yo sepa");
             }
         });
           
         	directorio=ClaseGeneradora.getdirectorio();
         	
         	// Obtenemos el tamano de la pantalla para escalar los elementos
         	WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            ancho = display.getWidth();
		    alto = display.getHeight();
		    
            // A reference height of 800 sets the scale. For alto 1600, reduccion is 0.5, so the
            // text size is 60 and the euro coins get 300; for alto 400, they become 15 and 75.
            reduccion=800/(double)alto;
		    tamanoletra=30/reduccion;
		    redimension=150/reduccion;
		    redimension1=130/reduccion;
		    redimension2=120/reduccion;
		    redimension3=110/reduccion;
		    
		    TiposMonedas= new int[6];
		    TiposMonedas[0]=200; TiposMonedas[1]=100; TiposMonedas[2]=50; TiposMonedas[3]=20; 
		    TiposMonedas[4]=10; TiposMonedas[5]=5;
		    CantidadMonedas= new int[6];
		    CantidadMonedas[0]=1; CantidadMonedas[1]=1; CantidadMonedas[2]=1; CantidadMonedas[3]=1; 
		    CantidadMonedas[4]=1; CantidadMonedas[5]=1;
		    MonedasNecesarias= new int[6];
		    for(int i=0;i<6;i++){
		    	MonedasNecesarias[i]=0;
		    }
		    dst=new Rect();
		    contadorayuda=0;
	    	aleatorio= new Aleatoriedad();                     // Genero objeto aleatorio
	    	unavez=ClaseGeneradora.getUnavez();
	    	// Inicializamos las monedas
		    moneda=new Moneda(BitmapFactory.decodeResource(getResources(),R.drawable.euro), 335,600, 100,(int) redimension, (int) redimension );
		    dos=new Moneda(BitmapFactory.decodeResource(getResources(),R.drawable.doseuros), ancho*7/10,alto*13/16, 200, (int) redimension, (int) redimension );
		    cinq=new Moneda(BitmapFactory.decodeResource(getResources(),R.drawable.cinquenta), 250,600, 50,(int) redimension, (int) redimension );
		    vein=new Moneda(BitmapFactory.decodeResource(getResources(),R.drawable.veintecents), 160,600, 20,(int) redimension1,(int) redimension1 );
		    diez=new Moneda(BitmapFactory.decodeResource(getResources(),R.drawable.diezcents), 85,600, 10,(int) redimension3,(int) redimension3 );
		    cincocents=new Moneda(BitmapFactory.decodeResource(getResources(),R.drawable.cincocents), 25,600, 5,(int) redimension2,(int) redimension2 );
		    
			muy=new MuyBien(BitmapFactory.decodeResource(getResources(),R.drawable.muybien), 0, alto*40/100, ancho*80/100);
			malo=new Mal(BitmapFactory.decodeResource(getResources(),R.drawable.mal), 0);
			pintura=new Paint();
			pintura.setColor(Color.WHITE);
			pintura.setTextSize((float) tamanoletra);
			negro=new Paint();
			negro.setColor(Color.BLACK);
			caj=BitmapFactory.decodeResource(getResources(),R.drawable.caja);
			etiketa=BitmapFactory.decodeResource(getResources(),R.drawable.etiqueta);
			fondo=BitmapFactory.decodeResource(getResources(),R.drawable.tiendafondo);
			panadero= new PanaderoAnimado(BitmapFactory.decodeResource(getResources(),R.drawable.panaderoanimado),6);
			cargarobj();
			setFocusable (true);
	}
	
	@Override
	public boolean onTouchEvent (MotionEvent event) {
		        	// Every coin is offered the touch point. Pickups are ignored while dejomover
		        	// is false, that is, while a player is playing or a result banner is up.
		        	if (event.getAction() == MotionEvent.ACTION_DOWN && dejomover) {
				            // delegating event handling to the coins
				            moneda.handleActionDown((int)event.getX(), (int)event.getY());
				            dos.handleActionDown((int)event.getX(), (int)event.getY());
				            cinq.handleActionDown((int)event.getX(), (int)event.getY());
				            vein.handleActionDown((int)event.getX(), (int)event.getY());
				            diez.handleActionDown((int)event.getX(), (int)event.getY());
				            cincocents.handleActionDown((int)event.getX(), (int)event.getY());
				        		}
		        	// Only coins that marked themselves touched on ACTION_DOWN follow the finger,
		        	// so a drag that began before the lock goes on.
		        	if (event.getAction() == MotionEvent.ACTION_MOVE) {
		                // the gestures
		                if (moneda.isTouched()) {
		                    // the coin was picked up and is being dragged
		                    moneda.setX((int)event.getX());
		                    moneda.setY((int)event.getY());
		                }
		                if (dos.isTouched()) {
		                    // the coin was picked up and is being dragged
		                    dos.setX((int)event.getX());
		                    dos.setY((int)event.getY());
		                }
		                if (cinq.isTouched()) {
		                    // the coin was picked up and is being dragged
		                    cinq.setX((int)event.getX());
		                    cinq.setY((int)event.getY());
		                }
		                if (vein.isTouched()) {
		                    // the coin was picked up and is being dragged
		                    vein.setX((int)event.getX());
		                    vein.setY((int)event.getY());
		                }
		                if (diez.isTouched()) {
		                    // the coin was picked up and is being dragged
		                    diez.setX((int)event.getX());
		                    diez.setY((int)event.getY());
		                }
		                if (cincocents.isTouched()) {
		                    // the coin was picked up and is being dragged
		                    cincocents.setX((int)event.getX());
		                    cincocents.setY((int)event.getY());
		                }
		            }
		            // Releasing clears every touched flag; whether the drop counts is decided
		            // later, in cambiarprecio, through pedircambio.
		            if (event.getAction() == MotionEvent.ACTION_UP) {
		                // touch was released
		            	if(moneda.isTouched()){
		            		moneda.setTouched(false);
		               }
		            	if(dos.isTouched()){
		            		dos.setTouched(false);
		               }
		            	if(cinq.isTouched()){
		            		cinq.setTouched(false);
		               }
		            	if(vein.isTouched()){
		            		vein.setTouched(false);
		               }
		            	if(diez.isTouched()){
		            		diez.setTouched(false);
		               }
		            	if(cincocents.isTouched()){
		            		cincocents.setTouched(false);
		               }
		            }
		            // Returning true keeps the view receiving the MOVE and UP events of the
		            // gesture.
		            return true;
					}
	
	
	@Override 
	protected void onDraw(Canvas canvas){
		// The game logic runs before painting, so this frame already shows the updated price and
		// the current lock state.
		cambiarprecio();
		estadoVoz();
		// The baker is set to talk, and new pickups are blocked, exactly while estadoVoz finds a
		// player playing.
		if(hablando){
			panadero.setHablar(true);
			pararmovimiento();
		}
		else{
			panadero.setHablar(false);
			permitirmovimiento();
		}
		// Dibujamos primero el fondo
		dst.set(0, 0, canvas.getWidth(), canvas.getHeight() );
		canvas.drawBitmap(fondo, null, dst, null);
		canvas.drawText("Aciertos = " + aciertos + " /5",  canvas.getWidth()*7/16, canvas.getHeight()-5, negro);
		// Dibujamos el panadero animado
		panadero.draw(canvas);
		// Cargamos la caja donde metere las monedas
		dst.set(canvas.getWidth()*6/10, canvas.getHeight()*18/100, canvas.getWidth(), canvas.getHeight()*41/100);
		canvas.drawBitmap(caj, null, dst, null);
		// Creamos rectangulo donde dibujar la etiqueta
		dst.set(canvas.getWidth()*1/10, canvas.getHeight()*6/16, canvas.getWidth()*6/10, canvas.getHeight()*8/16);
		// Cargamos la etiqueta donde cargarle la tabla
		canvas.drawBitmap(etiketa, null, dst, null);
		if(unavez==0){
			ClaseGeneradora.empiezaSaludo();
			unavez=2;
		}
		if(unavez==1){
			ClaseGeneradora.vuelta();
			unavez=2;
		}
		// Dibujo las monedas
	moneda.draw(canvas,caj);
	dos.draw(canvas,caj);
	cinq.draw(canvas,caj);
	vein.draw(canvas,caj);
	diez.draw(canvas,caj);
	cincocents.draw(canvas,caj);
	// Dibujamos el objeto
	obj.draw(canvas);
	// Aqui llamamos a cada imagen sobre el resultado obtenido
	if(muy.getmostrar()>1){
		pararmovimiento();
		muy.draw(canvas);
	}
	// A getmostrar value of exactly 2 is the trigger: a hit loads a new object and a miss rebuilds
	// the same one. Since 2 is above 1, the banner is also drawn on that frame.
	if(muy.getmostrar()==2){
		cargarobj();
	}
	if(malo.getmostrar()>1){
		pararmovimiento();
		malo.draw(canvas);
	}
	if(malo.getmostrar()==2){
		reintentar();
	}
	// numcargas makes cargarayuda build and place the circles only once per object; later frames
	// just redraw the circles whose conta flag is 1.
	if(contadorayuda>2){
		if(numcargas==0){
			cargarayuda(canvas);
			numcargas=1;
		}
		if(conta1==1){
			ayuda2.draw(canvas);
		}
		if(conta2==1){
			ayuda1.draw(canvas);
		}
		if(conta3==1){
			ayuda50.draw(canvas);
		}
		if(conta4==1){
			ayuda20.draw(canvas);
		}
		if(conta5==1){
			ayuda10.draw(canvas);
		}
		if(conta6==1){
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
	 * Each coin that reports pedircambio and still has a use left subtracts its value from the
	 * object's price; its usos counter then stays at 0 until reajustarmonedas. Example: at price
	 * 70, the 50 coin leaves 20 and nothing is shown; the 20 coin then leaves 0, MuyBien is set to
	 * 75, numaciertos counts a hit and yuhu is called. At price 70 the 100 coin instead gives -30,
	 * which sets Mal to 60 and calls mal.
	 */
	public void cambiarprecio() {
		int nuevoprecio;
		 // The six checks run in this order, so all coins reporting in the same call are
		 // subtracted one after another.
		 if (moneda.pedircambio()&&usosEuro>0){
	        	nuevoprecio=obj.getprecio();
	        	nuevoprecio=nuevoprecio-moneda.getvalor();
	        	obj.setprecio(nuevoprecio);
	        	if(nuevoprecio==0){
	        		muy.setmostrar(75);
	        		numaciertos();
	        		yuhu();
	        	}
	        	else if(nuevoprecio<0){
	        		malo.setmostrar(60);
	        		mal();
	        	}
	        	usosEuro--;
	        	Log.d(TAG,"valor m="+ usosEuro + " , pedircambio= " + dos.pedircambio() + " pedir= " + moneda.pedircambio());
		 }
		 if (dos.pedircambio()&&usosDosEuros>0){
	        	nuevoprecio=obj.getprecio();
	        	nuevoprecio=nuevoprecio-dos.getvalor();
	        	obj.setprecio(nuevoprecio);
	        	if(nuevoprecio==0){
	        		muy.setmostrar(75);
	        		numaciertos();
	        		yuhu();
	        	}
	        	else if(nuevoprecio<0){
	        		malo.setmostrar(60);
	        		mal();
	        	}
	        	usosDosEuros--;
	        	Log.d(TAG,"valor m2="+ usosDosEuros +" valor m1="+ usosEuro + ", pedircambio= " + dos.pedircambio() + " pedir= " + moneda.pedircambio());
		 }
		 if (cinq.pedircambio()&&usosCincuentaCent>0){
	        	nuevoprecio=obj.getprecio();
	        	nuevoprecio=nuevoprecio-cinq.getvalor();
	        	obj.setprecio(nuevoprecio);
	        	if(nuevoprecio==0){
	        		muy.setmostrar(75);
	        		numaciertos();
	        		yuhu();
	        	}
	        	else if(nuevoprecio<0){
	        		malo.setmostrar(60);
	        		mal();
	        	}
	        	usosCincuentaCent--;
	        	Log.d(TAG,"valor m="+ usosEuro + " , pedircambio= " + dos.pedircambio() + " pedir= " + cinq.pedircambio());
		 }
		 if (vein.pedircambio()&&usosVeinteCent>0){
	        	nuevoprecio=obj.getprecio();
	        	nuevoprecio=nuevoprecio-vein.getvalor();
	        	obj.setprecio(nuevoprecio);
	        	if(nuevoprecio==0){
	        		muy.setmostrar(75);
	        		numaciertos();
	        		yuhu();
	        	}
	        	else if(nuevoprecio<0){
	        		malo.setmostrar(60);
	        		mal();
	        	}
	        	usosVeinteCent--;
	        	Log.d(TAG,"valor m="+ usosEuro + " , pedircambio= " + dos.pedircambio() + " pedir= " + cinq.pedircambio());
		 }
		 if (diez.pedircambio()&&usosDiezCent>0){
	        	nuevoprecio=obj.getprecio();
	        	nuevoprecio=nuevoprecio-diez.getvalor();
	        	obj.setprecio(nuevoprecio);
	        	if(nuevoprecio==0){
	        		muy.setmostrar(75);
	        		numaciertos();
	        		yuhu();
	        	}
	        	else if(nuevoprecio<0){
	        		malo.setmostrar(60);
	        		mal();
	        	}
	        	usosDiezCent--;
	        	Log.d(TAG,"valor m="+ usosEuro + " , pedircambio= " + dos.pedircambio() + " pedir= " + cinq.pedircambio());
		 }
		 if (cincocents.pedircambio()&& usosCincoCent>0){
	        	nuevoprecio=obj.getprecio();
	        	nuevoprecio=nuevoprecio-cincocents.getvalor();
	        	obj.setprecio(nuevoprecio);
	        	if(nuevoprecio==0){
	        		muy.setmostrar(75);
	        		numaciertos();
	        		yuhu();
	        	}
	        	else if(nuevoprecio<0){
	        		malo.setmostrar(60);
	        		mal();
	        	}
	        	usosCincoCent--;
	        	Log.d(TAG,"valor m="+ usosEuro + " , pedircambio= " + dos.pedircambio() + " pedir= " + cinq.pedircambio());
		 }
}
	
	private void yuhu(){
		ClaseGeneradora.muybien();
	}
	
	private void mal(){
		ClaseGeneradora.no();
	}
	
	/**
	 * Rebuilds the object from the same picture with aleatorio's price and label, replacing the
	 * Objeto whose price cambiarprecio lowered. It then sends the coins home with one use each and
	 * counts the retry toward the help threshold.
	 */
	public void reintentar(){
		obj=new Objeto(BitmapFactory.decodeResource(getResources(),recursoFoto),
				aleatorio.getprecio(), aleatorio.getetiqueta(), tamanoletra );
			reajustarmonedas();	
			contadorayuda++;
	}
	
	/**
	 * Starts a round: picks a new picture by name and builds the object, then clears and
	 * recomputes the needed coins and sends the coins home. It also resets the retry count and the
	 * help state. MonedasNecesarias must be cleared first, because obtenermonedas stops writing
	 * once the price is covered.
	 */
	public void cargarobj(){
		Log.d(TAG,"Voy a llamar a aleatorio.calc");
		Log.d(TAG,"En foto tengo " + directorio);
		Log.d(TAG,"En aleatorio.getprecio tengo al principio=" + aleatorio.getprecio());
		//Leemos el recurso por su nombre en vez de por su id
		recursoFoto=getResources().getIdentifier(aleatorio.calc(), "drawable", directorio);
		//Comprobamos para no repetir el mismo objeto
		if(recursoFoto==recursoAnterior){
			recursoFoto=getResources().getIdentifier(aleatorio.calc(), "drawable", directorio);	
		}
		obj=new Objeto(BitmapFactory.decodeResource(getResources(),recursoFoto),
				aleatorio.getprecio(), aleatorio.getetiqueta(),tamanoletra);
		Log.d(TAG,"En despues de generar el objeto=" + aleatorio.getprecio());
		System.out.println("El precio de aleatorio es: " + aleatorio.getprecio());
		recursoAnterior=recursoFoto;
		for(int i=0;i<6;i++){
			MonedasNecesarias[i]=0;
		}
		// Devolvemos las monedas a su posicion original
		reajustarmonedas();	
		obtenermonedas();
		contadorayuda=0;
		// Setting numcargas to 0 lets the help circles be built again for the new object.
		numcargas=0;
		resetearAyudas();
	}
	
	/**
	 * Home positions scale with the screen: 20c, 10c and 5c sit at 10/16 of the height, and 50c, 1
	 * and 2 euro at 13/16; on 1280x800 those rows are at y 500 and 650. Resetting the usos
	 * counters here is what lets each coin count again after a retry or a new object.
	 */
	private void reajustarmonedas(){
		moneda.setX(ancho*5/10);
		moneda.setY(alto*13/16);
		moneda.reset();
		dos.setX(ancho*83/100);
		dos.setY(alto*13/16);
		dos.reset();
		cinq.setX(ancho*17/100);
		cinq.setY(alto*13/16);
		cinq.reset();
		vein.setX(ancho*8/10);
		vein.setY(alto*10/16);
		vein.reset();
		diez.setX(ancho*5/10);
		diez.setY(alto*10/16);
		diez.reset();
		cincocents.setX(ancho*2/10);
		cincocents.setY(alto*10/16);
		cincocents.reset();
		// Inicializamos los contadores globales
	    usosEuro=1; usosDosEuros=1;usosCincuentaCent=1; usosVeinteCent=1; usosDiezCent=1; 
	    usosCincoCent=1;
	}
	
	/**
	 * Counts a hit. On the fifth, it stops the voices and the drawing loop, calls activartema2,
	 * and starts Cerdito, found by class name, before finishing this activity. Any exception there
	 * is swallowed, and the help circles are cleared in every case.
	 */
	public void numaciertos(){
		aciertos++;
		if(aciertos==5){
				try {
					ClaseGeneradora.terminaVoces();
					thread.setRunning(false);
					Class cls = Class.forName("com.quabevan.aprendeacontardineroeuros.Cerdito");
					ClaseGeneradora.activartema2();
					Intent in = new Intent(getContext(), cls);
			        ((Activity) getContext()).startActivity(in);
			        ((Activity) getContext()).finish();
				} catch (Exception e) {
				}
		}
		resetearAyudas();
	}
	
	/**
	 * Breaks the price into coins greedily, largest value first, storing how many of each
	 * TiposMonedas entry are needed. For price 135 the counts are 0, 1, 0, 1, 1, 1 with nothing
	 * left over. For 120 the loop stops after index 3 (one 100 and one 20), leaving entries 4 and
	 * 5 at the 0 that cargarobj wrote; a price of 0 leaves every entry at 0.
	 */
	public void obtenermonedas(){
		int valor=obj.getprecio(), i=0;
		// Both bounds matter: valor reaching 0 ends the loop early, and i below 6 keeps the index
		// inside the arrays when a remainder under 5 is left, such as price 3.
		while(valor>0&&6>i){
			int	MonMisma = valor / TiposMonedas[i];  
			System.out.println(i);
			MonedasNecesarias[i] = MonMisma; 
	 	      valores=valores + " " +  i;
	 	      // Y repito con el valor que me queda  
	 	      valor = valor - (TiposMonedas[i] * MonedasNecesarias[i]);
	 	      i++;
		}
		resetearAyudas();
	}
	
	/**
	 * For each coin type with a nonzero need, builds its circle once (guarded by its conta flag),
	 * places it at the matching coin's current position and draws it. Index k follows
	 * TiposMonedas, so k 0 is the two-euro coin and k 1 the euro coin.
	 */
	public void cargarayuda(Canvas canvas){
		for(int k=0;k<6;k++){
			if(MonedasNecesarias[k]!=0){
				if(k==0){
					if(conta1==0){
						conta1=1;
						ayuda2=new Ayuda(BitmapFactory.decodeResource(getResources(), R.drawable.circulo),100000,100000);
					}
					ayuda2.setX(dos.getX());
					ayuda2.setY(dos.getY());
					ayuda2.draw(canvas);
				}
				if(k==1){
					if(conta2==0){
						conta2=1;
						ayuda1=new Ayuda(BitmapFactory.decodeResource(getResources(), R.drawable.circulo),100000,100000);
					}
					ayuda1.setX(moneda.getX());
					ayuda1.setY(moneda.getY());
					ayuda1.draw(canvas);
				}
				if(k==2){
					if(conta3==0){
						conta3=1;
						ayuda50=new Ayuda(BitmapFactory.decodeResource(getResources(), R.drawable.circulo),100000,100000);
					}
					ayuda50.setX(cinq.getX());
					ayuda50.setY(cinq.getY());
					ayuda50.draw(canvas);
				}
				if(k==3){
					if(conta4==0){
						conta4=1;
						ayuda20=new Ayuda(BitmapFactory.decodeResource(getResources(), R.drawable.circulo),100000,100000);
					}
					ayuda20.setX(vein.getX());
					ayuda20.setY(vein.getY());
					ayuda20.draw(canvas);
				}
				if(k==4){
					if(conta5==0){
						conta5=1;
						ayuda10=new Ayuda(BitmapFactory.decodeResource(getResources(), R.drawable.circulo),100000,100000);
					}
					ayuda10.setX(diez.getX());
					ayuda10.setY(diez.getY());
					ayuda10.draw(canvas);
				}
				if(k==5){
					if(conta6==0){
						conta6=1;
						ayuda5=new Ayuda(BitmapFactory.decodeResource(getResources(), R.drawable.circulo),100000,100000);
					}
					ayuda5.setX(cincocents.getX());
					ayuda5.setY(cincocents.getY());
					ayuda5.draw(canvas);
				}
			}
		}
		
	}
	
	/**
	 * Drops each built circle and clears its flag, so onDraw stops drawing it and cargarayuda
	 * builds it anew; flags already at 0 are left alone.
	 */
	public void resetearAyudas(){
		if(conta1==1){
			ayuda2=null;
			conta1=0;
		}
		if(conta2==1){
			ayuda1=null;
			conta2=0;
		}
		if(conta3==1){
			ayuda50=null;
			conta3=0;
		}
		if(conta4==1){
			ayuda20=null;
			conta4=0;
		}
		if(conta5==1){
			ayuda10=null;
			conta5=0;
		}
		if(conta6==1){
			ayuda5=null;
			conta6=0;
		}
	}
	
	/**
	 * Checks ten players, one per index. Setting i to 10 ends the loop at the first one found
	 * playing, and an exception from any check counts as not speaking. With none playing,
	 * hablando is false.
	 */
	public void estadoVoz(){
		hablando=false;
		for(int i=0;i<10;i++){
			// Each pass runs all ten tests, but only the one whose index equals i can match, so
			// each player is checked at most once per call.
			try{
				if(i==0&&ClaseGeneradora.saludo.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
			try{
				if(i==1&&ClaseGeneradora.mal.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
			try{
				if(i==2&&ClaseGeneradora.mb.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
			try{
				if(i==3&&ClaseGeneradora.mb2.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
			try{
				if(i==4&&ClaseGeneradora.bienhecho.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
			try{
				if(i==5&&ClaseGeneradora.asisehace.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
			try{
				if(i==6&&ClaseGeneradora.enorawena.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
			try{
				if(i==7&&ClaseGeneradora.nono.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
			try{
				if(i==8&&ClaseGeneradora.intentalo.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
			try{
				if(i==9&&ClaseGeneradora.genial.isPlaying()){
					hablando=true;
					i=10;
				}
			}catch(Exception e){
				hablando=false;
			}
		}
	}

	public Context tomarcontext(){
		return micontext;
	}
	
	/**
	 * Returns the current object, including any price already lowered by coins.
	 */
	public Objeto guardarObjeto(){
		return obj;
	}
	
	public void setObjeto (Objeto obj){
		this.obj=obj;
	}
	
	public int getAciertos(){
		return aciertos;
	}
	
	/**
	 * Replaces the hit count directly; the end-of-game step runs only inside numaciertos, when the
	 * count becomes exactly 5.
	 */
	public void setAciertos(int aciertos){
		this.aciertos=aciertos;
	}
	
	/**
	 * Drops the bitmaps, baker, banners and help circles; the coins, the object and the paints
	 * stay referenced.
	 */
	public void liberarmemoria(){
		caj=null;
		etiketa=null;
		panadero=null;
		ayuda2=null;
		ayuda1=null;
		ayuda50=null;
		ayuda20=null;
		ayuda10=null;
		ayuda5=null;
		muy=null;
		malo=null;
		fondo=null;
	}
}
