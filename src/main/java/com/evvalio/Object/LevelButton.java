/*
 * Draws one level button as two sprites on the given layer, a coloured button with a number or
 * lock image on top, and keeps recSp as its touch rectangle. The state picks the look: the current
 * level gets btnRed.png and the others btnBlue.png, while a disabled level is tinted gray and
 * shows key.png at 0.3 scale. move() shifts both sprites and rebuilds recSp so hit tests follow
 * the button.
 */
package com.evvalio.Object;

import com.evvalio.common.Global;
import com.evvalio.common.Global.BtnState;
import com.evvalio.common.Macros;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class LevelButton{
	CCSprite buttonSprite, numberSprite; //Sprite for button image & number
	public CGRect recSp;
	CCLayer layer;
	CGPoint pos;
	public BtnState btnState;
	public int nBtnLevel;
	
	public LevelButton(){
		
	}
	
	public LevelButton(CCLayer layer, CGPoint point, BtnState btnState, int btnLevel){
		
		this.layer = layer;
		pos = point;
		this.btnState = btnState;
		//set button image
		String strBtn;
		if (btnState == BtnState.btn_enable)
			strBtn = String.format("btnBlue.png"); //can play state
		else if (btnState == BtnState.btn_normal)
			strBtn = String.format("btnRed.png"); //curent state
		else
			strBtn = String.format("btnBlue.png"); //can't play state
		
		buttonSprite = CCSprite.sprite(strBtn);
		Macros.CORRECT_SCALE(buttonSprite);
		buttonSprite.setPosition(pos);
		this.layer.addChild(buttonSprite, Global.Z_OTHER);
		// The rectangle is centred on the position and sized by content size times m_szScale; e.g.
		// a 60×60 image at scale 1.5 centred at (100,200) gives origin (55,155) and size 90×90.
		recSp = CGRect.make( buttonSprite.getPosition().x - buttonSprite.getContentSize().width/2.0f*Macros.m_szScale.width, 
				 			 buttonSprite.getPosition().y - buttonSprite.getContentSize().height/2.0f*Macros.m_szScale.height,
				 			 buttonSprite.getContentSize().width*Macros.m_szScale.width,
				 			 buttonSprite.getContentSize().height*Macros.m_szScale.height); 
		
		//set number image
		String strBtnName = null;
		// num%d.png uses the 1-based level, so level 7 loads num7.png; disabled buttons load
		// key.png instead.
		if (btnState != BtnState.btn_disable)
			strBtnName = String.format("num%d.png", btnLevel);
		
		if (btnState == BtnState.btn_disable){
			buttonSprite.setColor(ccColor3B.ccGRAY);
			strBtnName = String.format("key.png");
		}
		
		numberSprite = CCSprite.sprite(strBtnName);
		Macros.CORRECT_SCALE(numberSprite);
		numberSprite.setPosition(pos);
		this.layer.addChild(numberSprite, Global.Z_OTHER);
		if (btnState == BtnState.btn_disable){
			numberSprite.setScaleX( Macros.m_szScale.width * 0.3f );
			numberSprite.setScaleY( Macros.m_szScale.height * 0.3f );
		}
		
		nBtnLevel = btnLevel;
	}
	
	public void move(CGPoint position){
		pos = position;
		buttonSprite.setPosition(pos);
		numberSprite.setPosition(pos);
		// Rebuilt with the same formula as in the constructor so the rectangle LevelLayer tests
		// touches against matches the new position.
		recSp = CGRect.make( buttonSprite.getPosition().x - buttonSprite.getContentSize().width/2.0f*Macros.m_szScale.width, 
	 			 buttonSprite.getPosition().y - buttonSprite.getContentSize().height/2.0f*Macros.m_szScale.height,
	 			 buttonSprite.getContentSize().width*Macros.m_szScale.width,
	 			 buttonSprite.getContentSize().height*Macros.m_szScale.height); 
	}
}
