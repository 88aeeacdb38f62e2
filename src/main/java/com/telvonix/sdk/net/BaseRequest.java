/*
 * Sends asynchronous HTTP requests through the shared OkHttp client: a POST with a JSON body, or a
 * GET with a query string. Subclass overrides supply the URL, headers, body and result callback.
 * post() and get() both enqueue the call and pass every completed response to onOkHttpResp. That
 * method turns non-2xx status codes and unreadable bodies into onFailure and passes the body text
 * to onSuccess; transport errors go to onFailure with -1. callback() is called again at each
 * delivery point rather than cached.
 */
package com.telvonix.sdk.net;

import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest {
    private static final String TAG = "TPF_Request";
    public abstract String url();
    /**
     * A null return means no headers are set on the request.
     */
    public Map<String, String> header() {
        return null;
    }
    /**
     * The default empty string is sent as a zero-length JSON body.
     */
    public String postBody() {
        return "";
    }
    /**
     * A null return means get() appends no query parameters.
     */
    public Map<String, String> queryBody() {
        return null;
    }
    public abstract TPFHttpCallback callback();
    public void post() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody());
        Request.Builder builder = new Request.Builder();
        Map<String, String> headMap = header();
        if (headMap != null) {
            builder.headers(Headers.of(headMap));
        }
        // url() is passed as a raw string, and Request.Builder.url throws IllegalArgumentException
        // on a malformed URL; unlike get(), post() does not check it first.
        Request request = builder.url(url()).post(requestBody).build();
        OkHttpClient okHttpClient = OkHttpUtil.getOkHttpClient();
        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread, not the
        // caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Transport errors such as timeouts or unreachable hosts have no HTTP status, so
                // they are reported as -1 with the exception message.
                callback().onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onOkHttpResp(response);
            }
        });
    }

    public void get() {
        Request.Builder reqBuilder = new Request.Builder();
        HttpUrl httpUrl = HttpUrl.parse(url());
        // HttpUrl.parse returns null for malformed or non-http(s) URLs, so this fails fast with -1
        // instead of throwing later in build().
        if (httpUrl == null) {
            callback().onFailure(-1, "url is invalid");
            return;
        }
        HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
        Map<String, String> queryBody = queryBody();
        if (queryBody != null) {
            for (Map.Entry<String, String> entry : queryBody.entrySet()) {
                // addQueryParameter percent-encodes keys and values; for example, {q: "a b"}
                // appends ?q=a%20b.
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Map<String, String> headMap = header();
        if (headMap != null) {
            reqBuilder.headers(Headers.of(headMap));
        }
        Request request = reqBuilder.url(httpUrlBuilder.build()).get().build();
        OkHttpClient okHttpClient = OkHttpUtil.getOkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback().onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onOkHttpResp(response);
            }
        });
    }

    private void onOkHttpResp(Response response) throws IOException {
        // isSuccessful() is true only for codes 200 to 299; for example, a 404 reply becomes
        // onFailure(404, reasonPhrase).
        if (response == null || !response.isSuccessful()) {
            int errCode = -1;
            String errMsg = "";
            if (response != null) {
                errCode = response.code();
                errMsg = response.message();
                // The error body is not read, so close it to give the connection back to the pool.
                response.close();
            }
            TPFLog.d(TAG, "resp_fail:errCode=" + errCode + ",errMsg=" + errMsg);
            callback().onFailure(errCode, errMsg);
            return;
        }
        // A successful response without a body still reaches onSuccess, with an empty string.
        String result = "";
        ResponseBody body = response.body();
        if (body != null) {
            try {
                // string() reads the whole body into memory and closes it.
                result = body.string();
            } catch (IOException e) {
                // A body cut off mid-read is a failure with no usable reply; OkHttp would only log it.
                callback().onFailure(-1, e.getMessage());
                return;
            }
        }
        TPFLog.d(TAG, "resp:" + result);
        callback().onSuccess(result);
    }
}
