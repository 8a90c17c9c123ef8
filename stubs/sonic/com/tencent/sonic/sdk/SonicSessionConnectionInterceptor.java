// Stand-in for the Tencent VasSonic library (com.tencent.sonic.sdk): only the members this app calls.
// No cache and no local server here: a session lets the WebView load its URL itself.
package com.tencent.sonic.sdk;

import android.content.Intent;

/** Makes the connection a session reads its page through. */
public abstract class SonicSessionConnectionInterceptor {
    public abstract SonicSessionConnection getConnection(SonicSession session, Intent intent);
}
