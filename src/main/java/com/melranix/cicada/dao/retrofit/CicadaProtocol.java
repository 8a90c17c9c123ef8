/*
 * Declares the backend's HTTP endpoints as Retrofit methods. Each method returns an unexecuted
 * Call, and execute or enqueue then sends the request and yields a CicadaResponse that wraps the
 * typed data. Most calls take the token as an explicit Authorization argument, but a few, such as
 * login, register, refreshToken, getDictAll and getShareOneReport, send none. Arguments travel
 * three ways: @Query and @QueryMap add to the URL, @Field builds a form body under
 * @FormUrlEncoded, and @Body hands a bean to the converter. The address and reportUrl constants
 * are implicitly static final, so the AppConfig values are read once when the interface is first
 * initialized, and later changes to the server setting do not reach them.
 */
package com.melranix.cicada.dao.retrofit;

import com.ixravia.zenlibrary.dao.BrainField;
import com.melranix.cicada.dao.bean.APKNewVersionBean;
import com.melranix.cicada.dao.bean.CarouselDetails;
import com.melranix.cicada.dao.bean.ChangeAppPasswordBody;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.ThirdReport.BrainRemarkInfoBean;
import com.melranix.cicada.dao.bean.ThirdReport.MarkContentBean;
import com.melranix.cicada.dao.bean.ThirdReport.NDCSTargetDescription;
import com.melranix.cicada.dao.bean.ThirdReport.RemarkBean;
import com.melranix.cicada.dao.bean.ThirdReport.ShareOneReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.TargetRewardDescription;
import com.melranix.cicada.dao.bean.TokenBean;
import com.melranix.cicada.dao.bean.TokenBody;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.UserIsInGamblingBean;
import com.melranix.cicada.dao.bean.UserLoginBody;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.gambling.BgMusicBean;
import com.melranix.cicada.dao.bean.gambling.FireLogBean;
import com.melranix.cicada.dao.bean.gambling.GamblingAllHistoryBean;
import com.melranix.cicada.dao.bean.gambling.GamblingBalanceBean;
import com.melranix.cicada.dao.bean.gambling.GamblingInitialInfoBean;
import com.melranix.cicada.dao.bean.gambling.GamblingLimitBody;
import com.melranix.cicada.dao.bean.gambling.GamblingLimitHistoryBean;
import com.melranix.cicada.dao.bean.gambling.GamblingLimitUBody;
import com.melranix.cicada.dao.bean.gambling.GamblingListBean;
import com.melranix.cicada.dao.bean.gambling.GamblingMaxBean;
import com.melranix.cicada.dao.bean.gambling.GamblingMyLimitBody;
import com.melranix.cicada.dao.bean.gambling.GamblingRSABody;
import com.melranix.cicada.dao.bean.gambling.GamblingStartBean;
import com.melranix.cicada.dao.bean.gambling.ShieldPlayerBean;
import com.melranix.cicada.dao.bean.gambling.ShieldPlayerUidBean;
import com.melranix.cicada.dao.bean.group.AllHyDataByParent;
import com.melranix.cicada.dao.bean.group.OrganizationGroupBean;
import com.melranix.cicada.dao.bean.integral.UserCreditsChangeList;
import com.melranix.cicada.dao.bean.integral.UserCreditsIndex;
import com.melranix.cicada.dao.bean.integral.UserTradeOrderDetail;
import com.melranix.cicada.dao.bean.member.PayResultBean;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipPrivilegesDetailBean;
import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;
import com.melranix.cicada.dao.bean.member.VipResultBean;
import com.melranix.cicada.dao.bean.member.WxOrderBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyDataInfoBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyInfo;
import com.melranix.cicada.dao.bean.myFamily.FamilyMemberDetails;
import com.melranix.cicada.dao.bean.myFamily.FamilyNoticeBean;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.melranix.cicada.dao.bean.newgiftbag.NewMeldeLorBean;
import com.melranix.cicada.dao.bean.report.BrainScaleBody;
import com.melranix.cicada.dao.bean.report.SimpleReportListBean;
import com.melranix.cicada.dao.bean.report.TargetTrendsResponse;
import com.melranix.cicada.dao.bean.report.TrendRequestBody;
import com.melranix.cicada.dao.bean.scale.ScaleBean;
import com.melranix.cicada.dao.bean.statisticRanking.TopBean;
import com.melranix.cicada.dao.bean.user.BindTripartiteDataToUserInfo;
import com.melranix.cicada.dao.bean.user.CheckVerCode;
import com.melranix.cicada.dao.bean.user.ExchangeUserTelDto;
import com.melranix.cicada.dao.bean.user.ResetPassword;
import com.melranix.cicada.dao.bean.user.TripartRegister;
import com.melranix.cicada.dao.bean.user.TripartRegisterBean;
import com.melranix.cicada.dao.bean.user.TripartitleLogin;
import com.melranix.cicada.dao.bean.user.UserBindInfo;
import com.melranix.cicada.dao.bean.userManage.ChangeMemberLoginBean;
import com.melranix.cicada.dao.bean.userManage.CreateAcount4MemberBody;
import com.melranix.cicada.dao.bean.userManage.HyData;
import com.melranix.cicada.dao.bean.userManage.SubAccountListBean;
import com.melranix.cicada.dao.bean.userManage.UploadImgBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.bean.userManage.XcAuthCodeAsyncBean;
import com.melranix.cicada.dao.bean.userManageGroup.DefaultGroupBean;
import com.melranix.cicada.dao.bean.userManageGroup.PostUsers2GroupBody;
import com.melranix.cicada.dao.bean.zenKnowledge.CommitUserOpinionBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolContentBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolHotDetailsBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.bean.zenReport.MeditationRecordBean;
import com.melranix.cicada.menu.CheckUserInfoBean;
import com.melranix.cicada.menu.CreditsChangePrivilegeBean;
import com.melranix.cicada.menu.RechargeActiveDetailBean;
import com.melranix.cicada.menu.VersionLeadImgBean;
import com.melranix.cicada.views.bean.BgAudioInfo;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface for the app's own backend (built by CicadaServiceFactory). Every reply is a
 * CicadaResponse; the token goes in the Authorization header as the callers build it, and paths are
 * relative to address.
 */
public interface CicadaProtocol {
    /**
     * Base URL of the backend, taken from AppConfig so the server setting decides it.
     */
    String address = AppConfig.getServerUrl();
    /**
     * Base of the H5 report pages; DataCache appends the page route and its query.
     */
    String reportUrl = AppConfig.getH5Url();

    /**
     * Sends no Authorization header: everything the server gets for issuing a new TokenBean
     * travels in the TokenBody, so the request does not carry the token it replaces.
     */
    @POST("api/refreshToken")
    Call<CicadaResponse<TokenBean>> refreshToken(@Body TokenBody tokenBody);

    /**
     * A form-encoded POST: the three arguments become the body fields contactinformation, password
     * and deviceid. Retrofit leaves out any field whose value is null, so a null deviceid sends
     * only the other two.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<CicadaResponse<UserInformationBean>> login(@Field("contactinformation") String contactinformation, @Field("password") String password, @Field("deviceid") String deviceid);

    /**
     * Declares the raw CicadaResponse with no type argument, so the reply's data is not bound to
     * any bean. The same UserLoginBody type is reused by register below.
     */
    @POST("api/registerVerifyCode")
    Call<CicadaResponse> registerVerifyCode(@Body UserLoginBody body);

    /**
     * Takes the same body type as registerVerifyCode and, like login, answers with a
     * UserInformationBean, so a successful sign-up yields the same user type as a sign-in.
     */
    @POST("api/register")
    Call<CicadaResponse<UserInformationBean>> register(@Body UserLoginBody body);

    /**
     * Carries no Authorization header, so the request holds nothing but the ChangeAppPasswordBody.
     */
    @POST("api/changeAppPassword")
    Call<CicadaResponse<String>> changeAppPassword(@Body ChangeAppPasswordBody body);

    /**
     * Has the same phone and type query pair as getSendSMSCode but no Authorization header. type
     * is an int, so it is always sent, 0 included.
     */
    @GET("api/getSendSMSCodeBinding")
    Call<CicadaResponse<String>> getSendSMSCodeBinding(@Query("phone") String phone, @Query("type") int type);

    @GET("api/getSendSMSCode")
    Call<CicadaResponse<String>> getSendSMSCode(@Header("Authorization") String authorization, @Query("phone") String phone, @Query("type") int type);

    /**
     * Has the same shape as getSendSMSCode, but the int goes out as operation rather than type:
     * phone P with operation 2 gives ?phone=P&operation=2.
     */
    @GET("api/getSendAliSMSCode")
    Call<CicadaResponse<String>> getSendAliSMSCode(@Header("Authorization") String authorization, @Query("phone") String phone, @Query("operation") int operation);

    @GET("api/getSendVerCodeToMail")
    Call<CicadaResponse<String>> getSendVerCodeToMail(@Header("Authorization") String authorization, @Query("email") String email);

    /**
     * email and captcha are both String queries, so a null for either leaves that parameter out of
     * the URL rather than sending it empty.
     */
    @GET("api/getBindEmailToUser")
    Call<CicadaResponse<String>> getBindEmailToUser(@Header("Authorization") String authorization, @Query("email") String email, @Query("captcha") String captcha);

    /**
     * Sends no Authorization header; the code to check travels only in the CheckVerCode body.
     */
    @POST("api/postCheckVerCode")
    Call<CicadaResponse<String>> postCheckVerCode(@Body CheckVerCode checkVerCode);

    @POST("api/postExchangeUserTelDto")
    Call<CicadaResponse<String>> postExchangeUserTelDto(@Header("Authorization") String authorization, @Body ExchangeUserTelDto exchangeUserTelDto);

    @POST("api/postResetPassword")
    Call<CicadaResponse<String>> postResetPassword(@Header("Authorization") String authorization, @Body ResetPassword resetPassword);

    /**
     * Named like a getter but sent as a POST with a body, so the CheckUserInfoBean is serialized
     * into the request rather than into the URL.
     */
    @POST("api/getCheckUserInfoResult")
    Call<CicadaResponse<String>> getCheckUserInfoResult(@Header("Authorization") String authorization, @Body CheckUserInfoBean checkUserInfoBean);

    /**
     * Sends no Authorization header. The login payload is a GamblingRSABody, the same body type
     * that postOpponentRSA and postOpponentJitRSA send, and the reply is a TripartitleLogin.
     */
    @POST("api/getTripartitleLogin")
    Call<CicadaResponse<TripartitleLogin>> getTripartitleLogin(@Body GamblingRSABody gamblingRSABody);

    /**
     * Unlike getTripartitleLogin, this call carries the Authorization header next to its
     * TripartRegisterBean body.
     */
    @POST("api/getTripartRegister")
    Call<CicadaResponse<TripartRegister>> getTripartRegister(@Header("Authorization") String authorization, @Body TripartRegisterBean tripartRegisterBean);

    /**
     * binduserType is a primitive int and always appears in the query, while openId is left out
     * when it is null.
     */
    @GET("api/getCheckIsOpenIdUsed")
    Call<CicadaResponse<String>> getCheckIsOpenIdUsed(@Header("Authorization") String authorization, @Query("openId") String openId, @Query("binduserType") int binduserType);

    /**
     * The body type has setters only, so it is filled before this Call runs; the reply data is a
     * plain String.
     */
    @POST("api/postBindTripartiteDataToUserInfo")
    Call<CicadaResponse<String>> postBindTripartiteDataToUserInfo(@Header("Authorization") String authorization, @Body BindTripartiteDataToUserInfo bindData);

    @GET("api/getUserBindInfo")
    Call<CicadaResponse<UserBindInfo>> getUserBindInfo(@Header("Authorization") String authorization);

    @GET("api/getUserLogOutPreDescription")
    Call<CicadaResponse<String>> getUserLogOutPreDescription(@Header("Authorization") String authorization);

    @GET("api/getUserLogOutDescription")
    Call<CicadaResponse<String>> getUserLogOutDescription(@Header("Authorization") String authorization);

    /**
     * type and vercode are both ints, so both always appear in the query, for example
     * ?type=1&vercode=123456.
     */
    @GET("api/getUserLogOut")
    Call<CicadaResponse<String>> getUserLogOut(@Header("Authorization") String authorization, @Query("type") int type, @Query("vercode") int vercode);

    /**
     * Takes no header and no parameters, so the request is identical for every user;
     * getCarouselDetails and getReadReportColors below follow the same pattern.
     */
    @GET("api/getDictAll")
    Call<CicadaResponse<DictBean>> getDictAll();

    @GET("api/getCarouselDetails")
    Call<CicadaResponse<CarouselDetails>> getCarouselDetails();

    /**
     * Returns its data as a plain String, and any structure inside it is left to the caller to
     * parse.
     */
    @GET("api/getReadReportColors")
    Call<CicadaResponse<String>> getReadReportColors();

    /**
     * Returns one VipPriceBean for a type, while getVipPrice below returns the whole list for the
     * same type query.
     */
    @GET("api/getUnitPrice")
    Call<CicadaResponse<VipPriceBean>> getUnitPrice(@Header("Authorization") String authorization, @Query("type") int type);

    @GET("api/getUserMeldeLor")
    Call<CicadaResponse<NewMeldeLorBean>> getUserMeldeLor(@Header("Authorization") String authorization, @Query("type") int type);

    /**
     * Takes only the header and no parameters.
     */
    @GET("api/getReceiveUserMeldeLor")
    Call<CicadaResponse<String>> getReceiveUserMeldeLor(@Header("Authorization") String authorization);

    @GET("api/getNewVersionInfo")
    Call<CicadaResponse<APKNewVersionBean>> getNewVersionInfo();

    /**
     * versionName is a String query, and a null name drops the parameter; the reply is a list, so
     * it can hold several lead images.
     */
    @GET("api/getVersionLeadImg")
    Call<CicadaResponse<ArrayList<VersionLeadImgBean>>> getVersionLeadImg(@Query("versionName") String versionName);

    /**
     * getSleepingMusic and getBackGroundMusic share the same type query but bind their lists to
     * different element classes, BgMusicBean and BgAudioInfo.
     */
    @GET("api/getSleepingMusic")
    Call<CicadaResponse<ArrayList<BgMusicBean>>> getSleepingMusic(@Query("type") int type);

    @GET("api/getBackGroundMusic")
    Call<CicadaResponse<ArrayList<BgAudioInfo>>> getBackGroundMusic(@Query("type") int type);

    /**
     * uid is an int and always sent, so an unset 0 still goes out as uid=0.
     */
    @GET("api/getZSJUserInfo")
    Call<CicadaResponse<UserInformationBean>> getZSJUserInfo(@Header("Authorization") String authorization, @Query("uid") int uid);

    /**
     * The path holds "UpdateUserInfo" because CicadaCallBack looks for it in the request to resend
     * If-Match after a token refresh.
     */
    @POST("api/UpdateUserInfo")
    Call<CicadaResponse<UserInformationBean>> updateZSJUserInfo(@Header("Authorization") String authorization, @Header("If-Match") String eTag, @Body UserInformationBean userInformationBean);

    /**
     * Has the same parameters and reply type as getZSJUserInfo but a different path.
     */
    @GET("api/getVipUserInfo")
    Call<CicadaResponse<UserInformationBean>> getVipUserInfo(@Header("Authorization") String authorization, @Query("uid") int uid);

    /**
     * Both ids are ints and are added in parameter order: vipPriceId 3 with uid 42 gives
     * ?vipPriceId=3&uid=42.
     */
    @GET("api/getVIPStatusWithResult")
    Call<CicadaResponse<VipResultBean>> getVIPStatusWithResult(@Header("Authorization") String authorization, @Query("vipPriceId") int vipPriceId, @Query("uid") int uid);

    @GET("api/getVipPrice")
    Call<CicadaResponse<ArrayList<VipPriceBean>>> getVipPrice(@Header("Authorization") String authorization, @Query("type") int type);

    @GET("api/getVipPrivilegesIco")
    Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> getVipPrivilegesIco(@Header("Authorization") String authorization, @Query("iconNumber") int iconNumber);

    @GET("api/getVipPrivilegesDetail")
    Call<CicadaResponse<ArrayList<VipPrivilegesDetailBean>>> getVipPrivilegesDetail(@Header("Authorization") String authorization, @Query("id") int id);

    /**
     * The elements are typed as Object, so each list item comes back in the converter's generic
     * form and callers must convert it themselves.
     */
    @GET("api/getRechargeActiveList")
    Call<CicadaResponse<ArrayList<Object>>> GetRechargeActiveList(@Header("Authorization") String authorization);

    @GET("api/getReChargeActiveDetail")
    Call<CicadaResponse<RechargeActiveDetailBean>> GetReChargeActiveDetail(@Header("Authorization") String authorization, @Query("rechargeActiveId") int rechargeActiveId);

    /**
     * The order is created from a WxOrderBean body, and the reply data is a String;
     * getWechatPayStatus takes a tradeNo String and returns a PayResultBean.
     */
    @POST("api/generateWxOrder")
    Call<CicadaResponse<String>> generateWxOrder(@Header("Authorization") String authorization, @Body WxOrderBean wxOrderBean);

    @GET("api/getWechatPayStatus")
    Call<CicadaResponse<PayResultBean>> getWechatPayStatus(@Header("Authorization") String authorization, @Query("tradeNo") String tradeNo);

    @POST("api/exchangeCreditsChangeUserPrivilege")
    Call<CicadaResponse<String>> exchangeCreditsChangeUserPrivilege(@Header("Authorization") String authorization, @Body CreditsChangePrivilegeBean creditsChangePrivilegeBean);

    /**
     * code is a String query that Retrofit percent-encodes, so characters such as & or spaces in
     * the code do not split the URL.
     */
    @GET("api/getExchangeCodeChange")
    Call<CicadaResponse<String>> getExchangeCodeChange(@Header("Authorization") String authorization, @Query("code") String code);

    /**
     * With a QueryMap, each map entry becomes one query parameter built from its value's toString.
     * Retrofit throws when it builds the request if a key or value is null, so every entry must be
     * set.
     */
    @GET("api/getUserTradeOrderDetail")
    Call<CicadaResponse<ArrayList<UserTradeOrderDetail>>> getUserTradeOrderDetail(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    @GET("api/getUserCreditsIndex")
    Call<CicadaResponse<UserCreditsIndex>> getUserCreditsIndex(@Header("Authorization") String authorization, @Query("uid") int uid);

    /**
     * This call also takes a map, and Retrofit sends its keys as given, so they must match the
     * server's parameter names exactly.
     */
    @GET("api/getUserCreditsChangeList")
    Call<CicadaResponse<ArrayList<UserCreditsChangeList>>> getUserCreditsChangeList(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    /**
     * familyId is an int and is always sent.
     */
    @GET("api/getFamilyInfo")
    Call<CicadaResponse<FamilyInfo>> getFamilyInfo(@Header("Authorization") String authorization, @Query("familyId") int familyId);

    @GET("api/getFamilyMembersInfo")
    Call<CicadaResponse<ArrayList<Memberinfos>>> getFamilyMembersInfo(@Header("Authorization") String authorization, @Query("familyId") int familyId);

    /**
     * Three int queries go out in the order source, days, familyId: source 1, days 7 and familyId
     * 5 give ?source=1&days=7&familyId=5.
     */
    @GET("api/getFamilyMemberDetails")
    Call<CicadaResponse<FamilyMemberDetails>> GetFamilyMemberDetails(@Header("Authorization") String authorization, @Query("source") int source, @Query("days") int days, @Query("familyId") int familyId);

    @GET("api/getFamilyVipDataInfo")
    Call<CicadaResponse<FamilyDataInfoBean>> getFamilyVipDataInfo(@Header("Authorization") String authorization, @Query("familyId") int familyId);

    @GET("api/getFamilyHeadWearList")
    Call<CicadaResponse<ArrayList<String>>> getFamilyHeadWearList(@Header("Authorization") String authorization, @Query("familyId") int familyId);

    /**
     * Checks with familyId and code, and getBindHeadWearToFamily below repeats both and adds
     * code1.
     */
    @GET("api/getCheckBindHeadWearToFamily")
    Call<CicadaResponse<String>> getCheckBindHeadWearToFamily(@Header("Authorization") String authorization, @Query("familyId") int familyId, @Query("code") String code);

    @GET("api/getBindHeadWearToFamily")
    Call<CicadaResponse<String>> getBindHeadWearToFamily(@Header("Authorization") String authorization, @Query("familyId") int familyId, @Query("code") String code, @Query("code1") String code1);

    /**
     * Takes only the header, so no family data is passed when creating one.
     */
    @GET("api/getCreateMyFamily")
    Call<CicadaResponse<String>> getCreateMyFamily(@Header("Authorization") String authorization);

    @GET("api/getApplyJoinToExistFamily")
    Call<CicadaResponse<String>> getApplyJoinToExistFamily(@Header("Authorization") String authorization, @Query("familyId") int familyId);

    @GET("api/getLeaveFamily")
    Call<CicadaResponse<String>> getLeaveFamily(@Header("Authorization") String authorization, @Query("familyId") int familyId);

    /**
     * smsCode is a String query and is omitted when null, while familyId is always sent.
     */
    @GET("api/getDeleteFamily")
    Call<CicadaResponse<String>> getDeleteFamily(@Header("Authorization") String authorization, @Query("familyId") int familyId, @Query("smsCode") String smsCode);

    @GET("api/getReSetFamilyName")
    Call<CicadaResponse<String>> getReSetFamilyName(@Header("Authorization") String authorization, @Query("familyId") int familyId, @Query("familyName") String familyName);

    /**
     * familyId and memberUid are ints, and memberName is a String; names with spaces or non-ASCII
     * characters are percent-encoded into the URL.
     */
    @GET("api/getReSetFamilyMemberName")
    Call<CicadaResponse<String>> getReSetFamilyMemberName(@Header("Authorization") String authorization, @Query("familyId") int familyId, @Query("memberUid") int memberUid, @Query("memberName") String memberName);

    @GET("api/getRemoveUserFromFamilyVip")
    Call<CicadaResponse<String>> getRemoveUserFromFamilyVip(@Header("Authorization") String authorization, @Query("familyId") int familyId, @Query("memberUid") int memberUid);

    @GET("api/getshareMyServiceToFamilyVip")
    Call<CicadaResponse<String>> getshareMyServiceToFamilyVip(@Header("Authorization") String authorization, @Query("familyId") int familyId);

    /**
     * tag is an int query and is always sent.
     */
    @GET("api/getFamilyCommonSMS")
    Call<CicadaResponse<String>> getFamilyCommonSMS(@Header("Authorization") String authorization, @Query("tag") int tag);

    @GET("api/getCheckIsUserTelRegiste")
    Call<CicadaResponse<String>> getCheckIsUserTelRegiste(@Header("Authorization") String authorization, @Query("phone") String phone);

    @GET("api/getSendInviteSMSToUnRegistUser")
    Call<CicadaResponse<String>> getSendInviteSMSToUnRegistUser(@Header("Authorization") String authorization, @Query("phone") String phone);

    @GET("api/getSendValidataCodeSMSToInvitor")
    Call<CicadaResponse<String>> getSendValidataCodeSMSToInvitor(@Header("Authorization") String authorization, @Query("familyId") int familyId, @Query("phone") String phone);

    /**
     * verifyCode is an int, so it is written into the query as a decimal number, next to the
     * familyId and the phone String.
     */
    @GET("api/getInviteUserToFamilyBySMSCode")
    Call<CicadaResponse<String>> getInviteUserToFamilyBySMSCode(@Header("Authorization") String authorization, @Query("familyId") int familyId, @Query("phone") String phone, @Query("verifyCode") int verifyCode);

    /**
     * Pages by the pageIndex and pageSize ints: 2 and 10 give ?pageIndex=2&pageSize=10.
     */
    @GET("api/getUserNoticeList")
    Call<CicadaResponse<ArrayList<FamilyNoticeBean>>> getUserNoticeList(@Header("Authorization") String authorization, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Three int queries name the notice and what to do with it: familyId, noticeId and action.
     */
    @GET("api/getHandleUnReadNotice")
    Call<CicadaResponse<String>> getHandleUnReadNotice(@Header("Authorization") String authorization, @Query("familyId") int familyId, @Query("noticeId") int noticeId, @Query("action") int action);

    @GET("api/getOpenMyReportDetail")
    Call<CicadaResponse<String>> getOpenMyReportDetail(@Header("Authorization") String authorization);

    @GET("api/getBrainReportAssessList")
    Call<CicadaResponse<ArrayList<SimpleReportListBean>>> getBrainReportAssessList(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    /**
     * Names the report by its eegFileName string, the same key that getOneReportMeasureReson and
     * getShareOneReport use.
     */
    @GET("api/getDelReport")
    Call<CicadaResponse<String>> getDelReport(@Header("Authorization") String authorization, @Query("eegFileName") String eegFileName);

    @GET("api/getOneReportMeasureReson")
    Call<CicadaResponse<String>> getOneReportMeasureReson(@Header("Authorization") String authorization, @Query("eegFileName") String eegFileName);

    /**
     * Posts the reason in a BrainScaleBody rather than as a query.
     */
    @POST("api/setMeasureReason")
    Call<CicadaResponse<String>> setMeasureReason(@Header("Authorization") String authorization, @Body BrainScaleBody body);

    /**
     * Unlike the neighbouring report calls, this one sends no Authorization header and looks the
     * report up by eegFileName alone.
     */
    @GET("api/getShareOneReport")
    Call<CicadaResponse<ShareOneReportBean>> getShareOneReport(@Query("eegFileName") String eegFileName);

    /**
     * Remarks for one report come in pages, keyed by eegFileName plus pageIndex and pageSize, and
     * the reply is a single RemarkBean.
     */
    @GET("api/getBrainAssessRemark")
    Call<CicadaResponse<RemarkBean>> getBrainAssessRemark(@Header("Authorization") String authorization, @Query("eegFileName") String eegFileName, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @POST("api/setBrainAssessRemark")
    Call<CicadaResponse<String>> setBrainAssessRemark(@Header("Authorization") String authorization, @Body BrainRemarkInfoBean bean);

    /**
     * Reads by fileName and targetvar, and setNDCSTargetDescription below posts the same
     * NDCSTargetDescription type back as its body.
     */
    @GET("api/getNDCSTargetDescription")
    Call<CicadaResponse<NDCSTargetDescription>> getNDCSTargetDescription(@Header("Authorization") String authorization, @Query("fileName") String fileName, @Query("targetvar") String targetvar);

    @POST("api/setNDCSTargetDescription")
    Call<CicadaResponse<String>> setNDCSTargetDescription(@Header("Authorization") String authorization, @Body NDCSTargetDescription ndcsTargetDescription);

    @GET("api/getTargetPjStr")
    Call<CicadaResponse<ArrayList<MarkContentBean>>> getTargetPjStr(@Header("Authorization") String authorization, @Query("typeCode") int typeCode);

    @GET("api/getTargetRewardDescription")
    Call<CicadaResponse<ArrayList<TargetRewardDescription>>> getTargetRewardDescription(@Header("Authorization") String authorization);

    /**
     * A POST despite its name: the request goes in a TrendRequestBody in the body, not in the URL.
     */
    @POST("api/getTargetTrends")
    Call<CicadaResponse<TargetTrendsResponse>> getTargetTrends(@Header("Authorization") String authorization, @Body TrendRequestBody body);

    /**
     * ageOfTheMoon and gender are both ints and are always sent.
     */
    @GET("api/getTargetTrendsField")
    Call<CicadaResponse<ArrayList<BrainField>>> getTargetTrendsField(@Header("Authorization") String authorization, @Query("ageOfTheMoon") int ageOfTheMoon, @Query("gender") int gender);

    @GET("api/getUserReportResult")
    Call<CicadaResponse<ScaleBean>> getUserReportResult(@Header("Authorization") String authorization, @Query("uid") int uid);

    /**
     * Of the four queries, the two ints always go out, while deviceid or deviceName is dropped if
     * it is null.
     */
    @GET("api/getLockUserStatus")
    Call<CicadaResponse<String>> getLockUserStatus(@Header("Authorization") String authorization, @Query("uid") int uid, @Query("type") int type, @Query("deviceid") String deviceid, @Query("deviceName") String deviceName);

    /**
     * deviceType is a String here, not an int, and is omitted when null.
     */
    @GET("api/getEndRealTimeMonitor")
    Call<CicadaResponse<String>> getEndRealTimeMonitor(@Header("Authorization") String authorization, @Query("uid") int uid, @Query("deviceType") String deviceType);

    /**
     * Posts a MeditationRecordBean and gets one back in the reply.
     */
    @POST("api/postMeditationAdd")
    Call<CicadaResponse<MeditationRecordBean>> postMeditationAdd(@Header("Authorization") String authorization, @Body MeditationRecordBean meditationRecordBean);

    /**
     * The four map-driven calls starting here all return lists of MeditationRecordBean, and only
     * the path tells which series is fetched.
     */
    @GET("api/getAreasList")
    Call<CicadaResponse<ArrayList<MeditationRecordBean>>> getAreasList(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    @GET("api/getSliAvgList")
    Call<CicadaResponse<ArrayList<MeditationRecordBean>>> getSliAvgList(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    @GET("api/getSleepingAreasListAsync")
    Call<CicadaResponse<ArrayList<MeditationRecordBean>>> getSleepingAreasListAsync(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    @GET("api/getSleepingSliAvgListAsync")
    Call<CicadaResponse<ArrayList<MeditationRecordBean>>> getSleepingSliAvgListAsync(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    /**
     * Takes only the header and returns one record, not a list.
     */
    @GET("api/getLastSleepingData")
    Call<CicadaResponse<MeditationRecordBean>> getLastSleepingData(@Header("Authorization") String authorization);

    /**
     * classify is an int query; getKnowLegdeSchoolDetails adds paging to the same classify query
     * and reuses KnowledgeSchoolIndexBean.
     */
    @GET("api/getKnowLegdeSchoolIndex")
    Call<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> getKnowLegdeSchoolIndex(@Header("Authorization") String authorization, @Query("classify") int classify);

    @GET("api/getKnowLegdeSchoolDetails")
    Call<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> getKnowLegdeSchoolDetails(@Header("Authorization") String authorization, @Query("classify") int classify, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Three int queries, uid, contentId and isEnd, are all always sent.
     */
    @GET("api/getKnowLegdeSchoolContent")
    Call<CicadaResponse<KnowledgeSchoolContentBean>> getKnowLegdeSchoolContent(@Header("Authorization") String authorization, @Query("uid") int uid, @Query("contentId") int contentId, @Query("isEnd") int isEnd);

    @GET("api/getKnowLegdeSchoolHotDetails")
    Call<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> getKnowLegdeSchoolHotDetails(@Header("Authorization") String authorization, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * searchString is percent-encoded into the query, and a null search omits it while the paging
     * ints are still sent.
     */
    @GET("api/getSearchGetKnowLegdeSchoolDetails")
    Call<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> getSearchGetKnowLegdeSchoolDetails(@Header("Authorization") String authorization, @Query("searchString") String searchString, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * A form-encoded POST of two int fields, uid and topicId.
     */
    @FormUrlEncoded
    @POST("api/setTopicUsedForMe")
    Call<CicadaResponse<String>> setTopicUsedForMe(@Header("Authorization") String authorization, @Field("uid") int uid, @Field("topicId") int topicId);

    @POST("api/commitUserOpinion")
    Call<CicadaResponse<String>> commitUserOpinion(@Header("Authorization") String authorization, @Body CommitUserOpinionBean bean);

    /**
     * gameIndex is a String while uid is an int; both go in the query.
     */
    @GET("api/getGamblingInitialInfo")
    Call<CicadaResponse<GamblingInitialInfoBean>> getGamblingInitialInfo(@Header("Authorization") String authorization, @Query("uid") int uid, @Query("gameIndex") String gameIndex);

    @GET("api/getCommitNullGamblingData")
    Call<CicadaResponse<GamblingBalanceBean>> getCommitNullGamblingData(@Header("Authorization") String authorization, @Query("uid") int uid);

    @GET("api/getUserIsInGambling")
    Call<CicadaResponse<UserIsInGamblingBean>> getUserIsInGambling(@Header("Authorization") String authorization, @Query("uid") int uid);

    @GET("api/getOneMaxGambling")
    Call<CicadaResponse<GamblingMaxBean>> getOneMaxGambling(@Header("Authorization") String authorization, @Query("uid") int uid, @Query("gameIndex") String gameIndex);

    /**
     * Takes no header and no parameters and returns the maximum as a String.
     */
    @GET("api/getGamblingMaxCredits")
    Call<CicadaResponse<String>> getGamblingMaxCredits();

    /**
     * Map-driven like the other list calls, so the same rule applies: every entry needs a non-null
     * key and value.
     */
    @GET("api/getGamblingList")
    Call<CicadaResponse<ArrayList<GamblingListBean>>> getGamblingList(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    @GET("api/getGamblingAllHistory")
    Call<CicadaResponse<ArrayList<FireLogBean>>> getGamblingAllHistory(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    @GET("api/getGamblingLimitHistory")
    Call<CicadaResponse<ArrayList<GamblingLimitHistoryBean>>> getGamblingLimitHistory(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    /**
     * Two forms are called: with a GamblingHistoryMapBean map it pages the records of one limit,
     * with a limit id it returns that limit.
     */
    @GET("api/getGamblingLimitList")
    Call<CicadaResponse<ArrayList<GamblingAllHistoryBean>>> getGamblingLimit(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    /**
     * An overload of the map form above. A String limitId selects this method at compile time and
     * calls api/getGamblingLimit, while a Map selects api/getGamblingLimitList. A bare null
     * literal matches both and does not compile.
     */
    @GET("api/getGamblingLimit")
    Call<CicadaResponse<GamblingMyLimitBody>> getGamblingLimit(@Header("Authorization") String authorization, @Query("limitId") String limitId);

    /**
     * Takes the same limitId query as getGamblingLimit but returns a GamblingLimitUBody, the type
     * that updateGamblingLimit sends and returns.
     */
    @GET("api/getGamblingLimitU")
    Call<CicadaResponse<GamblingLimitUBody>> getGamblingLimitU(@Header("Authorization") String authorization, @Query("limitId") String limitId);

    /**
     * Creation posts a GamblingLimitBody and gets only a String back; reading a limit takes
     * getGamblingLimit or getGamblingLimitU with its limitId.
     */
    @POST("api/postGamblingLimit")
    Call<CicadaResponse<String>> postGamblingLimit(@Header("Authorization") String authorization, @Body GamblingLimitBody gamblingLimitBody);

    /**
     * The If-Match value is passed on as given, and Retrofit omits the header when it is null; the
     * reply carries a GamblingLimitUBody.
     */
    @POST("api/updateGamblingLimit")
    Call<CicadaResponse<GamblingLimitUBody>> updateGamblingLimit(@Header("Authorization") String authorization, @Header("If-Match") String eTag, @Body GamblingLimitUBody gamblingLimitUBody);

    @GET("api/getRemove")
    Call<CicadaResponse<String>> getRemove(@Header("Authorization") String authorization, @Query("limitId") String limitId);

    /**
     * Sends a GamblingStartBean and receives the same type back.
     */
    @POST("api/postGamblingStart")
    Call<CicadaResponse<GamblingStartBean>> postGamblingStart(@Header("Authorization") String authorization, @Body GamblingStartBean gamblingStartBean);

    /**
     * postOpponentRSA and postOpponentJitRSA take the same GamblingRSABody and return the same
     * GamblingBalanceBean; only the path differs.
     */
    @POST("api/postOpponentRSA")
    Call<CicadaResponse<GamblingBalanceBean>> postOpponentRSA(@Header("Authorization") String authorization, @Body GamblingRSABody gamblingRSABody);

    @POST("api/postOpponentJitRSA")
    Call<CicadaResponse<GamblingBalanceBean>> postOpponentJitRSA(@Header("Authorization") String authorization, @Body GamblingRSABody gamblingRSABody);

    @GET("api/getUserBlackList")
    Call<CicadaResponse<ArrayList<ShieldPlayerBean>>> getUserBlackList(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    /**
     * Adding to and removing from the block list share ShieldPlayerUidBean as the body.
     */
    @POST("api/postAddUser2BlackList")
    Call<CicadaResponse<String>> postAddUser2BlackList(@Header("Authorization") String authorization, @Body ShieldPlayerUidBean bean);

    @POST("api/postRemoveUserFromBlackList")
    Call<CicadaResponse<String>> postRemoveUserFromBlackList(@Header("Authorization") String authorization, @Body ShieldPlayerUidBean bean);

    /**
     * Both ranking calls take a query map and return a TopBean, and they differ only in path.
     */
    @GET("api/getPlayer")
    Call<CicadaResponse<TopBean>> getPlayer(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    @GET("api/getLimitRanking")
    Call<CicadaResponse<TopBean>> getLimitRanking(@Header("Authorization") String authorization, @QueryMap Map<String, Object> map);

    @GET("api/getSubAccountList")
    Call<CicadaResponse<ArrayList<SubAccountListBean>>> getSubAccountList(@Header("Authorization") String authorization);

    /**
     * Three String queries, each left out of the URL when it is null.
     */
    @GET("api/getSubAccountManage")
    Call<CicadaResponse<String>> getSubAccountManage(@Header("Authorization") String authorization, @Query("subAccountId") String subAccountId, @Query("accountName") String accountName, @Query("fileId") String fileId);

    @GET("api/getCheckHasRepeatAccount")
    Call<CicadaResponse<String>> getCheckHasRepeatAccount(@Header("Authorization") String authorization, @Query("accountName") String accountName);

    /**
     * primaryAccount and subAccount are both String queries.
     */
    @GET("api/getLogOutSubAccount")
    Call<CicadaResponse<String>> getLogOutSubAccount(@Header("Authorization") String authorization, @Query("primaryAccount") String primaryAccount, @Query("subAccount") String subAccount);

    /**
     * Both account ids are passed as Strings.
     */
    @GET("api/getUp2PrimaryAccount")
    Call<CicadaResponse<String>> getUp2PrimaryAccount(@Header("Authorization") String authorization, @Query("toBeUpAccountId") String toBeUpAccountId, @Query("oldAccountId") String oldAccountId);

    @GET("api/getDefaultGroupList")
    Call<CicadaResponse<ArrayList<DefaultGroupBean>>> getDefaultGroupList(@Header("Authorization") String authorization);

    @GET("api/getUserGroupList")
    Call<CicadaResponse<ArrayList<DefaultGroupBean>>> getUserGroupList(@Header("Authorization") String authorization);

    /**
     * Looks up by an int id but still returns a list.
     */
    @GET("api/getDefaultGroupItemById")
    Call<CicadaResponse<ArrayList<DefaultGroupBean>>> getDefaultGroupItemById(@Header("Authorization") String authorization, @Query("id") int id);

    @GET("api/getUserGroupMembersByGroupId")
    Call<CicadaResponse<ArrayList<UserGroupMembersAsync>>> getUserGroupMembersByGroupId(@Header("Authorization") String authorization, @Query("groupId") int groupId, @Query("page") int page);

    /**
     * Has the same parameters and reply type as getUserGroupMembersByGroupId but a different path;
     * page is an int and is always sent.
     */
    @GET("api/getUserGroupMembersAsync")
    Call<CicadaResponse<ArrayList<UserGroupMembersAsync>>> getUserGroupMembersAsync(@Header("Authorization") String authorization, @Query("groupId") int groupId, @Query("page") int page);

    /**
     * A form body with groupId, an int that is always sent, and groupName, a String that is
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("api/manageUserGroupInfo")
    Call<CicadaResponse<String>> manageUserGroupInfo(@Header("Authorization") String authorization, @Field("groupId") int groupId, @Field("groupName") String groupName);

    @POST("api/setUsers2Group")
    Call<CicadaResponse<String>> setUsers2Group(@Header("Authorization") String authorization, @Body PostUsers2GroupBody body);

    /**
     * groupId is a String here, unlike the int in manageUserGroupInfo, and a null value leaves the
     * form with no fields.
     */
    @FormUrlEncoded
    @POST("api/deleteGroupAndRemoveUser2Other")
    Call<CicadaResponse<String>> deleteGroupAndRemoveUser2Other(@Header("Authorization") String authorization, @Field("groupId") String groupId);

    @POST("api/addManageUserGroupMembersAsync")
    Call<CicadaResponse<String>> addManageUserGroupMembersAsync(@Header("Authorization") String authorization, @Body UserGroupMembersAsync body);

    /**
     * Sends a single String form field, userGroupMember.
     */
    @FormUrlEncoded
    @POST("api/signedUserGroupMemberAsync")
    Call<CicadaResponse<String>> signedUserGroupMemberAsync(@Header("Authorization") String authorization, @Field("userGroupMember") String userGroupMember);

    /**
     * memberId is an int form field and memberRemark a String one.
     */
    @FormUrlEncoded
    @POST("api/setUserRemark4MemberAsync")
    Call<CicadaResponse<String>> setUserRemark4MemberAsync(@Header("Authorization") String authorization, @Field("memberId") int memberId, @Field("memberRemark") String memberRemark);

    /**
     * The password goes as a form field in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/preChangeMemberCheckPwd")
    Call<CicadaResponse<String>> preChangeMemberCheckPwd(@Header("Authorization") String authorization, @Field("memberId") int memberId, @Field("password") String password);

    /**
     * loginType is an int form field next to memberId and loginName, and the reply is a
     * ChangeMemberLoginBean.
     */
    @FormUrlEncoded
    @POST("api/changeMemberLoginAsync")
    Call<CicadaResponse<ChangeMemberLoginBean>> changeMemberLoginAsync(@Header("Authorization") String authorization, @Field("memberId") int memberId, @Field("loginName") String loginName, @Field("loginType") int loginType);

    @FormUrlEncoded
    @POST("api/registerVerifyPhone4Members")
    Call<CicadaResponse<String>> registerVerifyPhone4Members(@Header("Authorization") String authorization, @Field("phoneNum") String phoneNum);

    /**
     * The whole new account goes in a CreateAcount4MemberBody body, and the reply data is a
     * String.
     */
    @POST("api/createAccount4UserMemberAsync")
    Call<CicadaResponse<String>> createAccount4UserMemberAsync(@Header("Authorization") String authorization, @Body CreateAcount4MemberBody body);

    /**
     * The image travels inside an UploadImgBean body, and the reply data is a String.
     */
    @POST("api/postUpLoadImg2OssAsync")
    Call<CicadaResponse<String>> postUpLoadImg2OssAsync(@Header("Authorization") String authorization, @Body UploadImgBean bean);

    /**
     * code is a String query, and the reply is one OrganizationGroupBean, not a list.
     */
    @GET("api/getOrganizationGroupList")
    Call<CicadaResponse<OrganizationGroupBean>> getOrganizationGroupList(@Header("Authorization") String authorization, @Query("code") String code);

    /**
     * Both lookups take only the header; this one returns AllHyDataByParent items and
     * GetHyDataByParentCode returns HyData.
     */
    @GET("api/getAllHyDataByParentCode")
    Call<CicadaResponse<ArrayList<AllHyDataByParent>>> getAllHyDataByParentCode(@Header("Authorization") String authorization);

    @GET("api/getHyDataByParentCode")
    Call<CicadaResponse<ArrayList<HyData>>> GetHyDataByParentCode(@Header("Authorization") String authorization);

    /**
     * A POST with no body parameter, so Retrofit sends an empty body and only the Authorization
     * header goes with it; the reply is an XcAuthCodeAsyncBean.
     */
    @POST("api/generateXcAuthCodeAsync")
    Call<CicadaResponse<XcAuthCodeAsyncBean>> generateXcAuthCodeAsync(@Header("Authorization") String authorization);

    /**
     * A form-encoded POST with a single code field, and the reply data is a String.
     */
    @FormUrlEncoded
    @POST("api/bindXcAuthCodeAsync")
    Call<CicadaResponse<String>> bindXcAuthCodeAsync(@Header("Authorization") String authorization, @Field("code") String code);
}
