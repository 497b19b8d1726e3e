package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

/**
 * Stand-in for AdMob's interstitial, an ad service that is not rebuilt: it loads at once when it
 * has an ad unit id, and shows as a plain dialog that names the network and the id.
 */
public class InterstitialAd {

    private final Activity activity;

    private final String adUnitId;

    private Dialog dialog;

    public InterstitialAd(Activity activity, String adUnitId) {

        this.activity = activity;
        this.adUnitId = adUnitId;

    }

    public boolean isLoaded() {

        return !TextUtils.isEmpty(adUnitId);

    }

    public void show() {

        dialog = new AlertDialog.Builder(activity).setTitle("AdMob").setMessage(adUnitId).show();

    }

    public void dismiss() {

        if (dialog != null) dialog.dismiss();

    }

}
