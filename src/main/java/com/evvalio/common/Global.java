/*
 * Holds game-wide static state and constants: map-sized int arrays, level counters, a mute flag,
 * enums for boxes, regions and states, and z-order values. initialize must run before nLevel holds
 * the saved level. It sets up SharedPref before reading "LevelInfo" from it, passing 1 as the
 * fallback argument.
 */
package com.evvalio.common;

import org.cocos2d.types.CGSize;

public class Global {
	public static final int MAX_M = 50;
	public static final int MAX_MAPINDEX = 63;
	
	public static int[] nnMapInfo = new int[MAX_MAPINDEX];
	public static int[] nnTemp = new int[MAX_MAPINDEX];
	
	public static float fx;
	public static float fy;
	
	public static final int play = 10;
	public static final int GF = 10;
		
	public static CGSize mySize;
	public static float rGndHigh;
	public static int nLevel = 1;
	public static int nCurLevel = 1;
	public static final int MAX_LEVEL_NUM = 48;
	
	public static boolean bSoundMute = false;
	
	public static class GameLevel{
		public static RegionPark gPark;
		public static int nLevel;
	}
	
	public static class MemoryTouchInfo
	{
		public int nTouchNum;
		public int[][] nMemInfo;
		
		public MemoryTouchInfo()
		{
			// 50 rows of 63 ints, all starting at zero.
			nMemInfo = new int[MAX_M][MAX_MAPINDEX];
		}
	}
	
	/**
	 * box_count is declared first, so its ordinal is 0 and the six colours take ordinals 1 to 6.
	 */
	public static enum BoxType{
		box_count,
		
		box_black,
		box_blue,
		box_brown,
		box_flame,
		box_gray,
		box_red,
	};
	
	public static enum RegionPark{
		rgn_boston,
		rgn_osaka,
		rgn_hamburg,
		rgn_rotterdam,
		rgn_shanghai,
		rgn_london,
		rgn_paris,		
		/**
		 * Declared last, so its ordinal, 7, equals the number of regions listed before it.
		 */
		rgn_count
	};
	
	public static enum BtnState{
		btn_enable,
		btn_normal,
		btn_disable,
	};
	
	public static enum BoxState
	{
		state_lr,
		state_down,
		state_none,
	};
	
	public static enum GameState{
		game_move,
		game_search,
		game_write,
	};
	
	public static final int Z_BACK = 1;
	public static final int Z_CROSSPROTECT = 2;
	/**
	 * Z_BACKGROUND is 10, above Z_BOX at 5, so nodes added with it draw over the boxes. Only
	 * Z_OTHER at 11 sits higher.
	 */
	public static final int Z_BACKGROUND = 10;
	public static final int Z_BOX = 5;
	public static final int Z_EXPLOSION = 6;
	public static final int Z_OTHER = 11;
	
	public static void initialize(){		
		SharedPref.initialize();		
		SoundManager.initialize();		
		nLevel = SharedPref.getIntValue("LevelInfo", 1);
	}
	
	
	public static void uninitialize(){
		SoundManager.release();
		
	}
}
