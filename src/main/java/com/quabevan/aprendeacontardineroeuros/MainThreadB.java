package com.quabevan.aprendeacontardineroeuros;

import android.graphics.Canvas;

/**
 * Thread de la clase
 */
public class MainThreadB extends Thread {

    /**
     * Constantes
     */
    static final long FPS = 30;
    private static final String TAG = MainThread.class.getSimpleName();
    private MainBilletePanel gamePanel;
    /**
     * Variable para controlar el hilo
     */
    private volatile boolean running = false;

    /**
     * Constructor con el view
     * @param gamePanel
     */
    public MainThreadB(MainBilletePanel gamePanel) {

        this.gamePanel = gamePanel;
    }

    /**
     * MEtodo para controlar la variable del hilo
     * @param run
     */
    public void setRunning(boolean run) {

        this.running = run;

    }

    /**
     * Metodo run del hilo
     */
    @Override
    public void run() {
        Canvas c;

        // Frame budget in ms. 1000 / FPS truncates to 33, so the loop aims at about 30.3 frames per
        // second.
        long ticksPS = 1000 / FPS;

        long startTime;

        long sleepTime;

        // mientras funciona
        while (this.running) {

            c = null;

            startTime = System.currentTimeMillis();

            try {
                // lockCanvas may return null before the surface exists. Errors from drawing are
                // swallowed, and the loop keeps going.
                c = this.gamePanel.getHolder().lockCanvas();
                synchronized (this.gamePanel.getHolder()) {
                    this.gamePanel.onDraw(c);
                }
            } catch (Exception e) {

            } finally {
                // Only a canvas that was really locked is unlocked and posted.
                if (c != null) {
                    this.gamePanel.getHolder().unlockCanvasAndPost(c);
                }
            }

            // calculamos cuanto dormir y cuanto estamos "echando"
            sleepTime = ticksPS - (System.currentTimeMillis() - startTime);

            // A frame slower than 33 ms still gets a 10 ms sleep, so this thread never spins
            // without pausing.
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

}
