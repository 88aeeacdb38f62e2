/*
 * Keeps one process-wide TPFSdk holding the Application and the four ID strings a game passes to
 * init(); the getters return them unchanged and read null until init() runs.
 * LoginBaseProxyRequestTest expects the app ID, key and channel in its request headers and the
 * secret in the signature. ResourceUtilsTest calls init() before any lookup.
 */
package com.telvonix.sdk;

import android.app.Application;

/**
 * The SDK's entry: holds what the game gives at init().
 */
public class TPFSdk {
    private static final TPFSdk INSTANCE = new TPFSdk();

    private Application mApplication;
    private String mAppID;
    private String mAppKey;
    private String mAppSecret;
    private String mChannelID;

    private TPFSdk() {
    }

    public static TPFSdk getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Application application, String appID, String appKey, String appSecret, String channelID) {
        // Each call replaces all five values. Nothing is checked, so null or empty strings are
        // stored as given.
        mApplication = application;
        mAppID = appID;
        mAppKey = appKey;
        mAppSecret = appSecret;
        mChannelID = channelID;
    }

    public Application getApplication() {
        return mApplication;
    }

    public String getAppIDEx() {
        return mAppID;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getAppSecret() {
        return mAppSecret;
    }

    public String getChannelIDEx() {
        return mChannelID;
    }
}
