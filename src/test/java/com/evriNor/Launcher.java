/*
 * Builds GameActivity through its full start, idles the main looper for three seconds so posted
 * work can run (the engine's screen setup and the ads' load callbacks), then prints the visible
 * view tree of the window and of any dialog showing. Finally it draws the window's decor view into
 * an ARGB bitmap of the same size and writes it as a PNG.
 */
package com.evriNor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the game as Android would, prints what is on screen and writes target/screen.png.
 * Run with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(3));
		View decor = activity.getWindow().getDecorView();
		print(decor, "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:");
			print(dialog.getWindow().getDecorView(), "  ");
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/screen.png");
	}

	private static void print(View view, String indent) {
		// An invisible or gone view is skipped together with its whole subtree, so the printout
		// lists only what is shown.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
				+ view.getHeight() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
