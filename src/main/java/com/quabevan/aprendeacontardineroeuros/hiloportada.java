package com.quabevan.aprendeacontardineroeuros;

public class hiloportada extends Thread {
	private MainActivity ma;
	private boolean running;

	public hiloportada(MainActivity ma, boolean running) {
		this.ma = ma;
		this.running = running;

	}

	/**
	 * Loops without sleeping until more than 14 ms have passed, then calls controlmusica once and
	 * ends. Calling setrunning(false) earlier skips that call.
	 */
	public void run() {
		long startTime = System.currentTimeMillis();
		int lapso = 14;
		// el hilo siempre corriendo mientras el panel en el mainactivity este
		// activo
		while (running) {
			if (lapso < (System.currentTimeMillis() - startTime)) {

				MainActivity.controlmusica();
				running=false;

			}
	}
}

	public void setrunning(boolean b) {
		this.running = b;
	}
}
