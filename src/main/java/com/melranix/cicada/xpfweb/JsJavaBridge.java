/*
 * Registered as $App by the activities here, it turns page-script calls into native actions:
 * toasts, image saving, analytics events, sharing, preference flags, navigation and title-bar
 * changes. Script calls arrive on a background thread, so most methods that touch UI post their
 * work with ThreadUtils.runOnUiThread. Most screen-specific calls check the stored activity's type
 * and do nothing unless it is a ReportWebViewActivity; showStutsBar also accepts a
 * WebViewActivity. EventBusEmit and EventBusOn share a single LiveEventBus channel, so one report
 * screen's script can trigger a named function in another.
 */
package com.melranix.cicada.xpfweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.userManage.UserInfoDetailActivity;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.listener.BitmapUtils;
import app.storage.prefs.SpUtils;
import com.blankj.utilcode.util.ActivityUtils;
import app.common.lib.util.EventTracker;
import com.blankj.utilcode.util.GsonUtils;
import app.module.main.web.ImageSaver;
import app.wechat.WechatHelper;

import java.util.HashMap;
import java.util.Map;

public class JsJavaBridge {
    /**
     * Target of reLoad; the activities here pass in their H5 web view.
     */
    public WebView webView;
    /**
     * Host screen; the instanceof checks below decide which calls have any effect.
     */
    public Activity activity;



    public JsJavaBridge(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;

    }

    public void release() {


    }


    @JavascriptInterface
    public void onFinishActivity() {

    }


    @JavascriptInterface
    public void showToast(String msg) {
        ToastUtils.showLong(msg);
    }

    @JavascriptInterface
    @Keep
    public void saveImg(String imageUrl) {
        // Script calls come in on a background thread, so logging, saving and the toast all run in
        // one task on the main thread.
        ThreadUtils.runOnUiThread(() -> {
            EventTracker.log("imgurlsave", imageUrl);
            ImageSaver saver = new ImageSaver();
            saver.save(imageUrl);
            ToastUtils.showShort("保存成功");
        });
    }

    @JavascriptInterface
    @Keep
    public String getLang() {
        // Returns a fixed language code whatever the device locale is.
        return "zh";
    }

    @JavascriptInterface
    public void log(String msg) {
        EventTracker.log(msg);
    }



    /**
     * Scripts reach this overload by passing one argument. The two-argument form below also
     * carries a JSON object of event attributes.
     */
    @JavascriptInterface
    @Keep
    public void upUmlog(String key) {
        ThreadUtils.runOnUiThread(() -> {
            EventTracker.log("umeng-------" + key, key);
            MobclickAgent.onEvent(ActivityUtils.getTopActivity(), key);
        });
    }

    @JavascriptInterface
    @Keep
    public void upUmlog(String key, String values) {
        ThreadUtils.runOnUiThread(() -> {
            HashMap<String, String> map = new HashMap<String, String>();
            // values is parsed as JSON into a HashMap (map only supplies the class) once for the
            // log line and again for the event. For example '{"page":"a"}' becomes the attribute
            // page=a.
            EventTracker.logKeyValue("umeng-------" + key, GsonUtils.toJson(GsonUtils.fromJson(values, map.getClass())));
            MobclickAgent.onEvent(ActivityUtils.getTopActivity(), key, GsonUtils.fromJson(values, map.getClass()));
        });

    }


    @JavascriptInterface
    @Keep
    public void unlockEeg(String key) {
        ThreadUtils.runOnUiThread(() -> {
            EventTracker.log("unlockEeg---", key);
            // Stores true under the given key with "partial_refresh" appended; for example
            // unlockEeg("r1") sets r1partial_refresh.
            SpUtils.put(key + "partial_refresh", Boolean.TRUE);
        });
    }

    @JavascriptInterface
    @Keep
    public void EventBusOn(String key) {
        // Observes the channel literally named "key", with the report activity as lifecycle owner.
        // Every later post to that channel runs the script function named here:
        // EventBusOn("refresh") makes each post call refresh(). The posted message is not passed
        // on, and a second call with another name adds a second observer.
        if(activity instanceof ReportWebViewActivity) {
            LiveEventBus
                    .get("key")
                    .observe((ReportWebViewActivity) activity, new Observer<Object>() {
                        @Override
                        public void onChanged(Object o) {
                            ((ReportWebViewActivity) getActivity(JsJavaBridge.this)).getWebView().runJavascript("javascript:"+key+"()");
                        }
                    });
        }
    }

    @JavascriptInterface
    @Keep
    public void EventBusEmit(String message) {
        // Posts to the fixed channel "key", not one named by the message, so every EventBusOn
        // observer fires whatever the message says.
        if(activity instanceof ReportWebViewActivity)
          LiveEventBus.get("key").post(message);


    }


    @JavascriptInterface
    @Keep
    public void toUserInfo(String json) {
        if(activity instanceof ReportWebViewActivity) {
            EventTracker.log("toUserInfo----------"+json);
            UserInformationBean userInf = SpUtils.get("USER_INFORMATION", new UserInformationBean());
            UserGroupMembersAsync infobean = GsonUtils.fromJson(json, UserGroupMembersAsync.class);
            // relation_uid 0 gives tag 2. Otherwise the tag is 1 when the member's uid differs
            // from the stored user's or mid is nonzero, and 3 only when the uid matches and mid is
            // 0. For example relation_uid 5, own uid and mid 0 give tag 3.
            if (infobean.getRelation_uid() == 0) {
                infobean.setTag(2);
            } else {
                if (userInf.getUid() != infobean.getUid() || infobean.mid != 0) {
                    infobean.setTag(1);
                } else {
                    infobean.setTag(3);
                }
            }

            infobean.type = 1;

            infobean.setCeliang(1);
            infobean.setHide_tab(1);

            // Parsing and tagging above run on the script's calling thread; only starting the
            // activity is posted to the main thread.
            ThreadUtils.runOnUiThread(() -> {

                android.content.Intent mIntent = new android.content.Intent(AppConfig.getApplication(), UserInfoDetailActivity.class);
                mIntent.putExtra("infobean", infobean);
                ActivityUtils.startActivity(mIntent);

            });
        }
    }

    @JavascriptInterface
    @Keep
    public void toActivity(String data) {
        // Only a ReportWebViewActivity host acts on this; its handleNavigation defines the data
        // format.
        ThreadUtils.runOnUiThread(() ->handleNavigation(data));
    }

    @JavascriptInterface
    @Keep
    public void setLeftTitleBar() {
        ThreadUtils.runOnUiThread(this::refreshTitleBar);
    }

    @JavascriptInterface
    @Keep
    public void setTitleBar(String data) {
        ThreadUtils.runOnUiThread(() -> setTitleBarText(data));
    }

    @JavascriptInterface
    @Keep
    public void setTitleBarBg(String color) {
        ThreadUtils.runOnUiThread(() -> setTitleBarBackground(color));
    }

    @JavascriptInterface
    @Keep
    public void reLoad() {
        ThreadUtils.runOnUiThread(this::reloadWebView);
    }

    @JavascriptInterface
    @Keep
    public void getBzTotal() {
        // Switches to the subtitle-style title, then calls the page's own getBzTotal() function;
        // nothing is returned to the caller.
        ThreadUtils.runOnUiThread(this::refreshBzTotal);
    }

    @JavascriptInterface
    @Keep
    public void share(String mp_title, String mp_url) {
        ThreadUtils.runOnUiThread(() -> {
            // Shares a mini-program card with a bundled image as thumbnail, then records a
            // report_share event tagged sharing_channels=android.
            Bitmap bmp = BitmapFactory.decodeResource(ZenApplication.app.getResources(), R.mipmap.img_share);
            WechatHelper.getInstance().shareMiniProgram( mp_title,mp_url, bmp);
            Map<String, String> map = new HashMap<>();
            map.put("sharing_channels", "android");
            EventTracker.logKeyValue("umeng-------sharing_channels", GsonUtils.toJson(map));
            MobclickAgent.onEvent(ActivityUtils.getTopActivity(), "report_share", map);

        });
    }

    @JavascriptInterface
    @Keep
    public void shareUrlWXSceneTimeline(final String title, final String desc, String url) {
        ThreadUtils.runOnUiThread(() -> {
            // The app logo serves as the webpage thumbnail.
            Bitmap bmp = BitmapUtils.decodeBitmap(ZenApplication.app, R.drawable.ic_iv_svg_logo);
            WechatHelper.getInstance().shareWebpageDefaultScene(ZenApplication.app, title, desc, url, bmp);
        });

    }


    @JavascriptInterface
    @Keep
    public void showStutsBar(String color) {
        ThreadUtils.runOnUiThread(() -> showStatusBar(color));
    }

    @JavascriptInterface
    @Keep
    public void finis() {
        ThreadUtils.runOnUiThread(this::finishActivity);
    }

    /**
     * Static accessor used by the anonymous Observer in EventBusOn.
     */
    public static Activity getActivity(JsJavaBridge mJsJavaBridge) {
        return mJsJavaBridge.activity;
    }

    private void handleNavigation(String data) {
        if(activity instanceof ReportWebViewActivity) {
            ((ReportWebViewActivity) activity).handleNavigation(data);
        }
    }


    private void showStatusBar(String color) {
        // A WebViewActivity shows a colored status strip, a ReportWebViewActivity only logs the
        // call, and any other host ignores it.
        if(activity instanceof WebViewActivity) {
            ((WebViewActivity) activity).setStatusBar(color);
        }else if(activity instanceof ReportWebViewActivity) {
            ((ReportWebViewActivity) activity).setStatusBar(color);
        }

    }

    private void finishActivity() {
        if (null != activity) {
            activity.finish();
        }
    }

    private void refreshBzTotal() {
        if(activity instanceof ReportWebViewActivity) {
            ((ReportWebViewActivity) activity).showLeftTitleBar();
            ((ReportWebViewActivity) activity).getWebView().runJavascript(
                    "javascript:getBzTotal()"
            );
        }

    }

    private void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }

    }

    private void refreshTitleBar() {
        if(activity instanceof ReportWebViewActivity){
        ((ReportWebViewActivity) activity).showLeftTitleBar();
        }
    }

    private void setTitleBarText(String text) {
        if(activity instanceof ReportWebViewActivity){
            ((ReportWebViewActivity) activity).setTitleBarText(text);
        }
    }

    private void setTitleBarBackground(String color) {
        if(activity instanceof ReportWebViewActivity){
            ((ReportWebViewActivity) activity).setTitleBarBackground(color);
        }
    }
}
