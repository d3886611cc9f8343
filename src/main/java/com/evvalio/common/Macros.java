/*
 * Stores the window size and per-axis scale once INIT_SIZE_SCALE has run, which must happen before
 * any other helper, as they read m_szScale. Each axis scales on its own: in a 640 x 480 window a
 * node is stretched 2 wide and 1 high.
 */
package com.evvalio.common;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

/**
 * Layout helpers. Positions are given on a 320 x 480 logical screen and scaled to the window per
 * axis.
 */
public class Macros {
	public static CGSize m_szLogical = CGSize.make(320.0f, 480.0f);
	public static CGSize m_szWindow;
	public static CGSize m_szScale;
	
	public static void INIT_SIZE_SCALE(){
		m_szWindow = CCDirector.sharedDirector().winSize();
		m_szScale = CGSize.make(m_szWindow.width / m_szLogical.width, m_szWindow.height / m_szLogical.height);
	}
	
	public static void CORRECT_SCALE(CCNode node){
		node.setScaleX(m_szScale.width);
		node.setScaleY(m_szScale.height);
	}
	
	public static void POSITION_NODE(CCNode node, float x, float y){
		node.setPosition(x * m_szScale.width, y * m_szScale.height);
	}
	
	/**
	 * Example: (60, 450) in a 640 x 960 window lands at (120, 900).
	 */
	public static void LOCATE_NODE(CCNode node, float x, float y){
		CORRECT_SCALE(node);
		POSITION_NODE(node, x, y);
	}
	
	/**
	 * Adds node to parent at the centre of the screen.
	 */
	public static void LOCATE_NODE_CENTER(CCNode parent, CCNode node){
		LOCATE_NODE(node, m_szLogical.width / 2.0f, m_szLogical.height / 2.0f);
		parent.addChild(node);
	}
	
	public static void REPLACE_LAYER(CCLayer current, CCLayer next){
		CCScene scene = CCScene.node();
		// The new layer is the only child of a fresh scene, which GameHarness.layer reads as child
		// 0.
		scene.addChild(next);
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
