/*
 * Adapts a VunglePub, initialised in the constructor, to AdNetworkAdapter: readiness is
 * isAdPlayable, and show and close map to playAd and closeAd. It has no banner, so getBannerView
 * returns null.
 */
package co.prisavan.ad.adapter;

import android.app.Activity;

import com.vungle.publisher.VunglePub;

/**
 * Vungle is started with the app's package name as its app id.
 */
public class VungleAdapter extends AdNetworkAdapter {

    private final VunglePub vunglePub = new VunglePub();

    public VungleAdapter(Activity activity) {

        vunglePub.init(activity, activity.getPackageName());

    }

    @Override
    public boolean isInterstitialReady() {

        return vunglePub.isAdPlayable();

    }

    @Override
    public void showInterstitial() {

        vunglePub.playAd();

    }

    @Override
    public void closeInterstitial() {

        vunglePub.closeAd();

    }

}
