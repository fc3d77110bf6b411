/*
 * Hosts the game in one activity: onCreate works out screen scale factors and hands them, with a
 * GameHandler, to l, then builds the ad objects, starts Chartboost and queues the startup ad, the
 * periodic interstitial and the banner-hide message on the static messageHandler. Touches reach
 * the game as TouchEvent objects posted to GameHandler, either straight from onTouchEvent or
 * through the GestureDetector callbacks this class implements. The static messageHandler reads
 * instance for most of its codes, so it relies on onCreate having run. Back presses go through
 * backGuard and the exit ad, and the Chartboost delegate opens the exit dialog when that ad closes
 * or clears the flags when it fails to load. When gamesEnabled is set, a GoogleApiClient connects
 * in onStart, disconnects in onStop, and connection failures go to a resolution guarded by
 * isResolving and retryAllowed.
 */
package com.evriNor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ads.config.AdConfig;
import com.analytics.sdk.session.SessionTracker;
import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.cocos2dx.lib.l;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.sblood.shoting.R;

import java.util.LinkedList;

public class GameActivity extends Activity implements GestureDetector.OnGestureListener,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Set by setupGameView, which creates only one of gameView and menuView per call.
	 */
	public static GameView gameView;
	public static MenuView menuView;
	public static GameHandler gameHandler;
	public static String filesPath;
	public static int sdkVersion;

	public static GameActivity instance = null;
	/**
	 * When true, setupGameView calls overlay.show() right after building the views.
	 */
	public static boolean pendingStart = false;

	public static boolean overlayEnabled = false;
	public static boolean gamesEnabled = false;
	public static int initialCount = 11;
	public static int widthUnits = 150;
	public static int heightUnits = 150;
	public static int pollDelay = 30;
	public static int maxUnits = 170;

	public static int minUnits = 280;

	public static boolean enabled = true;
	public static int touchMode = 0;
	/**
	 * Multiplied by 1000 in onCreate, so 30 queues the banner-hide message 30000 ms after startup.
	 */
	private static int hideBannerDelay = 30; // seconds
	/**
	 * Zero means no scaling on that axis; otherwise onCreate divides it by the screen size, so 960
	 * on a 1920-pixel-wide screen gives 0.5.
	 */
	public static float designWidth = 0.0f;
	public static float designHeight = 0.0f;
	public static float scale = .8f;
	/**
	 * Overlay manager
	 */
	public static OverlayController overlay = null;
	/**
	 * Message handler for ads, the input dialog and leaderboard requests.
	 */
	public static Handler messageHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			// Codes 1, 100, 101, 102 and 110 drive ads and the overlay, codes 201 to 205 cover
			// input, the idle tick and the leaderboard, and any other code falls to the default
			// and tries a periodic ad.
			switch (msg.what) {
			case 201: // show input dialog
				instance.showInputDialog();
				break;
			case 202: // idle sync tick
				idleTick();
				break;
			case 203: // submit score
				// Runs only while the client exists and is connected; otherwise the score in arg1
				// is dropped without notice.
				if (instance.apiClient != null
						&& instance.apiClient.isConnected()) {
					Games.Leaderboards.submitScore(instance.apiClient,
							instance.getString(R.string.leaderboard_id), msg.arg1);
				}
				break;
			case 204: // show leaderboard
				if (instance.apiClient != null
						&& instance.apiClient.isConnected()) {
					// arg1 doubles as the request code, so the result returns through
					// onActivityResult with that code.
					instance.startActivityForResult(Games.Leaderboards
							.getLeaderboardIntent(instance.apiClient,
									instance.getString(R.string.leaderboard_id)),
							msg.arg1);
				}
				break;
			case 205: // remove ads
				Log.e("------------", "remove ads");
				break;
			case 1: // Show interstitial
				instance.showAd(1, instance.config.periodicAdType);
				// Re-posts itself, so with intervalSeconds 60 a periodic ad is tried every 60000
				// ms until onDestroy removes code 1; each try still passes the showChance roll in
				// showAd.
				if (instance.config.intervalSeconds > 0) {
					messageHandler.sendMessageDelayed(
							messageHandler.obtainMessage(1),
							instance.config.intervalSeconds * 1000);
				}
				break;
			// Unlike code 1, this does not re-arm any timer.
			case 100: // Show overlay and interstitial
				if (overlay != null && overlayEnabled) {
					overlay.show();
				}
				instance.showAd(1, instance.config.periodicAdType);
				break;
			case 101: // Show ad on exit
				instance.showAd(2, instance.config.exitAdType);
				break;
			case 102:
				if (overlay != null && overlayEnabled) {
					overlay.hide();
				}
				break;
			case 110: // hide banner
				// bannerAd is created in setupGameView, so this relies on that call having
				// happened before the delay runs out.
				instance.bannerAd.setVisibility(View.INVISIBLE);
				break;
			default:
				instance.showAd(1, instance.config.periodicAdType);
				break;
			}
		}
	};

	/**
	 * Matched in onActivityResult to tell the sign-in result from other results.
	 */
	private static int signInRequestCode = 9001;
	private GestureDetector gestureDetector;
	private GoogleApiClient apiClient;
	AdConfig config;
	AdView bannerAd;
	InterstitialAd interstitialAd;
	AlertDialog exitDialog;
	/**
	 * exitPending makes both Chartboost close callbacks open the exit dialog; backGuard makes the
	 * next back press only clear itself; a failed load clears all three flags.
	 */
	boolean exitPending = false;
	boolean moreAppsPending = false;
	boolean backGuard = false;
	public FrameLayout rootLayout = null;

	private DisplayMetrics metrics = null;
	/**
	 * Only the close and load-failure callbacks act; the other callbacks are empty.
	 */
	private ChartboostDelegate chartboostListener = new ChartboostDelegate() {

        @Override
        public final void didDismissInterstitial(String location) {
        }

        @Override
        public final void didCloseInterstitial(String location) {
        // onKeyDown only shows the exit ad and sets exitPending, so the question is asked once the
        // interstitial is gone.
        if (exitPending) {
                showExitDialog();
        }

}

@Override
public final void didFailToLoadInterstitial(String location,
                final CBError.CBImpressionError error) {
        // Clearing backGuard lets the next back press try the exit ad again instead of merely
        // resetting the guard.
        exitPending = false;
        moreAppsPending = false;
        backGuard = false;
}

@Override
public final void didCacheInterstitial(String location) {
}

@Override
public final void didDisplayInterstitial(String location) {
}

@Override
public final void didCacheMoreApps(String location) {
}

@Override
public final void didDismissMoreApps(String location) {
}

@Override
public final void didCloseMoreApps(String location) {
        if (exitPending) {
            showExitDialog();
		}
}

@Override
public final void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
        exitPending = false;
        moreAppsPending = false;
        backGuard = false;
        
}

@Override
public final void didDisplayMoreApps(String location) {
}

};
	 /**
	  * isResolving blocks a nested resolution, retryAllowed permits one automatic attempt, and
	  * signInRequested is cleared on each sign-in result.
	  */
	 private boolean isResolving = false;
	 private boolean retryAllowed = true;
	  private boolean signInRequested = false;
	private LinkedList<String> tags = new LinkedList<String>();
	/**
	 * Initialize the Cocos2d-x library, Initialize AdMob, Chartboost objects and
	 * dispatch interstitial ad request
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, since the static messageHandler dereferences instance for most message
		// codes.
		instance = this;
		SessionTracker.onActivityCreated(this);
		filesPath = this.getFilesDir().getAbsolutePath();
		sdkVersion = Build.VERSION.SDK_INT;
		rootLayout = new FrameLayout(this);
		gestureDetector = new GestureDetector(getBaseContext(), this);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The same GameHandler is kept in the static gameHandler field and in l.m; TouchEvent
		// dispatches and scheduleTick both post to it.
		l.m = gameHandler = new GameHandler();
		l.ca = this;
		float widthScale = 0, heightScale = 0;
		if (designWidth == 0.0f) {
			widthScale = 1.0f;
		} else {
			widthScale = designWidth / metrics.widthPixels;
		}
		if (designHeight == 0.0f) {
			heightScale = 1.0f;
		} else {
			heightScale = designHeight / metrics.heightPixels;
		}
		tags.add("xxx");
		l.i(getApplicationContext(), metrics.widthPixels, metrics.heightPixels,
				widthScale, heightScale, scale);
		// showAd and both timers below read this object's fields, so it has to exist before them.
		config = new AdConfig(getString(R.string.config_url),
				this);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		interstitialAd.setAdListener(new InterstitialListener(this));

		Chartboost.startWithAppId(this, getString(R.string.cb_id),
				getString(R.string.cb_sign));
		Chartboost.setDelegate(chartboostListener);
		Chartboost.onCreate(this);

		// adType 0 skips the showChance roll, so the startup ad is always attempted.
		showAd(0, config.startupAdType);

		if (gamesEnabled) {
			apiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).addApi(Games.API)
					.addScope(Games.SCOPE_GAMES).build();
		}

		// A non-positive interval turns the periodic cycle off, since code 1 re-arms itself only
		// under the same test.
		if (config.intervalSeconds > 0) { // Show delayed
			messageHandler.sendMessageDelayed(
					messageHandler.obtainMessage(1), config.intervalSeconds * 1000);
		}
		messageHandler.sendMessageDelayed(
				messageHandler.obtainMessage(110), hideBannerDelay * 1000);
	}

	/**
	 * Only starts an AdMob load; nothing in this method shows the ad.
	 */
	private void requestInterstitial() {

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("F0B0581BC1C3A09718411D98329D22B4").build();

		if (interstitialAd != null) {
			interstitialAd.loadAd(adRequest);
		}

	}

	/**
	 * Show interstitial ads depending on the interstitial type
	 * 
	 * @param adType
	 *            0=Initial 1=Periodic (subject to the show chance) 2=Exit
	 * @param type
	 *            1=Chartboost 2=AdMob 3=Chartboost(Random) 4=MoreApps
	 */
	final void showAd(int adType, int type) {

		// The roll is 0 to 99 and the ad is skipped when it exceeds showChance, so showChance 30
		// lets rolls 0 to 30 through, 31 chances in 100.
		if (adType == 1 && ((int) (Math.random() * 100)) > config.showChance) {
			return;
		}

		// Any type other than 1 to 4 does nothing.
		switch (type) {
		case 1: // Chartboost

			// With nothing cached, Chartboost caches for a later call and AdMob loads as the
			// fallback.
			if (Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT)) {
				Chartboost
						.showInterstitial(CBLocation.LOCATION_DEFAULT);
			} else {
				Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
				requestInterstitial();
			}
			break;
		case 2: // AdMob
			requestInterstitial();
			break;
		case 3: // Chartboost random, AdMob otherwise
			// Same roll: randomChance 40 sends rolls 0 to 40 to Chartboost; a failed roll, or an
			// empty Chartboost cache, falls through to the AdMob load.
			if (((int) (Math.random() * 100)) <= config.randomChance) {
				if (Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT)) {
					Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
					break;
				}
				Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
			}
			requestInterstitial();
			break;
		case 4: // More apps
			if (Chartboost.hasMoreApps(CBLocation.LOCATION_DEFAULT)) {
				Chartboost.showMoreApps(CBLocation.LOCATION_DEFAULT);
			} else {
				Chartboost.cacheMoreApps(CBLocation.LOCATION_DEFAULT);
				requestInterstitial();
			}
			break;

		}

	}

	/**
	 * Show input dialog
	 */

	public final void showInputDialog() {
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
		input.setImeOptions(EditorInfo.IME_ACTION_DONE);

		new AlertDialog.Builder(this)
				.setTitle("INPUT")
				.setIcon(android.R.drawable.ic_dialog_info).setView(input)
				.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					public final void onClick(final DialogInterface dialog,
							final int which) {
						// Each character becomes a down (mode 0) and an up (mode 1) TouchEvent
						// with priority 1, so dispatch throttling never applies and the pairs
						// queue in typing order.
						char chars[] = input.getText().toString().toCharArray();
						for (int j = 0; j < chars.length; j++) {
							new TouchEvent(0, 0, chars[j], 1, 0)
									.dispatchDelayed(gameHandler);
							new TouchEvent(0, 0, chars[j], 1, 1)
									.dispatchDelayed(gameHandler);
						}
					}
				})
				.setPositiveButton("Clear", new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int which) {
								// j runs from 1 to 49, giving 49 down/up pairs with key code 0.
								for (int j = 1; j < 50; j++) {
									new TouchEvent(0, 0, 0, 1, 0)
											.dispatchDelayed(gameHandler);
									new TouchEvent(0, 0, 0, 1, 1)
											.dispatchDelayed(gameHandler);
								}
							}
				})
				.setNegativeButton("CANCEL", null).show();

	}

	/**
	 * Idle tick for sync operations. Does nothing for now
	 */

	public static void idleTick() {
	}

	/**
	 * Idle sync. Unused for now
	 */

	public static void idleSync() {

	}

	/**
	 * Asks whether to exit, once the exit ad has closed.
	 */
	void showExitDialog() {
		exitDialog = new AlertDialog.Builder(this)
				.setMessage("Are you sure to exit this game?")
				.setPositiveButton("More",
						new ExitMoreListener(this))
				.setNegativeButton("Cancel",
						new ExitCancelListener(this))
				.setNeutralButton("Yes",
						new ExitYesListener(this))
				.create();
		exitDialog.show();
	}

	/**
	 * Closes the activity and notifies the native side.
	 */
	void exitGame() {
		// finish only schedules teardown, so l.o runs before onPause and onDestroy.
		finish();
		l.o();
	}

	/**
	 * 0 builds GameView and any other value MenuView; the banner and optional overlay are added
	 * after it, so the FrameLayout draws them on top.
	 */
	public final void setupGameView(int which) {
		if (which == 0) {
			gameView = new GameView(this);
			rootLayout.addView(gameView);
		} else {
			menuView = new MenuView(this);
			rootLayout.addView(menuView);
		}
		setContentView(rootLayout);
		bannerAd = new AdView(this);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId(getString(R.string.banner_id));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("F0B0581BC1C3A09718411D98329D22B4").build();
		bannerAd.loadAd(adRequest);
		rootLayout.addView(bannerAd, lp);

		bannerAd.setAdListener(new BannerListener(this));

		if (overlayEnabled) {
			overlay = new OverlayController(this, rootLayout, gameHandler, metrics);
		}
		if (pendingStart) {
			overlay.show();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		Chartboost.onStart(this);
		// Caching here lets a later showAd find content instead of falling back to AdMob.
		if (!Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT)) {
			Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
		}
		if (!Chartboost.hasMoreApps(CBLocation.LOCATION_DEFAULT)) {
			Chartboost.cacheMoreApps(CBLocation.LOCATION_DEFAULT);
		}
		// Connect the client.
		if (apiClient != null) {
			apiClient.connect();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Chartboost.onStop(this);
		// Disconnect the client.
		if (apiClient != null) {
			apiClient.disconnect();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		l.h();
		if (bannerAd != null) {
			bannerAd.pause();
		}
		SessionTracker.onActivityPaused(this);
		Chartboost.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		l.j();
		if (bannerAd != null) {
			bannerAd.resume();
		}
		SessionTracker.onActivityResumed(this);
		Chartboost.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The ad cycle and the banner timer belong to this activity; the next onCreate starts them again.
		messageHandler.removeMessages(1);
		messageHandler.removeMessages(110);
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		Chartboost.onDestroy(this);
	}

	/**
	 * Lets Chartboost close an interstitial on screen before the default back
	 * handling.
	 */
	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it.
		// Otherwise continue as normal.
		if (!Chartboost.onBackPressed())
			super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never reaches super: the first press shows the exit ad and arms a flag, the
		// next press only clears backGuard.
		boolean handled = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (!backGuard) {
				backGuard = true;
				showAd(2, config.exitAdType);
				// Types 1 and 4 set exitPending, which both close callbacks check; type 2 sets
				// moreAppsPending, and type 3 sets neither.
				switch (config.exitAdType) {
				case 1:
				case 4:
					exitPending = true;
					break;
				case 2:
					moreAppsPending = true;
					break;
				}
			} else {
				backGuard = false;
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = true;
		// When the overlay is up and consumes the event, the game gets nothing and the default
		// Activity handling runs.
		if (overlay != null && overlay.shown && overlay.handleTouch(ev)) {
			handled = super.onTouchEvent(ev);
		} else {
			// ACTION_DOWN reaches onDown through the gesture detector, while extra fingers call
			// onDown directly.
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_DOWN:
				handled = onDown(ev);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				/**
				 * Send an event to stop pressing the buttons, etc. for
				 * previously send event
				 */
				int pointerIndex = (ev.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);

				// For ACTION_UP the index bits are 0, so pointer 0 is read; for ACTION_POINTER_UP
				// they select the finger that lifted.
				final int x = (int) ev.getX(pointerIndex);
				final int y = (int) ev.getY(pointerIndex);

				// Mode 1 sends the release no earlier than 300 ms after the last sent event, so an
				// up 100 ms after its down waits 200 ms; it is dropped if that down was throttled.
				new TouchEvent(x, y, touchMode, 0, 1).dispatch(gameHandler);
				break;
			default:
				handled = gestureDetector.onTouchEvent(ev);
				break;
			}
		}
		return handled;
	}

	@Override
	public boolean onDown(MotionEvent ev) {
		int pointerIndex = (ev.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);

		final int x = (int) ev.getX(pointerIndex);
		final int y = (int) ev.getY(pointerIndex);
		// Mode 0 throttles: a down within 200 ms of the last sent event is dropped and lastSent
		// turns false.
		new TouchEvent(x, y, touchMode, 0, 0).dispatch(gameHandler);
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Scroll sends only the current position of e2 with key code 0 and mode 0, so moves share
		// the 200 ms throttle with downs.
		new TouchEvent((int) e2.getX(), (int) e2.getY(), 0, 0, 0)
				.dispatch(gameHandler);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Message handling for game logic
	 */
	public final class GameHandler extends Handler {
		/**
		 * scheduled prevents duplicate immediate ticks; suspended turns a due tick into the
		 * deferred flag instead of running it.
		 */
		private boolean scheduled = false, suspended, deferred;

		/**
		 * Schedules an idle tick. A non-positive delay is only scheduled once
		 * until that tick has run.
		 * 
		 * @param delayMillis
		 *            delay before the tick in milliseconds
		 */
		public final void scheduleTick(long delayMillis) {
			// Only the zero-or-negative path checks scheduled, so scheduleTick(0) twice queues one
			// message while positive delays can stack several.
			if (delayMillis <= 0) {
				if (!scheduled) {
					scheduled = true;
					this.sendMessageDelayed(this.obtainMessage(1),
							delayMillis);
				}
			} else {

				this.sendMessageDelayed(this.obtainMessage(1), delayMillis);
			}
		}

		public final void cancelTick() {
			// Removes every pending tick, immediate or timed, and resets both flags so the next
			// immediate tick can be queued.
			this.removeMessages(1);
			scheduled = false;
			deferred = false;
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// While suspended, scheduled stays true, so scheduleTick(0) queues nothing more
				// until cancelTick runs.
				if (suspended)
					deferred = true;
				else {
					scheduled = false;
					l.a();
				}
				break;
			case 2:

				// msg.obj is the TouchEvent itself, and its fields go to l.m in constructor order.
				TouchEvent t = (TouchEvent) msg.obj;
				l.m(t.touchX, t.touchY, t.keyCode, t.priority, t.mode);

				break;
			case 3:
				l.w();
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		// Only the sign-in code is handled, so a leaderboard result sent through message 204 is
		// ignored unless its arg1 equals 9001.
		if (request == signInRequestCode) {
			signInRequested = false;
			isResolving = false;
			if (response == RESULT_OK) {
				apiClient.connect();
			} else {
				BaseGameUtils.showActivityResultError(this, request, response,
						R.string.sign_in_failed);
			}
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		  // Returns while a resolution is already in progress.
		  if (isResolving) {
	            return;
	        }

	        // retryAllowed is cleared on first use, so after that a new resolution starts only
	        // when signInRequested is set.
	        if (signInRequested || retryAllowed) {
	            retryAllowed = false;
	            signInRequested = false;
	            isResolving = true;
	            if (!BaseGameUtils.resolveConnectionFailure(this, apiClient, result,
	                    signInRequestCode, "There was an issue with sign-in, please try again later.")) {
	                // False means no resolution was started, so the guard is lifted at once.
	                isResolving = false;
	            }
	        }
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects at once, whatever the suspension cause.
		apiClient.connect();
		
	}

}
