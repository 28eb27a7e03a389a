// Stand-in for the old AdMob SDK's AdRequest (an ad service, not rebuilt here): only the members
// this app calls.
package com.google.ads;

public class AdRequest {

	private boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
