package com.chartboost.sdk.Model;

/** Stand-in for Chartboost's errors, not the real library. */
public final class CBError {
	/**
	 * Only NO_AD_FOUND here; Chartboost defines many more.
	 */
	public enum CBImpressionError {
		NO_AD_FOUND
	}
}
