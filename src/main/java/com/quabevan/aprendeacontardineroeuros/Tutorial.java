/*
 * Shows a Miclase view full screen and starts the first tutorial clip as the activity is created.
 * The two players and their start and stop methods are static, so code without a reference to this
 * activity can play the second clip or stop both. The back key stops the audio, finishes the
 * activity and opens MainActivity.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class Tutorial extends Activity {
	 public static MediaPlayer amaia;
	 public static MediaPlayer pulse;
	Miclase muestra;
	Class atras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 amaia = MediaPlayer.create(this, R.raw.tutorialparteuno);
		 pulse=MediaPlayer.create(this, R.raw.tutorialpartedos);
			
		muestra=new Miclase(this);

		parteuno();
		setContentView(muestra);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				try {
					Class pantallaInicial = Class.forName("com.quabevan.aprendeacontardineroeuros.MainActivity");
					pararAudio();
					Intent in = new Intent(Tutorial.this,pantallaInicial);
					finish();
					startActivity(in);
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		// After the custom handling, the key is still passed to super, including the back key.
		return super.onKeyDown(keyCode, event);
	}

	
	public static void parteuno() {
		
			amaia.start();
	
	
}
	
	public static void partedos() {
		pulse.start();
}
	public static void pararAudio() {


		// Only a player that is currently playing is stopped and set to null; a finished or
		// never-started player keeps its reference.
		if (amaia.isPlaying()) {

			amaia.stop();
			amaia = null;
		}
		if (pulse.isPlaying()) {

			pulse.stop();
			pulse = null;
		}

	}

}
