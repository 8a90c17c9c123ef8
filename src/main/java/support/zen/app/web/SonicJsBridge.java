package support.zen.app.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "sonic" object seen by the page's JavaScript.
 */
public class SonicJsBridge {
    private final SonicSessionCallback sessionCallback;
    private final Intent intent;

    public SonicJsBridge(SonicSessionCallback sessionCallback, Intent intent) {
        this.sessionCallback = sessionCallback;
        this.intent = intent;
    }

    /** Load timing for the page: when the host started loading its URL. */
    @JavascriptInterface
    public String getPerformance() {
        JSONObject result = new JSONObject();
        try {
            // The value is -1 when the starting intent carried no loadUrlTime.
            result.put("loadUrlTime", intent.getLongExtra("loadUrlTime", -1));
            // This is true whenever a session callback was given, whatever its state.
            result.put("sonic", sessionCallback != null);
        } catch (JSONException e) {
            // put fails only on a null name, so the page still gets whatever was added.
            e.printStackTrace();
        }
        return result.toString();
    }
}
