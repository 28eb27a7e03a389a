/*
 * Shows a full-screen reward screen with a banner ad. On creation it adds 100 to the saved
 * "Ahorrado" total in the "Superados" preferences and plays a win sound. Its continue button
 * starts the activity action stored under "Actividad", which ClaseGeneradora writes; the back
 * button and the back key go to the TEMAS action. Leaving the foreground stops the sound.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Cerdito extends Activity {
	  private static final String TAG = Cerdito.class.getSimpleName();
	private Button continuar;
	
	private Button volver;
	/**
	 * Static so the click listener reads the value loaded in onCreate; it defaults to the TEMAS
	 * action when nothing was saved.
	 */
	private static String actividadAnterior;
	public int suma;
	static SharedPreferences  pref;
	public static  MediaPlayer ganar;
	private AdView adView;
	AlertDialog.Builder ad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
				WindowManager.LayoutParams.FLAG_FULLSCREEN);     
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Create the adView
		adView = new AdView(this, AdSize.SMART_BANNER, "a150a8d8e7888a6");
		setContentView(R.layout.game);
		continuar = (Button) findViewById(R.id.cont);
		

		volver = (Button) findViewById(R.id.volv);		
		
		addListenerOnButton();
		
		LinearLayout anuncio =(LinearLayout)findViewById(R.id.anuncio2);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
	
		anuncio.addView(adView);
		adView.loadAd(adRequest);
		// pref must be loaded before aumentarAhorrado, which writes through it.
		pref = getSharedPreferences("Superados",MODE_PRIVATE);
		actividadAnterior = pref.getString("Actividad","com.quabevan.aprendeacontardineroeuros.TEMAS");
		suma = pref.getInt("Ahorrado", 0);
		ganar= MediaPlayer.create(this,R.raw.ganar);
		aumentarAhorrado();
		musiketa();
		ad = new AlertDialog.Builder(this);
		ad.setTitle("CARGANDO...");
	} 
	private void addListenerOnButton() {
		continuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the loading dialog before leaving; ad is built at the end of onCreate,
				// before any click can arrive.
				ad.show();
				try{
					Intent i = new Intent(actividadAnterior);
				
					// finish runs before startActivity, so if the action has no handler the
					// exception is only printed and this screen still closes.
					finish();
					startActivity(i);
				}catch(Exception e){  e.printStackTrace();}	
				

			}
			
		});
		
		volver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					Intent i = new Intent("com.quabevan.aprendeacontardineroeuros.TEMAS");
				
					finish();
					startActivity(i);
				}catch(Exception e){  e.printStackTrace();}
			

			}
			
		});
		
	}
	
	public static void musiketa(){
		ganar.start();
		
	}
	public static void pararSonidos(){
		if(ganar.isPlaying())ganar.stop();
		
	}
	public void aumentarAhorrado(){
		// Each creation adds 100 to the value read in onCreate, e.g. a stored 300 becomes 400 and
		// is committed synchronously.
		suma += 100;
		Log.d(TAG,"CSuma de euros = "+suma);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("Ahorrado", suma);
		editor.commit();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)){
		  
			try {
				Intent i = new Intent("com.quabevan.aprendeacontardineroeuros.TEMAS");
			
				finish();
				startActivity(i);
			} catch (Exception e) {

				e.printStackTrace();
			}
		
		}
	return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {

		super.onPause();
	
		pararSonidos();
	}

}
