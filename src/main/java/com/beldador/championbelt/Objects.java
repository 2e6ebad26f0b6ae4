/*
 * Keeps the shared static lists of balls and rings and fills them with randomized instances.
 * addnewBalls and addnewRings add only to an empty list, so repeated calls do nothing until the
 * list is cleared; removeBalls clears the ball list. addnewInnerBalls adds whenever fewer than
 * four batches exist. Random values come from Utils.getRandomInt and Utils.getRandomFloat.
 */
package com.beldador.championbelt;

import com.beldador.championbelt.graphics.Utils;

import java.util.ArrayList;

public class Objects {

	public static int		MAXLINES		= 10;
	public static int		MAXRINGS		= 8;
	public static int		MAXADDLINES	= 60;
	public static int 		SPEED = 600;

	public static ArrayList<ObjectBall> myballs = new ArrayList<ObjectBall>();
	public static ArrayList<ObjectRing> myrings = new ArrayList<ObjectRing>();
	
	public static void addnewInnerBalls() {
		// Each call adds MAXADDLINES (60) balls, so growth stops once 240 or more exist; a list of
		// 181 to 239 still gets 60 more, reaching at most 299.
		if (myballs.size() < MAXADDLINES * 4) {
			for (int i = 0; i < MAXADDLINES; i++) {
				addnewBall("center_from_out",i);
			}
		}
	}

	static void removeBalls() {
		if (myballs.size() > 0) {
			myballs.clear();
		}
	}

	static void addnewBalls() {
		if (myballs.size() == 0) {
			for (int i = 0; i < MAXLINES; i++) {
				addnewBall("out_from_in",0);
			}
		}
	}

	static void addnewRings() {
		if (myrings.size() == 0) {
			for (int i = 0; i < MAXRINGS; i++) {
				addnewRing(i);
			}
		}
	}

	private static void addnewRing(int i) {
		ObjectRing ring = new ObjectRing();
		ring.angle = Utils.getRandomInt(360);
		ring.scale = ((float)(Utils.getRandomInt(70, 30)))/50f;
		ring.color = Utils.getRandomInt(3);
		ring.steps_angle = (float)Utils.getRandomInt(70, 20)/500f;
		ring.z1 = ring.scale;
		ring.z2 = ring.z1 + ((float)Utils.getRandomInt(30, 10))/50f;
		ring.step_z = (float)Utils.getRandomInt(70, 20)/15000f;
		ring.znow = ring.z1;
		ring.bZfrom = true;
		myrings.add(ring);
	}

	static void addnewBall(String type, int m) {
		ObjectBall ball = new ObjectBall();
		
		if (type.equals("out_from_in")) {
		// from_to chooses which of four placement rules sets the start position; velocities are
		// then drawn the same way for every rule.
		ball.from_to = Utils.getRandomInt(4);
		ball.color = Utils.getRandomInt(5);
		if (ball.from_to == 0) {
			ball.x = Utils.getRandomFloat() * 16f;
			ball.y = -6f - Utils.getRandomFloat() * 5f;
		} else if (ball.from_to == 1) {
			ball.x = Utils.getRandomFloat() * 16f;
			ball.y = 9f + Utils.getRandomFloat() * 5f;
		} else if (ball.from_to == 2) {
			ball.y = -9f + Utils.getRandomFloat() * 15f;
			ball.x = 9f + Utils.getRandomFloat() * 5f;
		} else if (ball.from_to == 3) {
			ball.y = -9f + Utils.getRandomFloat() * 15f;
			ball.x = 0f - Utils.getRandomFloat() * 5f;
		}
			ball.velx = (float)Utils.getRandomInt(80, 50)/SPEED;
			ball.vely = (float)Utils.getRandomInt(80, 50)/SPEED;
		}
		else {
			// With MAXADDLINES at 60 each group holds 15 balls, so m 0 to 14 gives from_to 0, 15
			// to 29 gives 1, and so on up to 3. The group index doubles as the colour. An m of 60
			// or more gives 4, which matches no branch and leaves x and y at 5000.
			int length = MAXADDLINES/4;
			ball.from_to = m / length;
			ball.color = ball.from_to;
			if (ball.from_to == 0) {
				ball.x = 3.4f + (float)Utils.getRandomInt(70, 40)/100f;
				ball.y = 1.8f;
			} else if (ball.from_to == 1) {
				ball.x = 3.4f + (float)Utils.getRandomInt(70, 40)/100f;
				ball.y = 1.6f;
			} else if (ball.from_to == 2) {
				ball.y = 1.5f + (float)Utils.getRandomInt(70, 40)/100f;
				ball.x = 3.6f;
			} else if (ball.from_to == 3) {
				ball.y = 1.5f + (float)Utils.getRandomInt(70, 40)/100f;
				ball.x = 4.2f;
			}
			ball.velx = (float)Utils.getRandomInt(50, 20)/SPEED;
			ball.vely = (float)Utils.getRandomInt(50, 20)/SPEED;
		}
		ball.z = (float)Utils.getRandomInt(70, 20)/100f;
		ball.type = type;
		myballs.add(ball);
	}


}
