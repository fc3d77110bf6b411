package com.evriNor;

import android.content.DialogInterface;

/**
 * The exit dialog's More button: shows the More Apps ad; exitPending stays set, so the dialog
 * returns when that ad closes.
 */
final class ExitMoreListener implements DialogInterface.OnClickListener {
	private final GameActivity activity;

	ExitMoreListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Type 4 is More Apps in AdConfig's numbering; no exit flag is touched here.
		activity.showAd(2, 4);
	}
}
