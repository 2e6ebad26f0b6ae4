/*
 * Mutable state for one ball; x and y start at 5000 until assigned.
 */
package com.beldador.championbelt;

public class ObjectBall {
	
	public float	x	= 5000;
	public float	y	= 5000;
	public float	z;
	public String type;
	public int from_to;
	public float velx;
	public float vely;
	public int color;

}
