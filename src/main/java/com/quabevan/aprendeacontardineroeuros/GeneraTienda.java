package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.quabevan.aprendeacontardineroeuros.model.Objeto;

/**
 * Shop screen. It hosts GameView, plays four MediaPlayer clips and keeps the savings total under
 * "Ahorrado" in the "Superados" preferences.
 */
public class GeneraTienda extends Activity {
	
	static SharedPreferences pref;
	static String fname;
	public static MediaPlayer coin;
	public static MediaPlayer bien;
	public static MediaPlayer mal;
	public static MediaPlayer saludos;
	private Objeto obj0;
	private Objeto obj1;
	private Objeto obj2;
	private Objeto obj3;
	private Objeto obj4;
	private Objeto obj5;
	private GameView mg;
	private int unavez;
	private static int suma;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fname = GeneraTienda.this.getPackageName();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		pref = getSharedPreferences("Superados", MODE_PRIVATE);
		// Read at creation, with 0 when nothing is stored yet. aumentarAhorrado keeps it up to date,
		// so the GameView built on a resume starts from the last saved total.
		suma = pref.getInt("Ahorrado", 0);
		
		unavez =0;
		
		coin= MediaPlayer.create(this, R.raw.monedasmaquina);
		bien= MediaPlayer.create(this, R.raw.bienmaquina);
        mal= MediaPlayer.create(this, R.raw.malmaquina);
		saludos= MediaPlayer.create(this, R.raw.maquina);
        mg= new GameView(GeneraTienda.this);
        setContentView(mg);
        
        // Vibrating requires the VIBRATE permission.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Vibrate for 100 milliseconds
        v.vibrate(100);
        
        
        
		
	}
	
	public static void reproducir(){
        coin.start();

	}
	
	public static void rBien(){
		bien.start();
	}
	
  	public static void rMal(){
		mal.start();
	}
  	
  	public static void playsaludos(){
  		saludos.start();
		
	}
  	
  	public static void pararsaludo(){
  		if(saludos.isPlaying()){
  			saludos.stop();
  		}
		
	}
  	
  	/**
  	 * Pauses the four clips and puts each back at its start, so that it plays again later.
  	 */
  	public static void pararaudio(){
		if(mal.isPlaying()){
			mal.pause();
			mal.seekTo(0);
		}
		if(coin.isPlaying()){
			coin.pause();
			coin.seekTo(0);
		}
		if(bien.isPlaying()){
			bien.pause();
			bien.seekTo(0);
		}
		if(saludos.isPlaying()){
			saludos.pause();
			saludos.seekTo(0);
		}
	}
  	
  	public static int getSuma(){
		return suma;
	}
  	
  	public static  String getdirectorio(){
  		return fname;
  	}
  	
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			//metodo terminar
			pararaudio();
			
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
  	
  	public void aumentarAhorrado(int nuevasuma){
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("Ahorrado", nuevasuma);
		editor.commit();
		suma = nuevasuma;
	}
  	
	@Override
	protected void onPause() {
		// The total is stored before super.onPause, on every pause. It replaces the stored
		// "Ahorrado" value rather than being added to it.
		System.out.println("La suma dentro de la Actividad es = "+mg.getSuma());
		aumentarAhorrado(mg.getSuma());
		super.onPause();
		unavez=1;
		// Silences all four clips so none keeps playing while paused.
		pararaudio();
		// Captures the six object slots, 0 to 5, for the next resume, here since a pause under a
		// dialog saves no state. They are held in fields, not the Bundle.
		obj0=mg.guardarObjeto(0);
		obj1=mg.guardarObjeto(1);
		obj2=mg.guardarObjeto(2);
		obj3=mg.guardarObjeto(3);
		obj4=mg.guardarObjeto(4);
		obj5=mg.guardarObjeto(5);
		
	}

	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		
		
	}
	
	@Override
	protected void onResume() {
		
		// A new GameView on every resume. The saved objects are applied only once a pause has
		// happened.
		mg= new GameView(GeneraTienda.this);
		
		if(unavez!=0) {
		
			// The six objects go into the new view before it becomes the content view.
			mg.setObjetos(obj0,obj1,obj2,obj3,obj4,obj5);
			
		}
		setContentView(mg);
		super.onResume();
	}

}
