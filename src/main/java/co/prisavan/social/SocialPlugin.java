package co.prisavan.social;

import android.app.Activity;

import co.prisavan.social.game.SignInListener;

import com.google.android.gms.games.Games;

/**
 * Signs in to the games service and shows its leaderboards.
 */
public class SocialPlugin {

    private final Activity activity;

    private final int requestCode;

    private final SignInListener listener;

    private final Games games = new Games();

    private boolean signedIn = false;

    /**
     * requestCode is the one the leaderboard screens are started with; with autoSignIn, sign-in
     * starts at once, else when signIn is called.
     */
    public SocialPlugin(Activity activity, int requestCode, SignInListener listener, boolean autoSignIn) {

        this.activity = activity;
        this.requestCode = requestCode;
        this.listener = listener;

        if (autoSignIn) signIn();

    }

    public boolean isSignedIn() {

        return signedIn;

    }

    public void signIn() {

        signedIn = games.signIn();

        if (signedIn) {

            listener.onSignInSucceeded();

        } else {

            listener.onSignInFailed();

        }

    }

    public void showAllLeaderboards() {

        activity.startActivityForResult(games.getAllLeaderboardsIntent(), requestCode);

    }

    public void showLeaderboard(String id) {

        activity.startActivityForResult(games.getLeaderboardIntent(id), requestCode);

    }

    public void submitScore(String id, int score) {

        games.submitScore(id, score);

    }

}
