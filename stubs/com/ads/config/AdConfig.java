package com.ads.config;

import android.content.Context;

/**
 * Stand-in for the ad config service's client, not the real library: it fetches nothing and
 * holds plain defaults. Ad types: 1 Chartboost, 2 AdMob, 3 Chartboost at random, 4 More Apps.
 */
public class AdConfig {
	public final String url;
	public int startupAdType = 1;
	public int periodicAdType = 3;
	public int exitAdType = 1;
	public int intervalSeconds = 60;
	/** Percent of periodic ads shown. */
	public int showChance = 50;
	/** Percent of type 3 ads that try Chartboost first. */
	public int randomChance = 40;

	public AdConfig(String url, Context context) {
		this.url = url;
	}
}
