// Stand-in for the Tencent VasSonic library (com.tencent.sonic.sdk): only the members this app calls.
// No cache and no local server here: a session lets the WebView load its URL itself.
package com.tencent.sonic.sdk;

import android.os.Bundle;

/** The host's side of a session: loads what the session tells it to into its web view. */
public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    /** Called once the web view is set up; the session then has the client load its URL. */
    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    /** Returns a WebResourceResponse for a cached resource, or null to let the web view fetch it. */
    public Object requestResource(String url) {
        return null;
    }

    public void pageFinish(String url) {
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
