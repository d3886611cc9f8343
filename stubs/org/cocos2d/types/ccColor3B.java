package org.cocos2d.types;

/**
 * Stand-in for the cocos2d-android engine's ccColor3B: a tint, red, green and blue 0 to 255.
 */
public class ccColor3B {
	public static final ccColor3B ccWHITE = new ccColor3B(255, 255, 255);
	public static final ccColor3B ccGRAY = new ccColor3B(166, 166, 166);

	public final int r, g, b;

	public ccColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
