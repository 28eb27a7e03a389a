/*
 * Runs a drawing loop for a MeLLegaBilletes panel: each pass locks the holder's canvas, calls
 * onDraw while holding the holder's lock, posts the canvas, and sleeps for what is left of the
 * frame budget. setRunning(true) must come before start(); setRunning(false), written to a
 * volatile field, stops the loop after the current pass.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.graphics.Canvas;

public class ThreadMeLLegaBilletes extends Thread {
	static final long FPS = 30;
	private MeLLegaBilletes gamePanel;

	private volatile boolean running = false;

	private final static String TAG = MainThread.class.getSimpleName();

	public ThreadMeLLegaBilletes(MeLLegaBilletes gamePanel) {
		this.gamePanel = gamePanel;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		// Frame budget is 1000 / FPS = 33 ms with integer division, so the real rate is slightly
		// above 30 per second.
		long ticksPS = 1000 / FPS;
		long startTime;
		long sleepTime;

		while (running) {
			Canvas c = null;
			startTime = System.currentTimeMillis();

			try {
				c = gamePanel.getHolder().lockCanvas();
				synchronized (gamePanel.getHolder()) {
					gamePanel.onDraw(c);
				}
			} catch (Exception e) {
			} finally {
				// The canvas is posted only when lockCanvas returned one; exceptions from drawing
				// are swallowed.
				if (c != null) {
					gamePanel.getHolder().unlockCanvasAndPost(c);
				}
			}

			// Example: drawing in 20 ms leaves 13 ms of sleep; drawing in 40 ms gives -7, so the
			// thread sleeps 10 ms.
			sleepTime = ticksPS - (System.currentTimeMillis() - startTime);

			try {
				if (sleepTime > 0) {
					sleep(sleepTime);
				}

				else {
					sleep(10);
				}
			} catch (Exception e) {
			}

		}

	}

}
