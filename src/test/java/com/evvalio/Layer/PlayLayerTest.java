/*
 * Plays level 1 and planted boards through real touches and frames, checking the grid in
 * Global.nnMapInfo, sprites on screen and the saved level.
 */
package com.evvalio.Layer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evvalio.common.GameHarness;
import com.evvalio.common.Global;
import com.evvalio.common.SharedPref;
import com.ixbenor.changethebox.R;

import org.junit.Test;

public class PlayLayerTest extends GameHarness {
	// Cell i's centre: the 40 x 40 cells start at x 20 and, bottom row, at y 60.
	static float cellX(int i) {
		// Example: cell 59 is column 3, row 8, so its centre is (160, 80).
		return 20 + 40 * (i % 7) + 20;
	}

	static float cellY(int i) {
		return 60 + 40 * (8 - i / 7) + 20;
	}

	/** Level 1 holds boxes of colour 5 at cells 54, 59 and 61. */
	static PlayLayer openLevel1() {
		start();
		tap(150, 150);
		frames(100);
		// Taps level 1's button, then waits for the play layer.
		tap(64, 480 - 480 / 7.0f);
		frames(500);
		return (PlayLayer) layer();
	}

	@Test
	public void clearingLevelOneOpensAndSavesLevelTwo() {
		Global.nLevel = 1;
		openLevel1();
		// Cell 54 moves left to 53, falls to 60, and makes a bottom-row run 59, 60, 61 of colour
		// 5; the run explodes, the board is empty and the level is won.
		drag(cellX(54), cellY(54), -30);
		frames(2000);
		assertTrue(played(R.raw.bomb3));
		assertTrue(layer() instanceof LevelLayer);
		assertEquals(2, Global.nLevel);
		assertEquals(1, sprites("btnRed.png").size());
		// The red button now stands at level 2's x, 128.
		assertEquals(128, sprites("btnRed.png").get(0).getPosition().x, 0.01f);

		Global.nLevel = 1;
		// A fresh start reads the saved 2 back over the 1 set above.
		start();
		assertEquals(2, Global.nLevel);
	}

	@Test
	public void undoPutsMapBackAndMenuLeavesWithoutSaving() {
		openLevel1();
		int[] before = Global.nnMapInfo.clone();
		// Cell 59 moves left to 58; the tap at (60, 450) is undo and brings back the grid and its
		// 3 boxes.
		drag(cellX(59), cellY(59), -30);
		frames(500);
		assertEquals(5, Global.nnMapInfo[58]);
		tap(60, 450);
		frames(100);
		assertArrayEquals(before, Global.nnMapInfo);
		assertEquals(3, sprites("gray_box.png").size());

		// The menu button leaves without clearing the level, so the saved level stays 1.
		tap(260, 450);
		frames(100);
		assertTrue(layer() instanceof LevelLayer);
		assertEquals(1, SharedPref.getIntValue("LevelInfo", 1));
	}

	@Test
	public void dragsMoveOneCellInsideTheGridWhenBoxesStand() {
		openLevel1();
		// 15 points is under half a cell, so nothing moves.
		drag(cellX(54), cellY(54), 15);
		assertEquals(5, Global.nnMapInfo[54]);
		// Dragged over an empty cell, the box falls.
		drag(cellX(54), cellY(54), 30);
		drag(cellX(59), cellY(59), -30);
		frames(500);
		assertEquals(0, Global.nnMapInfo[54] + Global.nnMapInfo[55] + Global.nnMapInfo[58]);
		assertEquals(5, Global.nnMapInfo[62]);
		assertEquals(5, Global.nnMapInfo[59]);
		// Cell 62 is in the last column, so a drag right does nothing.
		drag(cellX(62), cellY(62), 30);
		frames(500);
		assertEquals(5, Global.nnMapInfo[62]);
	}

	@Test
	public void runsInRowsAndColumnsClearAndFallsMakeNewRuns() {
		PlayLayer play = openLevel1();
		int[] map = new int[Global.MAX_MAPINDEX];
		// Bottom row 1 1 1 1 3 3 2; a 3 over its fourth cell, a 4 over its sixth; two 2s over its last.
		int[] cells = { 56, 1, 57, 1, 58, 1, 59, 1, 60, 3, 61, 3, 62, 2, 52, 3, 54, 4, 55, 2, 48, 2 };
		for (int k = 0; k < cells.length; k += 2)
			map[cells[k]] = cells[k + 1];
		System.arraycopy(map, 0, Global.nnMapInfo, 0, map.length);
		play.createBoxes();
		// Restarts the search so the next draw runs falls and runs on the planted grid.
		play.gameState = Global.GameState.game_search;
		// Cells 56 to 59 and the column 62, 55, 48 clear; the 3 falls to 59, making 59, 60, 61 all
		// 3, which clear; the 4 then falls to 61 and stays alone.
		frames(2000);
		int[] left = new int[Global.MAX_MAPINDEX];
		left[61] = 4;
		assertArrayEquals(left, Global.nnMapInfo);
		assertEquals(1, sprites("flame_box.png").size());
	}
}
