/*
 * Screen for raising the family's member limit, either by paying for the next limit tier or by
 * going on to bind another headset. Each time the screen resumes, it fetches family info, which
 * writes the current maximum into tvMemberNum and sets leader, and it fetches the VIP user info
 * into userInfo. loadData fetches the bound headset list into headWearList. The pay button turns
 * the shown maximum into a price id, and purchaseVip sends it for an order. That order and
 * userInfo then go to MemberPayManager's credits popup.
 */
package com.melranix.cicada.activity;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipResultBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyInfo;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.member.pay.MemberPayManager;
import app.ui.binding2.AddMemberUpperBinding;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class AddMemberUpperActivity extends BaseActivity {
    public AddMemberUpperBinding binding;
    /**
     * Filled by loadVipUserInfo; purchaseVip shows no popup while this is still null.
     */
    public UserInformationBean userInfo;
    public FamilyInfo familyInfo;
    /**
     * Stays null until getFamilyHeadWearList succeeds; a size above 1 selects the second set of
     * price ids in the pay handler.
     */
    public ArrayList<String> headWearList;
    /**
     * Set to true in loadFamilyInfo when the signed-in user's member entry is marked leader; no
     * shown code sets it back to false.
     */
    public boolean leader = false;

    @Override
    public void loadData() {
        // Each hint is built from three parts: plain prefix, green-highlighted middle and plain
        // suffix.
        binding.tvHint.setText(buildHighlightText("首次绑定知了头戴 解锁 ","6人"," 上限"));
        binding.tvHint2.setText(buildHighlightText("再次绑定知了头戴 解锁 ","10人（最高）"," 上限"));
        // Fetched here so the pay handler can read the headset count for tiers 6 to 9.
        loadHeadWearList();
    }
    @Override
    public void initView() {
        // setLoading checks binding for null, so a callback that runs before this line does
        // nothing to the views.
        binding = AddMemberUpperBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitle)
                .init();

    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(v->onBackClick4(v));
        binding.pay.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The check compares the displayed text to "10", the top limit, so paying or
                // binding is refused once the family is at the maximum.
                if(binding.tvMemberNum.getText().toString().equals("10")){
                    ToastUtils2.show("已达到人数上限");
                }
                else{
                    VipPriceBean data = new VipPriceBean();
                    // Cases 6 to 9 read headWearList.size(), so if the list is not loaded yet, the
                    // handler starts the fetch and returns; the user must tap again once it
                    // arrives.
                    if (headWearList == null && binding.tvMemberNum.getText().toString().matches("[6-9]")) {
                        loadHeadWearList();
                        return;
                    }
                    // price ids differ once more than one headset is bound
                    switch (binding.tvMemberNum.getText().toString()) {
                        // From 5 there is a single price id, with no check of the headset count.
                        case "5":
                            data.setId(21);
                            data.setTypename("解锁家庭成员上限至6人");
                            data.setDescription("解锁家庭成员上限至6人");
                            break;
                        case "6":
                            if (headWearList.size()>1){
                                data.setId(26);
                            }else{
                                data.setId(22);
                            }
                            data.setTypename("解锁家庭成员上限至7人");
                            data.setDescription("解锁家庭成员上限至7人");
                            break;
                        // Example: with a shown maximum of 7 and two bound headsets, the id is 27;
                        // with one headset, it is 23. Either way, the label names the next limit,
                        // 8.
                        case "7":
                            if (headWearList.size()>1){
                                data.setId(27);
                            }else{
                                data.setId(23);
                            }
                            data.setTypename("解锁家庭成员上限至8人");
                            data.setDescription("解锁家庭成员上限至8人");
                            break;
                        case "8":
                            if (headWearList.size()>1){
                                data.setId(28);
                            }else{
                                data.setId(24);
                            }
                            data.setTypename("解锁家庭成员上限至9人");
                            data.setDescription("解锁家庭成员上限至9人");
                            break;
                        case "9":
                            if (headWearList.size()>1){
                                data.setId(29);
                            }else{
                                data.setId(25);
                            }
                            data.setTypename("解锁家庭成员上限至10人");
                            data.setDescription("解锁家庭成员上限至10人");
                            break;
                    }
                    // The bean's id picks the price on the server side, and its typename is only
                    // logged.
                    purchaseVip(data);
                }
            }
        });
        binding.bind.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if(binding.tvMemberNum.getText().toString().equals("10")){
                    ToastUtils2.show("已达到人数上限");
                }else{
                    // The bean only converts leader into the string "1" or "0", which is passed to
                    // HeadringListActivity under the extra key "TAG".
                    FamilyNameBean bean=new FamilyNameBean();
                    if (leader){
                        bean.setIsLeader("1");
                    }else{
                        bean.setIsLeader("0");
                    }
                    openActivityWithExtra(HeadringListActivity.class, "TAG", bean.getIsLeader());
                }
            }
        });
    }

    private void onBackClick4(View v) {
        finish();
    }

    /**
     * The token and family id come from the USER_INFORMATION object in prefs, and the token is
     * sent with a "Bearer " prefix.
     */
    public final void loadFamilyInfo(){
        setLoading(true);
        CicadaServiceFactory
                .createCicadaProtocol().getFamilyInfo("Bearer "+ SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),
                        SpUtils.get("USER_INFORMATION",new UserInformationBean()).getFamily_id())
                .enqueue(new CicadaCallBack<CicadaResponse<FamilyInfo>>() {
                    @Override
                    public void onFail(Throwable t) {
                        setLoading(false);
                        // A failure whose message is "LOGGED_ON_OTHER_DEVICE" opens the login
                        // dialog; any other failure is shown as a message.
                        if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                            showLoginDialog(LoginActivity.class);
                        }
                        else {
                            postMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<FamilyInfo>> call, Response<CicadaResponse<FamilyInfo>> response) {
                        setLoading(false);
                        // A body response code of 404 shows the server's message and leaves
                        // familyInfo, tvMemberNum and leader as they were.
                        if (response.body().getResponsecode()==404){
                            postMessage(response.body().getResponsemessage());
                        }else{
                            familyInfo = response.body().getResponsedata();
                            TraceLogger.log(helper.toJson(familyInfo));
                            // The pay and bind handlers read this text back, so it must stay the
                            // bare number, e.g. "7".
                            binding.tvMemberNum.setText(familyInfo.getMax_member_count()+"");
                            // The loop marks leader when any entry is both the current user and
                            // the leader.
                            for (int i = 0; i < familyInfo.getMemberinfos().size(); i++) {
                                if (familyInfo.getMemberinfos().get(i).getIs_self() == 1&&familyInfo.getMemberinfos().get(i).getIs_leader() == 1) {
                                    leader =true;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Same request pattern as loadFamilyInfo, but keyed to the family's bound headsets.
     */
    public final void loadHeadWearList(){
        setLoading(true);
        CicadaServiceFactory
                .createCicadaProtocol().getFamilyHeadWearList("Bearer "+ SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),
                        SpUtils.get("USER_INFORMATION",new UserInformationBean()).getFamily_id())
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<String>>>() {
                    @Override
                    public void onFail(Throwable t) {
                        setLoading(false);
                        if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                            showLoginDialog(LoginActivity.class);
                        }
                        else {
                            postMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<String>>> call, Response<CicadaResponse<ArrayList<String>>> response) {
                        setLoading(false);
                        // The response code is not checked; if the body carries no data,
                        // headWearList stays null and the pay handler fetches again.
                        headWearList=response.body().getResponsedata();
                    }
                });
    }

    /**
     * Example: ("a ", "6人", " b") becomes "a <font color='#41C2A6'> 6人</font> b", with a space
     * inside the tag, and Html.fromHtml turns it into coloured styled text.
     */
    public final Spanned buildHighlightText(String prefix, String boldText, String suffix) {
        String colorHex = "#41C2A6";
        String htmlString = prefix + "<font color='" + colorHex + "'> " + boldText + "</font>" + suffix;
        return Html.fromHtml(htmlString);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Identifies the user by uid from prefs rather than by family id.
     */
    public final void loadVipUserInfo() {
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().getVipUserInfo(
                        "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid())
                .enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
                    @Override
                    public void onFail(Throwable t) {
                        setLoading(false);
                        if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                        setLoading(false);
                        // Data that is null keeps any earlier userInfo instead of clearing it.
                        if (response.body().getResponsedata() != null) {
                            userInfo = response.body().getResponsedata();
                        }
                    }
                });
    }

    /**
     * Requests an order for the chosen price id and user uid, then opens the credits payment
     * popup.
     */
    public final void purchaseVip(VipPriceBean vipPrice) {
        TraceLogger.log(vipPrice.getTypename());
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().getVIPStatusWithResult(
                        "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        vipPrice.getId(),
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid())
                .enqueue(new CicadaCallBack<CicadaResponse<VipResultBean>>() {
                    @Override
                    public void onFail(Throwable t) {
                        setLoading(false);
                        if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<VipResultBean>> call, Response<CicadaResponse<VipResultBean>> response) {
                        setLoading(false);
                        if (response.body().getResponsedata() != null) {
                            VipResultBean vipOrder = response.body().getResponsedata();
                            TraceLogger.log(helper.toJson(vipOrder));
                            // If the user info is not loaded yet, the order is dropped and a load
                            // starts; the user must tap pay again to get the popup.
                            if (userInfo == null) {
                                loadVipUserInfo();
                                return;
                            }
                            TraceLogger.log("getExchangeable_credits:"+userInfo.getExchangeable_credits());
                            MemberPayManager paymentManager = new MemberPayManager();
                            // The progress view and ccll are passed along so the popup can drive
                            // the same loading state that setLoading controls.
                            paymentManager.showCreditsPayPopup(
                                    AddMemberUpperActivity.this,
                                    2,
                                    vipOrder,
                                    "",
                                    vipPrice,
                                    userInfo,
                                    binding.svProgress,
                                    binding.ccll);
                        }
                    }
                });
    }

    /**
     * Disables child clicks in ccll while a request runs, so a second tap cannot start an
     * overlapping request.
     */
    public final void setLoading(boolean isLoading) {
        if (binding != null) {
            if (isLoading) {
                binding.svProgress.setVisibility(View.VISIBLE);
                binding.ccll.setChildClickable(false);
            } else {
                binding.svProgress.setVisibility(View.GONE);
                binding.ccll.setChildClickable(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests re-run on every resume, so tvMemberNum, leader and userInfo are refreshed
        // after returning from another screen.
        loadFamilyInfo();
        loadVipUserInfo();
    }
}
