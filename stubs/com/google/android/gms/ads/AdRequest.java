package com.google.android.gms.ads;

/** Stand-in for an AdMob ad request, not the real library: this stand-in asks no server. */
public final class AdRequest {
	public static final class Builder {
		/**
		 * The id is ignored here; AdMob's builder makes that device get test ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
