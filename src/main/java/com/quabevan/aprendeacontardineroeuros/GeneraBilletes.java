/*
 * Runs a full-screen banknote exercise: the activity owns a MainBilletePanel view, several voice
 * clips and a coin sound, which other code plays through static methods. onCreate prepares the
 * greeting, the replay clip and the coin pool, and records this screen under "Actividad". Each
 * onResume builds a fresh panel and hands it the saved hit count and, after a pause, the object
 * captured in onPause. Praise and error clips are recreated on each call and flagged in sonidos,
 * which comprobar later resyncs with what is really playing. onDestroy releases every player and
 * the pool.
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
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.quabevan.aprendeacontardineroeuros.model.Objeto;

import java.util.Random;

public class GeneraBilletes extends Activity {
	
	/**
	 * Sound pool for the short coin effect; clint holds the sample id returned by load, which
	 * reproducir passes to play.
	 */
	static SoundPool coin;
	static int clint=0;
	static SharedPreferences pref;
	static String fname;
	/**
	 * One flag per clip: 0 saludo, 1 mb, 2 mal, 3 bienhecho, 4 asisehace, 5 enorawena, 6 nono, 7
	 * intentalo, 8 genial, 9 mb2. A flag is set to 1 when its clip is created, and comprobar
	 * rewrites each one to 1 if that clip is playing, else 0.
	 */
	public static int[] sonidos;
	public static MediaPlayer mb;
	public static MediaPlayer mb2;
	public static MediaPlayer saludo;
	public static MediaPlayer mal;
	public static MediaPlayer bienhecho;
	public static MediaPlayer asisehace;
	public static MediaPlayer enorawena;
	public static MediaPlayer nono;
	public static MediaPlayer intentalo;
	public static MediaPlayer genial;
	static int ma=0;
	static int m=0;
	public static boolean tryagain=false;
	/**
	 * Last random pick, shared by muybien and no.
	 */
	private static int val;
	private MainBilletePanel mbp;
	/**
	 * Set in onCreate so the static methods can create MediaPlayers; it refers to the most
	 * recently created instance.
	 */
	private static Context cont;
	static int ancho=0;
	static int alto=0;
	/**
	 * Hit count carried over to the next panel: taken in onPause or restored from the Bundle, and
	 * 0 on a fresh start.
	 */
	private int numeros;
	private Objeto obj;
	/**
	 * 0 from onCreate until the first onPause, then 1; static, so getUnavez reports it to other
	 * code.
	 */
	public static int unavez;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
		fname = GeneraBilletes.this.getPackageName();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		cont= this;
		// All ten flags start at 0, and the two clips created just below are marked 1 straight
		// after.
		sonidos = new int[10];
		for (int i=0; i<10 ;i++){
			sonidos[i]=0;
		}
		saludo = MediaPlayer.create(this, R.raw.hola);
		sonidos[0]=1;
		mb2 = MediaPlayer.create(this, R.raw.denuevo);
		sonidos[9]=1;

		unavez=0;
		
		// This panel is replaced by a new one in every onResume before anything is shown.
		mbp= new MainBilletePanel(GeneraBilletes.this);
		

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Up to 10 simultaneous streams on the music stream; load returns the sample id that play
        // needs.
        coin= new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        clint=coin.load(this, R.raw.clin, 1);
        // Holds level unlocks and the last activity; it must be assigned before guardarActividad
        // below uses it.
        pref = getSharedPreferences("Superados", MODE_PRIVATE);
        guardarActividad();
        
		
	}
	
	public static  String getdirectorio(){
		return fname;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// From now on onResume treats obj as saved state to restore. It is kept here, since a
		// pause under a dialog saves no state.
		unavez=1;
		// Hits and object are read from the current panel here, before onResume replaces that
		// panel.
		numeros= mbp.getAciertos();
		obj=mbp.guardarObjeto();
		
	}
	
	public static int getUnavez(){
		return unavez;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The hits go into the Bundle for a new instance. The current object is kept only in obj,
		// for as long as this instance lasts.
		outState.putInt("ACIERTOS", mbp.getAciertos());
		
		
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs before onResume, so a recreated activity hands the saved hits to its new panel;
		// onCreate has reset unavez, so no object is restored in that case.
		numeros = savedInstanceState.getInt("ACIERTOS");
		
		
	}
	
	
	
	@Override
	protected void onResume() {
		
		// State reaches the new panel only through setAciertos and, after a pause, setObjeto.
		mbp= new MainBilletePanel(GeneraBilletes.this);
		mbp.setAciertos(numeros);

		if(unavez!=0) {
		
			mbp.setObjeto(obj);
			
			
		}
		
		setContentView(mbp);
		
		super.onResume();
	}
	
	public static void reproducir(){
        // Left and right volume 0.4, priority 0, no looping, normal rate.
        coin.play(clint, .4f, .4f, 0, 0, 1f);

	}
	
	/**
	 * Stops the greeting so praise never overlaps it, then starts one randomly chosen praise clip.
	 * Each call releases that clip's last player, creates a new one and stores it in the clip's field.
	 */
	public static void muybien(){
		
		if(saludo.isPlaying())
		{
        	saludo.stop();
		}
		Random rnd = new Random();
		// nextInt(5) yields 0 to 4, one case per clip; for example, 1 plays genial and flags
		// sonidos[8].
		val=rnd.nextInt(5);
		
		switch(val){
			case(0):
				ClaseGeneradora.liberar(mb);
				mb = MediaPlayer.create(cont, R.raw.bien);
				sonidos[1]=1;
				mb.start();
		        break;
			case(1):
				ClaseGeneradora.liberar(genial);
				genial = MediaPlayer.create(cont, R.raw.genial);
				sonidos[8]=1;
				genial.start();
		        break;
			case(2):
				ClaseGeneradora.liberar(bienhecho);
				bienhecho = MediaPlayer.create(cont, R.raw.bienhecho);
				sonidos[3]=1;
				bienhecho.start();
		        break;
			case(3):
				ClaseGeneradora.liberar(asisehace);
				asisehace = MediaPlayer.create(cont, R.raw.asisehace);
				sonidos[4]=1;
				asisehace.start();
		        break;
			case(4):
				ClaseGeneradora.liberar(enorawena);
				enorawena = MediaPlayer.create(cont, R.raw.enorawena);
				sonidos[5]=1;
				enorawena.start();
		        break;
		}
        
       
	}
	
	public static void vuelta(){
			
		// Plays the replay clip created in onCreate; terminaVoces rewinds it to the start when it
		// interrupts it.
		mb2.start();
		
	}
	
  	/**
  	 * Wrong-answer feedback. Stops the greeting, then plays one of three clips chosen at random,
  	 * each created anew after its last player is released.
  	 */
  	public static void no(){
  		if(saludo.isPlaying())
		{
        	saludo.stop();
		}
		Random rnd = new Random();
		// Yields 0 to 2: 0 plays mal (flag 2), 1 plays nono (flag 6), 2 plays intentalo (flag 7).
		val=rnd.nextInt(3);
		
		switch(val){
			case(0):
				ClaseGeneradora.liberar(mal);
				mal = MediaPlayer.create(cont, R.raw.no);
				sonidos[2]=1;
				mal.start();
		        break;
			case(1):
				ClaseGeneradora.liberar(nono);
				nono = MediaPlayer.create(cont, R.raw.nono);
				sonidos[6]=1;
				nono.start();
		        break;
			case(2):
				ClaseGeneradora.liberar(intentalo);
				intentalo = MediaPlayer.create(cont, R.raw.intentalo);
				sonidos[7]=1;
				intentalo.start();
		        break;
		}
		
	}
  	
  	public static int getancho(){
  		return ancho;
  	}
  	public static int getalto(){
  		return alto;
  	}
  	public static void empiezaSaludo(){
  		saludo.start();
  	}
  	
  	/**
  	 * Each check has its own try, so a clip that was never created, and is therefore null, does
  	 * not keep the remaining clips from being checked.
  	 */
  	public static void terminaVoces(){
  		try{
  			if(saludo.isPlaying())
  			{
  				saludo.stop();
  	  	            		
  	  		}
  		}catch(Exception e){
  			
  		}
		try{
  			if(mal.isPlaying())
  			{
  				mal.stop();
  	  	            		
  	  		}
  		}catch(Exception e){
  			
  		}
		try{
  			if(mb.isPlaying())
  			{
  				mb.stop();
  	  	            		
  	  		}
  		}catch(Exception e){
  			
  		}
		try{
  			if(genial.isPlaying())
  			{
  				genial.stop();
  	  	            		
  	  		}
  		}catch(Exception e){
  			
  		}
		try{
  			if(bienhecho.isPlaying())
  			{
  				bienhecho.stop();
  	  	            		
  	  		}
  		}catch(Exception e){
  			
  		}
		try{
  			if(asisehace.isPlaying())
  			{
  				asisehace.stop();
  	  	            		
  	  		}
  		}catch(Exception e){
  			
  		}
		try{
  			if(nono.isPlaying())
  			{
  				nono.stop();
  	  	            		
  	  		}
  		}catch(Exception e){
  			
  		}
		try{
  			if(intentalo.isPlaying())
  			{
  				intentalo.stop();
  	  	            		
  	  		}
  		}catch(Exception e){
  			
  		}
		try{
  			if(enorawena.isPlaying())
  			{
  				enorawena.stop();
  	  		}
  		}catch(Exception e){
  		}
		// mb2 is paused and rewound, not stopped, because vuelta plays it again after a resume.
		try{
  			if(mb2.isPlaying())
  			{
  				mb2.pause();
  				mb2.seekTo(0);
  	  		}
  		}catch(Exception e){
  		}
  	}
  	
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		// Back silences the voices, finishes this screen and opens the TEMAS action; a failure to
		// start it is printed and otherwise ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		//metodo terminar
			terminaVoces();
			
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
  	
  	/**
  	 * Marks levels 1 to 4 as passed; commit writes synchronously before returning.
  	 */
  	public static void activartema4(){
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("nivel1", true);
		editor.putBoolean("nivel2", true);
		editor.putBoolean("nivel3", true);
		editor.putBoolean("nivel4", true);
		editor.commit();
	}
  	
  	/**
  	 * Records this screen's intent action under "Actividad", overwriting any earlier value.
  	 */
  	public void guardarActividad(){
  		
		SharedPreferences.Editor editor = pref.edit();
	    editor.putString("Actividad", "com.quabevan.aprendeacontardineroeuros.GENERABILLETES");
	    editor.commit();
  		
  	}
  	
  	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The players and the sound pool are released and the references cleared. Later calls to
		// the static sound methods hit null; only terminaVoces and comprobar catch that.
		saludo=ClaseGeneradora.liberar(saludo);
		mal=ClaseGeneradora.liberar(mal);
		mb=ClaseGeneradora.liberar(mb);
		mb2=ClaseGeneradora.liberar(mb2);
		bienhecho=ClaseGeneradora.liberar(bienhecho);
		asisehace=ClaseGeneradora.liberar(asisehace);
		enorawena=ClaseGeneradora.liberar(enorawena);
		nono=ClaseGeneradora.liberar(nono);
		intentalo=ClaseGeneradora.liberar(intentalo);
		genial=ClaseGeneradora.liberar(genial);
		coin.release();
	}
  	
/**
 * Rebuilds each flag in sonidos from isPlaying; a clip whose check throws, such as a null player,
 * reads as 0.
 */
public static void comprobar(){
	
	try{
		if(saludo.isPlaying())
		{
			sonidos[0]=1;
		}else{
			sonidos[0]=0;
		}
	}catch(Exception e){
		sonidos[0]=0;
	}
  	
	
	try{
		if(mal.isPlaying())
		{
			sonidos[2]=1;
		}else{
			sonidos[2]=0;
		}
	}catch(Exception e){
		
		sonidos[2]=0;
	}
	
	try{
  			if(mb.isPlaying())
  			{
  				sonidos[1]=1;
  	  	            		
  	  		}else{
  	  			sonidos[1]=0;
  	  		}
  		}catch(Exception e){
  			
  			sonidos[1]=0;
  		}
	
	try{
  			if(genial.isPlaying())
  			{
  				sonidos[8]=1;
  	  	            		
  	  		}else{
  	  			sonidos[8]=0;
  	  		}
  		}catch(Exception e){
  			
  			sonidos[8]=0;
  		}
	
	try{
  			if(bienhecho.isPlaying())
  			{
  				sonidos[3]=1;
  	  	            		
  	  		}else{
  	  			sonidos[3]=0;
  	  		}
  		}catch(Exception e){
  			
  			sonidos[3]=0;
  		}
	
	try{
  			if(asisehace.isPlaying())
  			{
  				sonidos[4]=1;
  	  	            		
  	  		}else{
  	  			sonidos[4]=0;
  	  		}
  		}catch(Exception e){
  			
  			sonidos[4]=0;
  		}
	
	try{
  			if(nono.isPlaying())
  			{
  				sonidos[6]=1;
  	  	            		
  	  		}else{
  	  			sonidos[6]=0;
  	  		}
  		}catch(Exception e){
  			
  			sonidos[6]=0;
  		}
	
	try{
  			if(intentalo.isPlaying())
  			{
  				sonidos[7]=1;
  	  	            		
  	  		}else{
  	  			sonidos[7]=0;
  	  		}
  		}catch(Exception e){
  			
  			sonidos[7]=0;
  		}
	try{
  			if(enorawena.isPlaying())
  			{
  				sonidos[5]=1;
  	  	            		
  	  		}else{
  	  			sonidos[5]=0;
  	  		}
  		}catch(Exception e){
  			
  			sonidos[5]=0;
  		}
	try{
  			if(mb2.isPlaying())
  			{
  				sonidos[9]=1;
  	  	            		
  	  		}else{
  	  			sonidos[9]=0;
  	  		}
  		}catch(Exception e){
  			
  			sonidos[9]=0;
  		}
		  
		  
	  }
	 
}
