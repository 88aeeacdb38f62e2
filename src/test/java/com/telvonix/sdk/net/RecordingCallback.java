/*
 * Records one request outcome as a string and lets the test thread block until it arrives.
 */
package com.telvonix.sdk.net;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Keeps what a request's callback got, for a test to await: "ok:body" or "fail:code:reason". */
public class RecordingCallback implements TPFHttpCallback {
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * The callback may run on another thread. The latch and volatile make this write visible to
     * the thread waiting in await().
     */
    private volatile String result;

    @Override
    public void onSuccess(String body) {
        result = "ok:" + body;
        done.countDown();
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        result = "fail:" + errCode + ":" + errMsg;
        done.countDown();
    }

    public String await() throws InterruptedException {
        // The ten-second limit turns a missing callback into a test failure instead of a hang.
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("no callback");
        return result;
    }
}
