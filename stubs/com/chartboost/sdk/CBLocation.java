package com.chartboost.sdk;

/** Stand-in for Chartboost's ad locations, not the real library. */
public final class CBLocation {
	public static final String LOCATION_DEFAULT = "Default";
}
