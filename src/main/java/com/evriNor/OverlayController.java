package com.evriNor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Overlay panel over the game, hidden until shown. A release on the panel hides it and tells
 * the engine (message 3 to the game handler).
 */
final class OverlayController {
	public boolean shown = false;
	private final TextView panel;
	private final Handler handler;

	OverlayController(Activity activity, FrameLayout rootLayout, Handler handler,
			DisplayMetrics metrics) {
		this.handler = handler;
		panel = new TextView(activity);
		panel.setText("PLAY");
		panel.setTextSize(32);
		panel.setTextColor(Color.WHITE);
		panel.setGravity(Gravity.CENTER);
		panel.setBackgroundColor(0xFFC62828);
		panel.setVisibility(View.GONE);
		// Half the screen wide, a third high, centred: a 320x480 screen gives a 160x160 panel.
		rootLayout.addView(panel, new FrameLayout.LayoutParams(metrics.widthPixels / 2,
				metrics.heightPixels / 3, Gravity.CENTER));
	}

	public final void show() {
		panel.setVisibility(View.VISIBLE);
		shown = true;
	}

	public final void hide() {
		panel.setVisibility(View.GONE);
		shown = false;
	}

	/**
	 * @return whether the touch is on the panel; the game must then not see it
	 */
	final boolean handleTouch(MotionEvent ev) {
		int[] at = new int[2];
		panel.getLocationInWindow(at);
		// The event's coordinates are taken as window-relative, so the panel's window position is
		// subtracted.
		int x = (int) ev.getX() - at[0], y = (int) ev.getY() - at[1];
		// The right and bottom edges are exclusive, so x equal to the width misses.
		if (x < 0 || y < 0 || x >= panel.getWidth() || y >= panel.getHeight()) {
			return false;
		}
		// A press or move on the panel is swallowed and does nothing; only the release acts.
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
			hide();
			// Sent after hiding, so the panel is already gone when the handler runs; in the tests,
			// message 3 reaches the engine as w.
			handler.sendEmptyMessage(3);
		}
		return true;
	}
}
