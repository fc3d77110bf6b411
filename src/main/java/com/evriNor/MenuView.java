package com.evriNor;

import android.content.Context;
import android.view.View;

/**
 * The view the engine shows the menu on. Here it is a plain blue placeholder that fills the
 * root layout; it takes no touches, so they reach GameActivity.onTouchEvent.
 */
public class MenuView extends View {
	public MenuView(Context context) {
		super(context);
		// Blue, unlike GameView's green, so a screenshot shows which of the two is up.
		setBackgroundColor(0xFF1565C0);
	}
}
