/*
 * Parses the op info JSON that DownloadResourcesTask stored under op_file_json into
 * UmengParamUtils.sOpInfo, through one shared instance.
 */
package co.prisavan.ad.adapter.setup;

import android.content.Context;
import android.preference.PreferenceManager;

import co.prisavan.ad.json.OpInfo;
import co.prisavan.ad.util.UmengParamUtils;

import com.google.gson.Gson;

/**
 * Puts the stored op info file in use before a newer one downloads.
 */
public class AdInitializer {

    private static final AdInitializer instance = new AdInitializer();

    public static AdInitializer getInstance() {

        return instance;

    }

    public void init(Context context) {

        // When nothing is stored, the string is null and Gson.fromJson returns null for it, so
        // sOpInfo becomes null.
        String opFileJson = PreferenceManager.getDefaultSharedPreferences(context).getString("op_file_json", null);

        UmengParamUtils.sOpInfo = new Gson().fromJson(opFileJson, OpInfo.class);

    }

}
