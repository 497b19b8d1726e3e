package co.prisavan.ad.util;

import android.content.Context;
import android.preference.PreferenceManager;

import co.prisavan.ad.json.OpFile;
import co.prisavan.ad.json.OpInfo;

import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;

/**
 * Downloads the op info file that opFile names, stores it with its version under the keys that
 * UmengParamUtils.loadConfig reads, and refreshes the cached icons.
 */
final class DownloadResourcesTask implements Runnable {

    final OpFile opFile;
    final Context context;

    DownloadResourcesTask(OpFile opFile, Context context) {

        this.opFile = opFile;
        this.context = context;

        // Set from submission on, so that a second loadConfig submits no second download.
        ResourceUtil.isDownloading = true;

    }

    @Override
    public final void run() {

        try {

            String json = HttpRequest.get(opFile.url).body();

            OpInfo opInfo = new Gson().fromJson(json, OpInfo.class);

            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("op_file_json", json)
                    .putInt("op_version", opFile.op_version)
                    .commit();

            UmengParamUtils.sOpInfo = opInfo;

            ResourceUtil.refreshCache(opInfo);

        } catch (Exception e) {

            LogUtil.error("====ResourceUtil====", opFile.url + " not downloaded: " + e.getMessage());

        } finally {

            ResourceUtil.isDownloading = false;

        }

    }

}
