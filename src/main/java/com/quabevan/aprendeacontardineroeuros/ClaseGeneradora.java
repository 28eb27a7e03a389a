/*
 * Hosts the MainGamePanel game view and owns the spoken feedback for it. Static MediaPlayer fields
 * and a SoundPool coin sound let other code play a random praise clip through muybien, a random
 * correction through no, the greeting, the retry clip or the coin, all without holding this
 * activity. On each resume the panel is rebuilt from the hit count and object saved by onPause or
 * onRestoreInstanceState. The sonidos array flags which clip slots are playing, and comprobar
 * refreshes it. Creation also records this screen under "Actividad", so Cerdito's continue button
 * returns here.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.Context;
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

import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import java.util.Random;

public class ClaseGeneradora extends Activity{
	private static final String TAG = ClaseGeneradora.class.getSimpleName();
/**
 * Last random choice made by muybien or no, shared by both.
 */
private static int val;

private int numeros;
private Objeto obj;
/**
 * 0 after onCreate and 1 after any onPause; onResume hands back the saved object only when it is
 * nonzero.
 */
public static int unavez;
public static MediaPlayer saludo;	
public static MediaPlayer mb;	
public static MediaPlayer mal;
public static MediaPlayer mb2;	
public static MediaPlayer bienhecho;
public static MediaPlayer asisehace;
public static MediaPlayer enorawena;
public static MediaPlayer genial;
public static MediaPlayer nono;
public static MediaPlayer intentalo;
/**
 * One flag per clip slot (index map below in onCreate), set to 1 when a player starts and
 * recomputed by comprobar.
 */
public static int[] sonidos;
/**
 * This activity, kept so the static muybien and no can create players; null until onCreate runs.
 */
private static Context cont;
static String fname;
static int clint = 0;//Variable donde cargas el sonido
static int m = 0;
/**
 * Holds the coin sample; clint is the id that load returns and play needs.
 */
static SoundPool coin;
static SharedPreferences  pref;
public static boolean tryagain = false;
static int ancho=0;
static int alto=0;	



MainGamePanel mg;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 fname = this.getPackageName();
	 requestWindowFeature(Window.FEATURE_NO_TITLE);   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
				WindowManager.LayoutParams.FLAG_FULLSCREEN);     
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		cont = this;
	  // All ten flags start at 0, then slots 0 and 9 are marked because their players are created
	  // right here.
	  sonidos=new int[10];
	  for(int i=0;i<10;i++)
		  sonidos[i]=0;
	  //0 Saludo
	  //1 muybien
	  //2 no
	  //3 bienhecho
	  //4 asisehace
	  //5 enorawena
	  //6 nono
	  //7 intentalo
	  //8 genial
	  //9 denuevo
	  saludo = MediaPlayer.create(ClaseGeneradora.this,R.raw.hola);
	  sonidos[0]=1;
	  mb2= MediaPlayer.create(ClaseGeneradora.this,R.raw.denuevo);
	  sonidos[9]=1;
	  // Reset on each creation so the first onResume skips setObjeto while obj has not been saved.
	  unavez = 0;
	mg = new MainGamePanel(this); 
	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	Log.d(TAG, "creado mg = " + mg.getId());
	 
	  // Up to 10 simultaneous streams on the music stream; load is asynchronous, so a play before
	  // it finishes may not sound.
	  coin = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		clint = coin.load(this, R.raw.clin, 1);
		pref = getSharedPreferences("Superados",MODE_PRIVATE);
		// Cerdito reads this "Actividad" value from the same "Superados" preferences to decide
		// where its continue button leads.
		guardarActividad();
		
	
	}
	
	public static void reproducir(){
		// Plays at 0.4 volume on both channels, priority 0, no loop, normal rate 1.
		coin.play(clint, 0.4f, 0.4f, 0, 0, 1);
	
	}
	protected void onPause() {
		
		Log.d(TAG, "Dentro de onPause");
		
		Log.d(TAG, "Contexto de mg = " + mg.tomarcontext());

	    super.onPause();
	    // Marks that a state snapshot exists for onResume.
	    unavez=1;
	    // onResume reads these, and a pause under a dialog saves no state.
	    this.numeros=mg.getAciertos();
	    obj =mg.guardarObjeto();
		
	    
	}
	protected void onDestroy() {
		super.onDestroy();
		// The players and the sound pool are released and the static references cleared. Later
		// calls on these fields get null, which terminaVoces and comprobar absorb in their catch blocks.
		saludo =liberar(saludo);	
		 mal=liberar(mal);
		 mb=liberar(mb);
		 mb2 =liberar(mb2);
		 bienhecho=liberar(bienhecho);
		 asisehace=liberar(asisehace);
		 enorawena=liberar(enorawena);
		 nono=liberar(nono);
		 intentalo=liberar(intentalo);
		 genial=liberar(genial);
		 coin.release();
	}
	
	/** Releases a player that is no longer used, and gives null to clear its field. GeneraBilletes uses it too. */
	static MediaPlayer liberar(MediaPlayer m){
		if(m!=null) m.release();
		return null;
	}
	
public static int getUnavez(){
		
		return unavez;
		
	}



	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		Log.d(TAG, "aciertos pause"+mg.getAciertos());
		Log.d(TAG, "estoy en pause" + mg.getAciertos());
		
		
		// The hit count goes into the Bundle for a new instance; onPause keeps it and the current
		// object in numeros and obj.
		outState.putInt("ACIERTOS",mg.getAciertos());

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onStart and before onResume, so the count is in numeros when onResume builds
		// the panel.
		numeros=savedInstanceState.getInt("ACIERTOS");
	}
	
	protected void onResume() {
	
		Log.d(TAG, "Dentro de onResume");
		
		
		// A new panel replaces the previous one on every resume and becomes the content view
		// below.
		mg = new MainGamePanel(this); 
		mg.setAciertos (numeros);
		// Without the check, the first resume after creation would pass a null obj.
		if(unavez!=0)mg.setObjeto(obj);
		
		setContentView(mg);
		Log.d(TAG, "Cargando aprendeacontardineroeuros Dentro de onResume con mg = " + numeros+"");
		Log.d(TAG, "Contexto de mg = " + mg.tomarcontext());
		
		
		super.onResume();

	}
	
	public static void muybien(){
		// The greeting is cut so the praise does not overlap it.
		if(saludo.isPlaying()) saludo.stop();
		Random rnd = new Random();
		// Each call releases the chosen clip's last player, creates a new one and marks its slot in
		// sonidos.
		val = rnd.nextInt(5);		 
		switch(val){
		case 0:
			liberar(mb);
			mb = MediaPlayer.create(cont,R.raw.bien);
			 sonidos[1]=1;	 
			 mb.start();
			 break;
		case 1:
			liberar(genial);
			genial = MediaPlayer.create(cont,R.raw.genial);
			sonidos[8]=1;
			genial.start();
			break;
		case 2:
			liberar(bienhecho);
			bienhecho = MediaPlayer.create(cont,R.raw.bienhecho);
			sonidos[3]=1;
			bienhecho.start();
			break;
		case 3:
			liberar(asisehace);
			asisehace = MediaPlayer.create(cont,R.raw.asisehace);
			sonidos[4]=1;
			asisehace.start();
			break;
		case 4:
			liberar(enorawena);
			enorawena = MediaPlayer.create(cont,R.raw.enorawena);
			 sonidos[5]=1;
			enorawena.start();
			break;
		 
		}
	}
	
	public static void vuelta(){
		mb2.start();
	}
	
	public static void no(){
		if(saludo.isPlaying()) saludo.stop();
		Random rnd = new Random();
		// Covers cases 0..2; each call releases the chosen clip's last player and creates a new one.
		val = rnd.nextInt(3);		 
		switch(val){
		case 0:
			liberar(mal);
			mal =MediaPlayer.create(cont,R.raw.no);
			 sonidos[2]=1;	 
			 mal.start();
			 break;
		case 1:
			liberar(nono);
			nono = MediaPlayer.create(cont,R.raw.nono);
			sonidos[6]=1;
			nono.start();
			break;
		case 2:
			liberar(intentalo);
			intentalo = MediaPlayer.create(cont,R.raw.intentalo);
			sonidos[7]=1;
			intentalo.start();
			break;
	
		 
		}
	}
	
	/**
	 * Package name saved in onCreate; null if no instance has been created yet.
	 */
	public static String getdirectorio(){
		return fname;
	}
	
	public static void activartema2(){
		// pref is set in onCreate, so an instance must have been created first; both level flags
		// become true in "Superados".
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("nivel1",true);
		editor.putBoolean("nivel2", true);
	
		editor.commit();
	}
	
	public static int getancho(){
		return ancho;
	}
	public static int getalto(){
		return alto;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK){
		// Voices are stopped first so none keeps playing after the switch to TEMAS.
		terminaVoces();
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
	
	public static void empiezaSaludo(){
		saludo.start();
		
	}
	
	/**
	 * Each player sits in its own try, so a null or released one (as after onDestroy, or before
	 * muybien or no first picks it) does not skip the rest.
	 */
	public static void terminaVoces(){

		 try{
		 if(saludo.isPlaying())saludo.stop();
		 }catch (Exception e) {
	    }
		 try{
		 if(mal.isPlaying())mal.stop();
	 }catch (Exception e) {
	      }
		 try{
		 if(mb.isPlaying())mb.stop();
		 }catch (Exception e) {
	    }
		 try{
		 if(genial.isPlaying())genial.stop();
	    }catch (Exception e) {
	    }
		 try{
		 if(bienhecho.isPlaying())bienhecho.stop();
	    }catch (Exception e) {
	    }
		 try{
		 if(asisehace.isPlaying())asisehace.stop();
	    }catch (Exception e) {
	    }
		 try{
		 if(nono.isPlaying())nono.stop();
		 }catch (Exception e) {
	    }
		 try{
		 if(intentalo.isPlaying())intentalo.stop();
	    }catch (Exception e) {
	    }
		 try{
		 if(enorawena.isPlaying())enorawena.stop();
	    }catch (Exception e) {
	    }
		 // mb2 is paused and rewound, not stopped, because vuelta plays it again after a resume.
		 try{
		 if(mb2.isPlaying()){mb2.pause(); mb2.seekTo(0);}
	    }catch (Exception e) {
	    }
		
	}
	
	public  void guardarActividad(){//podría ponerse static tambien 
		// commit writes synchronously, before onCreate returns.
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("Actividad", "com.quabevan.aprendeacontardineroeuros.CLASEGENERADORA");	
		editor.commit();
	
		
	}
	
/**
 * Rebuilds each flag from isPlaying; a player that is null or throws counts as 0, e.g. once mb
 * finishes, sonidos[1] drops from 1 to 0 on the next call.
 */
public static void comprobar(){
		
		
		try{
			if (saludo.isPlaying())sonidos[0]=1;
			else sonidos[0]=0;
		}catch (Exception e) {
			sonidos[0] = 0;
		}
		
		try{
			if (mal.isPlaying()) sonidos[2]=1;
			else sonidos[2]=0;
		}catch (Exception e) {
			sonidos[2] = 0;
		}
		
		try{
			if (mb.isPlaying()) sonidos[1]=1;
			else sonidos[1]=0;
		}catch (Exception e) {
			sonidos[1] = 0;
		}
	    try{
	    	if (genial.isPlaying()) sonidos[8]=1;
			else sonidos[8]=0;
		}catch (Exception e) {
			sonidos[8] = 0;
		}
	    try{
			if (bienhecho.isPlaying()) sonidos[3]=1;
			else sonidos[3]=0;
		}catch (Exception e) {
			sonidos[3] = 0;
		}
	    try{
			if (asisehace.isPlaying()) sonidos[4]=1;
			else sonidos[4]=0;
		}catch (Exception e) {
			sonidos[4] = 0;
		}
	      try{
				if (nono.isPlaying()) sonidos[6]=1;
				else sonidos[6] = 0;
			}catch (Exception e) {
				sonidos[6] = 0;
			}
	     
	      try{
				if (intentalo.isPlaying()) sonidos[7]=1;
				else sonidos[7] = 0;
			}catch (Exception e) {
				sonidos[7] = 0;
			}
	      try{
				if (enorawena.isPlaying()) sonidos[5]=1;
				else sonidos[5] = 0;
			}catch (Exception e) {
				sonidos[5] = 0;
			}
	
	      try{
				if (mb2.isPlaying()) sonidos[9]=1;
				else sonidos[9] = 0;
			}catch (Exception e) {
				sonidos[9] = 0;
			}
	      
		
		
	}

}
