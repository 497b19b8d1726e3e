/*
 * Static wrappers over android.util.Log; error passes the message through String.valueOf, so a
 * null message logs as "null".
 */
package co.prisavan.ad.util;

import android.util.Log;

public abstract class LogUtil {

    public static void debug(String tag, String message) {

        Log.d(tag, message);

    }

    public static void error(String tag, String message) {

        Log.e(tag, String.valueOf(message));

    }

}
