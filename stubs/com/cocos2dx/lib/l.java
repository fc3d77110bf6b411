package com.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

import com.evriNor.GameActivity;

/**
 * Stand-in for the native engine bridge, not the engine: each call is written to the log with
 * its arguments. It runs no game loop and draws nothing; at start it has the activity set up its
 * game screen, as the engine does once its first scene is up.
 */
public final class l {
	public static GameActivity.GameHandler m;
	public static GameActivity ca;
	private static final String TAG = "engine";

	public static void i(Context context, int width, int height, float widthScale,
			float heightScale, float scale) {
		Log.i(TAG, "i " + width + " " + height + " " + widthScale + " " + heightScale + " " + scale);
		m.post(() -> ca.setupGameView(0));
	}

	public static void a() {
		Log.i(TAG, "a");
	}

	public static void m(int x, int y, int keyCode, int priority, int mode) {
		Log.i(TAG, "m " + x + " " + y + " " + keyCode + " " + priority + " " + mode);
	}

	public static void w() {
		Log.i(TAG, "w");
	}

	public static void h() {
		Log.i(TAG, "h");
	}

	public static void j() {
		Log.i(TAG, "j");
	}

	public static void o() {
		Log.i(TAG, "o");
	}
}
