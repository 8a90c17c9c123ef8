// Stand-in for the Tencent VasSonic library (com.tencent.sonic.sdk): only the members this app calls.
// No cache and no local server here: a session lets the WebView load its URL itself.
package com.tencent.sonic.sdk;

/** Engine-wide configuration. */
public class SonicConfig {
    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
