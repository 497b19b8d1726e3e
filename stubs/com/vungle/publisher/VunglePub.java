package com.vungle.publisher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

/**
 * Stand-in for Vungle's SDK, an ad service that is not rebuilt: an ad is playable at once once it
 * is started with an app id, and plays as a plain dialog that names the network and the app id.
 */
public class VunglePub {

    private Activity activity;

    private String appId;

    private Dialog playing;

    public void init(Activity activity, String appId) {

        this.activity = activity;
        this.appId = appId;

    }

    public boolean isAdPlayable() {

        return !TextUtils.isEmpty(appId);

    }

    public void playAd() {

        playing = new AlertDialog.Builder(activity).setTitle("Vungle").setMessage(appId).show();

    }

    public void closeAd() {

        if (playing != null) playing.dismiss();

    }

}
