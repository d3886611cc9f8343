/*
 * Plays an eight-frame explosion at a point by swapping sprites. The constructor shows frame 1,
 * and each drawExp call replaces it with the next numbered image at the same position and scale.
 * isAble reports false once frame 8 is shown, and removeCache takes the current sprite off the
 * layer.
 */
package com.evvalio.Object;

import com.evvalio.common.Global;
import com.evvalio.common.Macros;
import com.evvalio.common.SoundManager;
import com.ixbenor.changethebox.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Explosion {
	CCSprite sprite;
	CCLayer parent;
	String expFileName = "exp_time_bomb%d.png";
	int expFileCount = 8;
	int index; //file index
	
	public Explosion(CCLayer pParent, CGPoint ptPos){
		parent = pParent;
		index = 1;
		String strName = String.format(expFileName, 1);
		sprite = CCSprite.sprite(strName);
		sprite.setScaleX(Macros.m_szScale.width * 0.3f);
		sprite.setScaleY(Macros.m_szScale.height * 0.3f);
		sprite.setPosition(ptPos);
		sprite.setColor(ccColor3B.ccWHITE);
		parent.addChild(sprite, Global.Z_EXPLOSION);
	}
	
	public void drawExp(){
		index++;
				
		// The bomb sound plays once, on the second call, when frame 3 appears.
		if (index == 3){
			SoundManager.sharedSoundManager().playEffect(R.raw.bomb3);
		}
		
		if (sprite != null){
			CGPoint rt = sprite.getPosition();
			parent.removeChild(sprite, true);
			sprite = null;
			String strName = String.format(expFileName, index);
			sprite = CCSprite.sprite(strName);
			sprite.setScaleX(Macros.m_szScale.width * 0.3f);
			sprite.setScaleY(Macros.m_szScale.height * 0.3f);
			sprite.setPosition(rt);
			sprite.setColor(ccColor3B.ccWHITE);
			parent.addChild(sprite, Global.Z_EXPLOSION);
		}
	}
	
	public boolean isAble(){
		// After seven drawExp calls, index is 8 and this returns false.
		return !(index == expFileCount);
	}
	
	public void removeCache(){
		if (sprite != null){
			parent.removeChild(sprite, true);
			sprite = null;
		}
	}
}
