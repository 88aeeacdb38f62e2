/*
 * Signed JSON POST to the proxy host, where the caller sets msgId and jsonBody before sending.
 * header() derives the signing headers from that body. getHeader takes the MD5 of the body in
 * Base64 and joins it with newlines to the app id, msgId, app key, timestamp and app secret. It
 * then hex-MD5s that string into X-Tpf-Signature.
 */
package com.telvonix.sdk.net;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.util.EncodeUtils;
import com.telvonix.sdk.util.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginBaseProxyRequest extends BaseRequest {
    public String msgId;
    public String providerId = "700021";
    public String jsonBody;

    @Override
    public String url() {
        return TPFUrl.Host.TPF_PROXY;
    }

    @Override
    public String postBody() {
        return jsonBody;
    }

    @Override
    public TPFHttpCallback callback() {
        return null;
    }
    @Override
    public Map<String, String> header() {
        // getHeader calls data.getBytes(), so a jsonBody left null throws NullPointerException
        // here.
        return getHeader(postBody());
    }

    public HashMap<String, String> getHeader(String data) {
        // The timestamp is epoch milliseconds, used both in the signature and in X-Tpf-Timestamp
        // so the two agree.
        long timeStamp = System.currentTimeMillis();
        String contentMD5 = EncodeUtils.base64Encode2String(EncryptUtils.encryptMD5(data.getBytes()));
        String appId = TPFSdk.getInstance().getAppIDEx();
        String appKey = TPFSdk.getInstance().getAppKey();
        String appSecret = TPFSdk.getInstance().getAppSecret();
        String signStr = appId + '\n' + msgId + '\n' + contentMD5 + '\n' + appKey + '\n' + timeStamp + '\n' + appSecret;
        signStr = EncryptUtils.encryptMD5ToString(signStr);
        // The initial capacity matches the nine headers put below.
        HashMap<String, String> headerMap = new HashMap<>(9);

        headerMap.put("X-Tpf-App-Id", appId);
        headerMap.put("X-Tpf-Msg-Id", msgId);
        headerMap.put("X-Tpf-Provider-Id", providerId);
        headerMap.put("X-Tpf-App-Key", appKey);
        headerMap.put("X-Tpf-Signature", signStr);
        headerMap.put("X-Tpf-Timestamp", Long.toString(timeStamp));
        headerMap.put("X-Tpf-Version", "1.0.0");
        headerMap.put("appId", appId);
        headerMap.put("channelId", TPFSdk.getInstance().getChannelIDEx());
        return headerMap;
    }
}
