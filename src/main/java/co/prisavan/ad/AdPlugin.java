/*
 * Shows ads through the adapters that UmengParamUtils keeps in its static adapters list and
 * adapterMap, and each interstitial or banner call is gated by an online switch. Interstitials go
 * through show and pickReadyAdapter, which draws by the online_weight weights when sWeightInfo is
 * set. The chosen adapter stays in showing so cancelInterstitial can close it. The banner comes
 * only from the admob adapter and is built once, and lifecycle calls are forwarded to every
 * adapter.
 */
package co.prisavan.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.prisavan.ad.adapter.AdNetworkAdapter;
import co.prisavan.ad.json.Weight;
import co.prisavan.ad.util.ResourceUtil;
import co.prisavan.ad.util.UmengParamUtils;

import java.util.Random;

/**
 * Shows the interstitials and the banner of the ad networks that the online config names, and
 * the rate and quit views.
 */
public class AdPlugin {

    /**
     * Decides at which locations an interstitial shows.
     */
    public interface InterstitialShowLogic {

        boolean isShowTime(String location);

    }

    private final Activity activity;

    private final Random random = new Random();

    /**
     * Null until setInterstitialShowLogic is called; while it is null, showInterstitial(String)
     * shows nothing.
     */
    private InterstitialShowLogic showLogic;

    /**
     * Adapter whose interstitial show() last started; null when no adapter was ready or after
     * cancelInterstitial.
     */
    private AdNetworkAdapter showing;

    /**
     * Read only when the banner is first built, so calling setBannerPos after the first showBanner
     * has no effect.
     */
    private int[] bannerRules = new int[0];

    private View banner;

    private AlertDialog quitView;

    public AdPlugin(Activity activity) {

        this.activity = activity;

        ResourceUtil.initCacheDir(activity);

        UmengParamUtils.initConfig(activity);

    }

    /**
     * The two RelativeLayout rules that place the banner.
     */
    public void setBannerPos(int rule1, int rule2) {

        bannerRules = new int[]{rule1, rule2};

    }

    public void showBanner() {

        AdNetworkAdapter admob = UmengParamUtils.adapterMap.get("admob");

        // Returning here leaves any existing banner as it is, so turning the switch off does not
        // hide a banner that is already shown.
        if (!UmengParamUtils.isBannerOn() || admob == null) return;

        if (banner == null) {

            banner = admob.getBannerView();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Each rule is added with the anchor RelativeLayout.TRUE, for example
            // ALIGN_PARENT_BOTTOM and CENTER_IN_PARENT.
            for (int rule : bannerRules) params.addRule(rule);

            RelativeLayout layout = new RelativeLayout(activity);

            // The full-screen RelativeLayout wrapper sits on top of the activity's content, so the
            // rules place the banner against the whole screen.
            layout.addView(banner, params);

            activity.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }

        banner.setVisibility(View.VISIBLE);

    }

    public void hideBanner() {

        if (banner != null) banner.setVisibility(View.GONE);

    }

    public void setInterstitialShowLogic(InterstitialShowLogic showLogic) {

        this.showLogic = showLogic;

    }

    public void showInterstitial(String location) {

        if (showLogic != null && showLogic.isShowTime(location)) showInterstitial();

    }

    public void showInterstitial() {

        if (UmengParamUtils.isInterstitialOn()) show();

    }

    public void showSplashInterstitial() {

        if (UmengParamUtils.isSplashOn()) show();

    }

    public void cancelInterstitial() {

        // A second cancel, or one after a pick that found nothing, does nothing because showing is
        // null.
        if (showing != null) showing.closeInterstitial();

        showing = null;

    }

    private void show() {

        showing = pickReadyAdapter();

        if (showing != null) showing.showInterstitial();

    }

    /**
     * One ready adapter, picked at random by the online_weight weights; without online_weight, the
     * first ready one.
     */
    private AdNetworkAdapter pickReadyAdapter() {

        if (UmengParamUtils.sWeightInfo == null) {

            for (AdNetworkAdapter adapter : UmengParamUtils.adapters) {

                if (adapter.isInterstitialReady()) return adapter;

            }

            return null;

        }

        Weight.AdsWeight[] weights = UmengParamUtils.getAdsWeights();

        int total = 0;

        for (Weight.AdsWeight w : weights) {

            // Only ready adapters with a positive weight count, so unknown names and zero weights
            // never take part in the draw.
            if (isReady(w)) total += w.weight;

        }

        if (total == 0) return null;

        // Example with admob 0, chartboost 1 and vungle 1, all ready: total is 2; pick 0 gives
        // chartboost (0-1 < 0), and pick 1 passes chartboost (1-1 = 0) and gives vungle (0-1 < 0).
        int pick = random.nextInt(total);

        for (Weight.AdsWeight w : weights) {

            if (isReady(w) && (pick -= w.weight) < 0) return UmengParamUtils.adapterMap.get(w.ad);

        }

        // Reached when an adapter's readiness changed between the two passes and pick was not
        // spent.
        return null;

    }

    private static boolean isReady(Weight.AdsWeight w) {

        AdNetworkAdapter adapter = UmengParamUtils.adapterMap.get(w.ad);

        return w.weight > 0 && adapter != null && adapter.isInterstitialReady();

    }

    /**
     * Opens the app's store page.
     */
    public void rate() {

        // If no installed app handles market: links, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));

    }

    /**
     * Shows the quit view, or closes it when it shows.
     */
    public void switchQuitViewInUIThread() {

        // A dismissed dialog stays in quitView, but the next call builds a new dialog.
        if (quitView != null && quitView.isShowing()) {

            quitView.dismiss();

            return;

        }

        quitView = new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK finishes the activity; Cancel has no listener, so it only closes the
                        // dialog.
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();

    }

    /**
     * Each lifecycle method below forwards to every adapter in list order; an adapter that does
     * not override the method does nothing.
     */
    public void onStart() {

        for (AdNetworkAdapter adapter : UmengParamUtils.adapters) adapter.onStart();

    }

    public void onResume() {

        for (AdNetworkAdapter adapter : UmengParamUtils.adapters) adapter.onResume();

    }

    public void onPause() {

        for (AdNetworkAdapter adapter : UmengParamUtils.adapters) adapter.onPause();

    }

    public void onStop() {

        for (AdNetworkAdapter adapter : UmengParamUtils.adapters) adapter.onStop();

    }

    public void onDestroy() {

        for (AdNetworkAdapter adapter : UmengParamUtils.adapters) adapter.onDestroy();

    }

}
