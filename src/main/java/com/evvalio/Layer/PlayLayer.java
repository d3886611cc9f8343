/*
 * Runs one level as a frame loop: touches only change Global.nnMapInfo and start box animations,
 * and draw moves the game state on once every box stands still. The grid in Global.nnMapInfo,
 * shared with Map, decides the game; each Box mirrors one filled cell through nCurIndex, so every
 * write to the grid is paired with a moveBox, explode or createBoxes call that keeps the two
 * alike. A swap sets game_search, which repeats falling and clearing runs, through game_write,
 * until the board is stable, then returns to game_move so the next touch is taken. Undo copies a
 * saved grid back and rebuilds every box from it.
 */
package com.evvalio.Layer;

import android.view.MotionEvent;

import com.evvalio.Object.Box;
import com.evvalio.Object.Explosion;
import com.evvalio.Object.Map;
import com.evvalio.Object.Temper;
import com.evvalio.common.Global;
import com.evvalio.common.Global.BoxState;
import com.evvalio.common.Global.BoxType;
import com.evvalio.common.Global.GameState;
import com.evvalio.common.Global.MemoryTouchInfo;
import com.evvalio.common.Macros;
import com.evvalio.common.SharedPref;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * Play screen of level Global.nCurLevel. A box dragged sideways by more than half a cell swaps
 * with its neighbour; then boxes fall into empty cells and every run of 3 or more of one colour
 * explodes, until nothing changes. The level is cleared when no box is left.
 */
public class PlayLayer extends CCLayer
{
	/**
	 * A move takes exactly this many draw calls whatever its distance, as draw interpolates with t
	 * = nTime / MOVE_FRAMES: with 4 a box is drawn at 1/4, 1/2, 3/4 of the way and then on its
	 * target.
	 */
	static final int MOVE_FRAMES = 4; //frames for a box to move one cell
	
	CCSprite spBackground;
	CCMenu menu;
	CCMenuItemImage itemUndo, itemMenu;
	Map pMap;
	ArrayList<Box> boxArray = new ArrayList<Box>();
	ArrayList<Explosion> expArray = new ArrayList<Explosion>();
	/**
	 * Undo stack: nMemInfo[0] to nMemInfo[nTouchNum - 1] hold grids saved before each swap, newest
	 * last; remember pushes and OnMenu pops.
	 */
	MemoryTouchInfo memory = new MemoryTouchInfo();
	Temper pTemper; //touched box, null when none
	/**
	 * Point where the touch began, in GL coordinates; the drag distance is measured from it, not
	 * from the box centre.
	 */
	CGPoint touchStartPos;
	// game_move waits for the player, game_search looks for falls and runs, game_write plays
	// the explosions of the boxes just cleared.
	GameState gameState = GameState.game_search;
	
	public PlayLayer()
	{
		spBackground = CCSprite.sprite("Background.png");
		Macros.LOCATE_NODE_CENTER(this, spBackground);
		
		itemUndo = CCMenuItemImage.item("btnUndo.png", "btnUndo.png", this, "OnMenu");
		Macros.LOCATE_NODE(itemUndo, 60.0f, 450.0f);
		itemMenu = CCMenuItemImage.item("btnMenu.png", "btnMenu.png", this, "OnMenu");
		Macros.LOCATE_NODE(itemMenu, 260.0f, 450.0f);
		menu = CCMenu.menu(itemUndo, itemMenu);
		addChild(menu, Global.Z_OTHER);
		
		pMap = new Map();
		// The Map constructor sets the cell size that getPos uses, and loadLevel must fill
		// Global.nnMapInfo before createBoxes reads it.
		pMap.loadLevel();
		createBoxes();
		setIsTouchEnabled(true);
	}
	
	/**
	 * Puts one Box on each filled cell of the map, in place of any boxes shown before.
	 */
	void createBoxes(){
		// Old boxes are removed before the list is cleared, so a rebuild after undo shows one box
		// per filled cell; the undo test counts exactly 3 box sprites.
		for (Box box : boxArray)
			box.removeCache();
		boxArray.clear();
		for (int i = 0; i < Global.MAX_MAPINDEX; i++){
			if (Global.nnMapInfo[i] != 0){
				// The cell value is taken as a BoxType ordinal: 0 is skipped above, and a value
				// past the last ordinal throws ArrayIndexOutOfBoundsException.
				Box box = new Box(this, BoxType.values()[Global.nnMapInfo[i]], BoxState.state_none, pMap.getPos(i), i);
				box.pMap = pMap;
				boxArray.add(box);
			}
		}
	}
	
	/**
	 * Linear search by cell; gives null for an empty cell, which the swap in ccTouchesMoved allows
	 * for.
	 */
	Box getBox(int index){
		for (Box box : boxArray){
			if (box.nCurIndex == index)
				return box;
		}
		return null;
	}
	
	/**
	 * Starts the box's move to cell index over the next MOVE_FRAMES frames.
	 */
	void moveBox(Box box, int index, BoxState state){
		// The index changes at once, so getBox finds the box at its new cell while it is still
		// drawn moving; the start is the sprite's present position, not the old cell centre.
		box.nCurIndex = index;
		box.rPrePos = box.sp.getPosition();
		box.rCurrentPos = box.pMap.getPos(index);
		box.boxState = state;
		box.nTime = 0;
	}
	
	/**
	 * Runs every frame: boxes in motion move on; once all stand, the game state's work is done.
	 */
	public void draw(GL10 gl){
		// Any box in motion holds the state machine for this frame, so grid work never runs while
		// sprites and grid disagree.
		boolean moving = false;
		for (Box box : boxArray){
			if (box.boxState != BoxState.state_none){
				box.nTime++;
				// Example: a box moving from x 100 to x 140 is drawn at 110, 120, 130 and then
				// 140, where its state returns to none.
				float t = (float)box.nTime / MOVE_FRAMES;
				box.sp.setPosition(box.rPrePos.x + (box.rCurrentPos.x - box.rPrePos.x) * t,
						box.rPrePos.y + (box.rCurrentPos.y - box.rPrePos.y) * t);
				if (box.nTime == MOVE_FRAMES)
					box.boxState = BoxState.state_none;
				// Set on the final step too, so the state machine starts only on the frame after
				// every box has landed.
				moving = true;
			}
		}
		if (moving)
			return;
		
		if (gameState == GameState.game_write){
			// Walked from the end so that remove(i) does not shift explosions still to be visited.
			for (int i = expArray.size() - 1; i >= 0; i--){
				Explosion exp = expArray.get(i);
				if (exp.isAble()){
					exp.drawExp();
				} else {
					exp.removeCache();
					expArray.remove(i);
				}
			}
			// Only when the last explosion is gone is the board searched again, letting boxes
			// above the cleared cells fall.
			if (expArray.isEmpty())
				gameState = GameState.game_search;
		} else if (gameState == GameState.game_search){
			// Falls come before runs and go one cell per pass: a box over three empty cells takes
			// three passes, each ending only after its MOVE_FRAMES frames.
			if (fall())
				return;
			// Runs are searched only on a still board, so a box in mid-fall is never counted.
			if (pMap.searchRuns() > 0){
				explode();
				gameState = GameState.game_write;
			} else {
				// A level is won when the board is stable, has no run and holds no box.
				if (boxArray.isEmpty())
					win();
				gameState = GameState.game_move;
			}
		}
	}
	
	/**
	 * Moves every box that stands over an empty cell one cell down, from the bottom row up so
	 * that a column falls together. Returns whether any box falls.
	 */
	boolean fall(){
		boolean falling = false;
		// Starts at the last cell of the second row from the bottom, as the bottom row has no cell
		// below: with 63 cells and COLS 7 that is cell 55.
		for (int i = Global.MAX_MAPINDEX - 1 - Map.COLS; i >= 0; i--){
			if (Global.nnMapInfo[i] != 0 && Global.nnMapInfo[i + Map.COLS] == 0){
				// The grid changes before the cell above is tested, so in the same pass that box
				// falls into the cell just emptied and a column drops together.
				Global.nnMapInfo[i + Map.COLS] = Global.nnMapInfo[i];
				Global.nnMapInfo[i] = 0;
				// getBox(i) is not null here because a filled cell always has its box.
				moveBox(getBox(i), i + Map.COLS, BoxState.state_down);
				falling = true;
			}
		}
		return falling;
	}
	
	/**
	 * Every box marked in Global.nnTemp vanishes at once, an Explosion in its place.
	 */
	void explode(){
		for (int i = 0; i < Global.MAX_MAPINDEX; i++){
			if (Global.nnTemp[i] != 0){
				Box box = getBox(i);
				// The explosion is placed where the sprite stands.
				expArray.add(new Explosion(this, box.sp.getPosition()));
				box.removeCache();
				boxArray.remove(box);
				// Clearing the grid cell with its box lets the next fall see the gap.
				Global.nnMapInfo[i] = 0;
			}
		}
	}
	
	/**
	 * The next level opens and is saved; the level select screen returns.
	 */
	void win(){
		// nLevel never goes down and never past MAX_LEVEL_NUM: clearing level 1 with nLevel 1
		// gives 2; replaying level 1 with nLevel 5 keeps 5.
		Global.nLevel = Math.max(Global.nLevel, Math.min(Global.nCurLevel + 1, Global.MAX_LEVEL_NUM));
		// Saved at once, so a restart reads the new level back, as PlayLayerTest checks.
		SharedPref.setIntValue("LevelInfo", Global.nLevel);
		Macros.REPLACE_LAYER(this, new LevelLayer());
	}
	
	public void OnMenu(Object event)
	{
		// Both menu items call this method, told apart by the item passed in.
		if (event == itemMenu){
			Macros.REPLACE_LAYER(this, new LevelLayer());
		} else if (gameState == GameState.game_move && memory.nTouchNum > 0){
			memory.nTouchNum--;
			// Pops the newest snapshot; its array stays in the slot for remember to reuse.
			System.arraycopy(memory.nMemInfo[memory.nTouchNum], 0, Global.nnMapInfo, 0, Global.MAX_MAPINDEX);
			createBoxes();
		}
	}
	
	/////////////////////////////////////////////////////////////////////////
	public boolean ccTouchesBegan(MotionEvent event) {
		// Android gives y downward; convertToGL turns it into the y-up point getIndex expects.
		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		int index = pMap.getIndex(touchPoint);
		// A touch that misses a box drops any earlier selection.
		pTemper = null;
		// Touches wait while boxes move or explode.
		if (gameState == GameState.game_move && index >= 0 && Global.nnMapInfo[index] != 0){
			pTemper = new Temper();
			pTemper.nMapIndex = index;
			// Position in boxArray, not the cell; ccTouchesMoved reads the box back by it.
			pTemper.nBoxIndex = boxArray.indexOf(getBox(index));
			touchStartPos = touchPoint;
		}
		return super.ccTouchesBegan(event);
	}
	/////////////////////////////////////////////////////////////////////////
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		if (pTemper != null){
			int from = pTemper.nMapIndex, to = -1;
			// The drag must pass half a cell width from the first touch: with fx 40 that is 20
			// points, so a 15-point drag does nothing and 30 swaps. The column tests keep the swap
			// inside the row.
			if (touchPoint.x - touchStartPos.x > Global.fx / 2.0f && from % Map.COLS < Map.COLS - 1)
				to = from + 1;
			if (touchPoint.x - touchStartPos.x < -Global.fx / 2.0f && from % Map.COLS > 0)
				to = from - 1;
			if (to >= 0){
				// The snapshot is taken before the grid changes, so undo restores the board as it
				// was before this swap.
				remember();
				Box box = boxArray.get(pTemper.nBoxIndex), other = getBox(to);
				// Swaps the two cells; the other cell may be 0, and then its box is null and the
				// dragged box moves alone and may fall next.
				Global.nnMapInfo[from] = Global.nnMapInfo[to];
				Global.nnMapInfo[to] = box.boxType.ordinal();
				moveBox(box, to, BoxState.state_lr);
				if (other != null)
					moveBox(other, from, BoxState.state_lr);
				// Clearing pTemper limits one touch to one swap.
				pTemper = null;
				// game_search both starts the fall and run checks and blocks new touches until the
				// board is still.
				gameState = GameState.game_search;
			}
		}
		return super.ccTouchesMoved(event);
	}
	
	/**
	 * Keeps the map before a move for UNDO; when MAX_M maps are kept, the oldest is dropped.
	 */
	void remember(){
		// When full, the arrays rotate instead of being allocated: if MAX_M were 3 with snapshots
		// [a, b, c], they become [b, c, a], the count drops to 2, and the new grid is copied into
		// a.
		if (memory.nTouchNum == Global.MAX_M){
			int[] oldest = memory.nMemInfo[0];
			System.arraycopy(memory.nMemInfo, 1, memory.nMemInfo, 0, Global.MAX_M - 1);
			memory.nMemInfo[Global.MAX_M - 1] = oldest;
			memory.nTouchNum--;
		}
		System.arraycopy(Global.nnMapInfo, 0, memory.nMemInfo[memory.nTouchNum], 0, Global.MAX_MAPINDEX);
		memory.nTouchNum++;
	}
}
