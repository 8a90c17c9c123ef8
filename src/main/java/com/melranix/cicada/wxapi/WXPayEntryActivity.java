/*
 * Receives the WeChat pay callback through the shared WechatHelper API. It closes at once for
 * non-pay responses. For pay responses it serializes the response with Gson, walks its fields and
 * logs each non-empty one. Where errCode appears, its code is replaced by a readable label and the
 * member pay check is started.
 */
package com.melranix.cicada.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.core.TraceLogger;
import app.member.pay.MemberPayManager;
import app.wechat.WechatHelper;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an API the intent is not handled and the activity stays open.
        if (WechatHelper.getInstance().getApi() != null)
            WechatHelper.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null) {
            WechatHelper.getInstance().getApi().handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        if(baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX){
            finish();
            return;
        }
        //支付回调
        TraceLogger.log("------微信支付【返参】------");

        try {
            // Gson turns the response's fields into JSON keys, and getString below returns numbers
            // as text, such as "0" for errCode 0.
            JSONObject jsonObject = new JSONObject((new Gson()).toJson(baseResp));
            Iterator<String> keys = jsonObject.keys();
            String key="";
            MemberPayManager manager = new MemberPayManager();
            while (keys.hasNext()){
                key = keys.next();
                String value = jsonObject.getString(key);
                // Empty values are skipped, and an empty errCode does not trigger the pay check.
                if(TextUtils.isEmpty(value))continue;
                if(key.equals("errCode")) {
                    // For example, "-2" becomes the cancel label, while codes other than 0, -1 and
                    // -2 are logged as the raw number.
                    switch (value){
                        case "0":
                            value="支付成功";
                            break;
                        case "-1":
                            value="签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。";
                            break;
                        case "-2":
                            value="取消支付";
                            break;
                    }
                    // The check runs whatever the code, once per errCode field.
                    manager.checkWechatPayResult(this);
                }
                TraceLogger.log("zzzzzz:"+key+":"+value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }
}
