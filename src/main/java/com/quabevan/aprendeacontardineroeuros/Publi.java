/*
 * Full-screen activity whose only content is a smart banner in a plain LinearLayout, with the ad
 * request sent at creation. Pressing back finishes the activity and then calls System.exit(0),
 * which ends the whole process instead of returning to an earlier screen.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Exit screen that Temas opens: it shows an ad, and back ends the app.
 */
public class Publi extends Activity {

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		LinearLayout layout = new LinearLayout(this);
		layout.addView(adView);
		setContentView(layout);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			System.exit(0);
		}
		// Keys other than back go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
