/*
 * Blinks a rectangle in the top-right area between yellow and a second colour chosen through
 * setColor: rv 0 gives red and any other value gives green. The blink only advances, on wall-clock
 * time, while draw is called with dibujar true.
 */
package com.quabevan.aprendeacontardineroeuros.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class MaquinaAnimada {
	private Paint negro;
	private int framePeriod;
	private long frameTicker;
	private int color, rv;
	public MaquinaAnimada(int fps)
	{
		framePeriod = 2000 / fps;frameTicker = 1;
		negro = new Paint();
		color = 0;
		rv = 0;
	}
	public void update(long gameTime)
	{
		
		if (gameTime > frameTicker + framePeriod) {
			frameTicker = gameTime;
			// Every other period is yellow; the other colour reads rv at that moment, so setColor
			// takes effect at the next non-yellow phase.
			if(color == 0)
			{negro.setColor(Color.YELLOW);color = 1;}
			else {
				if(rv == 0){negro.setColor(Color.RED);}
				else {negro.setColor(Color.GREEN);}
				color = 0;
			}
		}
	}
	public void draw(Canvas canvas,boolean dibujar)
	{
		if(dibujar){
		update(System.currentTimeMillis());
		canvas.drawRect(canvas.getWidth()*7/10,canvas.getHeight()*1/16,canvas.getWidth()*98/100, canvas.getHeight()*3/16, negro);}
	}
	public void setColor(int uno)
	{
		rv = uno;
		
	}
}
