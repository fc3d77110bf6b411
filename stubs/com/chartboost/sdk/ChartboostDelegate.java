/*
 * No-op callbacks for cached, shown, closed and failed ads; subclasses override only those they
 * need.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/** Stand-in for Chartboost's delegate, not the real library: every callback does nothing. */
public abstract class ChartboostDelegate {
	public void didCacheInterstitial(String location) {
	}

	public void didDisplayInterstitial(String location) {
	}

	public void didDismissInterstitial(String location) {
	}

	public void didCloseInterstitial(String location) {
	}

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	}

	public void didCacheMoreApps(String location) {
	}

	public void didDisplayMoreApps(String location) {
	}

	public void didDismissMoreApps(String location) {
	}

	public void didCloseMoreApps(String location) {
	}

	public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
	}
}
