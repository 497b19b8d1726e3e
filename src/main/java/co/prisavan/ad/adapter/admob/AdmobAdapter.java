/*
 * Wraps an AdMob InterstitialAd and an AdView, both built from the same key in the constructor.
 * Readiness is isLoaded, and show and close map to show and dismiss. getBannerView returns the one
 * AdView, which AdPlugin.showBanner adds to the screen once.
 */
package co.prisavan.ad.adapter.admob;

import android.app.Activity;
import android.view.View;

import co.prisavan.ad.adapter.AdNetworkAdapter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAdapter extends AdNetworkAdapter {

    private final InterstitialAd interstitial;

    private final AdView banner;

    public AdmobAdapter(Activity activity, String key) {

        interstitial = new InterstitialAd(activity, key);

        banner = new AdView(activity, key);

    }

    @Override
    public boolean isInterstitialReady() {

        return interstitial.isLoaded();

    }

    @Override
    public void showInterstitial() {

        interstitial.show();

    }

    @Override
    public void closeInterstitial() {

        interstitial.dismiss();

    }

    @Override
    public View getBannerView() {

        return banner;

    }

}
