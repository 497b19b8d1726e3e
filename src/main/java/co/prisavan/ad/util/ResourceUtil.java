/*
 * Manages the on-disk cache of downloaded ad images and the background pool that fills it.
 * initCacheDir must run first, because every path is built by appending an encoded file name to
 * cacheDir. A cache name is the URL's last segment, cut at its first dot and turned into the
 * decimal values of its bytes.
 */
package co.prisavan.ad.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import co.prisavan.ad.json.OpFile;
import co.prisavan.ad.json.OpInfo;
import co.prisavan.ad.json.op.App;
import co.prisavan.ad.json.op.PushContent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ResourceUtil {

    private static final String TAG = "====ResourceUtil====";

    public static String cacheDir;

    /**
     * Three threads shared by every download started here, so at most three run at once and the
     * rest queue.
     */
    private static ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);

    public static boolean isDownloading = false;

    public static String getCachePath(String url) {

        // A URL ending in /icon.png gives icon.png, which is encoded to 10599111110 and appended
        // to cacheDir.
        String name = url.substring(url.lastIndexOf("/") + 1);

        return cacheDir + encodeFileName(name);

    }

    public static void initCacheDir(Context context) {

        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);


        // A dot-prefixed folder on external storage named after the device's ANDROID_ID; the
        // trailing separator lets callers append file names directly.
        cacheDir = Environment.getExternalStorageDirectory() + File.separator + "." + android_id + File.separator;

        File dir = new File(cacheDir);

        if (!dir.exists()) {

            dir.mkdirs();

        }

    }

    public static void downloadResources(Context context, OpFile opFile) {

        downloadExecutor.submit(new DownloadResourcesTask(opFile,context));

    }

    public static void refreshCache(OpInfo opInfo) {

        File imgDir = new File(cacheDir);

        // Files the filter accepts are deleted before the icon downloads are queued, so an
        // accepted icon is fetched again instead of being skipped as already cached.
        File[] imgs = imgDir.listFiles(new ResourceFileFilter());

        if (imgs != null) {

            for (File img : imgs) {

                LogUtil.debug(TAG, img.getName() + "  will be deleted, last modified at " +
                        new SimpleDateFormat("MM/dd/yyyy").format(new Date(img.lastModified())));

                img.delete();

            }

        }

        // update icons for crosspromotion
        if (opInfo.push != null) {

            for (PushContent pushContent : opInfo.push.contents) {

                downloadFile(pushContent.getIcon(), false);

            }

        }

        // update icons for more apps
        for (App app : opInfo.more) {

            downloadFile(app.getIcon(), false);

        }

    }

    /**
     * Download file in background thread
     */
    public static void downloadFile(String url, boolean force) {

        downloadExecutor.submit(new ResourceDownloadTask(url, force));

    }

    /**
     * Check whether the cos.play marker file exists on external storage
     */
    public static boolean hasPlayMarker() {

        String marker = Environment.getExternalStorageDirectory() + File.separator + "cos.play";

        return new File(marker).exists();

    }

    public static String toDigitString(String str) {

        StringBuffer buffer = new StringBuffer();

        // Uses the platform default charset and appends each byte as a signed decimal, so ab
        // becomes 9798 and non-ASCII bytes appear with minus signs.
        for (byte b : str.getBytes()) {

            buffer.append(b);

        }

        return buffer.toString();

    }

    public static void downloadIfMissing(String url) {

        downloadFile(url, false);

    }

    static String encodeFileName(String name) {

        // The name must contain a dot: without one, indexOf gives -1 and substring throws.
        String nonSuffixName = name.substring(0, name.indexOf("."));

        return toDigitString(nonSuffixName);

    }

}
