/*
 * Test helper used by the Robolectric tests. onlineParams puts key and value pairs into a temp
 * JSON file named by the umeng.online.config system property, and launch resets the static config
 * before building MainActivity. sentToUnity collects Unity messages from the log.
 */
package com.valrivo.laodong.sdk.unity;

import android.content.Intent;
import android.util.Base64;

import co.prisavan.ad.util.ResourceUtil;
import co.prisavan.ad.util.UmengParamUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Launches MainActivity as Android does, with the online parameters that Umeng would send, after
 * clearing what an earlier test left in the static config.
 */
public final class Launch {

    /**
     * Four entries; unknown has no adapter, so a launch builds three adapters.
     */
    public static final String APP_INFO_EN = "{\"ads\":[{\"ad\":\"admob\",\"id2\":\"ca-app-pub-1\"},"
            + "{\"ad\":\"chartboost\",\"id1\":\"cb1\",\"id2\":\"sig\"},{\"ad\":\"vungle\"},{\"ad\":\"unknown\"}]}";

    public static String base64(String text) {

        // NO_WRAP keeps the encoded text on one line.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);

    }

    /**
     * Writes the parameters file that the Umeng stand-in reads, or names none when given none.
     */
    public static void onlineParams(String... keysAndValues) throws Exception {

        if (keysAndValues.length == 0) {

            System.clearProperty("umeng.online.config");

            return;

        }

        JSONObject json = new JSONObject();

        // Arguments are taken in pairs; an odd count runs past the end of the array and throws.
        for (int i = 0; i < keysAndValues.length; i += 2) json.put(keysAndValues[i], keysAndValues[i + 1]);

        File file = File.createTempFile("online", ".json");

        // The file is removed when the JVM exits.
        file.deleteOnExit();

        Files.write(file.toPath(), json.toString().getBytes());

        System.setProperty("umeng.online.config", file.getPath());

    }

    public static ActivityController<MainActivity> launch(Intent intent) {

        // Static fields outlive a test, so each launch clears them, and shareTitle goes back to
        // its format string.
        UmengParamUtils.adapters.clear();
        UmengParamUtils.adapterMap.clear();
        UmengParamUtils.sAppInfo = UmengParamUtils.sAppInfoNew = null;
        UmengParamUtils.sWeightInfo = null;
        UmengParamUtils.sOpFile = null;
        UmengParamUtils.sOpInfo = null;
        UmengParamUtils.shareTitle = "%s - Best game to Play!";
        ResourceUtil.isDownloading = false;

        // setup drives the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();

    }

    public static MainActivity launch() {

        return launch(new Intent()).get();

    }

    /**
     * The messages that reached Unity, as "object.method(message)".
     */
    public static List<String> sentToUnity() {

        List<String> sent = new ArrayList<String>();

        // Unity messages are read from the "Unity" log tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) sent.add(item.msg);

        return sent;

    }

}
