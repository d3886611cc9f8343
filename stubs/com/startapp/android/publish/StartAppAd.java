package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for StartApp's interstitial ad. There is no ad network, so every load answers that no
 * ad was received, and nothing is ever ready or shown.
 */
public class StartAppAd implements Ad {
	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	/**
	 * Always reports failure in this stub; StartApp's loadAd fetches an ad first.
	 */
	public void loadAd(AdEventListener listener) {
		listener.onFailedToReceiveAd(this);
	}

	public boolean isReady() {
		return false;
	}

	public void showAd(AdDisplayListener listener) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
