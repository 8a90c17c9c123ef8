/*
 * Handles the WeChat login callback: the SDK passes the launching intent to onResp, which logs a
 * readable result and, for an auth response, exchanges its code for an access token over HTTP.
 * Replies come back to ApiHandler as messages 1 and 4. The token reply triggers a user-info
 * request. When two such messages have been counted, the reply is stored and the token is posted
 * on EventBus. The activity finishes right after dispatch, so the handler does the rest after it
 * has closed.
 */
package com.melranix.cicada.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melranix.cicada.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.CodeLabel;
import app.config.AppConfig;
import app.core.TraceLogger;
import app.storage.prefs.SpUtils;
import app.wechat.WechatHttp;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APPSECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * The base URL is joined directly to "sns/..." paths, so a configured server setting must end
     * with a slash.
     */
    private static final String WECHAT_API = AppConfig.getServerSetting() != null ? AppConfig.getServerSetting() : "https://api.weixin.qq.com/";

    public IWXAPI api;
    public ApiHandler handler;
    /**
     * Counts handler messages of kinds 1 and 4. It is shared with ApiHandler through the static
     * helpers and reset to 0 after each second message.
     */
    public int messageCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both api and handler must exist before any intent is handled, since onNewIntent and
        // onResp use them.
        api = WXAPIFactory.createWXAPI(this, WECHAT_APPID, false);
        handler = new ApiHandler(this);
        try {
            Intent intent = getIntent();
            // The SDK calls back onReq or onResp on this activity; any exception here is only
            // printed.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in line with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        TraceLogger.log("onReq:" + (new Gson().toJson(baseReq)));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int stringId;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                stringId = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                stringId = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                stringId = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                stringId = R.string.errcode_unsupported;
                break;
            default:
                stringId = R.string.errcode_unknown;
                break;
        }
        // For example, a cancelled login gives the cancel string followed by ", type=" and the
        // response type.
        String msg = getString(stringId)+", type="+baseResp.getType();
        TraceLogger.log(msg);
        // Only auth responses start the token exchange; other types are just logged before finish.
        if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            TraceLogger.log("resp："+new Gson().toJson(baseResp));
            SendAuth.Resp resp = (SendAuth.Resp)baseResp;
            //get https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
            String url = String.format("%ssns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", WECHAT_API, WECHAT_APPID, WECHAT_APPSECRET,resp.code);
            TraceLogger.log("URl:"+url.replace(WECHAT_APPSECRET, "***"));
            // The reply is delivered to handler with what 1.
            WechatHttp.request(handler,url, 1);
        }
        finish();
    }

    public class ApiHandler extends Handler {
        public final WeakReference<WXEntryActivity> activityRef;
        public String accessToken;

        public ApiHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //调用微信接口

                    Bundle data = msg.getData();
                    try {
                        // A missing field makes getString throw; the error is logged and control
                        // still falls through to case 4.
                        JSONObject jsonObject = new JSONObject(data.getString("result"));
                        TraceLogger.log(jsonObject);
                        String openid = jsonObject.getString("openid");
                        accessToken = jsonObject.getString("access_token");
                        String refresh_token = jsonObject.getString("refresh_token");
                        String scope = jsonObject.getString("scope");
                        String url = String.format("%ssns/userinfo?access_token=%s&openid=%s",WECHAT_API,accessToken,openid);
                        TraceLogger.log("URL:"+url.replace(accessToken, "***"));
                        // The user-info reply arrives with what 4 on the same handler.
                        WechatHttp.request(WXEntryActivity.getHandler(activityRef.get()),url,4);
                    } catch (JSONException e) {
                        TraceLogger.log(e.getMessage());
                    }
                // Case 1 has no break, so kinds 1 and 4 both reach the counter below; any other
                // kind returns without counting.
                case 4:
                    break;
                default:
                    return;
            }
            WXEntryActivity.incrementMessageCount(WXEntryActivity.this);
            // Token reply moves the count from 0 to 1, and the user-info reply moves it from 1 to
            // 2, so the second message's result is the one stored.
            if(WXEntryActivity.getMessageCount(WXEntryActivity.this) == 2) {
                WXEntryActivity.setMessageCount(WXEntryActivity.this, 0);
                Bundle data = msg.getData();
                try {
                    // Each character is turned back into one byte and the bytes are decoded as
                    // UTF-8. A null result or an encoding error ends in the catch.
                    String result = new String(data.getString("result").getBytes("ISO-8859-1"), "UTF-8");
                    if(result.contains("openid")){
                        SpUtils.put("WECHAT_DATA",result);
                        // Posted sticky so a subscriber registered later still receives the token.
                        EventBus.getDefault().postSticky(new CodeLabel(1,accessToken));
                    }
                }catch (Exception e){
                    TraceLogger.log(e.getMessage());
                }
            }
        }
    }
    public static ApiHandler getHandler(WXEntryActivity activity) {
        return activity.handler;
    }

    public static int getMessageCount(WXEntryActivity activity) {
        return activity.messageCount;
    }

    public static int setMessageCount(WXEntryActivity activity, int messageCount) {
        activity.messageCount = messageCount;
        return messageCount;
    }
    public static int incrementMessageCount(WXEntryActivity activity) {
        // Post-increment returns the value before it is raised.
        return activity.messageCount++;
    }
}
