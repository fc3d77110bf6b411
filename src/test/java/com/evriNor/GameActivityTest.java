/*
 * Robolectric tests that drive GameActivity through its lifecycle, handler messages, touches, key
 * presses and dialog buttons. Results are read from three places: the "engine" log lines that
 * class l writes for each call, the latest dialog on screen (each ad shows as a dialog whose
 * message names its network), and the activities started for a result. Static fields of
 * GameActivity and TouchEvent outlive a single test, so reset puts them back after each one. Most
 * steps idle the main looper so that posted messages and callbacks run before anything is checked.
 */
package com.evriNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.cocos2dx.lib.l;
import com.google.android.gms.common.ConnectionResult;
import com.sblood.shoting.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private static final String CB = CBLocation.LOCATION_DEFAULT;
	/**
	 * Message of the exit dialog, which lets the tests tell it apart from the ad dialogs.
	 */
	private static final String EXIT = "Are you sure to exit this game?";
	private ActivityController<GameActivity> controller;

	@After
	public void reset() {
		// Tests set these statics before start(), and they would otherwise carry into the next
		// test in the same JVM, as would the overlay and the touch throttle state.
		GameActivity.overlayEnabled = GameActivity.pendingStart = GameActivity.gamesEnabled = false;
		GameActivity.overlay = null;
		TouchEvent.lastTime = 0;
		TouchEvent.lastSent = true;
	}

	/** Starts the activity as Android does; the engine stand-in then sets up the game screen. */
	private GameActivity start() {
		// setup() runs create, start, resume and makes the window visible; the 1 ms idle then runs
		// the screen setup that l.i posts to the game handler.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		idle(1);
		return controller.get();
	}

	private static void idle(long millis) {
		// Advances the paused main looper's clock and runs whatever has become due, so a delayed
		// message such as the 300 ms touch release runs only once the test idles that long.
		shadowMainLooper().idleFor(Duration.ofMillis(millis));
	}

	private static List<String> engine() {
		// Each bridge call is one log line, such as "m 10 20 0 0 0" for a touch at (10, 20), so
		// the lists below check both order and arguments.
		return ShadowLog.getLogsForTag("engine").stream().map(log -> log.msg)
				.collect(Collectors.toList());
	}

	/** The message of the dialog on top, or null where none is showing. */
	private static String dialog() {
		idle(1);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed ad dialog stays the latest one, so isShowing is what makes this return null
		// after Close.
		return d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : null;
	}

	private static void close(int button) {
		idle(1);
		// The idle before the click lets a dialog posted by a callback appear; the idle after it
		// lets the dismiss callbacks run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(1);
	}

	private static void send(int what, int arg1) {
		// The activity's message handler reads what and arg1; arg2 is always 0 here.
		GameActivity.messageHandler.obtainMessage(what, arg1, 0).sendToTarget();
		idle(1);
	}

	private static MotionEvent touch(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** The leaderboard screen that message 204 starts, or null where none starts. */
	private static ShadowActivity.IntentForResult leaderboard(GameActivity a) {
		// arg1 7 comes back as the request code of the started screen, which
		// leaderboardsOnlyWhileConnected checks.
		send(204, 7);
		return shadowOf(a).getNextStartedActivityForResult();
	}

	/**
	 * Start passes 320 by 470 with scales 1.0, 1.0 and 0.8 to the engine, hands the bridge the
	 * handler and activity, and shows AdMob as the startup ad. It also queues message 1, and 30 s
	 * later the banner is invisible.
	 */
	@Test
	public void startInitialisesEngineAdsAndTimers() {
		GameActivity a = start();
		assertTrue(engine().contains("i 320 470 1.0 1.0 0.8"));
		assertSame(GameActivity.gameHandler, l.m);
		assertSame(a, l.ca);
		assertEquals(a.getString(R.string.config_url), a.config.url);
		assertEquals("AdMob interstitial", dialog()); // startup ad: Chartboost had nothing cached
		assertTrue(Chartboost.hasInterstitial(CB));
		assertSame(a.rootLayout, GameActivity.gameView.getParent());
		assertTrue(GameActivity.messageHandler.hasMessages(1));
		idle(30000);
		assertEquals(View.INVISIBLE, a.bannerAd.getVisibility());
	}

	/**
	 * With overlay and pending start set before launch, the overlay is already shown once start
	 * returns; setupGameView(1) then puts the menu view, and the banner at top centre, in the root
	 * layout.
	 */
	@Test
	public void setupGameViewShowsScreenBannerAndPendingOverlay() {
		GameActivity.overlayEnabled = GameActivity.pendingStart = true;
		GameActivity a = start();
		assertTrue(GameActivity.overlay.shown);
		a.setupGameView(1);
		assertSame(a.rootLayout, GameActivity.menuView.getParent());
		assertSame(a.rootLayout, a.bannerAd.getParent());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP,
				((FrameLayout.LayoutParams) a.bannerAd.getLayoutParams()).gravity);
	}

	/**
	 * Each touch becomes "m x y key priority mode": a press and a move give mode 0, and the
	 * release gives mode 1 only after a 300 ms wait.
	 */
	@Test
	public void touchesReachTheEngine() {
		GameActivity a = start();
		int before = engine().size();
		a.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		// Clears the throttle so the move, coming within 200 ms of the press, is not dropped.
		TouchEvent.lastTime = 0;
		a.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200));
		a.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, 200));
		idle(1);
		assertEquals(List.of("m 10 20 0 0 0", "m 100 200 0 0 0"), engine().subList(before, before + 2));
		idle(300); // the release waits 300 ms after the last press
		TouchEvent.lastTime = 0;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(),
				new MotionEvent.PointerCoords() };
		at[1].x = 30;
		at[1].y = 40;
		// A second finger going down (pointer index 1 shifted into the action's index bits)
		// reports that pointer's own coordinates, (30, 40).
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, new int[] { 0, 1 }, at, 0, 1,
				1, 0, 0, 0, 0));
		idle(1);
		assertEquals(List.of("m 100 200 0 0 1", "m 30 40 0 0 0"), engine().subList(before + 2, engine().size()));
	}

	/**
	 * Four tick requests give three "a" lines in the whole log. The count then stays at 3, so
	 * cancelTick drops both a pending zero-delay tick and a delayed one, and message 3 reaches the
	 * engine as "w".
	 */
	@Test
	public void ticksMergeZeroDelaysAndCancel() {
		start();
		GameActivity.GameHandler h = GameActivity.gameHandler;
		h.scheduleTick(0);
		h.scheduleTick(0);
		h.scheduleTick(5);
		h.scheduleTick(5);
		idle(10);
		assertEquals(3, engine().stream().filter("a"::equals).count());
		h.scheduleTick(0);
		h.scheduleTick(5);
		h.cancelTick();
		h.sendEmptyMessage(3);
		idle(10);
		assertEquals(3, engine().stream().filter("a"::equals).count());
		assertEquals("w", engine().get(engine().size() - 1));
	}

	/**
	 * Message 201 opens a text dialog. Neutral sends each character as a press and a release, so
	 * "ab" gives key 97 in mode 0 then 1, and then key 98. Positive, on a fresh dialog, adds 98
	 * lines ending with key 0 in mode 1; negative adds nothing.
	 */
	@Test
	public void inputDialogSendsKeysOrClearsOrNothing() {
		start();
		int before = engine().size();
		send(201, 0);
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("ab");
		close(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(List.of("m 0 0 97 1 0", "m 0 0 97 1 1", "m 0 0 98 1 0", "m 0 0 98 1 1"),
				engine().subList(before, engine().size()));
		send(201, 0);
		close(DialogInterface.BUTTON_POSITIVE);
		assertEquals(before + 4 + 98, engine().size());
		assertEquals("m 0 0 0 1 1", engine().get(engine().size() - 1));
		send(201, 0);
		close(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(before + 4 + 98, engine().size());
	}

	/**
	 * Scores 500 and 100 are sent with message 203, and the leaderboard intent carries 500 and
	 * request code 7; after stop, message 204 starts nothing.
	 */
	@Test
	public void leaderboardsOnlyWhileConnected() {
		GameActivity.gamesEnabled = true;
		GameActivity a = start();
		send(203, 500);
		send(203, 100);
		ShadowActivity.IntentForResult board = leaderboard(a);
		assertEquals(7, board.requestCode);
		assertEquals(a.getString(R.string.leaderboard_id), board.intent.getStringExtra("leaderboard"));
		assertEquals(500L, board.intent.getSerializableExtra("score"));
		controller.stop();
		assertNull(leaderboard(a));
	}

	/**
	 * A failure with a resolution starts it once, with code 9001, and a second failure during it
	 * starts nothing. A cancelled result shows the sign-in-failed dialog and ends automatic
	 * retries. After stop, either an OK result or a suspension brings the leaderboard back.
	 */
	@Test
	public void signInResolvesOnceThenOnlyOnRequest() {
		GameActivity.gamesEnabled = true;
		GameActivity a = start();
		ConnectionResult failed = new ConnectionResult(4, new Intent("resolve"));
		a.onConnectionFailed(failed);
		a.onConnectionFailed(failed); // one resolution at a time
		assertEquals(9001, shadowOf(a).getNextStartedActivityForResult().requestCode);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		a.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(a.getString(R.string.sign_in_failed), dialog());
		a.onConnectionFailed(failed); // no second automatic retry
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		controller.stop();
		a.onActivityResult(9001, Activity.RESULT_OK, null);
		assertNotNull(leaderboard(a));
		controller.stop();
		a.onConnectionSuspended(1);
		assertNotNull(leaderboard(a));
	}

	@Test
	public void showAdPicksTheNetworkByTypeAndChance() {
		GameActivity a = start();
		// Closes the startup ad so dialog() sees only what the next call shows.
		close(DialogInterface.BUTTON_POSITIVE);
		a.config.showChance = -1;
		a.showAd(1, 1);
		assertNull(dialog());
		a.config.showChance = 100;
		a.showAd(1, 1);
		assertEquals("Chartboost interstitial", dialog());
		close(DialogInterface.BUTTON_POSITIVE);
		a.showAd(1, 1); // used up: cached again and AdMob asked
		assertEquals("AdMob interstitial", dialog());
		close(DialogInterface.BUTTON_POSITIVE);
		a.config.randomChance = 100;
		a.showAd(0, 3);
		assertEquals("Chartboost interstitial", dialog());
		close(DialogInterface.BUTTON_POSITIVE);
		a.config.randomChance = -1;
		a.showAd(0, 3);
		assertEquals("AdMob interstitial", dialog());
		close(DialogInterface.BUTTON_POSITIVE);
		a.showAd(0, 4);
		assertEquals("Chartboost More Apps", dialog());
		close(DialogInterface.BUTTON_POSITIVE);
		a.showAd(0, 2);
		assertEquals("AdMob interstitial", dialog());
	}

	/**
	 * Message 1 shows an ad and queues itself again. Message 100 shows the overlay and an ad, 102
	 * hides the overlay, and 205 logs "remove ads" under a tag of dashes.
	 */
	@Test
	public void adMessagesShowAdsOverlayAndLog() {
		GameActivity.overlayEnabled = true;
		GameActivity a = start();
		close(DialogInterface.BUTTON_POSITIVE);
		a.config.showChance = 100;
		a.config.randomChance = 100;
		send(1, 0);
		assertEquals("Chartboost interstitial", dialog());
		assertTrue(GameActivity.messageHandler.hasMessages(1)); // rescheduled
		close(DialogInterface.BUTTON_POSITIVE);
		send(100, 0);
		assertTrue(GameActivity.overlay.shown);
		assertEquals("AdMob interstitial", dialog());
		send(102, 0);
		assertFalse(GameActivity.overlay.shown);
		send(205, 0);
		assertEquals("remove ads", ShadowLog.getLogsForTag("------------").get(0).msg);
	}

	/**
	 * Back returns true and shows the exit ad. Chartboost's back handling closes that ad, its
	 * close brings the exit dialog, and the neutral button (Yes) finishes the activity after the
	 * engine gets "o".
	 */
	@Test
	public void backShowsExitAdThenAsksToExit() {
		GameActivity a = start();
		close(DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals("Chartboost interstitial", dialog());
		a.onBackPressed(); // Chartboost closes its ad first
		assertEquals(EXIT, dialog());
		close(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(a.isFinishing());
		assertEquals("o", engine().get(engine().size() - 1));
	}

	@Test
	public void exitFlagsFollowPressesButtonsAndFailures() {
		GameActivity a = start();
		close(DialogInterface.BUTTON_POSITIVE);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, null); // the second press only disarms
		assertFalse(a.backGuard);
		close(DialogInterface.BUTTON_POSITIVE);
		assertEquals(EXIT, dialog());
		close(DialogInterface.BUTTON_POSITIVE); // More: the dialog returns once More Apps closes
		assertEquals("Chartboost More Apps", dialog());
		close(DialogInterface.BUTTON_POSITIVE);
		close(DialogInterface.BUTTON_NEGATIVE);
		// Cancel, the negative button, clears all three flags.
		assertFalse(a.exitPending || a.moreAppsPending || a.backGuard);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		Chartboost.showMoreApps(CB); // used up by More: a failed load
		assertFalse(a.exitPending || a.moreAppsPending || a.backGuard);
		a.config.exitAdType = 2;
		a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// With exit type 2, the AdMob exit ad sets moreAppsPending, and closing that ad brings the
		// exit dialog.
		assertTrue(a.moreAppsPending);
		close(DialogInterface.BUTTON_POSITIVE);
		assertEquals(EXIT, dialog());
		close(DialogInterface.BUTTON_NEGATIVE);
		a.config.exitAdType = 3;
		a.config.randomChance = -1;
		a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		close(DialogInterface.BUTTON_POSITIVE);
		// Type 3 with randomChance -1 picks AdMob without setting moreAppsPending, so closing that
		// ad brings no exit dialog.
		assertNull(dialog());
	}

	/**
	 * Pause then resume reach the engine as "h" then "j" and are logged to analytics. After stop
	 * no leaderboard opens; after start one opens again.
	 */
	@Test
	public void lifecycleReachesEngineAndGames() {
		GameActivity.gamesEnabled = true;
		GameActivity a = start();
		controller.pause();
		controller.resume();
		assertEquals(List.of("h", "j"), engine().subList(engine().size() - 2, engine().size()));
		assertTrue(ShadowLog.getLogsForTag("analytics").stream()
				.anyMatch(log -> log.msg.startsWith("paused")));
		controller.pause().stop();
		assertNull(leaderboard(a));
		controller.start();
		assertNotNull(leaderboard(a));
		controller.pause().stop().destroy();
	}

	/**
	 * A press and release at the screen's centre fall on the overlay panel: the overlay hides and
	 * only "w" reaches the engine. A press at (10, 10), outside the panel, reaches the engine and
	 * leaves the overlay shown.
	 */
	@Test
	public void overlayTakesTouchesOnItsPanelOnly() {
		GameActivity.overlayEnabled = true;
		GameActivity a = start();
		close(DialogInterface.BUTTON_POSITIVE);
		send(100, 0);
		int before = engine().size();
		a.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 235));
		a.onTouchEvent(touch(MotionEvent.ACTION_UP, 160, 235));
		idle(1);
		assertFalse(GameActivity.overlay.shown);
		assertEquals(List.of("w"), engine().subList(before, engine().size()));
		send(100, 0);
		a.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		idle(1);
		assertTrue(GameActivity.overlay.shown);
		assertEquals("m 10 10 0 0 0", engine().get(engine().size() - 1));
	}

	/**
	 * TouchEvent takes x, y, key, priority and mode; setting lastTime to now puts the next events
	 * inside the 200 ms throttle window.
	 */
	@Test
	public void touchEventRules() {
		start();
		GameActivity.GameHandler h = GameActivity.gameHandler;
		int before = engine().size();
		TouchEvent.lastTime = System.currentTimeMillis();
		new TouchEvent(1, 1, 0, 0, 0).dispatch(h); // within 200 ms: dropped
		new TouchEvent(2, 2, 0, 0, 1).dispatch(h); // the last throttled was dropped
		new TouchEvent(3, 3, 0, 1, 0).dispatch(h); // priority 1: at once
		// Mode 2 is not throttled, so it is sent even inside the window.
		new TouchEvent(4, 4, 0, 0, 2).dispatch(h);
		// This priority 1 release, sent with dispatchDelayed, arrives within the first 1 ms idle
		// and is not held for 300 ms.
		new TouchEvent(5, 5, 0, 1, 1).dispatchDelayed(h);
		TouchEvent.lastTime = 0;
		new TouchEvent(6, 6, 0, 0, 0).dispatch(h);
		new TouchEvent(7, 7, 0, 0, 1).dispatch(h); // waits 300 ms after the last sent
		idle(1);
		assertEquals(List.of("m 3 3 0 1 0", "m 4 4 0 0 2", "m 5 5 0 1 1", "m 6 6 0 0 0"),
				engine().subList(before, engine().size()));
		idle(300);
		assertEquals("m 7 7 0 0 1", engine().get(engine().size() - 1));
	}
}
