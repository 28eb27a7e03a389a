/*
 * Drives a render loop for a MainGamePanel: while the volatile running flag is true, each pass
 * locks the panel's surface canvas, draws under a lock on its holder, posts the canvas, then
 * sleeps out what is left of a fixed frame budget. Another thread stops it by calling
 * setRunning(false), and the loop exits after the pass it is in.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.graphics.Canvas;
import android.util.Log;

public class MainThread extends Thread {

	// Constantes---------------------------------------------------------------------------------------------------------
	static final long FPS = 30;
	private static final String TAG = MainThread.class.getSimpleName();

	// referencia al view--------------------------------------------------------------------------------------------
	private MainGamePanel gamePanel;

	/**
	 * Volatile so that a flag cleared from another thread is seen by the loop without further
	 * locking.
	 */
	private volatile boolean running = false;

	public MainThread(MainGamePanel gamePanel) {

		Log.d(TAG, "Creando el hilo");
		Log.d(TAG, "id hilo" + this.getId());
		this.gamePanel = gamePanel;
	}

	public void setRunning(boolean run) {
		Log.d(TAG, "id2 hilo" + this.getId());
		Log.d(TAG, "Cambiando el hilo a " + run);
		this.running = run;
		Log.d(TAG, "Ahora el hilo esta a " + this.running);
	}

	@Override
	public void run() {
		Canvas c;

		// Frame budget in ms. 1000 / FPS truncates to 33, which gives about 30.3 frames per second.
		long ticksPS = 1000 / FPS;

		long startTime;

		long sleepTime;

		// mientras funciona
		while (this.running) {

			c = null;

			startTime = System.currentTimeMillis();

			try {
				c = this.gamePanel.getHolder().lockCanvas();
				synchronized (this.gamePanel.getHolder()) {
					this.gamePanel.onDraw(c);
				}
			} catch (Exception e) {

			} finally {
				// Unlocking only a non-null canvas keeps each post paired with a lock that
				// succeeded, even when onDraw throws.
				if (c != null) {
					this.gamePanel.getHolder().unlockCanvasAndPost(c);
				}
			}

			// calculamos cuanto dormir y cuanto estamos "echando"
			sleepTime = ticksPS - (System.currentTimeMillis() - startTime);

			// When a frame overruns, say 40 ms against the 33 ms budget, sleepTime is -7, and the
			// loop still sleeps 10 ms before the next pass.
			try {
				// durmiendo
				if (sleepTime > 0)
					this.sleep(sleepTime);

				else
					this.sleep(10);
			} catch (Exception e) {

			}
		}

	}

	public boolean getRunning() {
		return running;
	}
}
