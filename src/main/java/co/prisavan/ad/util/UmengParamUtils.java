/*
 * Loads the ad configuration from Umeng online parameters into static fields that the rest of the
 * ad code reads. loadConfig parses four parameters with Gson: the encoded app info, which starts
 * adapter set-up on the UI thread; the newer app info, which holds the ad switches and share
 * texts; the ad weights; and the op file, which decides whether resources are downloaded. A JSON
 * syntax error is logged and leaves that parsed field as it was. initConfig applies the values
 * available now and then asks Umeng for fresh ones.
 */
package co.prisavan.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import co.prisavan.ad.adapter.AdNetworkAdapter;
import co.prisavan.ad.adapter.setup.AdInitializer;
import co.prisavan.ad.json.AdInfo;
import co.prisavan.ad.json.AppInfo;
import co.prisavan.ad.json.OnlineWeight;
import co.prisavan.ad.json.OpFile;
import co.prisavan.ad.json.OpInfo;
import co.prisavan.ad.json.Weight;

import com.common.GamerUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class UmengParamUtils {

    private static final String TAG = "UmengParamUtils";

    public static final String UMENG_APP_INFO = "app_info";

    public static final String UMENG_APP_INFO_ENCRYPT = "app_info_en";

    public static final String UMENG_APP_INFO_NEW = "app_info_new";

    public static final String UMENG_ONLINE_WEIGHT = "online_weight";

    public static final String UMENG_OP_FILE = "op_file";

    public static final String UMENG_OP_FILE_ENCRYPT = "op_file_en";

    /**
     * Raw strings and parsed objects from the last loadConfig; a parsed field stays null until its
     * parameter is present and valid.
     */
    public static String sAppInfoJson;
    public static AppInfo sAppInfo;
    public static String sAppInfoJsonNew;
    public static AppInfo sAppInfoNew;

    public static String sWeightInfoJson;
    public static OnlineWeight sWeightInfo;

    public static String sOpFileJson;
    public static OpFile sOpFile;

    public static OpInfo sOpInfo;

    //for ad share
    public static String shareTitle = "%s - Best game to Play!";
    public static String shareText = "Tap %u download from %n.";

    //for ad platform
    public static List<AdNetworkAdapter> adapters=new ArrayList<AdNetworkAdapter>();

    /**
     * Filled by InitAdsTask alongside adapters; keyed by network name and used there to skip names
     * already set up.
     */
    public static Map<String, AdNetworkAdapter> adapterMap = new HashMap<String, AdNetworkAdapter>();

    public static void initConfig(Context context) {

        // Current values are applied first, then the listener and the update request are set up.
        loadConfig(context);

        setupOnlineConfig(context);

    }

    /**
     * whether or not interstitial ads are switched on in the online config
     */
    public static boolean isInterstitialOn() {

        return sAppInfoNew != null && sAppInfoNew.interstitial_on != 0;

    }

    public static boolean isBannerOn() {

        // Same rule as isInterstitialOn: off while the new app info is unparsed, otherwise any
        // nonzero flag means on.
        return sAppInfoNew != null && sAppInfoNew.banner_on != 0;

    }

    public static boolean isSplashOn() {

        return sAppInfoNew != null && sAppInfoNew.splash_on != 0;

    }

    public static void setupOnlineConfig(final Context context) {

        // The listener is registered before the update is requested so that it is in place when
        // new values arrive.
        MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener(context));

        MobclickAgent.updateOnlineConfig(context);

    }

    public static void loadConfig(final Context context) {

        // read config for ads
        sAppInfoJson = MobclickAgent.getConfigParams(context, UMENG_APP_INFO_ENCRYPT);

        LogUtil.debug(TAG, "sAppInfoJson:" + sAppInfoJson);

        if (!TextUtils.isEmpty(sAppInfoJson)) {
            sAppInfoJson = GamerUtils.stringDecode(sAppInfoJson); //解密

            Gson gson = new Gson();

            try {

                sAppInfo = gson.fromJson(sAppInfoJson, AppInfo.class);

                // Adapter set-up is posted to the UI thread only when the context is an Activity;
                // other contexts parse the info but create no adapters.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new InitAdsTask((Activity) context, sAppInfo.ads));
                }

                LogUtil.debug(TAG, sAppInfo.toString());

            } catch (JsonSyntaxException ex) {

                LogUtil.error(TAG, "invalid json: " + ex.getMessage());

            }

        }

        sAppInfoJsonNew = MobclickAgent.getConfigParams(context, UMENG_APP_INFO_NEW);

        LogUtil.debug(TAG, "sAppInfoJsonNew:" + sAppInfoJsonNew);

        if (!TextUtils.isEmpty(sAppInfoJsonNew)) {

            Gson gson = new Gson();

            try {

                sAppInfoNew = gson.fromJson(sAppInfoJsonNew, AppInfo.class);

                LogUtil.debug(TAG, sAppInfoNew.toString());

                // A blank share title or text keeps the current value, so the defaults survive a
                // config that omits them.
                if (sAppInfoNew != null && !TextUtils.isEmpty(sAppInfoNew.share_title)) {
                    shareTitle = sAppInfoNew.share_title;
                }
                LogUtil.debug(TAG, "share title:" + shareTitle);

                if (sAppInfoNew != null && !TextUtils.isEmpty(sAppInfoNew.share_text)) {
                    shareText = sAppInfoNew.share_text;
                }
                LogUtil.debug(TAG, "share text:" + shareText);

            } catch (JsonSyntaxException ex) {

                LogUtil.error(TAG, "invalid json: " + ex.getMessage());

            }

        }

        sWeightInfoJson = MobclickAgent.getConfigParams(context, UMENG_ONLINE_WEIGHT);

        LogUtil.debug(TAG, "sWeightInfoJson:" + sWeightInfoJson);

        if (!TextUtils.isEmpty(sWeightInfoJson)) {

            Gson gson = new Gson();

            try {

                sWeightInfo = gson.fromJson(sWeightInfoJson, OnlineWeight.class);

                LogUtil.debug(TAG, sWeightInfo.toString());

            } catch (JsonSyntaxException ex) {

                LogUtil.error(TAG, "invalid json: " + ex.getMessage());

            }

        }

        sOpFileJson = MobclickAgent.getConfigParams(context, UMENG_OP_FILE_ENCRYPT);

        LogUtil.debug(TAG, "sOpFileJson:" + sOpFileJson);

        if (!TextUtils.isEmpty(sOpFileJson)) {

            Gson gson = new Gson();

            try {

                sOpFile = gson.fromJson(sOpFileJson, OpFile.class);

                LogUtil.debug(TAG, sOpFile.toString());

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

                // The stored version is -1 when none was saved, which makes the version test below
                // choose a download.
                int ver = prefs.getInt("op_version", -1);

                String op_file = prefs.getString("op_file_json", null);

                // With no stored op file the resources are downloaded at once and AdInitializer is
                // not run; with one, AdInitializer runs first and a download follows only for a
                // newer version, such as stored 3 against remote 4. Nothing is queued while
                // isDownloading is true.
                if (TextUtils.isEmpty(op_file)) {
                    if (!ResourceUtil.isDownloading) {
                        ResourceUtil.downloadResources(context, sOpFile);
                    }
                } else {
                    AdInitializer.getInstance().init(context);
                    if ((-1 == ver || ver < sOpFile.op_version) && !ResourceUtil.isDownloading) {
                        ResourceUtil.downloadResources(context, sOpFile);
                    }
                }

            } catch (JsonSyntaxException ex) {

                LogUtil.error(TAG, "invalid json: " + ex.getMessage());

            }

        }

    }

    public static int getMarket() {

        // Returns 0 while no op file has been parsed.
        return sOpFile == null ? 0 : sOpFile.market;

    }

    public static int getInterstitialWs() {

        return sAppInfoNew == null ? 0 : sAppInfoNew.interstitial_ws;

    }

    public static int getInterstitialDs() {

        return sAppInfoNew == null ? 0 : sAppInfoNew.interstitial_ds;

    }

    public static int getInterstitialType() {

        // Defaults to 3 when the new app info is missing, while the other getters give 0.
        return sAppInfoNew == null ? 3 : sAppInfoNew.interstitial_type;

    }

    public static Weight.AdsWeight[] getAdsWeights() {

        // Needs parsed weight info with an interstitial section; no null check is made here.
        return sWeightInfo.interstitial.ads_weight;

    }
}
