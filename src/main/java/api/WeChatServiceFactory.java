/*
 * Creates a Retrofit proxy with the default client and no converter, based at the configured
 * server setting or, when null, a fixed host.
 */
package api;

import com.melranix.cicada.dao.retrofit.WeChatProtocol;

import app.config.AppConfig;

import retrofit2.Retrofit;

public final class WeChatServiceFactory {
    public static WeChatProtocol createWeChatProtocol() {
        return new Retrofit.Builder().baseUrl(AppConfig.getServerSetting() != null ? AppConfig.getServerSetting() : "https://api.mch.weixin.qq.com").build().create(WeChatProtocol.class);
    }
}
