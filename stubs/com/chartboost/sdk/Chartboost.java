/*
 * Caching here is immediate and calls the delegate at once, whereas the Chartboost SDK loads ads
 * over the network and reports later. startWithAppId also clears both caches, so each start begins
 * with nothing cached.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost ad service, not the real library. It keeps, per location, whether
 * an interstitial and a More Apps page are cached; showing one uses it up and puts a plain dialog
 * standing for the ad on the activity.
 */
public final class Chartboost {
	private static final Set<String> interstitials = new HashSet<>(), moreApps = new HashSet<>();
	private static ChartboostDelegate delegate;
	private static Activity activity;
	private static Dialog onScreen;

	public static void startWithAppId(Activity a, String appId, String signature) {
		activity = a;
		interstitials.clear();
		moreApps.clear();
	}

	public static void setDelegate(ChartboostDelegate d) {
		delegate = d;
	}

	public static void onCreate(Activity a) {
		activity = a;
	}

	public static void onStart(Activity a) {
		activity = a;
	}

	public static void onStop(Activity a) {
	}

	public static void onPause(Activity a) {
	}

	public static void onResume(Activity a) {
	}

	public static void onDestroy(Activity a) {
		activity = null;
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static boolean hasMoreApps(String location) {
		return moreApps.contains(location);
	}

	public static void cacheInterstitial(String location) {
		interstitials.add(location);
		delegate.didCacheInterstitial(location);
	}

	public static void cacheMoreApps(String location) {
		moreApps.add(location);
		delegate.didCacheMoreApps(location);
	}

	public static void showInterstitial(String location) {
		if (!interstitials.remove(location)) {
			delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			return;
		}
		show("Chartboost interstitial", () -> {
			delegate.didDismissInterstitial(location);
			delegate.didCloseInterstitial(location);
		});
		delegate.didDisplayInterstitial(location);
	}

	public static void showMoreApps(String location) {
		if (!moreApps.remove(location)) {
			delegate.didFailToLoadMoreApps(location, CBError.CBImpressionError.NO_AD_FOUND);
			return;
		}
		show("Chartboost More Apps", () -> {
			delegate.didDismissMoreApps(location);
			delegate.didCloseMoreApps(location);
		});
		delegate.didDisplayMoreApps(location);
	}

	/** Closes an ad on screen, if there is one. */
	public static boolean onBackPressed() {
		if (onScreen == null) {
			return false;
		}
		onScreen.dismiss();
		return true;
	}

	private static void show(String what, Runnable closed) {
		onScreen = new AlertDialog.Builder(activity).setMessage(what)
				.setPositiveButton("Close", null).setOnDismissListener(d -> {
					onScreen = null;
					closed.run();
				}).show();
	}
}
