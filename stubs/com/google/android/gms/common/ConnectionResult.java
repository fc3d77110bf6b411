package com.google.android.gms.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;

/** Stand-in for Play services' connection result, not the real library. */
public final class ConnectionResult {
	private final int errorCode;
	private final Intent resolution;

	/** @param resolution the screen that resolves the error, or null where there is none */
	public ConnectionResult(int errorCode, Intent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode)
			throws IntentSender.SendIntentException {
		try {
			// Starts a plain Intent; Play services starts its resolution through a PendingIntent.
			activity.startActivityForResult(resolution, requestCode);
		} catch (ActivityNotFoundException e) {
			throw new IntentSender.SendIntentException("error " + errorCode + ": " + e);
		}
	}
}
