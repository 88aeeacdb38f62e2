/*
 * Gets a request's result: the body, or an error code and message.
 */
package com.telvonix.sdk.net;

public interface TPFHttpCallback {
    void onSuccess(String result);

    void onFailure(int errCode, String errMsg);
}
