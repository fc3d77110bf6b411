package com.analytics.sdk.session;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the analytics service, not the real library: it logs each session event. */
public final class SessionTracker {
	private static final String TAG = "analytics";

	public static void onActivityCreated(Activity activity) {
		Log.i(TAG, "created " + activity.getLocalClassName());
	}

	public static void onActivityPaused(Activity activity) {
		Log.i(TAG, "paused " + activity.getLocalClassName());
	}

	public static void onActivityResumed(Activity activity) {
		Log.i(TAG, "resumed " + activity.getLocalClassName());
	}
}
