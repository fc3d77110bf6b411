package com.evriNor;

import android.content.Context;
import android.view.View;

/**
 * The view the engine shows the game on. Here it is a plain green placeholder that fills the
 * root layout; it takes no touches, so they reach GameActivity.onTouchEvent.
 */
public class GameView extends View {
	public GameView(Context context) {
		super(context);
		// Green, unlike MenuView's blue, so a screenshot shows which of the two is up.
		setBackgroundColor(0xFF2E7D32);
	}
}
