// Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect): only the members this app calls.
// getUserInfo asks QQ's open API (user/get_user_info) on the one server setting, the system property
// cicada.server, else graph.qq.com, and answers on the main looper: onComplete with the profile when its
// "ret" is 0, onError otherwise.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String server = System.getProperty("cicada.server");
                    String url = (server != null ? server : "https://graph.qq.com/") + "user/get_user_info?access_token="
                            + URLEncoder.encode(String.valueOf(token.getAccessToken()), "UTF-8")
                            + "&oauth_consumer_key=" + URLEncoder.encode(String.valueOf(token.getAppId()), "UTF-8")
                            + "&openid=" + URLEncoder.encode(String.valueOf(token.getOpenId()), "UTF-8");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final JSONObject profile;
                    try (InputStream in = connection.getInputStream()) {
                        profile = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    } finally {
                        connection.disconnect();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (profile.optInt("ret", -1) == 0) {
                                listener.onComplete(profile);
                            } else {
                                listener.onError(new UiError(profile.optInt("ret", -1), profile.optString("msg"), profile.toString()));
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new UiError(-2, "network error", String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        }).start();
    }
}
