/*
 * Drives MainActivity and AdsManagerPlugin through sign-in, banner, interstitial and leaderboard
 * calls under Robolectric, then reads the outcome from shadows and the Unity log tag.
 */
package com.valrivo.laodong.sdk.unity;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches MainActivity as Android does, then plays Unity's part, making the calls that
 * a Unity script makes, and prints what reached Unity and what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    /**
     * There are no assertions, so the test fails only if a call throws.
     */
    @Test
    public void playUnitysPart() {

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdsManagerPlugin plugin = new AdsManagerPlugin();

        plugin.Init("GameRoot", "OnSignIn");
        System.out.println("socialSignedIn before signIn: " + plugin.socialSignedIn());
        plugin.signIn();
        System.out.println("socialSignedIn after signIn: " + plugin.socialSignedIn());
        plugin.showBanner();
        plugin.showInterstitial("moved_newgame");
        // The stub ad networks show their ads as AlertDialogs, so the latest dialog is taken as
        // the interstitial. It is null if no dialog was shown.
        Dialog ad = ShadowDialog.getLatestDialog();
        System.out.println("interstitial showing: " + (ad != null && ad.isShowing()));
        plugin.submitScore("leaderboard_score", 120);
        plugin.showAllLeaderboards();
        // This gives the next intent the activity started, such as a leaderboard screen, and null
        // if none was started.
        System.out.println("started: " + org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
        System.out.println("getIntentString: \"" + activity.getIntentString() + "\"");
        System.out.println("getVersionName: " + activity.getVersionName());
        System.out.println("callUmeng(app_info_new): " + activity.callUmeng("app_info_new"));
        // The UnityPlayer stub logs each UnitySendMessage call under the tag Unity as
        // object.method(message), so this lists every message sent to the game.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) System.out.println("to Unity: " + item.msg);

    }

}
