package com.evriNor;

import android.content.DialogInterface;

/**
 * The exit dialog's Yes button: exits the game.
 */
final class ExitYesListener implements DialogInterface.OnClickListener {
	private final GameActivity activity;

	ExitYesListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// On Yes, the activity finishes and the engine's o is called, as the exit test checks.
		activity.exitGame();
	}
}
