package com.evriNor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * The banner's listener: a failed load is only logged.
 */
final class BannerListener extends AdListener {
	/**
	 * The activity is not kept; this listener only logs.
	 */
	BannerListener(GameActivity activity) {
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// A failed load neither hides the banner nor asks for another.
		Log.w("GameActivity", "banner failed to load: " + errorCode);
	}
}
