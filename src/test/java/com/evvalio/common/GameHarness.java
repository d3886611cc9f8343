/*
 * Base class for the tests: start builds MoveBoxFree through its whole start-up, frames advances
 * the paused main looper so the game's frames and posted work run, and touch, tap and drag send
 * events through the activity's decor view like a finger. layer, sprites, played and music read
 * what the running scene shows and what SoundManager played, so tests check results rather than
 * internals. Tests share the static game state, so each starts the activity again before acting.
 */
package com.evvalio.common;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;

import com.belvelix.MoveBoxFree;

import java.time.Duration;
import java.util.ArrayList;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game as a person would: MoveBoxFree started as Android starts it, touches through its
 * views, frames through the main looper. The screen is 320 x 480 pixels, the logical size, and
 * points are given in GL coordinates (y up).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public abstract class GameHarness {
	public static ActivityController<MoveBoxFree> start() {
		// Robolectric's MediaPlayer has no media until it is told some.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() runs create, start and resume and makes the activity visible.
		return Robolectric.buildActivity(MoveBoxFree.class).setup();
	}

	public static void frames(long millis) {
		// Advances the looper clock by millis and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static void touch(int action, float x, float y) {
		// 480 - y turns the GL y-up point into view coordinates, y down.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, 480 - y, 0);
		CCDirector.sharedDirector().getActivity().getWindow().getDecorView().dispatchTouchEvent(event);
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public static void drag(float x, float y, float dx) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A drag sends a single move, dx to the side, so the layer sees one step.
		touch(MotionEvent.ACTION_MOVE, x + dx, y);
		touch(MotionEvent.ACTION_UP, x + dx, y);
	}

	/** The layer of the running scene. */
	public static CCNode layer() {
		// The running scene holds the layer as its first child, as REPLACE_LAYER builds it.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** The sprites of the running layer that show the image. */
	public static ArrayList<CCSprite> sprites(String image) {
		ArrayList<CCSprite> found = new ArrayList<CCSprite>();
		for (CCNode node : layer().getChildren()) {
			// Only direct children of the layer are searched, not deeper nodes.
			if (node instanceof CCSprite && ((CCSprite) node).fileName.equals(image))
				found.add((CCSprite) node);
		}
		return found;
	}

	public static boolean played(int resId) {
		// Asks Robolectric's SoundPool shadow whether the resource was played.
		return shadowOf(SoundManager.sharedSoundManager().soundPool).wasResourcePlayed(resId);
	}

	public static MediaPlayer music() {
		return SoundManager.sharedSoundManager().music;
	}
}
