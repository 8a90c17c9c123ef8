package support.zen.app.web;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * The app's runtime for the Sonic engine, on the application context.
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        // The runtime outlives screens, so it takes the application context rather than an
        // activity.
        super(context.getApplicationContext());
    }
}
