/*
 * Declares two Retrofit POST endpoints relative to address, each sending a raw request body and
 * returning the raw response body.
 */
package com.melranix.cicada.dao.retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WeChatProtocol {
    String address = "https://api.mch.weixin.qq.com";
    @POST("/pay/orderquery")
    Call<ResponseBody> postPayResult(@Body RequestBody requestBody);

    @POST("/pay/unifiedorder")
    Call<ResponseBody> postUnifiedOrder(@Body RequestBody requestBody);
}
