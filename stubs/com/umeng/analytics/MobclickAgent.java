/*
 * Fresh values come from the JSON file named by umeng.online.config, not from Umeng's servers as
 * in the real SDK. The listener fires only after that file is read and stored without error.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

/**
 * Stand-in for Umeng's online parameters, a service that can't be had here. Received values are
 * kept in the app's SharedPreferences; fresh ones come from the JSON object file that the system
 * property umeng.online.config names.
 */
public class MobclickAgent {

    public interface OnlineConfigureListener {

        void onDataReceived();

    }

    private static OnlineConfigureListener listener;

    private static SharedPreferences params(Context context) {

        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE);

    }

    public static String getConfigParams(Context context, String key) {

        return params(context).getString(key, "");

    }

    public static void setOnlineConfigureListener(OnlineConfigureListener onlineListener) {

        listener = onlineListener;

    }

    public static void updateOnlineConfig(Context context) {

        String path = System.getProperty("umeng.online.config");

        if (path == null || !new File(path).isFile()) return;

        try {

            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));

            SharedPreferences.Editor editor = params(context).edit();

            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {

                String key = keys.next();

                editor.putString(key, json.getString(key));

            }

            editor.commit();

        } catch (Exception e) {

            Log.e("MobclickAgent", "online config not read: " + e.getMessage());

            return;

        }

        if (listener != null) listener.onDataReceived();

    }

}
