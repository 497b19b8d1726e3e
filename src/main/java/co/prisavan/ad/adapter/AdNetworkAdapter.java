package co.prisavan.ad.adapter;

import android.view.View;

/**
 * What AdPlugin asks of an ad network. The lifecycle calls do nothing unless a network needs them.
 */
public abstract class AdNetworkAdapter {

    public abstract boolean isInterstitialReady();

    public abstract void showInterstitial();

    public abstract void closeInterstitial();

    /**
     * The banner view, or null when the network has no banner.
     */
    public View getBannerView() {

        return null;

    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

}
