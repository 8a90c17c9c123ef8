// Stand-in for the QQ open SDK (com.tencent.tauth, com.tencent.connect): only the members this app calls.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        // The SDK turns expiresIn into an expiry time, but this stub only stores the string.
        this.expiresIn = expiresIn;
    }
}
