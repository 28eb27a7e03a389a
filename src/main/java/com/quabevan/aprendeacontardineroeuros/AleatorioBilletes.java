/*
 * Uses the same scheme for higher-priced items: calc draws an index from 0 to 9, stores the image
 * name, price and label for it, and returns the image name, which getprecio and getetiqueta then
 * describe.
 */
package com.quabevan.aprendeacontardineroeuros;

import java.util.Random;

public class AleatorioBilletes {
	int val;
	
	int aux=9999;
	String foto,etiqueta;
	/**
	 * Price in cents, while the label shows whole euros, e.g. 2000 for "20".
	 */
	int precio;
	public String calc(){
		Random rnd = new Random();
		
		val = rnd.nextInt(10);//valor
		
					
		// A draw equal to the last one (aux, which is 9999 before the first call) is redrawn once.
		if(val==aux){
			Random rnd2 = new Random();
			val = rnd2.nextInt(10);
		}
			switch(val){
			case 0:
				foto="pizarra";
				precio=2000;
				etiqueta="20";
				break;
			case 1:
				foto="piscina";
				precio=10000;
				etiqueta="100";
				break;
			case 2:
				foto="piano";
				precio=7000;
				etiqueta="70";
				break;
			case 3:
				foto="peluche";
				precio=500;
				etiqueta="5";
				break;
			case 4:
				foto="cocheradio";
				precio=1000;
				etiqueta="10";
				break;
			case 5:
				foto="nintendo";
				precio=20000;
				etiqueta="200";
				break;
			case 6:
				foto="magia";
				precio=5000;
				etiqueta="50";
				break;
			case 7:
				foto="abrigo";
				precio=3000;
				etiqueta="30";
				break;
			case 8:
				foto="santa";
				precio=2500;
				etiqueta="25";
				break;
			case 9:
				foto="bolanieve";
				precio=1500;
				etiqueta="15";
				break;
			
			
			}
			
		aux = val;
		return foto;
		
	}
	public int getprecio(){
		return precio;
	}
	public String getetiqueta(){
		return etiqueta;
	}
	
}
