package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.quabevan.aprendeacontardineroeuros.model.Billete;
import com.quabevan.aprendeacontardineroeuros.model.Mal;
import com.quabevan.aprendeacontardineroeuros.model.MuyBien;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import java.util.Random;

/**
 * Same game as MeLLega, but with banknotes instead of coins. Nine correct answers open CERDITO.
 */
public class MeLLegaBilletes extends SurfaceView {

	// Variables---------------------------------------------------------------------------------------------------------
	private Billete billete;
	private int val;

	// Constantes --------------------------------------------------------------------------------------------------------
	private static final String TAG = MainGamePanel.class.getSimpleName();

	// contador ---------------------------------------------------------------------------------------------------------
	private int aciertos = 0;

	// boolean ----------------------------------------------------------------------------------------------------------
	private boolean pulsado = false;
	
	// string de la ruta---------------------------------------------------------------------------------------------------
	String directorio = GeneraMeLLegaBilletes.getdirectorio();

	// hilo-----------------------------------------------------------------------------------------------------------------
	ThreadMeLLegaBilletes gameLoopThread = new ThreadMeLLegaBilletes(this);
	SurfaceHolder holder = getHolder();

	// variables para alto/ancho----------------------------------------------------------------------------------------------
	int ancho;
	int alto;
	private double reduccion, tamanoletra;

	// variables almacenar-------------------------------------------------------------------------------------------------------------------
	Paint pintura;
	Bitmap etik, mano, si, no;
	Rect dst;
	private AleatorioBilletes aleatorio2;
	int aux;

	Bitmap bmpaux;

	Objeto obj;

	int f;// nº de selección - ruta todas las imagenes están en la carpeta

	// view
	Mal malo;
	MuyBien muy;
	Paint negro;

	public MeLLegaBilletes(Context context) {// constructor
		super(context);
		// añadimos el evento a holder
		holder.addCallback(new SurfaceHolder.Callback() {
			// parar el hilo
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Stops the loop and joins it, retrying on interrupt, so the thread is gone before
				// the surface is released.
				boolean retry = true;
				gameLoopThread.setRunning(false);
				while (retry) {
					try {
						gameLoopThread.join();
						retry = false;
					} catch (InterruptedException e) {

					}
				}
			}

			// empezar el hilo
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// lanzamos el hilo
				// A Thread can be started only once, so a surface made again gets a new thread.
				if (gameLoopThread.getState() == Thread.State.TERMINATED) gameLoopThread = new ThreadMeLLegaBilletes(MeLLegaBilletes.this);
				gameLoopThread.setRunning(true);
				gameLoopThread.start();
			}

			// cambios en la superficie
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}
		});

		// coger datos de la pantalla del movil
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// guarda dato del ancho/alto de la pantalla
		ancho = display.getWidth();
		alto = display.getHeight();
		// tamaño de letra escalado respecto a una altura de 800

		reduccion = 800 / (double) alto;
		tamanoletra = 40 / reduccion;
		// pintura
		pintura = new Paint();
		pintura.setColor(Color.BLACK);
		pintura.setTextSize((float) tamanoletra);

		// 7 is outside nextInt(6)'s range 0..5, so the first cogerbilletes call never counts as a
		// repeat. auxb is declared further down.
		auxb = 7;

		// imagenes - bitmap
		// etiqueta precio
		etik = BitmapFactory.decodeResource(getResources(),
				R.drawable.etikprecio);
		// mano que toca el objeto
		mano = BitmapFactory.decodeResource(getResources(), R.drawable.manook);
		// zona si
		si = BitmapFactory.decodeResource(getResources(), R.drawable.si);

		// getResizedBitmap takes height first, so this makes 180 wide by 100 high. onDraw still
		// stretches the bitmap into dst.
		si = getResizedBitmap(si, 100, 180);

		no = BitmapFactory.decodeResource(getResources(), R.drawable.no);

		no = getResizedBitmap(no, 100, 180);

		// objeto para dibujar
		dst = new Rect();// (int left, int top, int right, int bottom)

		aleatorio2 = new AleatorioBilletes();

		cargarobj();
		cogerbilletes();

		setFocusable(true);

	}

	@Override
	public void onDraw(Canvas canvas) {// dibujar
		canvas.drawARGB(255, 225, 255, 255);// dibujar la pantalla principal

		obj.setX(canvas.getWidth() * 3 / 10);
		obj.setY(canvas.getHeight() * 1 / 16);

		// etiqueta de precio
		dst.set((canvas.getWidth() * 3 / 10),
				(canvas.getHeight() * 4 / 16),
				(canvas.getWidth() * 7 / 10),
				(canvas.getHeight() * 7 / 16));
		canvas.drawBitmap(etik, null, dst, null);

		canvas.drawText(obj.getEtiqueta(),
				(canvas.getWidth() * 4 / 10),
				(canvas.getHeight() * 6 / 16), pintura);

		canvas.drawText("Tienes :", (canvas.getWidth() * 35 / 100),
				(canvas.getHeight() * 8 / 16), pintura);

		canvas.drawText("¿Puedes comprarlo?", (canvas.getWidth() * 12 / 100),
				(canvas.getHeight() * 80 / 100), pintura);

		// While the sound plays, taps are blocked and the hand replaces the item. Taps are
		// accepted only after a frame is drawn with no sound playing.
		if (GeneraMeLLegaBilletes.mb.isPlaying()) {
			pararmovimiento();
			// dst still holds the price label rectangle, so redrawing etik covers the price text
			// while the sound plays.
			canvas.drawBitmap(etik, null, dst, null);
			obj.setbmp(mano);
			obj.Dibujar(canvas);
			obj.setbmp(bmpaux);
		} else {

			permitirmovimiento();
			obj.setbmp(bmpaux);
			obj.Dibujar(canvas);
		}

		// ZONA SI/NO------------------------------------------------------------------------------------

		dst.set(0, canvas.getHeight() * 14 / 16, canvas.getWidth() / 2,
				canvas.getHeight());
		canvas.drawBitmap(no, null, dst, null);
		dst.set(canvas.getWidth() / 2, canvas.getHeight() * 14 / 16,
				canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(si, null, dst, null);

		// billete-----------------------------------------------------
		dst.set((canvas.getWidth() * 35 / 100),
				(canvas.getHeight() * 55 / 100),
				(canvas.getWidth() * 65 / 100),
				(canvas.getHeight() * 75 / 100));
		canvas.drawBitmap(billete.getBitmap(), null, dst, null);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_DOWN)&&pulsado) {

			// The hit test uses the display size from the constructor, while drawing uses the
			// canvas size, so both agree only when the surface fills the display. A tap exactly at
			// ancho / 2 selects neither side.
			if (alto > event.getY() && event.getY() > (alto * 14 / 16)) {
				if (event.getX() > ancho / 2) {
					Sipulsado();
				} else if (event.getX() < ancho / 2) {
					Nopulsado();
				}
			}

		}

		return true;
	}

	// MÉTODOS PROPIOS--------------------************************************************************************

	public void cargarobj() {

		// Returns 0 if no drawable with that name exists in package directorio.
		f = getResources().getIdentifier(aleatorio2.calc(), "drawable",
				directorio); // Esta linea es muy importante , devuelve el id
								// de la imagen dando el nombre, carpeta y
								// paquete

		if (f == aux) {
			f = getResources().getIdentifier(aleatorio2.calc(), "drawable",
					directorio);// esta linea vuelve a escoger imagen si son
								// iguales
		}

		this.obj = new Objeto(BitmapFactory
				.decodeResource(getResources(), f), aleatorio2.getprecio(),
				aleatorio2.getetiqueta(), tamanoletra);

		aux = f;
		this.obj.setverprecio(false);

		aux = f;

		bmpaux = obj.getBmp();
	}

	/**
	 * Arguments are height, then width. For a 360x200 bitmap, newHeight 100 and newWidth 180 give
	 * a scale of 0.5 on each axis.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {// reajustar
																			// el
																			// tamaño
																			// del
																			// bitmap
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();

		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	private int auxb;

	private void cogerbilletes() {
		Random rnd = new Random();
		val = rnd.nextInt(6);// numero aleatorio
		// A repeat becomes |nextInt(6) - auxb|, kept in 0..5. With auxb 2, a draw of 5 gives 3,
		// but a draw of 0 gives 2 again. auxb keeps its old value here.
		if (val == auxb) {
			val = rnd.nextInt(6) - auxb;
			val = Math.abs(val);
		} else {
			auxb = val;
		}
		// Note values go from 500 to 20000 and are compared as they are with obj.getprecio().
		switch (val) {
		case 0:
			billete = new Billete(BitmapFactory.decodeResource(getResources(),
					R.drawable.b5), ancho / 2, alto * 10 / 16, 500, 150, 150);
			break;
		case 1:

			billete = new Billete(BitmapFactory.decodeResource(getResources(),
					R.drawable.b10), ancho / 2, alto * 10 / 16, 1000, 150, 150);

			break;
		case 2:

			billete = new Billete(BitmapFactory.decodeResource(getResources(),
					R.drawable.b20), ancho / 2, alto * 10 / 16, 2000, 150, 150);

			break;
		case 3:

			billete = new Billete(BitmapFactory.decodeResource(getResources(),
					R.drawable.b50), ancho / 2, alto * 10 / 16, 5000, 150, 150);

			break;
		case 4:

			billete = new Billete(BitmapFactory.decodeResource(getResources(),
					R.drawable.b100), ancho / 2, alto * 10 / 16, 10000, 150,
					150);

			break;
		case 5:

			billete = new Billete(BitmapFactory.decodeResource(getResources(),
					R.drawable.b200), ancho / 2, alto * 10 / 16, 20000, 150,
					150);

			break;

		default:
			break;
		}

	}

	public void Sipulsado() {// si has  pulsado el si
		// Yes is correct when the note covers the price, equal value included.
		if (billete.getvalor() >= obj.getprecio()) {// entonces en tu acción no
													// te has equivocado
			GeneraMeLLegaBilletes.muybien();// cargar audio muy bien
			aciertos++;
			cargarobj();
			// Every correct answer loads a new item. Every third (3, 6, 9) also pauses the calling
			// thread 1750 ms and then picks a new note.
			if (aciertos % 3 == 0) {
				try {
					Thread.sleep(1750);
					cogerbilletes();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

			numaciertos();
		} else {// entonces sí te has equivocado
			GeneraMeLLegaBilletes.no();// cargar audio no
		}
	}

	public void Nopulsado() {// si has pulsado el no
		// No is correct only when the note is strictly below the price.
		if (billete.getvalor() < obj.getprecio()) {// entonces en tu acción no te
													// has equivocado
			GeneraMeLLegaBilletes.muybien();// cargar audio muy bien
			aciertos++;
			cargarobj();
			if (aciertos % 3 == 0) {
				try {
					Thread.sleep(1750);
					cogerbilletes();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			numaciertos();
		} else {// entonces sí te has equivocado
			GeneraMeLLegaBilletes.no();// cargar audio no
		}
	}

	public void pararmovimiento() {// bloquear las pulsaciones
		pulsado = false;
	}

	public void permitirmovimiento() {// permitir las pulsaciones
		pulsado = true;
	}

	public Objeto guardarObjeto() {// devolver el objeto
		return obj;
	}

	public void setObjeto(Objeto objeto) {// asignar un objeto
		Log.d(TAG, "Dentro de asignar obj me llega" + objeto.getprecio());
		this.obj = objeto;
		bmpaux = objeto.getBmp();

	}

	public void setDinero(Billete denuevo) {// guardar el objeto billete
		this.billete = denuevo;

	}

	public Billete getBillete() {// coger el objeto billete
		return billete;

	}
	
	public void numaciertos() {// al llegar a 9 aciertos se pasa a la siguiente pantalla

		// aciertos rises by one per correct answer and is not reset here, so this runs once. The
		// loop is stopped before CERDITO starts and this activity finishes.
		if (aciertos == 9) {

			// pararaudio
			GeneraMeLLegaBilletes.pararaudio();
			gameLoopThread.setRunning(false);
			// cambiomenú medalla
			Intent in = new Intent("com.quabevan.aprendeacontardineroeuros.CERDITO");
			
			GeneraMeLLegaBilletes.activartema5();

			((Activity) super.getContext()).startActivity(in);
			((Activity) super.getContext()).finish();

		}

	}
}
