package com.evriNor;

import android.content.DialogInterface;

/**
 * The exit dialog's Cancel button: clears the exit flags, so the next back press starts a new
 * exit attempt.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	private final GameActivity activity;

	ExitCancelListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitPending = false;
		activity.moreAppsPending = false;
		// All three are cleared together, so none carries into the next exit attempt.
		activity.backGuard = false;
	}
}
