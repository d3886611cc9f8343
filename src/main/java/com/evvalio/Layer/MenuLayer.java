/*
 * Builds the title screen with a background, music started through SoundManager, and a single play
 * button inside a menu. The button's selector name "OnMenu" is looked up on this layer, and a tap
 * on it replaces this layer with LevelLayer; scene() wraps a new MenuLayer in a scene.
 */
package com.evvalio.Layer;

import com.evvalio.common.Macros;
import com.evvalio.common.SoundManager;
import com.ixbenor.changethebox.R;
import com.belvelix.MoveBoxFree;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class MenuLayer extends CCLayer{	
	CCMenu menu;
	CCMenuItemImage itemPlay;
	MoveBoxFree activity;
	CCSprite spBackground = CCSprite.sprite("bg.png");
	private static CGSize screenSize;
	float scaleFactor;
	
	private static final int STATUS_LABLE_TAG=20;
	private static final int STATUS_LABLE_SHARE=25;
	
	//////////////////////////////////////////////////////////////
	public MenuLayer()
	{
		Macros.LOCATE_NODE_CENTER(this, spBackground);
		SoundManager.sharedSoundManager().playMusic(R.raw.collectstar);
		activity = (MoveBoxFree) CCDirector.sharedDirector().getActivity();
		
		screenSize = CCDirector.sharedDirector().winSize();
		// Layout offsets assume a 500-unit-high design; e.g. a 1000-high window gives factor 2 and
		// places the button at (width − 500, height − 660).
		scaleFactor = CCDirector.sharedDirector().winSize().height/500.f;
		
		CCSprite.sprite("bg.png");
		itemPlay = CCMenuItemImage.item("play.png", "play.png", this, "OnMenu");
		Macros.LOCATE_NODE(itemPlay, 30.0f, 350.0f);
		// With anchor (0,1), the position set below is the item's top-left corner.
		itemPlay.setAnchorPoint(CGPoint.ccp(0.0f, 1.0f));
		itemPlay.setPosition(CGPoint.ccp(screenSize.width-250.0f*scaleFactor, screenSize.height-330.0f*scaleFactor));
		
		menu = CCMenu.menu(itemPlay);
		menu.setPosition(10.0f, 10.0f);
		addChild(menu, 10);
	}
	
	public void OnMenu(Object event)
	{
		if (event == itemPlay)
		{
			SoundManager.sharedSoundManager().playEffect(R.raw.hit);
			Macros.REPLACE_LAYER(this, new LevelLayer());
		}
	}
	////////////////////////////////////////////////////////////////////////////
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCLayer layer = new MenuLayer();
		scene.addChild(layer);
		return scene;
	}
}
