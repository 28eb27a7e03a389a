/*
 * Runs the MeLLega exercise full-screen, with a success clip in a MediaPlayer and an alarm sample
 * in a SoundPool, both of which other code plays through static methods. onCreate resets primera
 * and records this screen under "Actividad" in the "Superados" preferences. onPause then sets
 * primera, which getPrimera exposes. The back key leaves for the TEMAS action, and activartema3
 * marks levels 1 to 3 as passed.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.quabevan.aprendeacontardineroeuros.model.Moneda;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

/**
 * Screen for MeLLega. A new view is built on every resume, and the object and money captured at
 * each pause are copied back in after the first pause.
 */
public class GeneraMeLLega extends Activity {
	
	/**
	 * Log tag taken from ClaseGeneradora's simple name, not from this class's.
	 */
	private final static String TAG = ClaseGeneradora.class.getSimpleName();
	public static MediaPlayer mb;
	static SoundPool mal;
	static int ma=0;
	static int m=0;
	static SharedPreferences pref;
	static String fname;
	private MeLLega ml;
	/**
	 * 0 from onCreate until the first pause, then 1; static, so getPrimera can report it.
	 */
	private static  int primera;
	private Objeto obj;
	private Moneda mon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		fname = GeneraMeLLega.this.getPackageName();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setVolumeControlStream (AudioManager.STREAM_MUSIC);
		
		primera = 0;
		
		ml= new MeLLega(GeneraMeLLega.this);
		
		mb = MediaPlayer.create(this, R.raw.logro);
		mal= new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        ma=mal.load(this, R.raw.alarma, 1);
        
        
        pref = getSharedPreferences("Superados", MODE_PRIVATE);
        guardarActividad();
        
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		primera=1;
		Log.d(TAG, "Dentro de pausa obj me llega" + ml.guardarObjeto().getprecio());
		// Kept in fields rather than the Bundle, so they last only as long as this instance. They
		// are taken here, since a pause under a dialog saves no state.
		obj=ml.guardarObjeto();
		mon=ml.getDinero();
		
	}

	
	@Override
	protected void onResume() {
		
		ml= new MeLLega(GeneraMeLLega.this);
		// Before any pause, obj and mon are still null, so nothing is copied into the new view.
		if(primera!=0) {
			Log.d(TAG, "Dentro de onResume obj me llega" + obj.getprecio());
			ml.setObjeto(obj);
			ml.setDinero(mon);
			
		}
		

		setContentView(ml);

		super.onResume();
	}
	
	public static void muybien(){
        mb.start();
        
	}
	
  	public static void no(){
		// Alarm at full volume, priority 0, no looping, normal rate.
		mal.play(ma, 1f, 1f, 0, 0, 1f);
	}
  	
  	public static String getdirectorio(){
  		return fname;
  	}
  	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			try {
				Intent i = new Intent(
						"com.quabevan.aprendeacontardineroeuros.TEMAS");
				finish();
				startActivity(i);
				
			} catch (Exception e) {

				e.printStackTrace();
			}
	

		}
		
		return super.onKeyDown(keyCode, msg);

	}
	
	public static int getPrimera(){
		return primera;
	}
	
	public static void pararaudio(){
		// The clip is stopped only when it is playing.
		if(mb.isPlaying()){
			mb.stop();
		}
	}
	
	/**
	 * Marks levels 1 to 3 as passed; commit writes synchronously before returning.
	 */
	public static void activartema3(){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("nivel1", true);
		editor.putBoolean("nivel2", true);
		editor.putBoolean("nivel3", true);
		editor.commit();
	}
	
	public void guardarActividad(){
  		
		SharedPreferences.Editor editor = pref.edit();
	    editor.putString("Actividad", "com.quabevan.aprendeacontardineroeuros.GENERAMELLEGA");
	    editor.commit();
  		
  	}
}
