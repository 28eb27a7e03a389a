/*
 * Runs the banknote version of MeLLega full-screen, with a success clip in a MediaPlayer and an
 * alarm sample in a SoundPool, which other code plays through static methods. Each resume builds a
 * new MeLLegaBilletes view, and after the first pause it copies in the object and banknote
 * captured in onPause. onCreate records this screen under "Actividad", the back key leaves for the
 * TEMAS action, and activartema5 marks levels 1 to 5 as passed.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.quabevan.aprendeacontardineroeuros.model.Billete;
import com.quabevan.aprendeacontardineroeuros.model.Objeto;

public class GeneraMeLLegaBilletes extends Activity {
	
	public static MediaPlayer mb;
	static SoundPool mal;
	static int ma=0;
	static int m=0;
	static SharedPreferences pref;
	static String fname;
	private MeLLegaBilletes mlb;
	/**
	 * 0 from onCreate until the first pause, then 1; it decides whether onResume restores state.
	 */
	private static  int primera;
	private Objeto obj;
	private Billete bill;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		fname = GeneraMeLLegaBilletes.this.getPackageName();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setVolumeControlStream (AudioManager.STREAM_MUSIC);
		
		primera = 0;
		
		mlb= new MeLLegaBilletes(GeneraMeLLegaBilletes.this);
		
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
		// The object and banknote are held in fields rather than the Bundle. They are taken here,
		// since a pause under a dialog saves no state.
		obj=mlb.guardarObjeto();
		bill=mlb.getBillete();
		
	}

	
	@Override
	protected void onResume() {
		
		mlb= new MeLLegaBilletes(GeneraMeLLegaBilletes.this);
		// Before any pause, obj and bill are still null, so nothing is copied into the new view.
		if(primera!=0) {
			mlb.setObjeto(obj);
			mlb.setDinero(bill);
			
		}

		setContentView(mlb);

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
  	
  public static void pararaudio(){
		
		if(mb.isPlaying()){
			
			mb.stop();
		}
	}
	
	/**
	 * Marks levels 1 to 5 as passed; commit writes synchronously before returning.
	 */
	public static void activartema5(){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("nivel1", true);
		editor.putBoolean("nivel2", true);
		editor.putBoolean("nivel3", true);
		editor.putBoolean("nivel4", true);
		editor.putBoolean("nivel5", true);
		editor.commit();
	}
	
	public void guardarActividad(){
  		
		SharedPreferences.Editor editor = pref.edit();
	    editor.putString("Actividad", "com.quabevan.aprendeacontardineroeuros.GENERAMELLEGABILLETES");
	    editor.commit();
  		
  	}
  	
}
