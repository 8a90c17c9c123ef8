// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): only the members this app calls.
// WeChat counts as installed when the phone has its package (com.tencent.mm). A sign-in request is answered
// as WeChat answers it: WeChat starts the app's <package>.wxapi.WXEntryActivity with the response, which
// handleIntent hands to the activity's IWXAPIEventHandler. The WeChat user on this phone is the system
// property stub.wechat.user (an openid of the server's WeChat users); with none set, the user cancels.
// The code is what WeChat's server exchanges for a token (/sns/oauth2/access_token on the one server).
// A pay request is answered as WeChat answers it, through the app's <package>.wxapi.WXPayEntryActivity, with
// "not paid" (the user leaves WeChat's pay page): no money moves on this phone. Whether an order is paid is
// the server's to say (only a test's own call marks one paid there). Share requests are not sent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // The appId and checkSignature are ignored here; the WeChat SDK keeps the appId for its
        // requests and, with checkSignature true, verifies the installed WeChat's signature.
        return new StandInApi(context.getApplicationContext());
    }

    private static class StandInApi implements IWXAPI {
        private static final String TYPE = "_wxapi_command_type";
        private static final String ERR_CODE = "_wxapi_baseresp_errcode";
        private static final String TRANSACTION = "_wxapi_baseresp_transaction";
        private static final String CODE = "_wxapi_sendauth_resp_token";
        private static final String STATE = "_wxapi_sendauth_resp_state";
        private static final String PREPAY_ID = "_wxapi_payresp_prepayid";

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Registers nothing and ignores the appId, unlike the WeChat SDK, which registers the
            // app with WeChat; it only reports whether WeChat is installed.
            return isWXAppInstalled();
        }

        /** Delivers the response that WeChat put into the Intent; false for an Intent that WeChat did not send. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras != null && extras.getInt(TYPE) == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResp resp = new PayResp();
                resp.errCode = extras.getInt(ERR_CODE);
                resp.prepayId = extras.getString(PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
            // Only pay and sign-in responses are read here, and any other type gives false; the
            // WeChat SDK also delivers share responses.
            if (extras == null || extras.getInt(TYPE) != ConstantsAPI.COMMAND_SENDAUTH) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = extras.getInt(ERR_CODE);
            resp.code = extras.getString(CODE);
            resp.state = extras.getString(STATE);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof PayReq && isWXAppInstalled()) {
                final Intent intent = new Intent();
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
                intent.putExtra(TRANSACTION, req.transaction);
                intent.putExtra(PREPAY_ID, ((PayReq) req).prepayId);
                intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                });
                return true;
            }
            if (!(req instanceof SendAuth.Req) || !isWXAppInstalled()) {
                return false;
            }
            String user = System.getProperty("stub.wechat.user");
            final Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(TYPE, ConstantsAPI.COMMAND_SENDAUTH);
            intent.putExtra(TRANSACTION, req.transaction);
            intent.putExtra(STATE, ((SendAuth.Req) req).state);
            if (user == null || user.isEmpty()) {
                intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            } else {
                byte[] nonce = new byte[8];
                new SecureRandom().nextBytes(nonce);
                String code = user + "|" + Base64.encodeToString(nonce, Base64.NO_WRAP);
                intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
                intent.putExtra(CODE, Base64.encodeToString(code.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP));
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
            return true;
        }
    }
}
