/*
 * Starts a full-screen, always-on screen that plays an intro track and shows the Portada view as
 * its content. Before that, it reads flags from the private "Superados" preferences: on first run
 * it offers the tutorial, and later runs ask for a store rating until the user votes or declines.
 * Each dialog button writes its choice back to the same preferences. The static intro player is
 * shared with the static helpers pararMusica and controlmusica. On pause the music stops,
 * Portada's borrado runs and the process exits.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class MainActivity extends Activity {

	@SuppressWarnings("unused")
	private final static String TAG = MainActivity.class.getSimpleName();

	private Portada p;
	SharedPreferences prefs;
	AlertDialog.Builder ad;
	TextView dp;
	Class cTuto, cComenzar;

	/**
	 * Static so the helpers can reach the player without an activity reference; it is created in
	 * onCreate and set to null in onPause.
	 */
	public static MediaPlayer intro;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Makes the hardware volume keys adjust the music stream the intro plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		intro = MediaPlayer.create(MainActivity.this, R.raw.intro);
		intro.start();
		ad = new AlertDialog.Builder(MainActivity.this);

		prefs = getSharedPreferences("Superados", Context.MODE_PRIVATE);
		// Tutorial defaults to true, so a fresh install with no stored value gets this prompt; the
		// rating branch is reached only after Tutorial has been stored as false.
		if (prefs.getBoolean("Tutorial", true) == true) {
			ad.setTitle("Ver Tutorial");
			ad.setMessage("Es la primera vez que ejecuta la aplicación."
					+ "¿Desea ver el tutorial ahora?");
			ad.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							SharedPreferences.Editor editor = prefs
									.edit();
							// Either button stores false, so later launches go on to the rating
							// check instead of this prompt.
							editor.putBoolean("Tutorial", false);
							editor.putInt("aux", 999999);
							editor.commit();
						}
					});
			ad.setPositiveButton("Si",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							SharedPreferences.Editor editor = prefs
									.edit();
							editor.putBoolean("Tutorial", false);
							editor.putInt("aux", 999999);
							editor.commit();

							try {
								cTuto = Class
										.forName("com.quabevan.aprendeacontardineroeuros.Tutorial");
								Intent i = new Intent(
										MainActivity.this,
										cTuto);
								// The activity is finished before the tutorial starts, so it is
								// not left underneath on the back stack.
								finish();
								startActivity(i);
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
						}
					});
			ad.show();
		} else if (prefs.getBoolean("Evaluar", true) == true) {
			ad.setTitle("Puntuar la aplicación");
			ad.setMessage("Su valoración de la aplicación es muy importante."
					+ " Por favor dedique unos instantes a valorarla"
					+ " para poder mejorarla."
					+ "Gracias.");
			ad.setNegativeButton("No Votar",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							SharedPreferences.Editor editor = prefs
									.edit();
							editor.putBoolean("Evaluar", false);
							editor.putInt("aux", 999999);
							editor.commit();
						}
					});
			ad.setPositiveButton("Votar ahora",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							SharedPreferences.Editor editor = prefs
									.edit();
							editor.putBoolean("Evaluar", false);
							editor.putInt("aux", 999999);
							editor.commit();
							try {
								// Opens the app's store page through ACTION_VIEW; a failure to
								// start it is caught and only printed.
								final String HTTP = "https://play.google.com/store/apps/details?id=com.quabevan.aprendeacontardineroeuros";
								Intent intent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse(HTTP));
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			ad.setNeutralButton("Valorar más tarde",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {

							SharedPreferences.Editor editor = prefs
									.edit();
							// Keeps Evaluar true so the rating prompt appears again on the next
							// launch.
							editor.putBoolean("Evaluar", true);
							editor.putInt("aux", 999999);
							editor.commit();
						}
					});
			ad.show();
		}

		// Portada becomes the content in every branch; any dialog shown above sits on top of it.
		p = new Portada(this);
		setContentView(p);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pararMusica();
		p.borrado();
		finish();
		System.exit(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		pararMusica();
		System.out.println("borrando pause");

		p.borrado();
		// Any pause stops the music, clears the player and ends the whole process, so the next
		// launch runs onCreate from scratch.
		intro = null;
		finish();
		System.exit(0);
	}

	@Override
	protected void onStop() {
		super.onStop();

		pararMusica();
	}

	public static void pararMusica() {
		intro.stop();
	}

	public static void controlmusica() {
		// Calls start only when the player reports it is not playing, so a running track is left
		// as it is.
		if (intro.isPlaying() == false) {
			intro.start();
		}
	}

}
