package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for the Play Games sign-in helper, not the real library. */
public final class BaseGameUtils {
	/**
	 * Starts the result's resolution; where it cannot start, reconnects the client. Without a
	 * resolution the fallback message is shown.
	 *
	 * @return whether the resolution was started
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				client.connect();
				return false;
			}
		}
		showAlert(activity, fallbackErrorMessage);
		return false;
	}

	public static void showActivityResultError(Activity activity, int requestCode,
			int resultCode, int errorDescription) {
		// Ignores both codes, unlike the real helper, which picks its message by result code.
		showAlert(activity, activity.getString(errorDescription));
	}

	private static void showAlert(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).show();
	}
}
