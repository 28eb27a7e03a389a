// Stand-in for the old AdMob SDK's AdView (an ad service, not rebuilt here): a plain text view
// in the place of the banner, with only the members this app calls. It fetches no ad.
package com.google.ads;

import android.app.Activity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
		setText("Anuncio");
	}
}
