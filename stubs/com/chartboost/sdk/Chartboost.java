package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

/**
 * Stand-in for Chartboost's SDK, an ad service that is not rebuilt: with an app id and signature
 * an interstitial is cached at once, and shows as a plain dialog that names the network and the
 * app id.
 */
public class Chartboost {

    private final Activity activity;

    private final String appId;

    private final boolean started;

    private Dialog impression;

    public Chartboost(Activity activity, String appId, String appSignature) {

        this.activity = activity;
        this.appId = appId;
        this.started = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature);

    }

    public boolean hasInterstitial() {

        return started;

    }

    public void showInterstitial() {

        impression = new AlertDialog.Builder(activity).setTitle("Chartboost").setMessage(appId).show();

    }

    public void closeImpression() {

        if (impression != null) impression.dismiss();

    }

}
