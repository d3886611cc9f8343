package com.startapp.android.publish;

import android.app.Activity;

/**
 * Stand-in for StartApp's SDK entry point (no ad network here): init does nothing.
 */
public class StartAppSDK {
	/**
	 * Does nothing in this stub; StartApp's init sets up its SDK.
	 */
	public static void init(Activity activity, String devId, String appId) {
	}
}
