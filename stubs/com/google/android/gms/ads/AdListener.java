package com.google.android.gms.ads;

/** Stand-in for AdMob's ad listener, not the real library: every callback does nothing. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
