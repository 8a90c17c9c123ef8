// Stand-in for the Tencent VasSonic library (com.tencent.sonic.sdk): only the members this app calls.
// No cache and no local server here: a session lets the WebView load its URL itself.
package com.tencent.sonic.sdk;

/** Supplies a session's cached page; null means no cache. */
public abstract class SonicCacheInterceptor {
    private final SonicCacheInterceptor next;

    public SonicCacheInterceptor(SonicCacheInterceptor next) {
        this.next = next;
    }

    public abstract String getCacheData(SonicSession session);
}
