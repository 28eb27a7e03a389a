/*
 * Runs the shop screen of a coin-counting game on a SurfaceView. The player's balance in cents is
 * split greedily into coin and note sprites, and six priced items are placed on a vending machine.
 * A purchase is made by dragging money onto a drop zone until the paid total reaches the selected
 * item's price. A GameLoopThread is given this view, started when the surface is created and
 * joined when it is destroyed, while onTouchEvent changes the selection, the coin positions and
 * the coin lists. The field cambio switches onDraw between the shop and a purchase panel; once the
 * panel is fully shown, the next press calls recalcular, which merges the change into the pocket
 * and recomputes suma.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.quabevan.aprendeacontardineroeuros.model.AnimacionSenalar;
import com.quabevan.aprendeacontardineroeuros.model.MaquinaAnimada;
import com.quabevan.aprendeacontardineroeuros.model.MonedasMaquina;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameView extends SurfaceView {

	private String etiqueta;
	private int precio;
	private int color;
	Paint pintura;

	/**
	 * Currently selected item. marcar sets it on each shop frame from seleccionado; the drop
	 * logic, comprobar, mellega, recalcular and crearTodo read its price or bitmap, so it stays
	 * null until a selected slot has been drawn.
	 */
	Objeto auxiliar;

	private Bitmap juega;
	private Bitmap maquina;
	private MaquinaAnimada ma;
	private Bitmap marcador;

	private Aleatoriedad aleatorio1;
	private AleatorioBilletes aleatorio2;

	/**
	 * Coins and notes the player holds, one MonedasMaquina per piece. They are drawn after the
	 * items so they lie on top, dragged and removed in onTouchEvent, and extended with the change
	 * in recalcular.
	 */
	private List<MonedasMaquina> monedas = new ArrayList<MonedasMaquina>();
	/**
	 * Change pieces built by generarCambios after a purchase. They are drawn only on the purchase
	 * panel and emptied by recalcular once copied into monedas.
	 */
	private List<MonedasMaquina> monedascambio = new ArrayList<MonedasMaquina>();
	int ventana = 0;
	private Objeto obj0;
	private Objeto obj1;
	private Objeto obj2;
	private Objeto obj3;
	private Objeto obj4;
	private Objeto obj5;
	private Paint negro;
	/**
	 * Parallel arrays indexed 0..11: tiposMonedas holds each denomination in cents,
	 * cantidadMonedas the pieces still to create for it. Both stay null when the starting balance
	 * is 0.
	 */
	private int[] cantidadMonedas;
	private int[] tiposMonedas;
	boolean money=false;
	
	/**
	 * Package name passed to getIdentifier when cargarobjeto looks up an item drawable by name.
	 */
	String directorio = GeneraTienda.getdirectorio();

	private GameLoopThread gameLoopThread = new GameLoopThread(this);
	private SurfaceHolder holder = getHolder();

	/**
	 * Index 0..5 of the selected slot, or 10 when none is selected.
	 */
	private int seleccionado;
	int ancho;
	int alto;

	private int[] monedasNecesarias;
	private long lastClick;
	/**
	 * Balance in cents. It is read from GeneraTienda, compared with prices by marcar and
	 * comprobar, and rebuilt from the coins in recalcular; it is not lowered while coins are being
	 * paid.
	 */
	private int suma;
	/**
	 * Change owed in cents, pagado minus the price, taken when the paid total first reaches the
	 * price.
	 */
	private int cambios;
	/**
	 * True while the purchase panel replaces the shop. A completed purchase sets it; the continue
	 * press or pararCambios clears it.
	 */
	private boolean cambio;
	int aux;
	int val;
	int f;
	private double reduccion;
	private double tamanoletra;
	private Bitmap logro;
	private Bitmap objetocomprado;
	private Bitmap bmpcontinuar;
	Rect dst;
	Rect dstaux;
	/**
	 * Half the side of the growing purchase panel. crearTodo raises it by 5 per frame up to half
	 * the canvas width, and every shop frame resets it to 0.
	 */
	private int landa;
	private AnimacionSenalar am;

	private Bitmap bam;

	/**
	 * Reads the display size, loads the bitmaps, turns the stored balance into coin sprites and
	 * fills six item slots at fixed fractions of the screen. It calls GeneraTienda.getSuma and
	 * playsaludos, so that class's balance and sounds must be ready first.
	 */
	public GameView(Context context) {
		super(context);
		holder.addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// join can be interrupted, so it is retried until the loop thread has ended; the
				// callback returns only after that.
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

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// The loop thread starts when the surface exists, because it draws onto the
				// holder. A Thread can be started only once, so a surface made again gets a new one.
				if (gameLoopThread.getState() == Thread.State.TERMINATED) gameLoopThread = new GameLoopThread(GameView.this);
				gameLoopThread.setRunning(true);
				gameLoopThread.start();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}
		});
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		ancho = display.getWidth();
		alto = display.getHeight();
		// reduccion scales an 800-pixel-high layout to the display height, and tamanoletra is a
		// 30-unit text size under that scale. For alto 1600, reduccion is 0.5 and tamanoletra is
		// 60.
		reduccion = 800d / alto;
		tamanoletra = 30d / reduccion;
		// continuar starts at 1, so a press does nothing special until the purchase panel has been
		// fully drawn.
		pagado = 0;
		continuar = 1;
		veces=1;
		landa =0;
		logro = BitmapFactory.decodeResource(getResources(), R.drawable.logro);
		bam = BitmapFactory.decodeResource(getResources(),
				R.drawable.marcalogro);
		objetocomprado = BitmapFactory.decodeResource(getResources(),
				R.drawable.objetocomprado);
		bmpcontinuar = BitmapFactory.decodeResource(getResources(),
				R.drawable.continuar);
		letracambios=BitmapFactory.decodeResource(getResources(),R.drawable.letracambios);
		
		am = new AnimacionSenalar(bam, 10);
		suma = GeneraTienda.getSuma();

		// The play-prompt bitmap is loaded in any case, since a purchase can spend the balance down
		// to zero. tiposMonedas and cantidadMonedas are allocated only with a balance, and
		// calcularCambios relies on them.
		debesJugar();
		if (suma != 0) {
			// Twelve denominations in cents, from 5 cents to 200 euros, in ascending order. The
			// greedy splits walk them from index 11 down.
			cantidadMonedas = new int[12];
			tiposMonedas = new int[12];
			tiposMonedas[0] = 5;
			tiposMonedas[1] = 10;
			tiposMonedas[2] = 20;
			tiposMonedas[3] = 50;
			tiposMonedas[4] = 100;
			tiposMonedas[5] = 200;
			tiposMonedas[6] = 500;
			tiposMonedas[7] = 1000;
			tiposMonedas[8] = 2000;
			tiposMonedas[9] = 5000;
			tiposMonedas[10] = 10000;
			tiposMonedas[11] = 20000;
			calcularNecesarias(suma);
		}

		dst = new Rect();
		dstaux = new Rect();
		maquina = BitmapFactory.decodeResource(getResources(),
				R.drawable.maquinasola);
		ma = new MaquinaAnimada(10);
		marcador = BitmapFactory.decodeResource(getResources(),
				R.drawable.marcador);
		// 10 means no slot is selected: no price shows and coins ignore presses until an item is
		// picked.
		seleccionado = 10;

		aleatorio1 = new Aleatoriedad();
		aleatorio2 = new AleatorioBilletes();

		// The slots form a two-column grid: x at 20% or 45% of the width, y at 1/16, 2/10 or
		// 33/100 of the height. Each slot is 20% wide and 12% high, the same box marcar highlights
		// and onTouchEvent hit-tests, so the three places must change together.
		obj0 = cargarobjeto();
		obj0.setX(ancho * 2 / 10);
		obj0.setY(alto * 1 / 16);

		obj1 = cargarobjeto();
		obj1.setX(ancho * 45 / 100);
		obj1.setY(alto * 1 / 16);

		obj2 = cargarobjeto();
		obj2.setX(ancho * 2 / 10);
		obj2.setY(alto * 2 / 10);

		obj3 = cargarobjeto();
		obj3.setX(ancho * 45 / 100);
		obj3.setY(alto * 2 / 10);

		obj4 = cargarobjeto();
		obj4.setX(ancho * 2 / 10);
		obj4.setY(alto * 33 / 100);

		obj5 = cargarobjeto();
		obj5.setX(ancho * 45 / 100);
		obj5.setY(alto * 33 / 100);

		obj0.setverprecio(false);
		obj1.setverprecio(false);
		obj2.setverprecio(false);
		obj3.setverprecio(false);
		obj4.setverprecio(false);
		obj5.setverprecio(false);
		negro = new Paint();
		negro.setColor(Color.BLACK);
		negro.setTextSize((float) tamanoletra);
		cambios = 0;
		// bug 0 lets the next drag drop one coin; permitirmovimiento is then refreshed by onDraw
		// on every frame.
		bug = 0;
		permitirmovimiento = true;
		cambio=false;
		GeneraTienda.playsaludos();
	}

	/**
	 * Splits the amount greedily from the largest denomination down into cantidadMonedas, then
	 * builds the sprites. For 385: one each of 200, 100, 50, 20, 10 and 5, remainder 0. A
	 * remainder below 5 gets no piece, so 7 gives a single 5.
	 */
	private void calcularNecesarias(int sumas) {
		int calculo;
		System.out.println("Cambios en suma =" + sumas);
		calculo = sumas;
		for (int pos = 11; pos >= 0; pos--) {
			System.out.println("pos " + pos + "=" + tiposMonedas[pos]);
			int num = (calculo / tiposMonedas[pos]);
			System.out.println("De " + tiposMonedas[pos] + " tenemos en total "
					+ num);
			cantidadMonedas[pos] = num;
			calculo = calculo - (tiposMonedas[pos] * num);
		}
		generarMonedas();
	}

	/**
	 * Creates one MonedasMaquina per counted piece, largest denomination first, with its bitmap,
	 * index w and value in cents. The count is decremented after each piece, so the pieces of one
	 * type get cantidad n, n-1 … 1, and cantidadMonedas ends all zero.
	 */
	private void generarMonedas() {

		for (int w = 11; w >= 0; w--) {
			if (cantidadMonedas[w] > 0) {// Si exsiten esas monedas las
											// generaremos segun la cantidad.
				if (w == 0) { // 5cents
					// Each piece decodes its own copy of the bitmap.
					while (cantidadMonedas[w] > 0) {
						monedas.add(new MonedasMaquina(
								BitmapFactory.decodeResource(getResources(),
										R.drawable.cincocents), w,
								cantidadMonedas[w], ancho, alto, 5));
						cantidadMonedas[w] = cantidadMonedas[w] - 1;
					}
				} else {
					if (w == 1) { // 10cents
						while (cantidadMonedas[w] > 0) {
							monedas.add(new MonedasMaquina(
									BitmapFactory.decodeResource(getResources(),
											R.drawable.diezcents), w,
									cantidadMonedas[w], ancho, alto, 10));
							cantidadMonedas[w] = cantidadMonedas[w] - 1;
						}
					} else {
						if (w == 2) { // 20cents
							while (cantidadMonedas[w] > 0) {
								monedas.add(new MonedasMaquina(
										BitmapFactory.decodeResource(
												getResources(),
												R.drawable.veintecents), w,
										cantidadMonedas[w], ancho, alto, 20));
								cantidadMonedas[w] = cantidadMonedas[w] - 1;
							}
						} else {
							if (w == 3) { // 50cents
								while (cantidadMonedas[w] > 0) {
									monedas.add(new MonedasMaquina(
											BitmapFactory.decodeResource(
													getResources(),
													R.drawable.cinquenta), w,
											cantidadMonedas[w], ancho, alto, 50));
									cantidadMonedas[w] = cantidadMonedas[w] - 1;
								}
							} else {
								if (w == 4) { // 1euro
									while (cantidadMonedas[w] > 0) {
										monedas.add(new MonedasMaquina(
												BitmapFactory.decodeResource(
														getResources(),
														R.drawable.euro), w,
												cantidadMonedas[w], ancho,
												alto, 100));
										cantidadMonedas[w] = cantidadMonedas[w] - 1;
									}
								} else {
									if (w == 5) { // 2euros
										while (cantidadMonedas[w] > 0) {
											monedas.add(new MonedasMaquina(
													BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.doseuros),
													w, cantidadMonedas[w],
													ancho, alto, 200));
											cantidadMonedas[w] = cantidadMonedas[w] - 1;
										}
									} else {// BILLETES // 5 euros
										if (w == 6) {
											while (cantidadMonedas[w] > 0) {
												monedas.add(new MonedasMaquina(
														BitmapFactory
																.decodeResource(
																		getResources(),
																		R.drawable.b5),
														w, cantidadMonedas[w],
														ancho, alto, 500));
												cantidadMonedas[w] = cantidadMonedas[w] - 1;
											}
										} else {// 10 euros
											if (w == 7) {
												while (cantidadMonedas[w] > 0) {
													monedas.add(new MonedasMaquina(
															BitmapFactory
																	.decodeResource(
																			getResources(),
																			R.drawable.b10),
															w,
															cantidadMonedas[w],
															ancho, alto, 1000));
													cantidadMonedas[w] = cantidadMonedas[w] - 1;
												}
											} else {// 20 euros
												if (w == 8) {
													while (cantidadMonedas[w] > 0) {
														monedas.add(new MonedasMaquina(
																BitmapFactory
																		.decodeResource(
																				getResources(),
																				R.drawable.b20),
																w,
																cantidadMonedas[w],
																ancho, alto,
																2000));
														cantidadMonedas[w] = cantidadMonedas[w] - 1;
													}
												} else {// 50euros
													if (w == 9) {
														while (cantidadMonedas[w] > 0) {
															monedas.add(new MonedasMaquina(
																	BitmapFactory
																			.decodeResource(
																					getResources(),
																					R.drawable.b50),
																	w,
																	cantidadMonedas[w],
																	ancho, alto,
																	5000));
															cantidadMonedas[w] = cantidadMonedas[w] - 1;
														}
													} else {// 100euros
														if (w == 10) {
															while (cantidadMonedas[w] > 0) {
																monedas.add(new MonedasMaquina(
																		BitmapFactory
																				.decodeResource(
																						getResources(),
																						R.drawable.b100),
																		w,
																		cantidadMonedas[w],
																		ancho,
																		alto,
																		10000));
																cantidadMonedas[w] = cantidadMonedas[w] - 1;
															}
														} else {// 200euros
															if (w == 11) {
																while (cantidadMonedas[w] > 0) {
																	monedas.add(new MonedasMaquina(
																			BitmapFactory
																					.decodeResource(
																							getResources(),
																							R.drawable.b200),
																			w,
																			cantidadMonedas[w],
																			ancho,
																			alto,
																			20000));
																	cantidadMonedas[w] = cantidadMonedas[w] - 1;
																}
															}

														}

													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private void debesJugar() {
		juega = BitmapFactory.decodeResource(getResources(), R.drawable.juega);
	}

	int x;
	int y;
	/**********************************************************/
	/************************** DRAW **************************/
	/**********************************************************/
	private boolean permitirmovimiento;

	/**
	 * Paints a full frame on each call: the background colour first, then either the shop or the
	 * purchase panel, depending on cambio. Both branches set permitirmovimiento from the three
	 * GeneraTienda sounds, so dragging is blocked while any of them plays; the panel branch then
	 * clears it again in crearTodo.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		canvas.drawARGB(255, 130, 200, 255);
		// El caso complejo se presenta en el que se ha elegido
		// un objeto y se ha pulsado sobre la zona de cambios.
		if (cambio==false) {
			if (GeneraTienda.bien.isPlaying() || GeneraTienda.mal.isPlaying() || GeneraTienda.saludos.isPlaying()) {
				permitirmovimiento = false;
			}
			else
			{
				permitirmovimiento = true;
			}

			// With a selection, the machine animation is drawn in its active state; without one,
			// every price is hidden.
			if (seleccionado != 10) {
				ma.draw(canvas, true);
			} else {
				obj0.setverprecio(false);
				obj1.setverprecio(false);
				obj2.setverprecio(false);
				obj3.setverprecio(false);
				obj4.setverprecio(false);
				obj5.setverprecio(false);
			}

			// The machine covers the top 10/16 of the canvas and holds the item grid. The bottom
			// 6/16 is left for the play prompt.
			dst.set(0, 0, canvas.getWidth(), (canvas.getHeight() * 10 / 16));
			canvas.drawBitmap(maquina, null, dst, null);

			// The highlight is drawn before the items, so the items cover it. marcar also chooses
			// the visible price and auxiliar for this frame.
			marcar(canvas);
			/*
			 * Desde aqui: pintamos los items.
			 */
			// Cuando cambiamos el color de la ventana se dibujarian los objetos
			// por encima. Hay que dibujar 6 veces y luego las monedas,
			// para que se sobrepongan a la imagen de los objetos.
			obj0.dibujarMaquina(canvas);
			obj1.dibujarMaquina(canvas);
			obj2.dibujarMaquina(canvas);
			obj3.dibujarMaquina(canvas);
			obj4.dibujarMaquina(canvas);
			obj5.dibujarMaquina(canvas);

			// /////////////////////////////////////////////////////////////////////
			// Hasta aqui: pintamos los items.
			// /////////////////////////////////////////////////////////////////////
			
			if (suma == 0) {
				// With no balance, the play prompt is centred horizontally at its own bitmap width
				// and stretched over the bottom 6/16 of the canvas.
				dst.set(canvas.getWidth() / 2 - juega.getWidth() / 2,
						canvas.getHeight() * 10 / 16, canvas.getWidth() / 2
								+ juega.getWidth() / 2, canvas.getHeight());
				canvas.drawBitmap(juega, null, dst, null);
			}

			/*************** MONEDAS DEL BOLSILLO *********************/

			for (MonedasMaquina m : monedas)
			{
				m.draw(canvas, true);
			}

			// Resetting landa here makes the next purchase panel start growing from zero.
			landa=0;
		} else {
			if (GeneraTienda.bien.isPlaying() || GeneraTienda.mal.isPlaying() || GeneraTienda.saludos.isPlaying()) {
				permitirmovimiento = false;
			}
			else
			{
				permitirmovimiento = true;
			}
			
			dst.set(0, 0, canvas.getWidth(), (canvas.getHeight() * 10 / 16));
			canvas.drawBitmap(maquina, null, dst, null);

			obj0.dibujarMaquina(canvas);
			obj1.dibujarMaquina(canvas);
			obj2.dibujarMaquina(canvas);
			obj3.dibujarMaquina(canvas);
			obj4.dibujarMaquina(canvas);
			obj5.dibujarMaquina(canvas);
			// The machine is drawn in its inactive state, then the panel is drawn over the machine
			// and the items.
			ma.draw(canvas, false);
			crearTodo(canvas);
		}
	}

	/**
	 * Adds every coin's value to suma without clearing it first; its caller sets suma to 0
	 * beforehand, so the result is the total of monedas.
	 */
	private void recalcularSuma() {
		for (MonedasMaquina m : monedas) {
			suma += m.getValor();

		}

	}

	private Bitmap letracambios;

	/**
	 * Draws one step of the purchase panel per call. While landa is below half the canvas width,
	 * it grows a square logro centred on the canvas; on a 480-wide canvas that takes 48 frames
	 * (landa 5 to 240). After that it draws the full panel each frame and sets continuar to 0,
	 * which arms the continue press. auxiliar must be set, since its bitmap is drawn.
	 */
	private void crearTodo(Canvas canvas) {
	
		// Dragging stays blocked for as long as the panel is shown, even after the sounds end, so
		// only the continue press has an effect.
		permitirmovimiento=false;
		if (landa>=(canvas.getWidth()/2))
		{
			//ESTABLECEMOS EN QUE PUNTO SE QUEDA
			landa=(canvas.getWidth()/2);
			
			// Once clamped, the frame is as wide as the canvas and runs down to the bottom edge.
			dstaux.set(canvas.getWidth() / 2 -landa ,
					canvas.getHeight() / 2 -landa -(canvas.getHeight() * 2 / 16), canvas
							.getWidth() / 2 + landa, canvas.getHeight());
			canvas.drawBitmap(logro, null, dstaux, null);
			
			am.draw(canvas);

			/************************************************************/
			// PINTUREJOS CUANDO YA TENEMOS EN MARCO...
			/************************************************************/
			dst.set(canvas.getWidth() * 3 / 10, canvas.getHeight() / 2 - landa
					- (canvas.getHeight() * 2 / 16), canvas.getWidth() * 7 / 10,
					canvas.getHeight() * 15 / 100);
			canvas.drawBitmap(objetocomprado, null, dst, null);

			// The bought item's bitmap fills the box from 40% to 60% of the width and from 3/16 to
			// 5/16 of the height.
			dst.set(canvas.getWidth() * 4 / 10, canvas.getHeight() * 3 / 16,
					canvas.getWidth() * 6 / 10, canvas.getHeight() * 5 / 16);
			canvas.drawBitmap(auxiliar.getBmp(), null, dst, null);
			
			dst.set(canvas.getWidth() * 2 / 10, canvas.getHeight() * 8 / 16,
					canvas.getWidth() * 8 / 10, canvas.getHeight() * 10 / 16);
			canvas.drawBitmap(letracambios, null, dst, null);
			
			
			/************************************************************/
			// PINTAR CAMBIOS
			/************************************************************/
			for (MonedasMaquina ma : monedascambio) {

				// Change pieces draw through cambiosdraw instead of draw, and no position is set
				// for them here.
				ma.cambiosdraw(canvas);
			}
			/************************************************************/
			
			
			
			/************************************************************/
			// CONTINUAR
			/************************************************************/
			dst.set(canvas.getWidth() * 3 / 10, canvas.getHeight() * 6 / 16,
					canvas.getWidth() * 7 / 10, canvas.getHeight() * 8 / 16);
			canvas.drawBitmap(bmpcontinuar, null, dst, null);
			
			// Set on every full-panel frame; the next press in onTouchEvent returns it to 1.
			continuar = 0;
			/************************************************************/
		}
		else
		{
			// The growing square has 2*landa on each side and is centred on the canvas.
			landa = landa + 5;
			dstaux.set(canvas.getWidth() / 2 -landa ,
					canvas.getHeight() / 2 -landa , canvas
							.getWidth() / 2 + landa, canvas.getHeight()/2 +landa);
			canvas.drawBitmap(logro, null, dstaux, null);
			
		}
	}

	/**
	 * For a selected slot 0..5, draws the marcador over its box, shows only that item's price and
	 * makes it auxiliar. It colours the machine red when the price exceeds suma and green
	 * otherwise; price 250 against suma 200 gives rojo. With seleccionado 10 no branch matches,
	 * and auxiliar keeps its last value.
	 */
	private void marcar(Canvas canvas) {

		if (seleccionado == 0) {
			dst.set(
					(canvas.getWidth() * 2 / 10),
					(canvas.getHeight() * 1 / 16),
					((canvas.getWidth() * 2 / 10) + canvas.getWidth() * 2 / 10),
					((canvas.getHeight() * 1 / 16) + (canvas.getHeight() * 12 / 100)));
			canvas.drawBitmap(marcador, null, dst, null);
			obj0.setverprecio(true);
			obj1.setverprecio(false);
			obj2.setverprecio(false);
			obj3.setverprecio(false);
			obj4.setverprecio(false);
			obj5.setverprecio(false);
			auxiliar = obj0;
			if (auxiliar.getprecio() > suma) {
				rojo();
			} else {
				verde();

			}
		}

		if (seleccionado == 1) {
			dst.set(
					(canvas.getWidth() * 45 / 100),
					(canvas.getHeight() * 1 / 16),
					((canvas.getWidth() * 45 / 100) + canvas.getWidth() * 2 / 10),
					((canvas.getHeight() * 1 / 16) + (canvas.getHeight() * 12 / 100)));
			canvas.drawBitmap(marcador, null, dst, null);
			obj0.setverprecio(false);
			obj1.setverprecio(true);
			obj2.setverprecio(false);
			obj3.setverprecio(false);
			obj4.setverprecio(false);
			obj5.setverprecio(false);
			auxiliar = obj1;

			if (auxiliar.getprecio() > suma) {
				rojo();
			} else {
				verde();
			}

		}
		if (seleccionado == 2) {
			dst.set(
					(canvas.getWidth() * 2 / 10),
					(canvas.getHeight() * 2 / 10),
					((canvas.getWidth() * 2 / 10) + canvas.getWidth() * 2 / 10),
					((canvas.getHeight() * 2 / 10) + (canvas.getHeight() * 12 / 100)));
			canvas.drawBitmap(marcador, null, dst, null);
			obj0.setverprecio(false);
			obj1.setverprecio(false);
			obj2.setverprecio(true);
			obj3.setverprecio(false);
			obj4.setverprecio(false);
			obj5.setverprecio(false);
			auxiliar = obj2;
			if (auxiliar.getprecio() > suma) {
				rojo();
			} else {
				verde();

			}

		}

		if (seleccionado == 3) {
			dst.set(
					(canvas.getWidth() * 45 / 100),
					(canvas.getHeight() * 2 / 10),
					((canvas.getWidth() * 45 / 100) + canvas.getWidth() * 2 / 10),
					((canvas.getHeight() * 2 / 10) + (canvas.getHeight() * 12 / 100)));
			canvas.drawBitmap(marcador, null, dst, null);
			obj0.setverprecio(false);
			obj1.setverprecio(false);
			obj2.setverprecio(false);
			obj3.setverprecio(true);
			obj4.setverprecio(false);
			obj5.setverprecio(false);
			auxiliar = obj3;
			if (auxiliar.getprecio() > suma) {
				rojo();
			} else {
				verde();

			}
		}
		if (seleccionado == 4) {
			dst.set(
					(canvas.getWidth() * 2 / 10),
					(canvas.getHeight() * 33 / 100),
					((canvas.getWidth() * 2 / 10) + canvas.getWidth() * 2 / 10),
					((canvas.getHeight() * 33 / 100) + (canvas.getHeight() * 12 / 100)));
			canvas.drawBitmap(marcador, null, dst, null);
			obj0.setverprecio(false);
			obj1.setverprecio(false);
			obj2.setverprecio(false);
			obj3.setverprecio(false);
			obj4.setverprecio(true);
			obj5.setverprecio(false);
			auxiliar = obj4;
			if (auxiliar.getprecio() > suma) {
				rojo();
			} else {
				verde();

			}

		}
		if (seleccionado == 5) {
			dst.set(
					(canvas.getWidth() * 45 / 100),
					(canvas.getHeight() * 33 / 100),
					((canvas.getWidth() * 45 / 100) + canvas.getWidth() * 2 / 10),
					((canvas.getHeight() * 33 / 100) + (canvas.getHeight() * 12 / 100)));
			canvas.drawBitmap(marcador, null, dst, null);
			obj0.setverprecio(false);
			obj1.setverprecio(false);
			obj2.setverprecio(false);
			obj3.setverprecio(false);
			obj4.setverprecio(false);
			obj5.setverprecio(true);
			auxiliar = obj5;
			if (auxiliar.getprecio() > suma) {
				rojo();
			} else {
				verde();
			}
		}

		return;
	}

	/**
	 * Set to 1 when a coin reaches the drop zone and back to 0 on ACTION_UP, so each finger
	 * gesture can pay with at most one coin.
	 */
	private int bug;
	/**
	 * Cents already dropped toward the current item; reset to 0 when the panel is dismissed.
	 */
	public int pagado;
	/**
	 * 0 only while the full purchase panel is on screen.
	 */
	private int continuar;
	private int veces;
	
	 /**
	  * Handles every touch and always consumes it. While any of the three sounds plays, each event
	  * is dropped, ACTION_UP included.
	  */
	 @Override
	 public boolean onTouchEvent(MotionEvent event) 
	 {
		if ((GeneraTienda.saludos.isPlaying() || GeneraTienda.bien
				.isPlaying()) || GeneraTienda.mal.isPlaying()) {

		}

		else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) 
			{  
				// Slot selection and coin pickup need permitirmovimiento, which onDraw sets from
				// the sounds and crearTodo clears while the panel shows.
				if (permitirmovimiento)
			
				{
					// Hit tests use open intervals on the same boxes marcar draws. A press that
					// lands on no slot keeps the previous selection.
					if ((event.getX() > (ancho * 2 / 10) && event
							.getX() < (ancho * 2 / 10 + ancho * 2/ 10))
							&& (event.getY() > alto * 1 / 16 && event
									.getY() < (alto * 1 / 16 + alto * 12 / 100))) {
						seleccionado = 0;
					}
					if ((event.getX() > ancho * 45 / 100 && event.getX() < (ancho
							* 45 / 100+ ancho * 2 / 10))
							&& (event.getY() > alto * 1 / 16 && event.getY() < (alto
									* 1 / 16 + alto * 12 / 100))) {
						seleccionado = 1;
					}
					if ((event.getX() > ancho * 2 / 10 && event.getX() < (ancho * 2
							/ 10 + ancho * 2 / 10))
							&& (event.getY() > alto * 2 / 10 && event.getY() < (alto
									* 2 / 10 + alto * 12 / 100))) {
						seleccionado = 2;
					}
					if ((event.getX() > ancho * 45 / 100 && event.getX() < (ancho
							* 45 / 100+ ancho * 2 / 10))
							&& (event.getY() > alto * 2 / 10 && event.getY() < (alto
									* 2 / 10 + alto * 12 / 100))) {
						seleccionado = 3;
					}
					if ((event.getX() > ancho * 2 / 10 && event.getX() < (ancho * 2
							/ 10 + ancho * 2 / 10))
							&& (event.getY() > alto * 33 / 100 && event
									.getY() < (alto * 33 / 100 + alto * 12 / 100))) {
						seleccionado = 4;
					}
					if ((event.getX() > ancho * 45 / 100 && event.getX() < (ancho
							* 45 / 100+ ancho * 2 / 10))
							&& (event.getY() > alto * 33 / 100 && event
									.getY() < (alto * 33 / 100 + alto * 12 / 100))) {
						seleccionado = 5;
					}

					// Coins can be picked up only after an item is chosen, because the drop logic
					// reads auxiliar's price.
					if (seleccionado != 10) {
						for (MonedasMaquina m : monedas) 
						{
							// Toca la zona donde se enciende la moneda.
							m.handleActionDown(event.getX(), event.getY());
						}
					}
				}

				// This check is outside permitirmovimiento, so while the full panel shows, a press
				// anywhere dismisses it: the shop returns with no selection, and recalcular merges
				// the change.
				if (continuar == 0) //Si pulsamos en continuar
				{
					// Devolvemos la ventana al color primitivo
					continuar = 1;
					seleccionado = 10;
					pagado = 0;
					cambio = false;// Ponemos a false porque acaba la operación
					recalcular();// Aqui pondremos el sistema poniendo
									// las monedas
									// cambio en la hucha.
				}

			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) 
			{
				// After a drop in this gesture, further moves neither drag nor pay until ACTION_UP
				// resets bug.
				if (bug==0)
				{
					// Walking from the end and untouching every other coin leaves only the last
					// touched coin in the list, which is the one drawn on top, being dragged.
					for (int i = monedas.size() - 1; i >= 0; i--) 
					{
						// Si hemos tocado en su zona llamaremos a m
						if (monedas.get(i).isTouched()) 
						{
		                // Si hemos pulsado apagamos todas las demas monedas...
							MonedasMaquina m = monedas.get(i);

							for (MonedasMaquina mr : monedas) 
							{
								// Comprueba que NO es m por lo que se deja en medio de la pantalla...
								if (mr!=m)
								{
									mr.setTouched(false);
								}
							}
							// Colocamos la moneda en la posición del cursor o lo que es lo mismo,
							// en ese momento esta arrastrando con el dedo el resto de la moneda.
							m.setX((int) event.getX()-ancho*3/24);
							m.setY((int) event.getY()-alto*2/32);
							// Drop zone: the right fifth of the width, between 3/16 and 5/16 of
							// the height; on 480x800 that is x 384–480 and y 150–250.
							if ((((int) event.getX()) > ancho * 8 / 10 && event.getX() < ancho
	
									&& ((int) event.getY()) > alto * 3
											/ 16 && event.getY() < alto * 5
											/ 16)) {
								bug=1;
								GeneraTienda.reproducir();
								// ahora comprobaremos anadiendo las monedas y ofreciendo los cambios
								System.out.println("M despus antes = "+m);
								System.out.println("M despus = ");
								// comprobar is true when the price exceeds the whole balance; the
								// coin is then marked to go back and nothing is paid. Otherwise
								// its value joins pagado. Example: price 150 and a 200 coin
								// dropped give pagado 200, change 50 as one 50-cent piece, and
								// cambio switches onDraw to the panel.
								if (comprobar()) {
									System.out.println("uuuu = "+seleccionado);
									m.setRecolocar(true);
									GeneraTienda.rMal();
								} else {
									m.setRecolocar(false);
									//Añadimos la pasta a lo que ya hemos pagado
									pagado = pagado + m.getValor();
									System.out.println("Pagado = "+pagado);
									if (pagado >= auxiliar.getprecio()) 
									{
										//compra
										GeneraTienda.rBien();

										//Calculamos los cambios:
										cambios=pagado-auxiliar.getprecio();
												
										// Debemos generar los objetos cambios para ponerlos en la caja.
										crearCambios(cambios);										
										
										cambio=true;
										
									}
								}
							}
						}
					}
				}
				// Removal holds the holder's monitor, as recalcular does when it changes monedas.
				// At most one coin per move event is removed, the last one for which isCollition
				// reports a hit; breaking right after remove keeps the index loop valid. This runs
				// on every move, whatever bug is.
				synchronized (holder) 
				{					
					for (int i = monedas.size() - 1; i >= 0; i--) 
					{
						MonedasMaquina mr = monedas.get(i);
						// Comprobamos si es esa
						if (mr.isCollition(
								event.getX(),
								event.getY(), 
								ancho, alto)) {
							monedas.remove(mr);
							break;
						}
					}
				}
			}
			// Ends the gesture: no coin stays touched, and the next drag may drop again.
			if (event.getAction() == MotionEvent.ACTION_UP) 
			{
				for (MonedasMaquina m : monedas) 
				{
					if (m.isTouched()) 
					{
						m.setTouched(false);
					}
				}
				System.out.println("reseteando bug");
				bug = 0;
			}
			
			// A negative suma is rebuilt from the coins.
			if (suma < 0) {
				suma = 0;
				recalcularSuma();
			}
		}
	 
		return true;
	}
	 
	 
	/**
	 * True once pagado covers the selected price; price 150 with pagado 150 gives true.
	 */
	private boolean mellega() {
		if (auxiliar.getprecio() > pagado) {
			return false;
		} else {
			return true;

		}
	}

	/**
	 * Metodo que calistenia las monedas dejándolas como deben estar una vez
	 * terminada la compra.
	 */
	private void recalcular() {
		int sumaux;
		sumaux = suma;
		// suma is rebuilt from scratch after the merge, so coins removed from monedas while
		// dragging no longer count.
		suma = 0;
		int i;
		i = sumaux - auxiliar.getprecio();
		System.out.println("La suma dentro de GameView es = " + suma);

		// Metemos las monedas de cambio junto a las del bolsillo.
		synchronized (holder) 
		{
			// Each change piece raises the cantidad of every coin of its tipo already in monedas,
			// change pieces added earlier in this loop included. It is appended only after the
			// inner loop ends. Example: a pocket 10-cent coin with cantidad 1 and change pieces
			// generated with 2 and 1 end with 3, 3 and 1.
			for (MonedasMaquina mc : monedascambio) 
			{
				for (MonedasMaquina m : monedas) 
				{
					if (m.getTipo() == mc.getTipo()) 
					{

						m.setCantidad(m.getCantidad() + 1);
					}
				}
				monedas.add(mc);
			}
		}

		// Despues sumamos las monedas

		synchronized (holder) {
			for (MonedasMaquina m : monedas) {
				suma = m.getValor() + suma;
			}
		}
		System.out.println("La suma dentro abajo de GameView es = " + suma);

		// Despues borramos todos los objetos de la matriz monedas cambios.
		monedascambio.clear();
	}

	/**
	 * M&eacute;todo que sirve se usa para comprobar que sabemos la cantidad de
	 * monedas ganadas.
	 * 
	 */
	public int getSuma() {
		if (suma < 0) {
			suma = 0;
		}
		return suma;
	}

	/**
	 * For each position from the last down to 1, counts the coins of the same tipo in the whole
	 * list, itself included, and stores that count; index 0 is never updated. Types [4, 1, 1] give
	 * cantidad 2 at positions 1 and 2. It makes n² comparisons.
	 */
	public void sabercantidad() {

		for (int i = monedas.size() - 1; i >= 1; i--) // comprobaremos cada pos
														// una por una y
														// acabara en la 1
		{
			int j = 0;
			int coincidencias = 0;
			while (j < monedas.size()) {
				System.out.println("Tipo moneda i = " + monedas.get(i).getTipo()
						+ " \n Monedas j = " + monedas.get(j).getTipo());
				if (monedas.get(j).getTipo()==monedas.get(i).getTipo()) {
					System.out.println("Dentro de sabercantidad");
					coincidencias++;
					System.out.println("He tenido " + coincidencias + " entre i="
							+ i + " y j=" + j + " monedas de tipo ="
							+ monedas.get(i).getTipo());
				}
				j++;
			}
			monedas.get(i).setCantidad(coincidencias);
		}
	}

	/**
	 * M&eacute;todo en el cual se crean las monedas de cambio.
	 * 
	 * @param cambios
	 * 
	 */
	private void crearCambios(int cambios) {
		System.out.println("Cambios = " + cambios);
		calcularCambios(cambios);

	}

	/**
	 * Same greedy split as calcularNecesarias, into the shared cantidadMonedas, then
	 * generarCambios builds the pieces. It needs the arrays the constructor makes only for a
	 * non-zero starting balance. Example: 150 gives one 100 and one 50; 3 gives nothing.
	 */
	private void calcularCambios(int calc) {
		int calculo;
		System.out.println("Cambios en suma =" + calc);
		calculo = calc;
		for (int pos = 11; pos >= 0; pos--) {
			System.out.println("pos " + pos + "=" + tiposMonedas[pos]);
			int num = (calculo / tiposMonedas[pos]);
			System.out.println("Cambios De " + tiposMonedas[pos]
					+ " tenemos en total " + num);
			cantidadMonedas[pos] = num;
			System.out.println("Cambios Restamos " + (tiposMonedas[pos] * num));
			calculo = calculo - (tiposMonedas[pos] * num);
			System.out.println("Cambios quedan " + calculo);
		}
		generarCambios();
	}

	/**
	 * Metodo que permitira generar las monedas de cambia segun su cantidad y
	 * tipos...
	 * 
	 * GENERA METE LAS MONEDAS (CAMBIOS) EN LA LISTA monedascambio;
	 * 
	 * 
	 */
	private void generarCambios() {

		// Mirrors generarMonedas but appends to monedascambio; the counts again fall to zero as
		// pieces are made.
		for (int w = 11; w >= 0; w--) {
			if (cantidadMonedas[w] > 0) {// Si exsiten esas monedas las
											// generaremos segun la cantidad.
				if (w == 0) { // 5cents

					while (cantidadMonedas[w] > 0) {
						monedascambio.add(new MonedasMaquina(
								BitmapFactory.decodeResource(getResources(),
										R.drawable.cincocents), w,
								cantidadMonedas[w], ancho, alto, 5));
						cantidadMonedas[w] = cantidadMonedas[w] - 1;
					}
				} else {
					if (w == 1) { // 10cents
						while (cantidadMonedas[w] > 0) {
							monedascambio.add(new MonedasMaquina(
									BitmapFactory.decodeResource(getResources(),
											R.drawable.diezcents), w,
									cantidadMonedas[w], ancho, alto, 10));
							cantidadMonedas[w] = cantidadMonedas[w] - 1;
						}
					} else {
						if (w == 2) { // 20cents
							while (cantidadMonedas[w] > 0) {
								monedascambio.add(new MonedasMaquina(
										BitmapFactory.decodeResource(
												getResources(),
												R.drawable.veintecents), w,
										cantidadMonedas[w], ancho, alto, 20));
								cantidadMonedas[w] = cantidadMonedas[w] - 1;
							}
						} else {
							if (w == 3) { // 50cents
								while (cantidadMonedas[w] > 0) {
									monedascambio.add(new MonedasMaquina(
											BitmapFactory.decodeResource(
													getResources(),
													R.drawable.cinquenta), w,
											cantidadMonedas[w], ancho, alto, 50));
									cantidadMonedas[w] = cantidadMonedas[w] - 1;
								}
							} else {
								if (w == 4) { // 1euro
									while (cantidadMonedas[w] > 0) {
										monedascambio.add(new MonedasMaquina(
												BitmapFactory.decodeResource(
														getResources(),
														R.drawable.euro), w,
												cantidadMonedas[w], ancho,
												alto, 100));
										cantidadMonedas[w] = cantidadMonedas[w] - 1;
									}
								} else {
									if (w == 5) { // 2euros
										while (cantidadMonedas[w] > 0) {
											monedascambio.add(new MonedasMaquina(
													BitmapFactory
															.decodeResource(
																	getResources(),
																	R.drawable.doseuros),
													w, cantidadMonedas[w],
													ancho, alto, 200));
											cantidadMonedas[w] = cantidadMonedas[w] - 1;
										}
									} else {// BILLETES // 5 euros
										if (w == 6) {
											while (cantidadMonedas[w] > 0) {
												monedascambio.add(new MonedasMaquina(
														BitmapFactory
																.decodeResource(
																		getResources(),
																		R.drawable.b5),
														w, cantidadMonedas[w],
														ancho, alto, 500));
												cantidadMonedas[w] = cantidadMonedas[w] - 1;
											}
										} else {// 10 euros
											if (w == 7) {
												while (cantidadMonedas[w] > 0) {
													monedascambio.add(new MonedasMaquina(
															BitmapFactory
																	.decodeResource(
																			getResources(),
																			R.drawable.b10),
															w,
															cantidadMonedas[w],
															ancho, alto, 1000));
													cantidadMonedas[w] = cantidadMonedas[w] - 1;
												}
											} else {// 20 euros
												if (w == 8) {
													while (cantidadMonedas[w] > 0) {
														monedascambio.add(new MonedasMaquina(
																BitmapFactory
																		.decodeResource(
																				getResources(),
																				R.drawable.b20),
																w,
																cantidadMonedas[w],
																ancho, alto,
																2000));
														cantidadMonedas[w] = cantidadMonedas[w] - 1;
													}
												} else {// 50euros
													if (w == 9) {
														while (cantidadMonedas[w] > 0) {
															monedascambio.add(new MonedasMaquina(
																	BitmapFactory
																			.decodeResource(
																					getResources(),
																					R.drawable.b50),
																	w,
																	cantidadMonedas[w],
																	ancho, alto,
																	5000));
															cantidadMonedas[w] = cantidadMonedas[w] - 1;
														}
													} else {// 100euros
														if (w == 10) {
															while (cantidadMonedas[w] > 0) {
																monedascambio.add(new MonedasMaquina(
																		BitmapFactory
																				.decodeResource(
																						getResources(),
																						R.drawable.b100),
																		w,
																		cantidadMonedas[w],
																		ancho,
																		alto,
																		10000));
																cantidadMonedas[w] = cantidadMonedas[w] - 1;
															}
														} else {// 200euros
															if (w == 11) {
																while (cantidadMonedas[w] > 0) {
																	monedascambio.add(new MonedasMaquina(
																			BitmapFactory
																					.decodeResource(
																							getResources(),
																							R.drawable.b200),
																			w,
																			cantidadMonedas[w],
																			ancho,
																			alto,
																			20000));
																	cantidadMonedas[w] = cantidadMonedas[w] - 1;
																}
															}

														}

													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Metodo usado para saber si llega el dinero o no.
	 */
	private boolean comprobar() {
		boolean d;

		// Compares the price with the whole balance, not with what is left after coins already
		// paid, so true means the item costs more than the player holds in total.
		if (auxiliar.getprecio() > suma) {
			d = true;
		} else {
			d = false;
		}
		return d;
	}



	/***************************************/
	/********** Metodos de creacion ********/
	/***************************************/
	private Objeto cargarobjeto() {
		Objeto obj = null;
		// Picks one of the two generators with equal odds, 0 for aleatorio1 and 1 for aleatorio2;
		// the generator's calc result is a drawable name looked up in directorio.
		Random r = new Random();
		val = r.nextInt(2);
		switch (val) {
		case 0:
			f = getResources().getIdentifier(aleatorio1.calc(), "drawable",
					directorio);
			// A repeat of the previous slot's drawable is drawn again only once, and the second
			// result is used as it is, so the same drawable can still appear twice. aux is shared
			// by both generators.
			if (f == aux) {
				f = getResources().getIdentifier(aleatorio1.calc(), "drawable",
						directorio);
			}
			obj = new Objeto(BitmapFactory.decodeResource(getResources(), f),
					aleatorio1.getprecio(), aleatorio1.getetiqueta(),
					tamanoletra);
			// Remembered so that the next slot can avoid this drawable.
			aux = f;
			break;
		case 1:
			f = getResources().getIdentifier(aleatorio2.calc(), "drawable",
					directorio);
			if (f == aux) {
				f = getResources().getIdentifier(aleatorio2.calc(), "drawable",
						directorio);
			}
			obj = new Objeto(BitmapFactory.decodeResource(getResources(), f),
					aleatorio2.getprecio(), aleatorio2.getetiqueta(),
					tamanoletra);
			aux = f;
			break;
		}

		return obj;
	}

	/**
	 * Returns from the panel to the shop without recalcular, so the change stays in monedascambio,
	 * and suma, pagado and continuar keep their values.
	 */
	public void pararCambios() {
		cambio = false;

	}

	/**
	 * Colour code for the machine animation: 0 when the balance cannot cover the selected price, 1
	 * when it can.
	 */
	public void rojo() {
		ma.setColor(0);
	}

	public void verde() {
		ma.setColor(1);
	}

	/**
	 * Returns the item in slot 0..5; any other number gives null.
	 */
	public Objeto guardarObjeto(int numobjeto) {
		Objeto devauxiliar = null;
		if (numobjeto == 0) {
			devauxiliar = obj0;
		} else {
			if (numobjeto == 1) {
				devauxiliar = obj1;
			} else {
				if (numobjeto == 2) {
					devauxiliar = obj2;
				} else {
					if (numobjeto == 3) {
						devauxiliar = obj3;
					} else {
						if (numobjeto == 4) {
							devauxiliar = obj4;
						} else {
							if (numobjeto == 5) {
								devauxiliar = obj5;
							}
						}
					}
				}
			}
		}
		return devauxiliar;
	}

	/**
	 * Replaces the six slot items. The positions the constructor gave the old items are not
	 * applied to these, and marcar and the touch boxes still use the fixed grid.
	 */
	public void setObjetos(Objeto obje0, Objeto obje1, Objeto obje2,
			Objeto obje3, Objeto obje4, Objeto obje5) {
		obj0 = obje0;
		obj1 = obje1;
		obj2 = obje2;
		obj3 = obje3;
		obj4 = obje4;
		obj5 = obje5;

	}

}
