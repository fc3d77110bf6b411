package com.evriNor;

import com.google.android.gms.ads.AdListener;

/**
 * The AdMob interstitial's listener: shows the interstitial once it has loaded, and the exit
 * dialog when the AdMob exit ad (moreAppsPending) closes.
 */
final class InterstitialListener extends AdListener {
	private final GameActivity activity;

	InterstitialListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		// Shown as soon as it loads, so every load request ends in an ad on screen.
		activity.interstitialAd.show();
	}

	@Override
	public final void onAdClosed() {
		// Without this flag, closing an interstitial leaves no dialog behind.
		if (activity.moreAppsPending) {
			activity.showExitDialog();
		}
	}
}
