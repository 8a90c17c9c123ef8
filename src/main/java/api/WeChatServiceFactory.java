package api;

import com.melranix.cicada.dao.retrofit.WeChatProtocol;

import retrofit2.Retrofit;

public final class WeChatServiceFactory {
    public static WeChatProtocol createWeChatProtocol() {
        return new Retrofit.Builder().baseUrl("https://api.mch.weixin.qq.com").build().create(WeChatProtocol.class);
    }
}
