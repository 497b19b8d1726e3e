package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games, a sign-in service that is not rebuilt. Sign-in succeeds, as
 * there is no account to ask on this machine; the best submitted score of each leaderboard is
 * kept; the leaderboard screens are intents.
 */
public class Games {

    private final Map<String, Long> bestScores = new HashMap<String, Long>();

    public boolean signIn() {

        return true;

    }

    public void submitScore(String leaderboardId, long score) {

        Long best = bestScores.get(leaderboardId);

        if (best == null || score > best) bestScores.put(leaderboardId, score);

    }

    public Intent getAllLeaderboardsIntent() {

        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");

    }

    /**
     * The screen of one leaderboard, with its best score when one was submitted.
     */
    public Intent getLeaderboardIntent(String leaderboardId) {

        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboard_id", leaderboardId)
                .putExtra("best_score", bestScores.get(leaderboardId));

    }

}
