package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AdMob's interstitial, not the real library: loading always succeeds and is
 * reported on the main thread; showing puts a plain dialog standing for the ad on screen.
 */
public final class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		// Loads at once and never fails, unlike AdMob's interstitial, which asks its server.
		loaded = true;
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	/** Shows the loaded ad once; without one it does nothing. */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		new AlertDialog.Builder(context).setMessage("AdMob interstitial")
				.setPositiveButton("Close", null)
				.setOnDismissListener(d -> listener.onAdClosed()).show();
	}
}
