// Stand-in for the old AdMob SDK's AdSize (an ad service, not rebuilt here): only the size this
// app asks for.
package com.google.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
