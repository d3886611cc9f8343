/*
 * Converts between cell indices and screen points and finds runs in the shared grid
 * Global.nnMapInfo. The constructor sets Global.fx, fy and rGndHigh, which getPos, getIndex and
 * PlayLayer's drag test read, so a Map must exist before any of them run; loadLevel then fills the
 * grid. searchRuns leaves its marks in Global.nnTemp for PlayLayer.explode.
 */
package com.evvalio.Object;

import com.evvalio.common.Global;
import com.evvalio.common.Macros;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

/**
 * The level map in Global.nnMapInfo: 7 columns by 9 rows, cell i at column i % 7 and row i / 7
 * from the top, so the cell below is i + 7. A cell holds a BoxType ordinal, 0 when empty.
 */
public class Map {
	public static final int COLS = 7;
	public static final int ROWS = 9;
	float left; //grid's left edge
	
	public Map(){
		// A cell is one 40 x 40 box on the logical screen; the grid is centred and stands 60 above
		// the bottom, clear of the banner.
		Global.fx = 40.0f * Macros.m_szScale.width;
		Global.fy = 40.0f * Macros.m_szScale.height;
		Global.rGndHigh = 60.0f * Macros.m_szScale.height;
		// Example: in a 320 wide window fx is 40, so left = (320 - 7 * 40) / 2 = 20, as the tests'
		// cell centres assume.
		left = (Macros.m_szWindow.width - COLS * Global.fx) / 2.0f;
	}
	
	/**
	 * Reads line Global.nCurLevel of assets/levels.txt (63 digits, top row first) into the map.
	 */
	public void loadLevel(){
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				CCDirector.sharedDirector().getActivity().getAssets().open("levels.txt")))){
			String line = null;
			// Reads nCurLevel lines, so level 1 is the first line; a level past the end of the
			// file leaves line null and charAt throws NullPointerException.
			for (int i = 0; i < Global.nCurLevel; i++)
				line = reader.readLine();
			for (int i = 0; i < Global.MAX_MAPINDEX; i++)
				Global.nnMapInfo[i] = line.charAt(i) - '0';
		} catch (IOException e){
			throw new IllegalStateException("levels.txt", e);
		}
	}
	
	/**
	 * The centre of a cell, in pixels.
	 */
	public CGPoint getPos(int index){
		// Example in a 320 x 480 window: cell 54 is column 5, row 7, so x = 20 + 40 * 5.5 = 240
		// and y = 60 + 40 * 1.5 = 120.
		return CGPoint.make(left + Global.fx * (index % COLS + 0.5f),
				Global.rGndHigh + Global.fy * (ROWS - 1 - index / COLS + 0.5f));
	}
	
	/**
	 * The cell under a point, or -1 outside the grid.
	 */
	public int getIndex(CGPoint point){
		// floor, not a cast, so a point just left of or below the grid gives column -1 or row 9
		// and is rejected, instead of rounding into the edge cell.
		int col = (int)Math.floor((point.x - left) / Global.fx);
		int row = ROWS - 1 - (int)Math.floor((point.y - Global.rGndHigh) / Global.fy);
		if (col < 0 || col >= COLS || row < 0 || row >= ROWS)
			return -1;
		return row * COLS + col;
	}
	
	/**
	 * Marks with 1 in Global.nnTemp every box of a run of 3 or more of one colour in a row or a
	 * column, and returns how many boxes are marked.
	 */
	public int searchRuns(){
		Arrays.fill(Global.nnTemp, 0);
		for (int i = 0; i < Global.MAX_MAPINDEX; i++){
			if (Global.nnMapInfo[i] != 0){
				// Each filled cell starts a scan right and down; len is the cells left in that row
				// or column, so a run never wraps into the next row. A run is marked again from
				// each of its cells, which changes nothing as marks are only set to 1.
				markRun(i, 1, COLS - i % COLS);
				markRun(i, COLS, ROWS - i / COLS);
			}
		}
		int count = 0;
		for (int i = 0; i < Global.MAX_MAPINDEX; i++)
			count += Global.nnTemp[i];
		return count;
	}
	
	/**
	 * Marks the run that starts at cell i and goes on in steps of step, over at most len cells.
	 */
	void markRun(int i, int step, int len){
		int n = 1;
		while (n < len && Global.nnMapInfo[i + n * step] == Global.nnMapInfo[i])
			n++;
		// Fewer than 3 equal cells mark nothing.
		if (n >= 3){
			for (int k = 0; k < n; k++)
				Global.nnTemp[i + k * step] = 1;
		}
	}
}
