/*
 * Shows a full-screen MainGamePanel and loads three short sounds for the coin, right and wrong
 * cues, each into its own SoundPool. Static methods play them at full volume so that other code
 * can trigger them, and the back key is swallowed.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class GeneraCambios extends Activity {
	
	
	static SoundPool coin;
	static int clint=0;
	static SharedPreferences pref;
	static String fname;
	/**
	 * Separate pools for the right and wrong sounds; m and ma hold their sample ids.
	 */
	static SoundPool mb;
	static SoundPool mal;
	static int ma=0;
	static int m=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		fname = GeneraCambios.this.getPackageName();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(new MainGamePanel(this));
		coin= new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		
        clint=coin.load(this, R.raw.clin, 1);
        
        mb= new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        m=mb.load(this, R.raw.bien, 1);
        mal= new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        ma=mal.load(this, R.raw.no, 1);
        pref = getSharedPreferences("Superados", MODE_PRIVATE);
        
		
	}
	
	public static  String getdirectorio(){
		return fname;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public static void reproducir(){
        // Full left and right volume, priority 0, no looping, normal rate.
        coin.play(clint, 1f, 1f, 0, 0, 1f);

	}
	
	public static void muybien(){
        mb.play(m, 1f, 1f, 0, 0, 1f);
        
	}
	
  	public static void no(){
		mal.play(ma, 1f, 1f, 0, 0, 1f);
	}
  	
  	/**
  	 * Left empty, so the back key does not close this screen.
  	 */
  	@Override
	public void onBackPressed() {
  		
  	}
}
