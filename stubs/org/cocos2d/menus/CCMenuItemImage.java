package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

/**
 * Stand-in for the cocos2d-android engine's CCMenuItemImage: an image that, when tapped in its
 * menu, calls the method named by the selector on the target, with the item as the argument.
 */
public class CCMenuItemImage extends CCSprite {
	private final Object target;
	private final String selector;

	private CCMenuItemImage(String normalImage, Object target, String selector) {
		super(normalImage);
		this.target = target;
		this.selector = selector;
	}

	/**
	 * selectedImage is ignored in this stub; cocos2d shows it while the item is pressed.
	 */
	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		return new CCMenuItemImage(normalImage, target, selector);
	}

	void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(selector, e);
		}
	}
}
