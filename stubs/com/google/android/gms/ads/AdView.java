package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for AdMob's banner view, not the real library: a solid bar of banner height with the
 * word "Ad". Loading always succeeds and is reported on the main thread.
 */
public class AdView extends TextView {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(0xFFFFD54F);
		setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	/** The smart banner spans the screen's width. */
	public void setAdSize(AdSize size) {
		setMinWidth(getResources().getDisplayMetrics().widthPixels);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		// Always reports a load and never a failure here, unlike AdMob, which asks its server.
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
