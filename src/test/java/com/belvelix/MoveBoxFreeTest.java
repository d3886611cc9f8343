/*
 * Checks the activity as a whole through GameHarness: start-up, title music, level select paging
 * and locks, the back-key share dialog and the pause, resume and destroy lifecycle.
 */
package com.belvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.evvalio.Layer.LevelLayer;
import com.evvalio.Layer.MenuLayer;
import com.evvalio.Layer.PlayLayer;
import com.evvalio.common.GameHarness;
import com.evvalio.common.Global;
import com.evvalio.common.SoundManager;
import com.ixbenor.changethebox.R;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MoveBoxFreeTest extends GameHarness {
	// Level select buttons on the first page: level i stands at column (i-1) % 4, row (i-1) / 4.
	static float levelX(int level) {
		// Example: level 6 is column 1, so x is 128; levelY gives row 1, so y is 480 - 480 / 7 *
		// 2, about 342.9.
		return 64 * ((level - 1) % 4 + 1);
	}

	static float levelY(int level) {
		return 480 - 480 / 7.0f * ((level - 1) / 4 + 1);
	}

	static void openLevelSelect() {
		// A tap on the title screen opens level select; frames(100) lets the scene change run.
		tap(150, 150);
		frames(100);
	}

	@Test
	public void startShowsTitleWithMusicAndReadsSavedLevel() {
		// Set to 7 before start and read as 1 after it, showing that start replaces the value with
		// the saved one.
		Global.nLevel = 7;
		start();
		assertTrue(layer() instanceof MenuLayer);
		assertTrue(music().isPlaying());
		assertEquals(1, Global.nLevel);
	}

	@Test
	public void playOpensLevelSelectWithHit() {
		start();
		openLevelSelect();
		assertTrue(played(R.raw.hit));
		assertTrue(layer() instanceof LevelLayer);
	}

	@Test
	public void levelSelectShowsStatesScrollsAndOpensLevels() {
		start();
		Global.nLevel = 3;
		openLevelSelect();
		// With nLevel 3, one red button stands at level 3's slot, and 45 grayed blue buttons with
		// key sprites mark the locked levels.
		assertEquals(1, sprites("btnRed.png").size());
		assertEquals(levelX(3), sprites("btnRed.png").get(0).getPosition().x, 0.01f);
		assertEquals(1, sprites("num2.png").size());
		assertEquals(45, sprites("key.png").size());
		int gray = 0;
		for (CCSprite button : sprites("btnBlue.png"))
			gray += button.getColor() == ccColor3B.ccGRAY ? 1 : 0;
		assertEquals(45, gray);

		// A drag inside the dead zone scrolls nothing; a longer one scrolls to the clamp.
		CCSprite key25 = sprites("key.png").get(21);
		// An 8-point drag leaves the page; 40 points scroll one page left, bringing the key to
		// level 1's column; 40 to the right scroll back.
		drag(160, 240, -8);
		frames(500);
		assertEquals(levelX(1) + 320, key25.getPosition().x, 0.01f);
		drag(160, 240, -40);
		frames(500);
		assertEquals(levelX(1), key25.getPosition().x, 0.01f);
		drag(160, 240, 40);
		frames(500);
		assertEquals(levelX(1) + 320, key25.getPosition().x, 0.01f);

		// Level 5 is locked, so tapping it keeps level select; level 2 is open and starts play
		// with nCurLevel 2.
		tap(levelX(5), levelY(5));
		frames(100);
		assertTrue(layer() instanceof LevelLayer);
		tap(levelX(2), levelY(2));
		frames(100);
		assertEquals(2, Global.nCurLevel);
		assertTrue(layer() instanceof PlayLayer);
	}

	@Test
	public void backShowsShareDialogThatSharesTheLink() {
		MoveBoxFree activity = start().get();
		// The back key shows a dialog and leaves the activity running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// frames(0) runs tasks already due without moving time, so the chooser start is recorded.
		frames(0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://share.example/pages/game", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void pauseStopsFramesAndMusicResumeRestartsDestroyReleases() {
		ActivityController<MoveBoxFree> controller = start();
		// The tap is given before pause: its scene change shows only after resume, proving frames
		// stop while paused, and music follows pause and resume.
		tap(150, 150);
		controller.pause();
		frames(500);
		assertTrue(layer() instanceof MenuLayer);
		assertFalse(music().isPlaying());
		controller.resume();
		frames(100);
		assertTrue(layer() instanceof LevelLayer);
		assertTrue(music().isPlaying());

		MediaPlayer music = music();
		// Destroy drops the sound manager, ends the music player and empties the texture cache.
		controller.pause().stop().destroy();
		assertNull(SoundManager.sharedSoundManager());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertNull(CCTextureCache.sharedTextureCache().textureForKey("bg.png"));
	}
}
