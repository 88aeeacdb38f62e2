package com.telvonix.sdk.util;

import okhttp3.OkHttpClient;

public class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The one OkHttpClient that all requests share.
     */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
