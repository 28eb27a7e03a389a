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

import com.quabevan.aprendeacontardineroeuros.model.Mal;
import com.quabevan.aprendeacontardineroeuros.model.Moneda;
import com.quabevan.aprendeacontardineroeuros.model.MuyBien;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import java.util.Random;

/**
 * Game screen that shows an item with a price and one coin. The child taps "si" or "no" to say
 * whether the coin can buy it. Nine correct answers open the CERDITO screen.
 */
public class MeLLega extends SurfaceView {

	// VAriables ---------------------------------------------------------------------------------------------------------
	private Moneda moneda;
	private int val;
	private static int primera;

	// Constantes ---------------------------------------------------------------------------------------------------------
	private static final String TAG = MeLLega.class.getSimpleName();

	// contador -----------------------------------------------------------------------------------------------------
	private int aciertos = 0;

	// boolean --------------------------------------------------------------------------------------------------
	private boolean pulsado = false;
	// string de la ruta-----------------------------------------------------------------------------------------------
	String directorio = GeneraMeLLega.getdirectorio();

	// hilo------------------------------------------------------------------------------------------------------------
	ThreadMeLLega gameLoopThread = new ThreadMeLLega(this);
	SurfaceHolder holder = getHolder();

	// variables para alto/ancho-------------------------------------------------------------------------------------
	int ancho;
	int alto;
	private double reduccion, tamanoletra;
	private int auxm;

	// variables almacenar--------------------------------------------------------------------------------------------
	Paint pintura;
	Bitmap etik, mano, si, no;
	Rect dst;
	private Aleatoriedad aleatorio;
	int aux;

	Bitmap bmpaux;

	Objeto obj;

	int f; // nº de selección- ruta

	// view
	Mal malo;
	MuyBien muy;
	Paint negro;

	public MeLLega(Context context) {// constructor
		super(context);
		// añadimos el evento a holder
		holder.addCallback(new SurfaceHolder.Callback() {
			// parar el hilo
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Stops the loop and waits, retrying on interrupt, until the thread has ended, so
				// no frame is drawn after the surface is gone.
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
				if (gameLoopThread.getState() == Thread.State.TERMINATED) gameLoopThread = new ThreadMeLLega(MeLLega.this);
				gameLoopThread.setRunning(true);
				gameLoopThread.start();
			}

			// cambios en la superficie
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}
		});

		primera = GeneraMeLLega.getPrimera();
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
		// variables iniciales
		auxm = 7;
		// pintura
		pintura = new Paint();
		pintura.setColor(Color.BLACK);
		pintura.setTextSize((float) tamanoletra);
		// imagenes - bitmap
		// etiqueta precio
		etik = BitmapFactory.decodeResource(getResources(),
				R.drawable.etikprecio);
		// mano que toca el objeto
		mano = BitmapFactory.decodeResource(getResources(), R.drawable.manook);
		// zona si
		si = BitmapFactory.decodeResource(getResources(), R.drawable.si);
		no = BitmapFactory.decodeResource(getResources(), R.drawable.no);

		// objeto para dibujar
		dst = new Rect();// (int left, int top, int right, int bottom)

		aleatorio = new Aleatoriedad();
		cargarobj();
		cogermonedas();

		setFocusable(true);

	}

	@Override
	public void onDraw(Canvas canvas) {// dibujar
		canvas.drawARGB(255, 225, 255, 255);// dibujar la pantalla principal

		obj.setX(canvas.getWidth() * 3 / 10);
		obj.setY(canvas.getHeight() * 1 / 16);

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

		dst.set(0, canvas.getHeight() * 14 / 16, canvas.getWidth() / 2,
				canvas.getHeight());
		canvas.drawBitmap(no, null, dst, null);
		dst.set(canvas.getWidth() / 2, canvas.getHeight() * 14 / 16,
				canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(si, null, dst, null);

		// While the sound plays, the hand replaces the item and taps are blocked. Taps work again
		// only after a frame is drawn with no sound playing.
		if (GeneraMeLLega.mb.isPlaying()) {
			pararmovimiento();
			obj.setbmp(mano);
			obj.Dibujar(canvas);
			obj.setbmp(bmpaux);
		} else {

			permitirmovimiento();
			obj.setbmp(bmpaux);
			obj.Dibujar(canvas);
		}

		dst.set((canvas.getWidth() * 35 / 100),
				(canvas.getHeight() * 55 / 100),
				(canvas.getWidth() * 65 / 100),
				(canvas.getHeight() * 75 / 100));
		canvas.drawBitmap(moneda.getBitmap(), null, dst, null);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_DOWN)&&pulsado) {

			// The hit test uses the display size read in the constructor, while onDraw uses the
			// canvas size. The zones match only when the surface fills the display. The bottom
			// 2/16 is split at ancho / 2, and a tap exactly on the middle picks neither side.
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
		Log.d(TAG, "Cargo objeto");

		// Looks up the drawable by name inside package directorio. The lookup returns 0 if no such
		// name exists.
		f = getResources().getIdentifier(aleatorio.calc(), "drawable",
				directorio);
		// One retry when the same image as last time comes up. The second pick may still repeat.
		if (f == aux) {
			f = getResources().getIdentifier(aleatorio.calc(), "drawable",
					directorio);

		}

		this.obj = new Objeto(BitmapFactory
				.decodeResource(getResources(), f), aleatorio.getprecio(),
				aleatorio.getetiqueta(), tamanoletra);
		this.obj.setverprecio(false);

		aux = f;
		bmpaux = obj.getBmp();

		Log.d(TAG, obj.getprecio() + "Cargado objeto");
	}

	/**
	 * Arguments are height, then width. A 360x200 bitmap with newHeight 100 and newWidth 180 is
	 * scaled by 0.5 on both axes.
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

	private void cogermonedas() {
		Random rnd = new Random();
		val = rnd.nextInt(6);// numero aleatorio
		// A repeat is remapped to |nextInt(6) - auxm|, which stays in 0..5. With auxm 3, a draw of
		// 5 gives 2, but a draw of 0 gives 3 again. auxm is not updated in this branch.
		if (val == auxm) {
			val = rnd.nextInt(6) - auxm;
			val = Math.abs(val);
		} else {
			auxm = val;
		}
		// Coin values 200, 100, 50, 20, 10 and 5 are compared as they are with obj.getprecio().
		switch (val) {
		case 0:
			moneda = new Moneda(BitmapFactory.decodeResource(getResources(),
					R.drawable.doseuros), ancho / 2, alto * 10 / 16, 200, alto,
					ancho);
			break;
		case 1:
			moneda = new Moneda(BitmapFactory.decodeResource(getResources(),
					R.drawable.euro), ancho / 2, alto * 10 / 16, 100, alto,
					ancho);

			break;
		case 2:
			moneda = new Moneda(BitmapFactory.decodeResource(getResources(),
					R.drawable.cinquenta), ancho / 2, alto * 10 / 16, 50, alto,
					ancho);

			break;
		case 3:
			moneda = new Moneda(BitmapFactory.decodeResource(getResources(),
					R.drawable.veintecents), ancho / 2, alto * 10 / 16, 20,
					alto, ancho);

			break;
		case 4:
			moneda = new Moneda(BitmapFactory.decodeResource(getResources(),
					R.drawable.diezcents), ancho / 2, alto * 10 / 16, 10, alto,
					ancho);

			break;
		case 5:
			moneda = new Moneda(BitmapFactory.decodeResource(getResources(),
					R.drawable.cincocents), ancho / 2, alto * 10 / 16, 5, alto,
					ancho);
			break;

		default:
			break;
		}

	}

	public void Sipulsado() {// si has  pulsado el si
		// Yes is correct when the coin covers the price, equal value included.
		if (moneda.getvalor() >= obj.getprecio()) {// entonces en tu acción no
													// te has equivocado
			GeneraMeLLega.muybien();// cargar audio muy bien
			aciertos++;
			cargarobj();
			// The item changes on every correct answer. On every third one (3, 6, 9), the calling
			// thread pauses 1750 ms and then a new coin is chosen.
			if (aciertos % 3 == 0) {
				try {
					Thread.sleep(1750);
					cogermonedas();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

			numaciertos();
		} else {// entonces sí te has equivocado
			GeneraMeLLega.no();// cargar audio no
		}
	}

	public void Nopulsado() {// si has pulsado el no
		// No is correct only when the coin is strictly below the price.
		if (moneda.getvalor() < obj.getprecio()) {// entonces en tu acción no te
													// has equivocado
			GeneraMeLLega.muybien();// cargar audio muy bien
			aciertos++;
			cargarobj();
			if (aciertos % 3 == 0) {
				try {
					Thread.sleep(1750);
					cogermonedas();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			numaciertos();
		} else {// entonces sí te has equivocado
			GeneraMeLLega.no();// cargar audio no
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

	public void numaciertos() {// al llegar a 9 aciertos se pasa a la siguiente pantalla
		// aciertos rises by one per correct answer and is not reset here, so this fires once. The
		// loop is stopped before the next screen starts and this activity finishes.
		if (aciertos == 9) {

			// pararaudio
			GeneraMeLLega.pararaudio();
			gameLoopThread.setRunning(false);
			// cambiomenú medalla
			Intent in = new Intent("com.quabevan.aprendeacontardineroeuros.CERDITO");
			GeneraMeLLega.activartema3();// activar tema

			((Activity) super.getContext()).startActivity(in);
			((Activity) super.getContext()).finish();

		}

	}

	public Moneda getDinero() {// coger el objeto moneda
		return moneda;

	}

	public void setDinero(Moneda mon) {// guardar el objeto moneda
		this.moneda = mon;
	}
}
