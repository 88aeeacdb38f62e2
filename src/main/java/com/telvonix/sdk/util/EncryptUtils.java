package com.telvonix.sdk.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex strings come from ConvertUtils.bytes2HexString. Byte results are null on empty input or on
 * failure.
 */
public final class EncryptUtils {

    /**
     * Return the string of encryption by MD5.
     *
     * @param data The data.
     * @return the string of encryption by MD5
     */
    public static String encryptMD5ToString(final String data) {
        // A null or empty string gives "" without hashing. getBytes() uses the default charset,
        // which is UTF-8 on Android.
        return data == null || data.length() == 0 ? "" : encryptMD5ToString(data.getBytes());
    }

    /**
     * Return the string of encryption by MD5.
     *
     * @param data The data.
     * @return the string of encryption by MD5
     */
    public static String encryptMD5ToString(final byte[] data) {
        return ConvertUtils.bytes2HexString(encryptMD5(data));
    }

    /**
     * Return the string of encryption by MD5.
     *
     * @param filePath The path of file.
     * @return the string of encryption by MD5
     */
    public static String encryptMD5File2String(final String filePath) {
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        return encryptMD5File2String(file);
    }

    /**
     * Return the string of encryption by MD5.
     *
     * @param file The file.
     * @return the string of encryption by MD5
     */
    public static String encryptMD5File2String(final File file) {
        return ConvertUtils.bytes2HexString(encryptMD5File(file));
    }

    /**
     * Return the bytes of encryption by MD5.
     *
     * @param file The file.
     * @return the bytes of encryption by MD5
     */
    public static byte[] encryptMD5File(final File file) {
        // Returns null for a null file, an unreadable file or a missing MD5 provider. Errors are
        // printed, not thrown.
        if (file == null) return null;
        MessageDigest md;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            md = MessageDigest.getInstance("MD5");
            // DigestInputStream feeds the digest as bytes are read, so the loop below only drains
            // the stream and discards the buffer.
            DigestInputStream dis = new DigestInputStream(fis, md);
            // Reads 256 KiB (262144 bytes) at a time.
            byte[] buffer = new byte[1024 * 256];
            while (dis.read(buffer) > 0) ;
            md = dis.getMessageDigest();
            return md.digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            // Only the FileInputStream is closed; dis merely wraps it.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Return the bytes of encryption by MD5.
     *
     * @param data The data.
     * @return the bytes of encryption by MD5
     */
    public static byte[] encryptMD5(final byte[] data) {
        return hashTemplate(data, "MD5");
    }

    /**
     * Return the bytes of hash encryption.
     *
     * @param data      The data.
     * @param algorithm The name of hash encryption.
     * @return the bytes of hash encryption
     */
    static byte[] hashTemplate(final byte[] data, final String algorithm) {
        // Empty input returns null, not the digest of zero bytes.
        if (data == null || data.length <= 0) return null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
