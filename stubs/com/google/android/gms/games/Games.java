// Stand-in for Google Play Games: no games server is reached. Scores and achievements are
// recorded only for a connected client, and written to the log.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {

	public static final String API = "games";
	public static final String SCOPE_GAMES = "games";

	public static class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			if (client.isConnected()) {
				Log.i("Games", "score " + score + " submitted to " + leaderboardId);
			}
		}

		/**
		 * The client is ignored and the intent's action is one no Play Games screen handles,
		 * unlike the real call.
		 */
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("games.SHOW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
		}
	}

	public static class Achievements {
		public static void unlock(GoogleApiClient client, String achievementId) {
			if (client.isConnected()) {
				Log.i("Games", "achievement unlocked: " + achievementId);
			}
		}
	}
}
