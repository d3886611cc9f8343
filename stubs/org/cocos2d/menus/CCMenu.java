package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * Stand-in for the cocos2d-android engine's CCMenu: a touch-enabled layer of items. A touch that
 * ends on an item activates it.
 */
public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemImage... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItemImage item : items)
			menu.addChild(item);
		menu.setIsTouchEnabled(true);
		return menu;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		point = CGPoint.make(point.x - position.x, point.y - position.y);
		for (CCNode child : getChildren()) {
			if (CGRect.containsPoint(child.getBoundingBox(), point)) {
				((CCMenuItemImage) child).activate();
				return true;
			}
		}
		return false;
	}
}
