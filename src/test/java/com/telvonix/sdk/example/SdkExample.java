/*
 * Runs a game's use of the SDK from start to end in one test and prints each result rather than
 * asserting it. It initialises TPFSdk, registers a user facade, and asks the user module what it
 * supports. It then posts a signed login to a MockWebServer standing in for the proxy, and calls
 * the MD5 and resource helpers. The order matters: the login request reads the IDs set by init()
 * and the URL in TPFUrl.Host.TPF_PROXY.
 */
package com.telvonix.sdk.example;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.facade.IFacade;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.LoginBaseProxyRequest;
import com.telvonix.sdk.net.TPFHttpCallback;
import com.telvonix.sdk.util.EncryptUtils;
import com.telvonix.sdk.util.ResourceUtils;

import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a game does with the SDK, run on Robolectric (Android's host here). A MockWebServer on this
 * machine stands in for the login proxy. Run it with: mvn -B test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    @Test
    public void run() throws Exception {
        // 1. Set the SDK up.
        TPFSdk.getInstance().init(RuntimeEnvironment.getApplication(), "demo-app", "demo-key", "demo-secret", "demo-channel");

        // 2. The channel's facade, and what the user module says it supports.
        TPFFacade.getInstance().registerFacade(TPFFacade.TYPE_USER, new IFacade() {
            @Override
            public boolean isSupportMethod(String strFieldName) {
                return "login".equals(strFieldName) || "logout".equals(strFieldName);
            }
        });
        // init() comes after registerFacade so that the module can pick up the facade just
        // registered, the same order TPFUserTest uses.
        TPFUser.getInstance().init();
        System.out.println("supports login: " + TPFUser.getInstance().isSupportMethod("login"));
        // This prints false, because the facade above accepts only "login" and "logout".
        System.out.println("supports pay: " + TPFUser.getInstance().isSupportMethod("pay"));

        // 3. A signed request to the login proxy's stand-in.
        MockWebServer proxy = new MockWebServer();
        // The reply is queued before start(), so the one request made here receives it.
        proxy.enqueue(new MockResponse().setBody("{\"code\":0,\"token\":\"abc\"}"));
        proxy.start();
        // This must be set before post(), since the login request sends to this proxy URL.
        TPFUrl.Host.TPF_PROXY = proxy.url("/proxy").toString();
        // The latch is counted down by either callback, which lets the test wait for the reply
        // whichever way the request ends.
        final CountDownLatch done = new CountDownLatch(1);
        LoginBaseProxyRequest login = new LoginBaseProxyRequest() {
            @Override
            public TPFHttpCallback callback() {
                return new TPFHttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        System.out.println("callback onSuccess: " + result);
                        done.countDown();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        System.out.println("callback onFailure: " + errCode + " " + errMsg);
                        done.countDown();
                    }
                };
            }
        };
        // msgId goes into the request's message-ID header and its signature, as
        // LoginBaseProxyRequestTest checks.
        login.msgId = "user.login";
        login.jsonBody = "{\"account\":\"player1\"}";
        login.post();
        // takeRequest() blocks until the server has received the post, then shows exactly what was
        // sent.
        RecordedRequest received = proxy.takeRequest();
        System.out.println("proxy received " + received.getRequestLine() + "\n" + received.getHeaders()
                + "body: " + received.getBody().readUtf8());
        // The test waits for the callback before shutdown, so the server is still up while the
        // reply is delivered.
        done.await();
        proxy.shutdown();

        // 4. MD5, resources by name, dp to px.
        System.out.println("MD5(\"hello\"): " + EncryptUtils.encryptMD5ToString("hello"));
        System.out.println("string app_name: " + ResourceUtils.getStringIdByName("app_name"));
        // ResourceUtilsTest shows that an unknown name gives 0.
        System.out.println("string no_such_name: " + ResourceUtils.getStringIdByName("no_such_name"));
        // The printed value depends on the host's screen density.
        System.out.println("dip2px(16): " + ResourceUtils.dip2px(16));
    }
}
