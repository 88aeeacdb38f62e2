/*
 * Drives BaseRequest through an anonymous subclass with a fixed URL, query, header and body, and
 * checks both what reaches a MockWebServer and what the callback gets. Successes give "ok:" plus
 * the body. A non-2xx status gives its code and reason. A cut-off body, a malformed URL or a
 * refused connection each give -1.
 */
package com.telvonix.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh one-shot
     * callback and makes exactly one request.
     */
    private final RecordingCallback callback = new RecordingCallback();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private BaseRequest request(final String url, final String body) {
        return new BaseRequest() {
            @Override
            public String url() {
                return url;
            }

            @Override
            public Map<String, String> queryBody() {
                // LinkedHashMap keeps the insertion order of the query parameters.
                Map<String, String> query = new LinkedHashMap<>();
                query.put("name", "a b&c");
                return query;
            }

            @Override
            public Map<String, String> header() {
                return Collections.singletonMap("X-Game", "demo");
            }

            @Override
            public String postBody() {
                return body;
            }

            @Override
            public TPFHttpCallback callback() {
                return callback;
            }
        };
    }

    @Test
    public void getSendsQueryAndHeadersAndGivesTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("pong"));
        request(server.url("/ping").toString(), "").get();
        assertEquals("ok:pong", callback.await());
        RecordedRequest sent = server.takeRequest();
        assertEquals("GET", sent.getMethod());
        // The space is encoded as %20 and the & as %26, so the value "a b&c" stays one parameter
        // and is not split.
        assertEquals("/ping?name=a%20b%26c", sent.getPath());
        assertEquals("demo", sent.getHeader("X-Game"));
    }

    @Test
    public void postSendsJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        request(server.url("/save").toString(), "{\"level\":3}").post();
        assertEquals("ok:{\"ok\":1}", callback.await());
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        // The body is sent as JSON with an explicit UTF-8 charset.
        assertEquals("application/json; charset=utf-8", sent.getHeader("Content-Type"));
        assertEquals("{\"level\":3}", sent.getBody().readUtf8());
    }

    @Test
    public void nonSuccessStatusGivesItsCodeAndReason() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        request(server.url("/missing").toString(), "").get();
        // MockResponse gives a 404 the reason phrase "Client Error". The callback passes on both
        // the status code and that phrase.
        assertEquals("fail:404:Client Error", callback.await());
    }

    @Test
    public void bodyCutOffGivesMinusOne() throws Exception {
        // The server sends the headers and then drops the connection mid-body. The failure is
        // reported as -1, not as the 200 status.
        server.enqueue(new MockResponse().setBody("a reply that stops half way")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        request(server.url("/cut").toString(), "").get();
        assertTrue(callback.await().startsWith("fail:-1:"));
    }

    @Test
    public void malformedUrlFailsWithoutACall() throws Exception {
        // The URL cannot be parsed, so the request fails before anything is sent, as the zero
        // request count confirms.
        request("not a url", "").get();
        assertEquals("fail:-1:url is invalid", callback.await());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void failedCallGivesMinusOne() throws Exception {
        String url = server.url("/gone").toString();
        // The server is shut down first, so the connection fails and the callback gets -1.
        server.shutdown();
        request(url, "").get();
        assertTrue(callback.await().startsWith("fail:-1:"));
    }
}
