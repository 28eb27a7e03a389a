/*
 * Robolectric tests that drive the app's front screens. They cover the launcher screen with its
 * intro music and its tutorial or rating dialog, the animated tutorial, the topic picker with
 * locked topics, its options menu and double back press, and the ad screen. Each test starts
 * activities through the Base helpers and follows the next started activity with siguiente. The
 * preference flags "Tutorial", "Evaluar" and "nivelN" carry state from one launch to the next, so
 * the order of launches inside a test matters.
 */
package com.quabevan.aprendeacontardineroeuros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PortadaTest extends Base {

	/**
	 * Resolves the package's launcher intent through the package manager, so the test follows
	 * whatever the manifest declares as launcher instead of naming MainActivity.
	 */
	Activity lanzar() throws Exception {
		return arrancar(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
	}

	/**
	 * Takes the most recently created alert dialog and checks that it is showing with the given
	 * title; if no dialog was created, d is null and the call on it fails the test.
	 */
	AlertDialog dialogo(String titulo) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(titulo, shadowOf(d).getTitle().toString());
		return d;
	}

	static void pulsar(AlertDialog d, int boton) {
		d.getButton(boton).performClick();
		// Idling the main looper runs the work posted by the click handler (preference writes,
		// startActivity, finish) before the caller asserts on it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void elLanzadorMuestraLaPortadaConMusicaYElDialogoDelTutorial() throws Exception {
		Activity a = lanzar();
		assertTrue(a instanceof MainActivity);
		assertTrue(contenido(a) instanceof Portada);
		assertTrue(MainActivity.intro.isPlaying());
		dialogo("Ver Tutorial");
	}

	@Test
	public void unSegundoArranquePideLaValoracion() throws Exception {
		Activity a = lanzar();
		// The negative answer stores Tutorial as false and starts nothing, so the next launch
		// reads the flag and asks for a rating instead.
		pulsar(dialogo("Ver Tutorial"), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(prefs().getBoolean("Tutorial", true));
		assertNull(shadowOf(a).getNextStartedActivity());

		lanzar();
		dialogo("Puntuar la aplicación");
	}

	@Test
	public void siEnElPrimerDialogoAbreElTutorial() throws Exception {
		Activity a = lanzar();
		pulsar(dialogo("Ver Tutorial"), AlertDialog.BUTTON_POSITIVE);
		assertFalse(prefs().getBoolean("Tutorial", true));
		// The positive answer also clears the flag, but it finishes the front screen and starts
		// Tutorial.
		assertTrue(a.isFinishing());
		assertTrue(siguiente(a) instanceof Tutorial);
	}

	@Test
	public void lasRespuestasALaValoracion() throws Exception {
		// Presetting Tutorial to false sends the first launch straight to the rating dialog;
		// checkActivities(false) lets the store VIEW intent start even though nothing resolves it.
		prefs().edit().putBoolean("Tutorial", false).commit();
		shadowOf(app).checkActivities(false);

		lanzar();
		// The neutral answer leaves Evaluar true, so the next launch asks again.
		pulsar(dialogo("Puntuar la aplicación"), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(prefs().getBoolean("Evaluar", false));

		Activity a = lanzar();
		pulsar(dialogo("Puntuar la aplicación"), AlertDialog.BUTTON_POSITIVE);
		Intent tienda = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.quabevan.aprendeacontardineroeuros",
				tienda.getDataString());
		assertFalse(prefs().getBoolean("Evaluar", true));

		prefs().edit().putBoolean("Evaluar", true).commit();
		lanzar();
		pulsar(dialogo("Puntuar la aplicación"), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(prefs().getBoolean("Evaluar", true));

		// After the reset, the null check sees only dialogs from the last launch; once both flags
		// are false, no dialog appears.
		ShadowAlertDialog.reset();
		lanzar();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void lasBandasDeLaPortada() throws Exception {
		Activity a = lanzar();
		Portada p = (Portada) contenido(a);
		// Touch points select the title screen's bands: (160,50) opens Temas, (40,130) opens
		// Tutorial, and (280,130) makes sale report true and finishes the activity.
		tocar(p, MotionEvent.ACTION_DOWN, 160, 50);
		assertTrue(siguiente(a) instanceof Temas);

		a = lanzar();
		p = (Portada) contenido(a);
		tocar(p, MotionEvent.ACTION_DOWN, 40, 130);
		assertTrue(siguiente(a) instanceof Tutorial);

		a = lanzar();
		// A separate variable is needed because the lambda can capture only an effectively final
		// local.
		Portada derecha = (Portada) contenido(a);
		assertTrue(sale(() -> tocar(derecha, MotionEvent.ACTION_DOWN, 280, 130)));
		assertTrue(a.isFinishing());
	}

	@Test
	public void elTutorialLlevaLasMonedasALaCajaYUnToqueAbreLosTemas() throws Exception {
		Tutorial t = abrir(Tutorial.class).get();
		Miclase m = (Miclase) contenido(t);
		assertTrue(Tutorial.amaia.isPlaying());
		Canvas c = new Canvas(lienzo());
		// Each frame moves the first coin 2 pixels right, so mx 10 becomes 12.
		int unoX = m.mx;
		m.onDraw(c);
		assertEquals(unoX + 2, m.mx);
		// A tap before the coins arrive must start nothing.
		tocar(m, MotionEvent.ACTION_DOWN, 160, 200);
		assertNull(shadowOf(t).getNextStartedActivity());
		// Runs at most 400 frames, stopping once liberar is set; by then both coins have reached x
		// of at least 192 and y of at most 58, and the pulse voice is playing.
		for (int i = 0; i < 400 && !m.liberar; i++) {
			m.onDraw(c);
		}
		assertTrue(m.liberar);
		assertTrue(m.mx >= 192 && m.my <= 58 && m.dosx >= 192 && m.dosy <= 58);
		assertTrue(Tutorial.pulse.isPlaying());
		// The player is held here so that, after the tap, the check runs on the one that was
		// playing even if the static field changes.
		MediaPlayer voz = Tutorial.pulse;
		tocar(m, MotionEvent.ACTION_DOWN, 160, 200);
		assertFalse(voz.isPlaying());
		assertTrue(siguiente(t) instanceof Temas);
	}

	@Test
	public void atrasEnElTutorialVuelveALaPortada() throws Exception {
		Tutorial t = abrir(Tutorial.class).get();
		t.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(t.isFinishing());
		assertTrue(siguiente(t) instanceof MainActivity);
	}

	/**
	 * Reads the resource id that the button's drawable was created from, which is how the tests
	 * tell a locked topic from an open one.
	 */
	int imagen(Temas t, int id) {
		return shadowOf(((ImageButton) t.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void losTemasBloqueadosNoSeAbrenYLosDemasSi() throws Exception {
		// With nivel3 false, button 3 shows the locked image and a click neither starts nor
		// finishes anything; button 2 shows a loading dialog and opens GeneraMeLLega.
		prefs().edit().putBoolean("nivel3", false).commit();
		Temas t = abrir(Temas.class).get();
		assertEquals(R.drawable.billetesblokeado, imagen(t, R.id.botonTema3));
		assertEquals(R.drawable.mellegamonedas, imagen(t, R.id.botonTema2));
		t.findViewById(R.id.botonTema3).performClick();
		assertNull(shadowOf(t).getNextStartedActivity());
		assertFalse(t.isFinishing());

		t.findViewById(R.id.botonTema2).performClick();
		dialogo("CARGANDO...");
		assertTrue(siguiente(t) instanceof GeneraMeLLega);
	}

	@Test
	public void cadaBotonAbreSuTema() throws Exception {
		// Buttons and activity classes are paired by index, and each pass opens a fresh Temas;
		// resolveActivity turns the started intent into the class name it targets.
		int[] botones = { R.id.botonTema1, R.id.botonTema2, R.id.botonTema3, R.id.botonTema4, R.id.botonTema5 };
		Class<?>[] temas = { ClaseGeneradora.class, GeneraMeLLega.class, GeneraBilletes.class,
				GeneraMeLLegaBilletes.class, GeneraTienda.class };
		for (int i = 0; i < 5; i++) {
			Temas t = abrir(Temas.class).get();
			t.findViewById(botones[i]).performClick();
			Intent in = shadowOf(t).getNextStartedActivity();
			assertEquals(temas[i].getName(),
					app.getPackageManager().resolveActivity(in, 0).activityInfo.name);
		}
	}

	@Test
	public void elMenuBloqueaLosTemasOSale() throws Exception {
		Temas t = abrir(Temas.class).get();
		// onCreateOptionsMenu fills the RoboMenu, so findItem returns the real items; Subsi sets
		// nivel1 true and nivel2 to nivel5 false, then starts a new Temas whose buttons show the
		// locked images.
		RoboMenu menu = new RoboMenu(t);
		t.onCreateOptionsMenu(menu);
		t.onOptionsItemSelected(menu.findItem(R.id.Subsi));
		assertTrue(prefs().getBoolean("nivel1", false));
		for (int n = 2; n <= 5; n++) {
			assertFalse(prefs().getBoolean("nivel" + n, true));
		}
		Temas otra = (Temas) siguiente(t);
		assertEquals(R.drawable.mellegamonedasblokeado, imagen(otra, R.id.botonTema2));
		assertEquals(R.drawable.escaparateblokeado, imagen(otra, R.id.botonTema5));

		otra.onOptionsItemSelected(menu.findItem(R.id.salida));
		assertTrue(siguiente(otra) instanceof Publi);
	}

	static KeyEvent atras() {
		return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
	}

	@Test
	public void atrasDosVecesAbrePubliYSale() throws Exception {
		Temas t = abrir(Temas.class).get();
		// The first back press only shows the toast and starts nothing; a second one soon after
		// starts Publi and makes sale report true.
		assertFalse(sale(() -> t.onKeyDown(KeyEvent.KEYCODE_BACK, atras())));
		assertEquals("Pulse de nuevo para salir ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(t).getNextStartedActivity());
		assertTrue(sale(() -> t.onKeyDown(KeyEvent.KEYCODE_BACK, atras())));
		assertTrue(siguiente(t) instanceof Publi);
	}

	@Test
	public void unaSegundaPulsacionTardiaEmpiezaLaCuentaDeNuevo() throws Exception {
		Temas t = abrir(Temas.class).get();
		t.onKeyDown(KeyEvent.KEYCODE_BACK, atras());
		// Thread.sleep lets real time pass, not the looper clock; after 4.1 s the earlier press no
		// longer counts, so the late press starts a new count and only the press after it exits.
		Thread.sleep(4100);
		assertFalse(sale(() -> t.onKeyDown(KeyEvent.KEYCODE_BACK, atras())));
		assertNull(shadowOf(t).getNextStartedActivity());
		assertFalse(sale(() -> t.onKeyDown(KeyEvent.KEYCODE_BACK, atras())));
		assertTrue(sale(() -> t.onKeyDown(KeyEvent.KEYCODE_BACK, atras())));
	}

	@Test
	public void publiMuestraElAnuncioYAtrasSale() throws Exception {
		Publi p = abrir(Publi.class).get();
		// Publi's content is a view group whose first child is the AdView banner; back exits and
		// finishes the activity.
		assertTrue(((ViewGroup) contenido(p)).getChildAt(0) instanceof AdView);
		assertTrue(sale(() -> p.onKeyDown(KeyEvent.KEYCODE_BACK, atras())));
		assertTrue(p.isFinishing());
	}
}
