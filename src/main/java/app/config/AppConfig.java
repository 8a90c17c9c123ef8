/*
 * Holds process-wide settings: it picks the API and H5 page base URLs and owns one shared
 * AppH5WebView. Both URL getters let the "cicada.server" system property override the serverEnv
 * switch, and the property is read again on each call. init stores the Application in
 * AppContextHolder, configures LiveEventBus and builds the WebView. getH5WebView later relies on
 * that stored Application when it has to rebuild a missing view.
 */
package app.config;

import android.app.Application;

import com.melranix.cicada.xpfweb.AppH5WebView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import com.base.core.util.AppContextHolder;

public class AppConfig {
    /**
     * Only 1 and 2 select their own branch in getServerUrl and getH5Url; any other value falls
     * through to the last URL, and isDebugEnv reports every value except 2 as debug.
     */
    public static int serverEnv = 2;//2:线上
    /** The setting "cicada.server" (a base URL such as http://127.0.0.1:8000/) points every server at one host. */
    public static String getServerSetting() {
        return System.getProperty("cicada.server");
    }
    /** The host of the server setting (socket, FTP and page hosts follow it), else the given host. */
    public static String getServerHost(String fallback) {
        // URI.create throws IllegalArgumentException on malformed syntax, and a setting without a
        // host yields null rather than the fallback.
        return getServerSetting() != null ? java.net.URI.create(getServerSetting()).getHost() : fallback;
    }
    public static String getServerUrl() {
        if (getServerSetting() != null) return getServerSetting();
        if (serverEnv == 1) return "http://192.168.1.133:8088/";//第一台
        if (serverEnv == 2) return "http://203.0.113.10:8000/";//线上
        return "http://172.16.0.112:8088/";//第二台
    }
    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }
    public static AppH5WebView getH5WebView() {
        if(h5WebView == null) {
            createWebView(getApplication());
        }
        return h5WebView;
    }
    public static AppH5WebView h5WebView;
    public static String getH5Url() {
        if (getServerSetting() != null) return getServerSetting() + "h5/#/";
        if (serverEnv == 1) return "http://192.168.1.133:17966/#/";//第一台
        if (serverEnv == 2) return "http://h5.example/#/";//线上
        return "http://192.168.31.101:8080/#/";//第三台
    }
    public static void init(Application application) {
        AppContextHolder.init(application);
        LiveEventBus.config()
                .autoClear(true)
                .lifecycleObserverAlwaysActive(true);
        createWebView(application);
    }
    public static void createWebView(Application application) {
        // Destroying the old view first means a second init or createWebView call does not leave
        // the previous WebView alive.
        if(h5WebView != null) {
            h5WebView.destroy();
            h5WebView = null;
        }
        h5WebView = new AppH5WebView(application);
    }
    public static boolean isDebugEnv(){
        return serverEnv != 2;
    }
}
