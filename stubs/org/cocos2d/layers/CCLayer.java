package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/**
 * Stand-in for the cocos2d-android engine's CCLayer: a node that may take touches.
 */
public class CCLayer extends CCNode {
	private boolean touchEnabled;

	/**
	 * Only stores a flag in this stub; cocos2d also registers a running layer for touches.
	 */
	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
