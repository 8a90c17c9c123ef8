package support.zen.app.web;

import android.content.Context;
import android.content.Intent;

import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConnection;

/**
 * Session connection for the local mode (no cache): the web view loads the page from its URL itself.
 */
public class SonicClientImpl extends SonicSessionConnection {
    public SonicClientImpl(Context context, SonicSession session, Intent intent) {
        // Nothing is overridden; all connection work is left to SonicSessionConnection.
        super(session, intent);
    }
}
