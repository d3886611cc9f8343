package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Stand-in for the cocos2d-android engine's CCDirector. While not paused it runs a frame every
 * 1/60 s on the main looper: a replaced scene is swapped in, then every node of the running scene
 * gets draw(null). Touches from the view go to the touch-enabled layers of the running scene.
 */
public class CCDirector {
	private static final CCDirector sharedDirector = new CCDirector();
	private Activity activity;
	private CCScene runningScene, nextScene;
	private boolean paused;
	private Handler handler;
	private final Runnable frame = new Runnable() {
		public void run() {
			if (nextScene != null) {
				runningScene = nextScene;
				nextScene = null;
			}
			if (runningScene != null)
				((CCNode) runningScene).visit();
			handler.postDelayed(this, 1000 / 60);
		}
	};

	public static CCDirector sharedDirector() {
		return sharedDirector;
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		runningScene = nextScene = null;
		paused = false;
		if (handler != null)
			handler.removeCallbacks(frame);
		handler = new Handler(Looper.getMainLooper());
		schedule();
	}

	private void schedule() {
		handler.removeCallbacks(frame);
		if (!paused)
			handler.postDelayed(frame, 1000 / 60);
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * The flag is ignored, so no frame-rate display appears, unlike the engine's director.
	 */
	public void setDisplayFPS(boolean show) {
	}

	/**
	 * Unlike the engine, this only stores the scene; the frame loop starts in attachInView, which
	 * also clears the scene, so attach first.
	 */
	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
		schedule();
	}

	public void resume() {
		paused = false;
		schedule();
	}

	public CGSize winSize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** View coordinates have y down, GL coordinates y up. */
	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.make(point.x, winSize().height - point.y);
	}

	public void onTouchEvent(MotionEvent event) {
		if (runningScene != null)
			dispatch(runningScene, event);
	}

	private void dispatch(CCNode node, MotionEvent event) {
		for (CCNode child : node.getChildren()) {
			if (child instanceof CCLayer && ((CCLayer) child).isTouchEnabled()) {
				CCLayer layer = (CCLayer) child;
				// ACTION_CANCEL is dropped here, while the engine passes it on as
				// ccTouchesCancelled.
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					layer.ccTouchesBegan(event);
					break;
				case MotionEvent.ACTION_MOVE:
					layer.ccTouchesMoved(event);
					break;
				case MotionEvent.ACTION_UP:
					layer.ccTouchesEnded(event);
					break;
				}
			}
			dispatch(child, event);
		}
	}
}
