/*
 * Robolectric tests of what MainActivity does on launch and on new intents. They cover plugin and
 * adapter creation, the splash interstitial, parameter lookup, forwarding intent extras to Unity,
 * and location counting under popAdInterval. Each test sets its online parameters through Launch
 * first.
 */
package com.valrivo.laodong.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import co.prisavan.ad.util.UmengParamUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchCreatesThePluginsAndShowsTheSplashWhenOn() throws Exception {

        Launch.onlineParams("app_info_en", Launch.base64(Launch.APP_INFO_EN),
                "app_info_new", "{\"splash_on\":1}");

        MainActivity activity = Launch.launch();

        assertFalse(activity.isFinishing());
        assertNotNull(MainActivity.sAdPlugin);
        assertNotNull(MainActivity.mSocialPlugin);
        // Three adapters come from the four app_info_en entries, as unknown is skipped.
        assertEquals(3, UmengParamUtils.adapters.size());
        // splash_on 1 shows an interstitial dialog during launch.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

    }

    @Test
    public void versionNameIsTheManifests() throws Exception {

        // No parameters are given, which clears the property.
        Launch.onlineParams();

        assertEquals("1.0", Launch.launch().getVersionName());

    }

    @Test
    public void callUmengAnswersTheOnlineParameter() throws Exception {

        Launch.onlineParams("app_info_new", "{\"banner_on\":1}");

        MainActivity activity = Launch.launch();

        assertEquals("{\"banner_on\":1}", activity.callUmeng("app_info_new"));
        // A missing parameter reads as an empty string.
        assertEquals("", activity.callUmeng("missing"));

    }

    @Test
    public void noticeAndInviteIntentsReachUnityAndAreReadOnce() throws Exception {

        Launch.onlineParams();

        ActivityController<MainActivity> controller = Launch.launch(
                new Intent().putExtra("notice_type", "daily").putExtra("notice_id", 5));

        MainActivity activity = controller.get();

        // notice_id 5 with no message id gives message_id=-1; a second read returns empty, so each
        // intent is read once.
        assertEquals("987412022,noticeId=5|message_id=-1", activity.getIntentString());
        assertEquals("", activity.getIntentString());

        controller.newIntent(new Intent().putExtra("solitaireAppInvite", 1));
        // An intent without known extras leaves the invite string in place and sends nothing to
        // Unity, as the two-message list below shows.
        controller.newIntent(new Intent().putExtra("other", 1));

        assertEquals("987412024,appInviteKey=solitaireAppInvite", activity.getIntentString());
        assertEquals(Arrays.asList("MetaUnity.invokeMetaCallback(987412022,noticeId=5|message_id=-1)",
                "MetaUnity.invokeMetaCallback(987412024,appInviteKey=solitaireAppInvite)"), Launch.sentToUnity());

    }

    @Test
    public void locationCountersFollowPopAdInterval() throws Exception {

        Launch.onlineParams("app_info_en", Launch.base64(Launch.APP_INFO_EN),
                "app_info_new", "{\"interstitial_on\":1}");

        // With an interval of 3, the third pause call shows an ad and other never does.
        Launch.launch().popAdInterval = 3;

        boolean[] shown = new boolean[4];

        String[] locations = {"pause", "pause", "pause", "other"};

        for (int i = 0; i < locations.length; i++) {

            MainActivity.sAdPlugin.showInterstitial(locations[i]);

            shown[i] = ShadowDialog.getLatestDialog() != null;

            // Cancel and reset so that each pass sees only its own dialog.
            MainActivity.sAdPlugin.cancelInterstitial();

            ShadowDialog.reset();

        }

        assertTrue(Arrays.equals(new boolean[]{false, false, true, false}, shown));

        // moved_newgame shows at once, while newgame right after it shows nothing.
        MainActivity.sAdPlugin.showInterstitial("moved_newgame");

        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.reset();

        MainActivity.sAdPlugin.showInterstitial("newgame");

        assertNull(ShadowDialog.getLatestDialog());

    }

}
