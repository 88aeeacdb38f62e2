/*
 * Turns a byte array into upper-case hex text, two characters per byte.
 */
package com.telvonix.sdk.util;

public final class ConvertUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex digits a byte; "" for null or empty.
     */
    public static String bytes2HexString(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        // The array is twice the input length because each byte needs two digits.
        char[] ret = new char[bytes.length << 1];
        for (int i = 0, j = 0; i < bytes.length; i++) {
            // The mask is needed because a byte widens with its sign. For 0xA5, the value is -91,
            // -91 >> 4 is -6, and -6 & 0x0f is 10, which gives 'A'.
            ret[j++] = HEX_DIGITS[bytes[i] >> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }
}
