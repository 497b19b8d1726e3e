/*
 * Creates and registers one ad-network adapter for each configured entry, run on the UI thread
 * after loadConfig parses the app info. Entries are matched by network name: admob and chartboost
 * are set up only on Gingerbread or later, vungle on any level, and anything else is logged and
 * skipped. Each adapter goes into both shared collections of UmengParamUtils, the list keeping
 * set-up order and the map keyed by name.
 */
package co.prisavan.ad.util;

import android.app.Activity;
import android.os.Build;

import co.prisavan.ad.adapter.ChartboostAdapter;
import co.prisavan.ad.adapter.VungleAdapter;
import co.prisavan.ad.adapter.admob.AdmobAdapter;
import co.prisavan.ad.json.AdInfo;

final class InitAdsTask implements Runnable {

    final Activity activity;
    final AdInfo[] infos;

    InitAdsTask(Activity activity, AdInfo[] infos) {

        this.activity = activity;
        this.infos = infos;

    }

    @Override
    public final void run() {

        for (AdInfo ai : infos) {

            // The map check makes set-up idempotent, so a name repeated in the array, or a second
            // run over the same config, keeps the first adapter. A null name is not in the map and
            // matches no branch, so it ends as invalid.
            if (UmengParamUtils.adapterMap.containsKey(ai.ad)) {

                LogUtil.debug("UmengParamUtils", ai.ad + " is already initialized!");

                continue;

            }

            LogUtil.debug("UmengParamUtils", "[" + ai.ad + "] config found, start check valid!");

            // admob and chartboost are only set up from Gingerbread (SDK 9) on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

                if ("admob".equals(ai.ad)) {

                    // Admob takes only id2; id1 is not read for it.
                    String key_admob = ai.id2;

                    AdmobAdapter adAdmob = new AdmobAdapter(activity, key_admob);

                    UmengParamUtils.adapters.add(adAdmob);

                    UmengParamUtils.adapterMap.put(ai.ad, adAdmob);

                    LogUtil.debug("UmengParamUtils", "[" + ai.ad + "] initialize success!");

                    continue;

                }

                if ("chartboost".equals(ai.ad)) {

                    // Chartboost takes id1 and id2, in that order, as its two keys.
                    String key_chartboost = ai.id1;

                    String key_chartboost_sign = ai.id2;

                    ChartboostAdapter adChartboost = new ChartboostAdapter(activity, key_chartboost, key_chartboost_sign);

                    UmengParamUtils.adapters.add(adChartboost);

                    UmengParamUtils.adapterMap.put(ai.ad, adChartboost);

                    LogUtil.debug("UmengParamUtils", "[" + ai.ad + "] initialize success!");

                    continue;

                }

            }

            // Reached on any API level, so below Gingerbread an admob or chartboost entry falls
            // through to here and is logged as invalid.
            if ("vungle".equals(ai.ad)) {

                VungleAdapter adVungle = new VungleAdapter(activity);

                UmengParamUtils.adapters.add(adVungle);

                UmengParamUtils.adapterMap.put(ai.ad, adVungle);

                LogUtil.debug("UmengParamUtils", "[" + ai.ad + "] initialize success!");

                continue;

            }

            LogUtil.debug("UmengParamUtils", "[" + ai.ad + "] is invalid, dont initialized!");

        }

    }

}
