/*
 * Sets online parameter pairs through Launch, launches, and reads the ad switches, share title, ad
 * weights and adapters that UmengParamUtils then holds in its statics. The first test spans three
 * launches in order; the second checks malformed values.
 */
package com.valrivo.laodong.sdk.unity;

import static co.prisavan.ad.util.UmengParamUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigTest {

    @Test
    public void launchLoadsStoredValuesThenFreshOnes() throws Exception {

        // With no pairs given, all three ad switches must read off.
        Launch.onlineParams();
        Launch.launch();
        assertFalse(isInterstitialOn() || isBannerOn() || isSplashOn());

        Launch.onlineParams("app_info_new", "{\"interstitial_on\":1}");
        Launch.launch();
        // A later launch with no pairs still leaves interstitial on, so the value from the earlier
        // launch is kept.
        Launch.onlineParams();
        Launch.launch();
        assertTrue(isInterstitialOn());

        Launch.onlineParams("app_info_en", Launch.base64(Launch.APP_INFO_EN),
                "app_info_new", "{\"interstitial_on\":0,\"banner_on\":1,\"share_title\":\"Play %s\"}",
                "online_weight", "{\"interstitial\":{\"ads_weight\":[{\"ad\":\"admob\",\"weight\":3}]}}");
        Launch.launch();

        assertFalse(isInterstitialOn());
        assertTrue(isBannerOn());
        assertEquals("Play %s", shareTitle);
        assertEquals(3, getAdsWeights()[0].weight);
        // Once app_info_en is supplied, there are exactly three adapters, keyed admob, chartboost
        // and vungle.
        assertEquals(3, adapters.size());
        assertTrue(adapterMap.keySet().containsAll(java.util.List.of("admob", "chartboost", "vungle")));

    }

    @Test
    public void invalidJsonIsLoggedAndLeavesTheOthersParsed() throws Exception {

        // Here splash_on 2 still counts as on, and an empty share_title gives the default title.
        // The array given for online_weight is rejected: sWeightInfo stays null and an invalid
        // json line is logged under UmengParamUtils.
        Launch.onlineParams("app_info_new", "{\"splash_on\":2,\"share_title\":\"\"}", "online_weight", "[1]");
        Launch.launch();

        assertTrue(isSplashOn());
        assertEquals("%s - Best game to Play!", shareTitle);
        assertNull(sWeightInfo);
        assertTrue(ShadowLog.getLogsForTag("UmengParamUtils").stream().anyMatch(l -> l.msg.startsWith("invalid json")));

    }

}
