/*
 * Robolectric tests of AdsManagerPlugin's Unity-facing calls, each run after launching
 * MainActivity with chosen online parameters through Launch. They check dialogs, started
 * activities, the banner view and messages sent to Unity. Ad dialogs carry the network's name as
 * their title, which shownNetwork reads back to tell which adapter was picked.
 */
package com.valrivo.laodong.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import co.prisavan.ad.util.UmengParamUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerPluginTest {

    private final AdsManagerPlugin plugin = new AdsManagerPlugin();

    private MainActivity launch(String appInfoNew, String weights) throws Exception {

        // app_info_en is given base64-encoded, app_info_new raw, and the weights are wrapped in
        // the online_weight shape; an empty weights string gives an empty ads_weight array.
        Launch.onlineParams("app_info_en", Launch.base64(Launch.APP_INFO_EN), "app_info_new", appInfoNew,
                "online_weight", "{\"interstitial\":{\"ads_weight\":[" + weights + "]}}");

        MainActivity activity = Launch.launch();

        // Names the Unity object and method for the sign-in result, seen later as
        // GameRoot.OnSignIn(1).
        plugin.Init("GameRoot", "OnSignIn");

        return activity;

    }

    private static String shownNetwork() {

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // Null when no dialog was made or the latest one was dismissed.
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getTitle().toString();

    }

    @Test
    public void interstitialsShowByLocationAndCancel() throws Exception {

        launch("{\"interstitial_on\":1}", "{\"ad\":\"admob\",\"weight\":1},{\"ad\":\"vungle\",\"weight\":0}");

        // "other" is not a show location, while "pause" shows on its first call here.
        plugin.showInterstitial("other");
        assertNull(shownNetwork());

        plugin.showInterstitial("pause");
        assertEquals("AdMob", shownNetwork());

        // Cancel dismisses the AdMob dialog; showOnceInterstitial then shows an ad with no
        // location check.
        plugin.cancelInterstitial();
        assertNull(shownNetwork());

        plugin.showOnceInterstitial();
        assertEquals("AdMob", shownNetwork());

    }

    @Test
    public void weightsPickOnlyReadyCreatedNetworksAboveZero() throws Exception {

        // admob has weight 0 and unknown has no adapter, so only chartboost and vungle draw, each
        // with a chance of 1/2.
        launch("{\"interstitial_on\":1}", "{\"ad\":\"admob\",\"weight\":0},{\"ad\":\"chartboost\",\"weight\":1},"
                + "{\"ad\":\"vungle\",\"weight\":1},{\"ad\":\"unknown\",\"weight\":5}");

        Set<String> shown = new HashSet<String>();

        // Forty draws miss one of the two with a chance of 2 × 0.5^40, so the exact set is
        // expected; a null result would also fail it.
        for (int i = 0; i < 40; i++) {

            plugin.showOnceInterstitial();
            shown.add(shownNetwork());
            plugin.cancelInterstitial();

        }

        assertEquals(Set.of("Chartboost", "Vungle"), shown);

        // Without weights, the first ready adapter in list order shows, which is AdMob from the
        // first app_info_en entry.
        UmengParamUtils.sWeightInfo = null;
        plugin.showOnceInterstitial();
        assertEquals("AdMob", shownNetwork());

    }

    @Test
    public void switchesOffShowNothing() throws Exception {

        // Both switches are 0, so neither a dialog nor the banner appears, and the banner view
        // never gets a parent.
        launch("{\"interstitial_on\":0,\"banner_on\":0}", "{\"ad\":\"admob\",\"weight\":1}");

        plugin.showInterstitial("moved_newgame");
        plugin.showBanner();

        assertNull(ShadowDialog.getLatestDialog());
        assertNull(admobBanner().getParent());

    }

    private static View admobBanner() {

        return UmengParamUtils.adapterMap.get("admob").getBannerView();

    }

    @Test
    public void bannerShowsAtTheRulesAndHides() throws Exception {

        launch("{\"banner_on\":1}", "");

        // Called twice: the banner is built once and shown again, keeping the bottom and center
        // rules.
        plugin.showBanner();
        plugin.showBanner();

        View banner = admobBanner();
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);

        plugin.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());

    }

    @Test
    public void rateOpensTheStorePage() throws Exception {

        MainActivity activity = launch("{}", "");

        plugin.showRate();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The package name of the app under test.
        assertEquals("market://details?id=com.valrivo.solitaire.classic.card", intent.getDataString());

    }

    @Test
    public void quitViewSwitchesAndOkQuits() throws Exception {

        MainActivity activity = launch("{}", "");

        // The first call shows the dialog, the second dismisses the same dialog, and the third
        // builds a new one.
        plugin.switchQuitViewInUIThread();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quit.isShowing());

        plugin.switchQuitViewInUIThread();
        assertFalse(quit.isShowing());

        plugin.switchQuitViewInUIThread();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idle runs what the click posted to the main looper before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

    }

    @Test
    public void signInReachesUnityAndLeaderboardsNeedIt() throws Exception {

        MainActivity activity = launch("{}", "");
        ShadowActivity shadow = shadowOf(activity);

        // Before sign-in, the score and leaderboard calls start nothing and socialSignedIn reports
        // 0.
        plugin.submitScore("lb", 100);
        plugin.showAllLeaderboards();
        assertEquals(0, plugin.socialSignedIn());
        assertNull(shadow.getNextStartedActivity());

        plugin.signIn();
        assertEquals(1, plugin.socialSignedIn());
        assertTrue(Launch.sentToUnity().contains("GameRoot.OnSignIn(1)"));

        plugin.submitScore("lb", 5);
        plugin.submitScore("lb", 3);
        // Scores 5 then 3 are submitted; the leaderboard intent carries 5, the best, as a long.
        plugin.showLeaderboard("lb");
        assertEquals(5L, shadow.getNextStartedActivity().getSerializableExtra("best_score"));

        plugin.showAllLeaderboards();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadow.getNextStartedActivity().getAction());

    }

    @Test
    public void appInviteStartsTheInviteScreenForResult() throws Exception {

        MainActivity activity = launch("{}", "");

        plugin.callAppInvite("Play", "Join me", "act");

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code and the extras that the invite screen is started with.
        assertEquals(987412023, started.requestCode);
        assertEquals("Join me", started.intent.getStringExtra("message"));
        assertEquals(1, started.intent.getIntExtra("solitaireAppInvite", 0));

    }

}
