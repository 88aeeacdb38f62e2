/*
 * Checks that LoginBaseProxyRequest posts jsonBody unchanged to TPF_PROXY, with headers built from
 * TPFSdk's values and msgId. The test then rebuilds the signature independently and compares it
 * with the header that was sent. A server error must reach onFailure with its code and reason.
 */
package com.telvonix.sdk.net;

import static org.junit.Assert.assertEquals;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFUrl;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginBaseProxyRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final RecordingCallback callback = new RecordingCallback();

    /**
     * The server starts first so its URL is known. The proxy URL and SDK values are then reset
     * before each test.
     */
    @Before
    public void setUp() throws Exception {
        server.start();
        TPFUrl.Host.TPF_PROXY = server.url("/proxy").toString();
        TPFSdk.getInstance().init(RuntimeEnvironment.getApplication(), "app-1", "key-1", "secret-1", "chan-9");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void send(String body) {
        LoginBaseProxyRequest request = new LoginBaseProxyRequest() {
            @Override
            public TPFHttpCallback callback() {
                return callback;
            }
        };
        request.msgId = "login";
        request.jsonBody = body;
        request.post();
    }

    @Test
    public void postsTheBodySigned() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"token\":\"t\"}"));
        String body = "{\"user\":\"u1\"}";
        send(body);
        assertEquals("ok:{\"token\":\"t\"}", callback.await());

        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("/proxy", sent.getPath());
        assertEquals(body, sent.getBody().readUtf8());
        assertEquals("app-1", sent.getHeader("X-Tpf-App-Id"));
        assertEquals("app-1", sent.getHeader("appId"));
        assertEquals("login", sent.getHeader("X-Tpf-Msg-Id"));
        // The provider ID is expected as a constant; it does not come from init().
        assertEquals("700021", sent.getHeader("X-Tpf-Provider-Id"));
        assertEquals("key-1", sent.getHeader("X-Tpf-App-Key"));
        assertEquals("1.0.0", sent.getHeader("X-Tpf-Version"));
        assertEquals("chan-9", sent.getHeader("channelId"));
        // The content digest is the Base64 of the raw MD5 bytes of the UTF-8 body, with no line
        // breaks.
        String contentMD5 = Base64.getEncoder().encodeToString(md5(body));
        // The signed text is app ID, msgId, content digest, app key, timestamp and secret, joined
        // by newlines. The timestamp is read back from the sent header, because it changes on
        // every call.
        String signed = "app-1\nlogin\n" + contentMD5 + "\nkey-1\n" + sent.getHeader("X-Tpf-Timestamp") + "\nsecret-1";
        // BigInteger with signum 1 keeps the digest positive, and %032X pads it to 32 upper-case
        // hex digits, so leading zero bytes still show as "00".
        assertEquals(String.format("%032X", new BigInteger(1, md5(signed))), sent.getHeader("X-Tpf-Signature"));
    }

    private static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
    }

    @Test
    public void proxyErrorReachesOnFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        send("{}");
        // A 500 response carries the reason phrase "Server Error".
        assertEquals("fail:500:Server Error", callback.await());
    }
}
