package com.evriNor;

import android.os.Handler;

/**
 * Calculations on the input gestures. The delayed event is used by the virtual
 * keyboard where the character is to be send as a down and up event
 */
final class TouchEvent {
	private static int delayMs = 300, throttleMs = 200;
	public int touchX, touchY, keyCode, priority, mode;
	public static long lastTime = 0;
	public static boolean lastSent = true;

	public TouchEvent(int touchX, int touchY, int keyCode, int priority,
			int mode) {
		this.touchX = touchX;
		this.touchY = touchY;
		this.keyCode = keyCode;
		this.priority = priority;
		this.mode = mode;

	}

	/**
	 * Send the touch event to the game handler. Events with priority 1 are
	 * sent at once. Mode 0 drops events closer than 200 ms to the last sent
	 * one, mode 1 sends the event no earlier than 300 ms after the last sent
	 * one if the previous event went through, mode 2 sends at once.
	 * 
	 * @param handler
	 *            game message handler
	 */
	public final void dispatch(Handler handler) {
		// Priority 1 skips both the timing and the lastTime/lastSent bookkeeping.
		if (priority == 1) {
			handler.sendMessage(handler.obtainMessage(2, this));
		} else {
			long currentTime = System.currentTimeMillis();
			long diff = 0;
			switch (mode) {
			case 0: // Throttle by default
				// With 200 ms throttling, an event 150 ms after the last sent one is dropped, and
				// one 250 ms after it is sent.
				if ((currentTime - lastTime) > throttleMs) {
					lastTime = currentTime;
					handler.sendMessage(handler.obtainMessage(2, this));
					lastSent = true;
				} else {
					lastSent = false;
				}
				break;
			case 1: // Delay relative to the last sent event
				diff = currentTime - lastTime;
				// Mode 1 is sent only if the previous throttled event went through. For example,
				// 100 ms after it, the event waits a further 200 ms.
				if (lastSent) {
					if (diff < delayMs) {
						handler.sendMessageDelayed(
								handler.obtainMessage(2, this), delayMs - diff);
					} else {
						handler.sendMessage(handler.obtainMessage(2, this));
					}
				}

				break;
			case 2:
				handler.sendMessage(handler.obtainMessage(2, this));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Post the touch event through the delayed queue with no delay. Used by
	 * the input dialog for key down and key up events
	 * 
	 * @param handler
	 *            game message handler
	 */

	public final void dispatchDelayed(Handler handler) {
		// A zero-delay send still goes through the queue, so a down and up pair keeps its order.
		handler.sendMessageDelayed(handler.obtainMessage(2, this), 0);
	}

}
