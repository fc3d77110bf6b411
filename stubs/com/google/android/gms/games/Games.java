package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games, a game's server, not the real library: leaderboards are kept on the
 * device, the best score per leaderboard.
 */
public final class Games {
	public static final String API = "games";
	public static final String SCOPE_GAMES = "games";

	public static final class Leaderboards {
		private static final Map<String, Long> best = new HashMap<>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			best.merge(leaderboardId, score, Math::max);
		}

		/** The leaderboard screen's intent, carrying the board and its best score. */
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			// A board with no submitted score gets a null score extra.
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
					.putExtra("leaderboard", leaderboardId)
					.putExtra("score", best.get(leaderboardId));
		}
	}
}
