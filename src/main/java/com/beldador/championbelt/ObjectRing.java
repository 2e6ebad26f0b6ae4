/*
 * Mutable state for one ring: position, colour, rotation angle and step, scale, and a depth range
 * from z1 to z2 with current depth znow.
 */
package com.beldador.championbelt;

public class ObjectRing {
	
	public float	x	= 5000;
	public float	y	= 5000;
	public int from_to;
	public float velx;
	public float vely;
	public int color;
	public float angle;
	public float steps_angle;
	public float scale;
	public float z1;
	public float z2;
	public float znow;
	public float step_z;
	public boolean bZfrom;

}
