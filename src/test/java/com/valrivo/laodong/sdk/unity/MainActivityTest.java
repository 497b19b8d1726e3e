package com.valrivo.laodong.sdk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchCreatesThePlugins() throws Exception {

        Launch.onlineParams();

        MainActivity activity = Launch.launch();

        assertTrue(!activity.isFinishing());
        assertNotNull(MainActivity.sAdPlugin);
        assertNotNull(MainActivity.mSocialPlugin);
        assertEquals("1.0", activity.getVersionName());

    }

}
