/*
 * Holds one game box: its sprite, added to the parent layer at Global.Z_BOX, along with its type,
 * state, positions and index in the map grid. removeCache takes the sprite off the layer again.
 */
package com.evvalio.Object;

import com.evvalio.common.Global;
import com.evvalio.common.Global.BoxState;
import com.evvalio.common.Global.BoxType;
import com.evvalio.common.Macros;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Box {
	public BoxState boxState;
	public CCSprite sp;	
	public CGPoint rPrePos, rCurrentPos, posD, posL, posR;
	public int nTime, //time count for animation
				nCurIndex; //matrix index
	public CCLayer spLayer;
	public CGRect recSp;
	public boolean bF;
	public BoxType boxType;
	public Map pMap;
	
	String[] strBoxName = new String[]{
		"blac_box.png", "blue_box.png", "brown_box.png", "flame_box.png", "gray_box.png", "red_box.png"
	};
	
	public Box(){
		
	}
	
	public Box(CCLayer parent, BoxType btn, BoxState bst, CGPoint point,int curIndex){
		spLayer = parent;
		boxType = btn;
		rCurrentPos = point;
		rPrePos = rCurrentPos;
		boxState = bst;
		bF = false;
		// Names are indexed by ordinal − 1, so boxType's ordinal must lie between 1 and 6; ordinal
		// 1 picks blac_box.png.
		sp = CCSprite.sprite( strBoxName[boxType.ordinal()-1] );
		Macros.CORRECT_SCALE(sp);
		sp.setPosition(rCurrentPos);
		spLayer.addChild(sp, Global.Z_BOX);
	// recSp and posD come from the starting position; posD lies half a sprite height plus 1,
	// scaled, below the centre.
	recSp = sp.getBoundingBox();
		//move down pos
		posD = CGPoint.make(sp.getPosition().x, 
				sp.getPosition().y - ( sp.getContentSize().height/2.0f + 1.0f ) * Macros.m_szScale.height );
		nTime = 0;
		nCurIndex = curIndex;
	}
	
	public void removeCache(){
		spLayer.removeChild(sp, true);
	}
	
}
