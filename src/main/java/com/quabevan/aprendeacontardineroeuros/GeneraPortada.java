/*
 * An activity with no members, so it keeps Activity's default behaviour.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.app.Activity;

public class GeneraPortada extends Activity {
	
}
