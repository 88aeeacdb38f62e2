package com.telvonix.sdk.constant;

public class TPFUrl {
    public static class Host {
        /**
         * The login proxy's URL, set by the game before a signed request is sent.
         */
        public static String TPF_PROXY;
    }
}
