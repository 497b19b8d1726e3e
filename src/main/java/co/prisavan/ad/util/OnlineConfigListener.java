/*
 * As a MobclickAgent.OnlineConfigureListener, each onDataReceived logs a line and reruns
 * UmengParamUtils.loadConfig with the context it was built with. The config then reflects the
 * newly received parameters.
 */
package co.prisavan.ad.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Loads the online config again once fresh parameters arrive.
 */
final class OnlineConfigListener implements MobclickAgent.OnlineConfigureListener {

    final Context context;

    OnlineConfigListener(Context context) {

        this.context = context;

    }

    @Override
    public final void onDataReceived() {

        LogUtil.debug("UmengParamUtils", "online config received");

        UmengParamUtils.loadConfig(context);

    }

}
