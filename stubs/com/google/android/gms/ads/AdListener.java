package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener: the stand-in AdView never calls it, as no ad ever loads.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}
}
