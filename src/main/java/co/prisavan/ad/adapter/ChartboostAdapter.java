/*
 * Adapts a Chartboost instance built from the activity, key and signature to AdNetworkAdapter:
 * readiness is hasInterstitial, show is showInterstitial and close is closeImpression. There is no
 * banner, so getBannerView stays null.
 */
package co.prisavan.ad.adapter;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

public class ChartboostAdapter extends AdNetworkAdapter {

    private final Chartboost chartboost;

    public ChartboostAdapter(Activity activity, String key, String signature) {

        chartboost = new Chartboost(activity, key, signature);

    }

    @Override
    public boolean isInterstitialReady() {

        return chartboost.hasInterstitial();

    }

    @Override
    public void showInterstitial() {

        chartboost.showInterstitial();

    }

    @Override
    public void closeInterstitial() {

        chartboost.closeImpression();

    }

}
