/*
 * Picks one of sixteen priced items at random for a counting exercise. Each calc call draws an
 * index from 0 to 15, stores the image name, price and price label for that index, and returns the
 * image name. The getters read whatever the last calc call stored, so calc must run first; before
 * it runs they return 0 or null.
 */
package com.quabevan.aprendeacontardineroeuros;

import android.content.SharedPreferences;

import java.util.Random;

public class Aleatoriedad {
	int val;
	SharedPreferences pref;
	/**
	 * Index of the previous pick; 9999 lies outside 0..15, so the first call never redraws.
	 */
	int aux=9999;
	String foto,etiqueta;
	/**
	 * Price in euro cents, matching etiqueta with a comma decimal, e.g. 150 for "1,50".
	 */
	int precio;
	public String calc(){
		Random rnd = new Random();
		
		val = rnd.nextInt(16);//valor
		
					
		// A pick equal to the previous one is drawn once more, so back-to-back repeats are rarer.
		if(val==aux){
			Random rnd2 = new Random();
			val = rnd2.nextInt(16);
		}
			switch(val){
			case 0:
				foto="balon";
				precio=300;
				etiqueta="3,00";
				break;
			case 1:
				foto="helado";
				precio=150;
				etiqueta="1,50";
				break;
			case 2:
				foto="reloj";
				precio=350;
				etiqueta="3,50";
				break;
			case 3:
				foto="pulpo";
				precio=10;
				etiqueta="0,10";
				break;
			case 4:
				foto="palomitas";
				precio=250;
				etiqueta="2,50";
				break;
			case 5:
				foto="jumpers";
				precio=50;
				etiqueta="0,50";
				break;
			case 6:
				foto="orbit";
				precio=120;
				etiqueta="1,20";
				break;
			case 7:
				foto="regaliz";
				precio=5;
				etiqueta="0,05";
				break;
			case 8:
				foto="chupachups";
				precio=25;
				etiqueta="0,25";
				break;
			case 9:
				foto="caramelo";
				precio=15;
				etiqueta="0,15";
				break;
			case 10:
				foto="p";
				precio=350;
				etiqueta="3,50";
				break;
			case 11:
				foto="calcetin";
				precio=275;
				etiqueta="2,75";
				break;
			case 12:
				foto="pipas";
				precio=60;
				etiqueta="0,60";
				break;
			case 13:
				foto="croisant";
				precio=105;
				etiqueta="1,05";
				break;
			case 14:
				foto="maxibon";
				precio=160;
				etiqueta="1,60";
				break;
			case 15:
				foto="gusanitos";
				precio=35;
				etiqueta="0,35";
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
	public int getval(){
		return val;
	}
}
