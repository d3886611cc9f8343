package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

/**
 * Stand-in for the cocos2d-android engine's CCSprite: an image from the app's assets, sized as the
 * image file is.
 */
public class CCSprite extends CCNode {
	public final String fileName;
	/**
	 * Only stored; the engine tints the drawn image with it.
	 */
	ccColor3B color = ccColor3B.ccWHITE;

	protected CCSprite(String name) {
		fileName = name;
		contentSize = CCTextureCache.sharedTextureCache().addImage(name);
	}

	public static CCSprite sprite(String name) {
		return new CCSprite(name);
	}

	public void setColor(ccColor3B tint) {
		color = tint;
	}

	public ccColor3B getColor() {
		return color;
	}
}
