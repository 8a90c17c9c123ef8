// Stand-in for the Tencent VasSonic library (com.tencent.sonic.sdk): only the members this app calls.
// No cache and no local server here: a session lets the WebView load its URL itself.
package com.tencent.sonic.sdk;

/** One page load: binds a client and, when the client is ready, has it load the URL. */
public class SonicSession {
    public final String srcUrl;
    public final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.srcUrl = url;
        this.config = config;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || sessionClient != null || client == null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    boolean onClientReady() {
        if (destroyed || sessionClient == null) {
            return false;
        }
        sessionClient.loadUrl(srcUrl, null);
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
