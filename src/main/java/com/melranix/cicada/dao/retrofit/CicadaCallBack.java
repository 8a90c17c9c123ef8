/*
 * Converts each Retrofit response or transport failure into one of two abstract outcomes:
 * onSuccess with the raw response, or onFail with a Throwable whose message the caller can show.
 * Failures are classified by their message text, and HTTP 200 bodies of type CicadaResponse are
 * routed by their own response code. An HTTP 401, or a body code 401 with a WWW-Authenticate
 * header, calls refreshToken, which re-sends a clone of the last call with a new Authorization
 * header and passes this same callback. The retry's result therefore comes back through onResponse
 * and shares maxCallCount, callX and the IS_TOKEN_REFRESH and COLONE_USER_INFORMATION preferences.
 */
package com.melranix.cicada.dao.retrofit;

import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.TokenBean;
import com.melranix.cicada.dao.bean.TokenBody;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.umeng.umcrash.UMCrash;

import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.NetworkUtils2;
import app.storage.prefs.SpUtils;
import com.google.gson.Gson;

import okhttp3.Headers;

import java.lang.reflect.Field;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CicadaCallBack<T> implements Callback<T> {

    /**
     * Token refresh budget for this callback instance; it is never reset, and retries reuse this
     * instance, so one request is re-sent after a refresh at most three times.
     */
    private int maxCallCount = 3;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        TraceLogger.log(call.request().toString());
        TraceLogger.log(t.getMessage());
        // A failure without a message is reported with the generic text. "Socket closed" and
        // "Canceled" come from a cancelled call and are reported to neither onSuccess nor onFail.
        if (t.getMessage() == null) {
            onFail(new Throwable("网络请求错误！"));
        } else if (t.getMessage().equals("Socket closed") || t.getMessage().equals("Canceled")) {
            // cancelled requests are not reported to the caller
        } else if (t.getMessage().contains("timeout")) {
            // The checks run in order with contains, so a message holding both "timeout" and
            // "failed to connect" is reported as a timeout.
            onFail(new Throwable("连接超时"));
        } else if (t.getMessage().contains("failed to connect")) {
            // contains is case-sensitive, so the lower- and upper-case forms are checked
            // separately.
            onFail(new Throwable("暂无网络连接"));
        } else if (t.getMessage().contains("Failed to connect")) {
            onFail(new Throwable("暂无网络连接"));
        } else if (t.getMessage().contains("Connection reset")) {
            onFail(new Throwable("暂无网络连接"));
        } else if (t.getMessage().contains("Connection is not open")) {
            onFail(new Throwable("暂无网络连接"));
        } else if (t.getMessage().contains("Software caused")) {
            onFail(new Throwable("暂无网络连接"));
        } else if (t.getMessage().contains("No address")) {
            onFail(new Throwable("暂无网络连接"));
        } else {
            // Unmatched messages reach the caller as the original Throwable.
            onFail(t);
        }
        // Runs after every branch, including the cancelled case that reports nothing to the
        // caller.
        UMCrash.generateCustomLog(t, "接口调用异常");
    }

    /**
     * The call to retry after a refresh; the refresh request has its own callback instance, so
     * this keeps the original request.
     */
    private Call<T> callX;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        callX = call;
        T body = response.body();
        TraceLogger.log("code:" + response.code() + "," + call.request().toString());
        // refreshToken sets IS_TOKEN_REFRESH just before sending the refresh request, so that
        // request's response clears the flag instead of overwriting COLONE_USER_INFORMATION, which
        // records whether the request being retried was an UpdateUserInfo call.
        if (SpUtils.get("IS_TOKEN_REFRESH", false)) {
            SpUtils.put("IS_TOKEN_REFRESH", false);
        } else SpUtils.put("COLONE_USER_INFORMATION", call.request().toString().contains("UpdateUserInfo"));
        // A non-null body that is not a CicadaResponse reaches neither onSuccess nor onFail.
        if (response.code() == StatusCodes.Status200OK) {
            if (body != null) {
                if (body instanceof CicadaResponse) {
                    CicadaResponse b = (CicadaResponse) body;
                    if (b.isSuccess()) {
                        onSuccess(call, response);
                    } else {
                        TraceLogger.log("ResponseCode:" + b.getResponsecode() + "," + b.getResponsemessage());
                        // These body codes, and 500 and 400 below, go to onSuccess even though
                        // isSuccess is false, so the caller must read the body's code.
                        if(b.getResponsecode()==404||b.getResponsecode()==406||b.getResponsecode()==300){
                            onSuccess(call, response);
                        }else if (b.getResponsecode() == 403) {
                            // Same marker the HTTP 401 branch reports once its retries are spent.
                            onFail(new Throwable("LOGGED_ON_OTHER_DEVICE"));
                        } else if (b.getResponsecode() == 500||b.getResponsecode() == 400) {
                            onSuccess(call, response);
                        } else if (b.getResponsecode() == 401) {
                            // Looks for a header named "WWW-Authenticate"; a match spends one
                            // retry.
                            Set<String> names = response.headers().names();
                            TraceLogger.log("----------------header----------------");
                            for (String name : names) {
                                TraceLogger.log(name + ":" + response.headers().get(name));
                                if (name.equalsIgnoreCase("WWW-Authenticate")) {
                                    if (maxCallCount > 0) {
                                        // The retry is spent before the network check, so an
                                        // offline attempt still uses one up.
                                        maxCallCount--;
                                        TraceLogger.log("ToKen 超时或失效，重新请求Token...");
                                        if (NetworkUtils2.isNetworkAvailable(ZenApplication.app)) {
                                            refreshToken();
                                        } else
                                            onFail(new Throwable("暂无可用网络！"));
                                    } else {
                                        onFail(new Throwable("ToKen Request limit"));
                                    }
                                }
                            }
                            TraceLogger.log("--------------------------------------");
                        } else {
                            // Any other body code reports the server's own message.
                            onFail(new Throwable(b.getResponsemessage()));
                        }
                    }
                }
            } else {
                onFail(new Throwable("Body为空"));
            }

        } else if (response.code() == StatusCodes.Status400BadRequest) {
            // If reading or parsing the error body throws, reported stays false and the generic
            // message below is used.
            boolean reported = false;
            if (body != null) {
                if (body instanceof CicadaResponse) {

                    CicadaResponse b = (CicadaResponse) body;
                    onFail(new Throwable(b.getResponsemessage()));
                    reported = true;
                }
            } else {
                try {
                    String errorJson = response.errorBody().string();
                    CicadaResponse cicadaResponse = new Gson().fromJson(errorJson, CicadaResponse.class);
                    onFail(new Throwable(cicadaResponse.getResponsemessage()));
                    reported = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs only when no specific message was reported above.
            if (!reported) {
                onFail(new Throwable("网络请求错误！"));
            }
            TraceLogger.log("--------------------------------------");
        } else if (response.code() == StatusCodes.Status401Unauthorized) {
            // Unlike the body-code 401 path, this checks neither for a WWW-Authenticate header nor
            // for an available network.
            if (maxCallCount > 0) {
                maxCallCount--;
                TraceLogger.log("ToKen 超时或失效，重新请求Token...");
                refreshToken();
            } else {
                TraceLogger.log("超过三次了");
                onFail(new Throwable("LOGGED_ON_OTHER_DEVICE"));
            }
            TraceLogger.log("--------------------------------------");
        } else if (response.code() == StatusCodes.Status500InternalServerError) {
            CicadaResponse b = (CicadaResponse) body;
            // error responses usually carry no parsed body
            onFail(new Throwable(b != null ? b.getResponsemessage() : "" + response.code()));
        } else {
            // The status code becomes the message, for example a 502 response gives "502".
            onFail(new Throwable("" + response.code()));
        }
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onFail(Throwable t);

    /**
     * Builds a TokenBody from the stored user information and the stored UUID device id, and then
     * sends the refresh request with its own callback.
     */
    private void refreshToken() {
        SpUtils.put("IS_TOKEN_REFRESH", true);
        final UserInformationBean userInformationBean = (UserInformationBean) SpUtils.get("USER_INFORMATION", null);
        TokenBody tokenBody = new TokenBody();
        tokenBody.setToken_id(userInformationBean.getToken_id());
        tokenBody.setUid(userInformationBean.getUid());
        tokenBody.setContactinformation(userInformationBean.getContactinformation());
        tokenBody.setToken(userInformationBean.getToken());
        tokenBody.setDeviceid((String) SpUtils.get("UUID", null));
        TraceLogger.log((String) SpUtils.get("UUID", null));
        // Only the last five characters of token_id are logged.
        TraceLogger.log("上传的token：" + userInformationBean.getToken_id().substring(userInformationBean.getToken_id().length() - 5));
        // Failures of the refresh request itself reach the outer onFail through the inner onFail
        // below.
        CicadaServiceFactory.createCicadaProtocol().refreshToken(tokenBody).enqueue(new CicadaCallBack<CicadaResponse<TokenBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<TokenBean>> call, Response<CicadaResponse<TokenBean>> response) {
                String token;
                // Without new token data, the original call is retried with the token already
                // stored, and nothing is saved.
                if (response.body().getResponsedata() == null) {
                    Call<T> cloneCall = callX.clone();
                    Headers headers = cloneCall.request().headers();
                    try {
                        // replace the cloned request's headers with the current token
                        Field namesAndValues = headers.getClass().getDeclaredField("namesAndValues");
                        namesAndValues.setAccessible(true);
                        // The clone's headers become only the Authorization pair, and any other
                        // headers the request carried are dropped.
                        namesAndValues.set(headers, new String[]{"Authorization", "Bearer " + userInformationBean.getToken()});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The retry reports to this same callback, so its response goes through
                    // onResponse again with the reduced maxCallCount.
                    cloneCall.enqueue(CicadaCallBack.this);
                    return;
                } else
                    token = response.body().getResponsedata().getToken();
                TraceLogger.log("ToKen 更新成功：" + token.substring(token.length() - 5));
                userInformationBean.setToken(token);
                // The new token is saved before the retry so later requests and refreshes use it.
                SpUtils.put("USER_INFORMATION", userInformationBean);
                Call<T> cloneCall = callX.clone();
                Headers headers = cloneCall.request().headers();
                try {
                    Field namesAndValues = headers.getClass().getDeclaredField("namesAndValues");
                    namesAndValues.setAccessible(true);
                    // If-Match with the stored eTag is added only when the failed request was an
                    // UpdateUserInfo call, and the flag is then cleared.
                    if ((Boolean) SpUtils.getObject("COLONE_USER_INFORMATION")) {
                        SpUtils.put("COLONE_USER_INFORMATION", false);
                        namesAndValues.set(headers, new String[]{"Authorization", "Bearer " + userInformationBean.getToken(), "If-Match", userInformationBean.geteTag()});
                    } else
                        namesAndValues.set(headers, new String[]{"Authorization", "Bearer " + userInformationBean.getToken()});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cloneCall.enqueue(CicadaCallBack.this);
            }

            @Override
            public void onFail(Throwable t) {
                TraceLogger.log(t.getMessage());
                // Only a message exactly equal to "timeout" becomes LOGGED_ON_OTHER_DEVICE; every
                // other refresh failure goes to the outer callback unchanged.
                if (t.getMessage().equals("timeout")) {
                    CicadaCallBack.this.onFail(new Throwable("LOGGED_ON_OTHER_DEVICE"));
                } else CicadaCallBack.this.onFail(t);
            }
        });
    }
}
