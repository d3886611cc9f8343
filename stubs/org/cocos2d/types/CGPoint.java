package org.cocos2d.types;

/**
 * Stand-in for the cocos2d-android engine's CGPoint: a point in pixels.
 */
public class CGPoint {
	public float x, y;

	public static CGPoint make(float x, float y) {
		CGPoint point = new CGPoint();
		point.x = x;
		point.y = y;
		return point;
	}

	public static CGPoint ccp(float x, float y) {
		return make(x, y);
	}
}
