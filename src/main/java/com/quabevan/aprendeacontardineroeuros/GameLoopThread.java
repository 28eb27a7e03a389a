/*
 * Draws frames for a GameView on its own thread: each pass locks the surface's canvas, lets the
 * view draw into it and posts it, then sleeps out the rest of the frame.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.graphics.Canvas;

/**
 * Render loop for GameView, as ThreadMeLLega is for MeLLega: about 30 frames a second until
 * setRunning(false).
 */
public class GameLoopThread extends Thread {
	static final long FPS = 30;
	private GameView view;

	private volatile boolean running = false;

	public GameLoopThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		long ticksPS = 1000 / FPS;
		long startTime;
		long sleepTime;

		while (running) {
			Canvas c = null;
			startTime = System.currentTimeMillis();

			try {
				c = view.getHolder().lockCanvas();
				synchronized (view.getHolder()) {
					view.onDraw(c);
				}
			} catch (Exception e) {
			} finally {
				if (c != null) {
					view.getHolder().unlockCanvasAndPost(c);
				}
			}

			// 1000 / 30 is 33 in integer math, so a 20 ms draw sleeps 13 ms, and an overrun still
			// sleeps 10 ms.
			sleepTime = ticksPS - (System.currentTimeMillis() - startTime);

			try {
				if (sleepTime > 0) {
					sleep(sleepTime);
				} else {
					sleep(10);
				}
			} catch (Exception e) {
			}
		}
	}
}
