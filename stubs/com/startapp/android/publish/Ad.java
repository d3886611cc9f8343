package com.startapp.android.publish;

/**
 * Stand-in for StartApp's Ad (no ad network here).
 */
public interface Ad {
	boolean isReady();
}
