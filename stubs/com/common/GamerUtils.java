package com.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the vendor's GamerUtils, outside code that can't be had here. The vendor's own
 * encoding is unknown, so this one decodes Base64 to a UTF-8 string.
 */
public class GamerUtils {

    public static String stringDecode(String encoded) {

        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);

    }

}
