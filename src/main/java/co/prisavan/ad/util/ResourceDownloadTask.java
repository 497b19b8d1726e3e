/*
 * Downloads one URL into the resource cache on an executor thread, skipping the request when the
 * cached file already exists unless force is set.
 */
package co.prisavan.ad.util;

import android.text.TextUtils;

import com.github.kevinsawicki.http.HttpRequest;

import java.io.File;

final class ResourceDownloadTask implements Runnable {

    final String url;

    final boolean force;

    ResourceDownloadTask(String url, boolean force) {

        this.url = url;
        this.force = force;

    }

    @Override
    public final void run() {

        if (TextUtils.isEmpty(url)) return;

        String filePath = ResourceUtil.getCachePath(url);

        File cachedImg = new File(filePath);

        // Force deletes the old copy first, so a failed download then leaves no cached file at
        // all.
        if (force) {

            cachedImg.delete();

        } else if (cachedImg.exists()) {

            return;

        }

        try {

            // The temp file uses the same encoded name plus _tmp, so the cached path appears only
            // after receive has written the whole body and the rename runs.
            String name = url.substring(url.lastIndexOf("/") + 1);

            String tmpPath = ResourceUtil.cacheDir +
                    ResourceUtil.encodeFileName(name) + "_tmp";

            File tmp = new File(tmpPath);

            HttpRequest.get(url).receive(tmp);

            tmp.renameTo(cachedImg);

        } catch (HttpRequest.HttpRequestException ex) {

            LogUtil.error("====ResourceUtil====", url + " request error: " + ex.getMessage());

        } catch (Exception e) {

            LogUtil.error("====ResourceUtil====", e.getMessage());

        }

    }

}
