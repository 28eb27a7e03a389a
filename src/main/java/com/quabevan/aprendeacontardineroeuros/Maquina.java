/*
 * Full-screen activity with no title bar that keeps the screen on and opens the "Superados"
 * preferences into a static field that other code can read.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Maquina extends Activity {
	static SharedPreferences pref;
	private String fname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fname = getPackageName();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Volume keys then adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// MODE_PRIVATE keeps "Superados" private to the app. The field is static, so it is shared
		// across instances.
		pref =getSharedPreferences("Superados", MODE_PRIVATE);


	}
	

}
