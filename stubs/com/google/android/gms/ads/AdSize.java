package com.google.android.gms.ads;

/** Stand-in for AdMob's banner sizes, not the real library. */
public final class AdSize {
	/**
	 * Carries no width or height, unlike AdMob's AdSize.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
