/*
 * Shows the level-select screen, with one button per level laid out on two pages of a 4-column
 * grid that the player scrolls sideways by dragging. The touch handlers turn a horizontal drag
 * into a movingLeft or movingRight flag. Each frame, draw() slides spMask one step until it
 * reaches ±160·scaleX, then rebuilds every button's position from spMask's x. The two grenade
 * sprites swap sizes to mark the current page. A tap on an unlocked button while no scroll is
 * active opens PlayLayer at that level.
 */
package com.evvalio.Layer;

import android.view.MotionEvent;

import com.evvalio.Object.LevelButton;
import com.evvalio.common.Global;
import com.evvalio.common.Global.BtnState;
import com.evvalio.common.Macros;
import com.evvalio.common.SoundManager;
import com.ixbenor.changethebox.R;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class LevelLayer extends CCLayer
{
	CCSprite spBackground, spMask;
	float   scaleX, scaleY, scaleOffset;
	CGPoint touchStartPos; //for movement
	CCSprite  grenade1, grenade2;
	boolean movingLeft, movingRight; //scroll direction
	float   moveStep;
	int time;
	float calculator;
	ArrayList<LevelButton> buttonArray;
	public LevelLayer()
	{
		// Volume stays at zero while this screen is up; commonTouchEnd sets it back to 1 when a
		// level is picked and sound is not muted.
		SoundManager.sharedSoundManager().setSoundVolume(0.0f);
		spBackground = CCSprite.sprite("Background.png");
		Macros.LOCATE_NODE_CENTER(this, spBackground);
		
		spMask = CCSprite.sprite("bk_drark.png");
		Macros.LOCATE_NODE_CENTER(this, spMask);
		
		// scaleOffset runs from 0 (first page, grenade1 larger by 0.1) to 0.1 (second page,
		// grenade2 larger by 0.1); draw() moves it by 0.02 per frame.
		scaleOffset=0.0f;
		scaleX = Macros.m_szScale.width;
		scaleY = Macros.m_szScale.height;
		grenade1 = CCSprite.sprite("exp_grenade1.png");
		grenade1.setScaleX( 0.2f * scaleX + (0.1f-scaleOffset) );
		grenade1.setScaleY( 0.2f * scaleY + (0.1f-scaleOffset) );
		Macros.POSITION_NODE(grenade1, Macros.m_szLogical.width/2.0f-20.0f, Macros.m_szLogical.height/19.0f);
		addChild(grenade1, 1);
		
		grenade2 = CCSprite.sprite("exp_grenade1.png");
		grenade2.setScaleX( 0.2f * scaleX + (0.0f+scaleOffset) );
		grenade2.setScaleY( 0.2f * scaleY + (0.0f+scaleOffset) );
		Macros.POSITION_NODE(grenade2, Macros.m_szLogical.width/2.0f+20.0f, Macros.m_szLogical.height/19.0f);
		addChild(grenade2, 1);
		
		// One twentieth of the window width per frame; e.g. a 480-wide window slides 24 units per
		// frame.
		moveStep = Macros.m_szWindow.width / 20.0f;
		
		time = 0;
		calculator = 0.0f;
		buttonArray = new ArrayList<LevelButton>();
		
		// State comes from comparing the 1-based level i+1 with Global.nLevel: lower levels get
		// btn_enable, the equal level btn_normal and higher levels btn_disable. Exactly one of the
		// three tests matches, so btn is never left null.
		for (int i = 0; i < Global.MAX_LEVEL_NUM; i++){
			BtnState btn = null;
			
			if (i+1 == Global.nLevel){
				btn = BtnState.btn_normal;
			}
			
			if (i+1 < Global.nLevel){
				btn = BtnState.btn_enable;
			}
			
			if (i+1 > Global.nLevel){
				btn = BtnState.btn_disable;
			}
			
			CGPoint posLevel;
			
			// Indices 0–23 fill the first page as 4 columns by 6 rows; e.g. i = 5 gives column 2,
			// row 2, so x = maskX − w/2 + 2w/5 and y = h − 2h/7.
			if (i >= 0 && i < 24){
				int nXX = i % 4 + 1;
				posLevel = CGPoint.make( spMask.getPosition().x - Macros.m_szWindow.width / 2.0f  + Macros.m_szWindow.width / 5.0f * nXX, 
						Macros.m_szWindow.height - Macros.m_szWindow.height / 7.0f * (i / 4 + 1));
			} else {
				// Later indices use the same grid shifted right by one window width, with rows
				// counted again from i − 24.
				posLevel = CGPoint.make( spMask.getPosition().x - Macros.m_szWindow.width / 2.0f  + Macros.m_szWindow.width / 5.0f * (i%4+1) + Macros.m_szWindow.width, 
						Macros.m_szWindow.height - Macros.m_szWindow.height / 7.0f * ((i-24) / 4 + 1));
			}

			LevelButton pLevel = new LevelButton(this, posLevel, btn, i+1);
			buttonArray.add(pLevel);
		}
		
		setIsTouchEnabled(true);
	}
	
	/**
	 * Recomputes each button's position from spMask's current x with the constructor's grid
	 * formulas, so the buttons follow the mask as it scrolls; the size check keeps indices inside
	 * buttonArray.
	 */
	void getPosBtn(){
		for (int i = 0; i < Global.MAX_LEVEL_NUM; i++){
			BtnState btn = BtnState.btn_disable;
			
			if (i+1 == Global.nLevel){
				btn = BtnState.btn_normal;
			}
			
			if (i+1 < Global.nLevel){
				btn = BtnState.btn_enable;
			}
			
			if (i+1 > Global.nLevel){
				btn = BtnState.btn_disable;
			}
			
			if (i >= 0 && i < 24){
				int nXX = i % 4 + 1;
				if (i < buttonArray.size()){
					CGPoint posLevel = CGPoint.make( spMask.getPosition().x - Macros.m_szWindow.width / 2.0f  + Macros.m_szWindow.width / 5.0f * nXX, 
							Macros.m_szWindow.height - Macros.m_szWindow.height / 7.0f * (i / 4 + 1));

						LevelButton pBtn = buttonArray.get(i);
						if (pBtn != null){
							pBtn.move(posLevel);
						}
				}
			}else{
				if (i >= 24 && i < Global.MAX_LEVEL_NUM){
					if (i < buttonArray.size()){
						CGPoint posLevel = CGPoint.make( spMask.getPosition().x - Macros.m_szWindow.width / 2.0f  + Macros.m_szWindow.width / 5.0f * (i%4+1) + Macros.m_szWindow.width, 
								Macros.m_szWindow.height - Macros.m_szWindow.height / 7.0f * ((i-24) / 4 + 1));
					
						LevelButton pBtn = buttonArray.get(i);
						if (pBtn != null){
							pBtn.move(posLevel);
						}
					}
				}
			}//end else
		}
	}
	
	/**
	 * Called every frame. While a scroll flag is set, spMask moves by moveStep and is clamped at
	 * ±160·scaleX, where both flags are cleared, so the slide keeps running to the page edge even
	 * after the finger lifts.
	 */
	public void draw(GL10 gl){
		if (movingRight){
			spMask.setPosition( spMask.getPosition().x + moveStep, spMask.getPosition().y );
			
			if (spMask.getPosition().x > 160.0f * scaleX){
				spMask.setPosition(160.0f * scaleX, spMask.getPosition().y);
				movingRight = false;
				movingLeft = false;
			}
			
			// The offset is clamped to [0, 0.1] after each 0.02 step, so five rightward frames
			// take it from 0.1 to 0; the scales use the value from before the step.
			if(scaleOffset>=0.0f){
				grenade1.setScaleX( 0.2f * scaleX + (0.1f-scaleOffset) );
				grenade1.setScaleY( 0.2f * scaleY + (0.1f-scaleOffset) );

				grenade2.setScaleX( 0.2f * scaleX + (0.0f+scaleOffset) );
				grenade2.setScaleY( 0.2f * scaleY + (0.0f+scaleOffset) );
			}
			 
			scaleOffset-=0.02f;
			if(scaleOffset<=0){
				scaleOffset=0;
			}
		}
		
		if (movingLeft){
			spMask.setPosition( spMask.getPosition().x - moveStep, spMask.getPosition().y);
			
			if (spMask.getPosition().x < -160.0f * scaleX){
				spMask.setPosition( -160.0f * scaleX, spMask.getPosition().y);
				movingRight = false;
				movingLeft = false;
			}
			
			// Mirror of the rightward case: the offset rises toward 0.1, enlarging grenade2 and
			// shrinking grenade1.
			if(scaleOffset<=0.1f){
				grenade1.setScaleX( 0.2f * scaleX + (0.1f-scaleOffset) );
				grenade1.setScaleY( 0.2f * scaleY + (0.1f-scaleOffset) );

				grenade2.setScaleX( 0.2f * scaleX + (0.0f+scaleOffset) );
				grenade2.setScaleY( 0.2f * scaleY + (0.0f+scaleOffset) );
			}
			 
			scaleOffset+=0.02f;
			if(scaleOffset>=0.1f){
				scaleOffset=0.1f;
			}
		}

		// Runs on every frame, not only while scrolling, so the buttons always sit relative to
		// spMask.
		getPosBtn();
	}
	
	/////////////////////////////////////////////////////////////////////////
	boolean commonTouchBegan(CGPoint touchPoint)
	{
		// Only the start point is kept; commonTouchMove measures the drag from it, so a move
		// relies on a prior began.
		touchStartPos = touchPoint;
		return true;
	}
	
	boolean commonTouchMove(CGPoint touchPoint){
		// The drag threshold is 10·scaleX; e.g. with scaleX 1.5, a point 16 units right of the
		// start sets movingRight, 16 left sets movingLeft, and anything within 15 clears both.
		if (touchPoint.x - touchStartPos.x > 10.0f * scaleX){
			movingRight = true;
			movingLeft = false;
		}else {
			if (touchPoint.x - touchStartPos.x < -(10.0f * scaleX)){
				movingLeft = true;
				movingRight = false;
			}else{
				if (Math.abs(touchPoint.x - touchStartPos.x) <= 10.0f * scaleX){
					movingRight = false;
					movingLeft = false;
				}
			}
		}
		calculator = 0.0f;
		return true;
	}
	
	boolean commonTouchEnd(CGPoint touchPoint)
	{
		
		for (int i = 0; i < buttonArray.size(); i++)
		{
			LevelButton pBtn = buttonArray.get(i);
			if (pBtn != null)
			{	
				// A tap only counts when no scroll is in progress, so the touch that ends a drag
				// does not also open a level; disabled buttons are ignored.
				if (CGRect.containsPoint(pBtn.recSp, touchPoint) && movingRight == false && movingLeft == false)
				{
					if (pBtn.btnState != BtnState.btn_disable)
					{
						if (!Global.bSoundMute)
						{
							SoundManager.sharedSoundManager().playEffect(R.raw.hit);
							SoundManager.sharedSoundManager().setSoundVolume(1.0f);
						}
						
						
						// The chosen level is handed over through Global.nCurLevel before
						// PlayLayer is constructed.
						Global.nCurLevel = pBtn.nBtnLevel;
						Macros.REPLACE_LAYER(this, new PlayLayer());
					}
				}
			}
		}
		
		return true;
	}
	/////////////////////////////////////////////////////////////////////////
	public boolean ccTouchesBegan(MotionEvent event) {
		// convert the touch to GL coordinates
		CGPoint touchPoint = CGPoint.make(event.getX(), event.getY());
		// convertToGL flips the view's top-left origin to the bottom-left GL origin used by sprite
		// positions and recSp.
		touchPoint = CCDirector.sharedDirector().convertToGL(touchPoint);
		if (!commonTouchBegan(touchPoint))
			return super.ccTouchesBegan(event);
		else
			return super.ccTouchesBegan(event);
	}
	/////////////////////////////////////////////////////////////////////////
	public boolean ccTouchesMoved(MotionEvent event) {
		// convert the touch to GL coordinates
		CGPoint touchPoint = CGPoint.make(event.getX(), event.getY());
		touchPoint = CCDirector.sharedDirector().convertToGL(touchPoint);
		if (!commonTouchMove(touchPoint))
			return super.ccTouchesBegan(event);
		else
			return  super.ccTouchesBegan(event);
	}
	/////////////////////////////////////////////////////////////////////////
	public boolean ccTouchesEnded(MotionEvent event)
	{
		// convert the touch to GL coordinates
		CGPoint touchPoint = CGPoint.make(event.getX(), event.getY());
		touchPoint = CCDirector.sharedDirector().convertToGL(touchPoint);
		if (!commonTouchEnd(touchPoint))
			return super.ccTouchesBegan(event);
		else
			return super.ccTouchesBegan(event);
	}
	
}
