/*
 * Shows five topic buttons whose images and clickability come from boolean flags nivel1 to nivel5
 * in the private preferences file "Superados", where a missing flag counts as unlocked. Tapping an
 * unlocked topic shows a "CARGANDO..." dialog, finishes this screen and starts that topic's
 * activity: the first four by intent action, the fifth by class lookup. The reset dialog and the
 * Subsi menu item rewrite the flags and restart this screen through the TEMAS action, so onCreate
 * redraws the images from the new values. Two back presses within four seconds open Publi and end
 * the process.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Temas extends Activity {
	
	private AdView adView;
	SharedPreferences prefs;
	ImageButton imgb1;
	ImageButton imgb2;
	ImageButton imgb3;
	ImageButton imgb4;
	ImageButton imgb5;
	Button resetear;
	Class clase;
	Class pantallaInicial;
	/**
	 * Counts back presses in the current exit attempt; onKeyDown acts only on the values 1 and 2.
	 */
	private int pulsacion1;
	private final static String TAG = Temas.class.getSimpleName();
	AlertDialog.Builder ad;
	/**
	 * Time of the first back press, which is compared against tiempo2 from the second press.
	 */
	private long tiempo;
	private long tiempo2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		pulsacion1 = 0;
		//BANNER DE ADMOB
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		AdRequest adRequest = new AdRequest();
		setContentView(R.layout.temario);

		LinearLayout layout = (LinearLayout) findViewById(R.id.anuncio);
		adRequest.setTesting(false);
		layout.addView(adView);
		adView.loadAd(adRequest);

		imgb1 = (ImageButton) findViewById(R.id.botonTema1);
		imgb2 = (ImageButton) findViewById(R.id.botonTema2);
		imgb3 = (ImageButton) findViewById(R.id.botonTema3);
		imgb4 = (ImageButton) findViewById(R.id.botonTema4);
		imgb5 = (ImageButton) findViewById(R.id.botonTema5);
		resetear = (Button) findViewById(R.id.resetear);
		// Both branches hide the reset button: INVISIBLE keeps its space in the layout, GONE
		// removes it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			resetear.setVisibility(View.INVISIBLE);
			ad = new AlertDialog.Builder(this);
		} else {
			resetear.setVisibility(View.GONE);
		}
		prefs = this.getSharedPreferences("Superados", MODE_PRIVATE);

		addListenerOnButton();

		imgb1.setImageResource(R.drawable.monedastema1);
		
		// Default true means a flag that was never written reads as unlocked, so on a fresh
		// install every topic shows its open image until the Subsi item or the reset dialog writes
		// false.
		if (prefs.getBoolean("nivel2", true)) {
			imgb2.setImageResource(R.drawable.mellegamonedas);
		} else {imgb2.setImageResource(R.drawable.mellegamonedasblokeado);
		}
		
		if (prefs.getBoolean("nivel3", true)) {
			imgb3.setImageResource(R.drawable.billetesdesblokeados);
		} else {imgb3.setImageResource(R.drawable.billetesblokeado);
		}
		
		if (prefs.getBoolean("nivel4", true)) {
			imgb4.setImageResource(R.drawable.mellegabilletes);
		} else {imgb4.setImageResource(R.drawable.mellegabilletesblokeados);
		}
		
		if (prefs.getBoolean("nivel5", true)) {
			imgb5.setImageResource(R.drawable.escaparate);
		} else {imgb5.setImageResource(R.drawable.escaparateblokeado);
		}

		// This is assigned on every API level, so the topic listeners never see a null builder;
		// the reset listener later changes the title and message of this same builder.
		ad = new AlertDialog.Builder(this);
		ad.setTitle("CARGANDO...");

		// Written each time the screen is created, overwriting any earlier aux value.
		Editor editor = prefs.edit();
		editor.putInt("aux", 999999);
		editor.commit();
}
private void addListenerOnButton() {
		
		imgb1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A locked topic ignores the tap: no dialog is shown and no navigation happens.
				if (prefs.getBoolean("nivel1", true)) {
					ad.show();
					try {

						Intent i = new Intent(
								"com.quabevan.aprendeacontardineroeuros.CLASEGENERADORA");
						// finish() runs first and removes this screen from the back stack; the
						// topic activity still opens.
						finish();
						startActivity(i);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		imgb2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (prefs.getBoolean("nivel2", true)) {
					ad.show();
					try {

						Intent i = new Intent(
								"com.quabevan.aprendeacontardineroeuros.GENERAMELLEGA");
						finish();
						startActivity(i);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		imgb3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (prefs.getBoolean("nivel3", true)) {
					ad.show();
					try {

						Intent i = new Intent(
								"com.quabevan.aprendeacontardineroeuros.GENERABILLETES");
						finish();
						startActivity(i);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		imgb4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (prefs.getBoolean("nivel4", true)) {
					ad.show();
					try {

						Intent i = new Intent(
								"com.quabevan.aprendeacontardineroeuros.GENERAMELLEGABILLETES");
						finish();
						startActivity(i);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		imgb5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (prefs.getBoolean("nivel5", true)) {
					ad.show();
					try {
						// The fifth topic is launched with an explicit class found by name; a
						// lookup failure is caught and printed before finish() runs, so this
						// screen stays open.
						clase = Class
								.forName("com.quabevan.aprendeacontardineroeuros.GeneraTienda");
						Intent in = new Intent(Temas.this, clase);
						finish();
						startActivity(in);
					} catch (Exception e) {

						e.printStackTrace();
					}
		
				}
			}
		});
		resetear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ad.setTitle("Resetear");
				ad.setMessage("¿Desea tener los temas bloqueados?");
				// "No" unlocks all five topics and clears Tutorial; "Si", below, locks topics 2 to
				// 5 and sets Tutorial, the same writes as the Subsi menu item.
				ad.setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Editor editor = prefs.edit();
						editor.putBoolean("nivel1", true);
						editor.putBoolean("nivel2", true);
						editor.putBoolean("nivel3", true);
						editor.putBoolean("nivel4", true);
						editor.putBoolean("nivel5", true);
						editor.putBoolean("Tutorial", false);
						editor.commit();
						// Starting a fresh TEMAS instance and finishing this one reruns onCreate,
						// so the button images match the new flags.
						Intent in = new Intent(
								"com.quabevan.aprendeacontardineroeuros.TEMAS");
						startActivity(in);
						finish();

					}
				});
				ad.setPositiveButton("Si", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Editor editor = prefs.edit();
						editor.putBoolean("nivel1", true);
						editor.putBoolean("nivel2", false);
						editor.putBoolean("nivel3", false);
						editor.putBoolean("nivel4", false);
						editor.putBoolean("nivel5", false);
						editor.putBoolean("Tutorial", true);
						editor.commit();

						Intent in = new Intent(
								"com.quabevan.aprendeacontardineroeuros.TEMAS");
						startActivity(in);
						finish();

					}
				});

				ad.show();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_main, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Same writes as the reset dialog's "Si" choice: only topic 1 stays unlocked.
		case R.id.Subsi:

			Editor editor = prefs.edit();
			editor.putBoolean("nivel1", true);
			editor.putBoolean("nivel2", false);
			editor.putBoolean("nivel3", false);
			editor.putBoolean("nivel4", false);
			editor.putBoolean("nivel5", false);
			editor.putBoolean("Tutorial", true);
			editor.commit();

			Intent in = new Intent("com.quabevan.aprendeacontardineroeuros.TEMAS");
			startActivity(in);
			finish();
			break;



		case R.id.salida:
			try{
				 // Any lookup or launch failure is swallowed, and this screen stays open.
				 clase=Class.forName("com.quabevan.aprendeacontardineroeuros.Publi");
				 Intent in2=new Intent(this, clase);
				 
				 startActivity(in2);
				    finish();
				}catch(Exception e){	 	 		
				}
			break;

		}
		// Handled items still return the result of super rather than true.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Trace: a first press at t=0 stores tiempo. A second press at 2500 ms is under 4000, so Publi
	// starts and the process exits. A second press at 5000 ms instead resets the count to 0, and
	// the next press starts a new attempt.
	if(keyCode==KeyEvent.KEYCODE_BACK){
	// The toast shows on every back press, including the one that exits.
	Toast.makeText(this, "Pulse de nuevo para salir ", Toast.LENGTH_LONG).show();
	 
	Log.d(TAG,"pulsacion" + pulsacion1 );
	pulsacion1++;
	 
	if(pulsacion1==1){
	Log.d(TAG,"pulsacion if 1" + pulsacion1 );	 
	tiempo = System.currentTimeMillis();
	}
	if(pulsacion1==2){
	Log.d(TAG,"pulsacion if 2" + pulsacion1 );
	 
	tiempo2 = System.currentTimeMillis();
	 
	if((tiempo2 - tiempo)<4000){
	 
	Log.d(TAG,"finish");
	
	try{
		 clase=Class.forName("com.quabevan.aprendeacontardineroeuros.Publi");
		 Intent in=new Intent(this, clase);
		 
		 startActivity(in);
		    finish();
		}catch(Exception e){	 	 		
		}
	
	System.exit(0);
	}else{
	 
	pulsacion1=0;
	 
	}
	 }
	}
	// Every key, back or not, returns false without calling super.onKeyDown.
	return false;
		}

	@Override
	protected void onPause() {
		super.onPause();

	}
	

}
