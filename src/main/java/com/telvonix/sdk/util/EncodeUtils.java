package com.telvonix.sdk.util;

import android.util.Base64;

public final class EncodeUtils {
    /**
     * Base64 without line breaks; "" for null or empty.
     */
    public static String base64Encode2String(final byte[] input) {
        if (input == null || input.length == 0) return "";
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
