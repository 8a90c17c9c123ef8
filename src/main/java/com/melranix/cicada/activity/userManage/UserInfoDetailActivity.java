/*
 * Shows one group member's profile, passed in as a serialized extra, and lets the user switch
 * login to that member, mark them, edit them or open related screens. Setup reads the member, the
 * flag extra and cached dictionary data, then hides sections by the member's tag, hide_tab and
 * celiang fields. The detail rows are drawn only after the industry list arrives, because industry
 * names are looked up in it. Requests go through MemberViewModel LiveData observed by this
 * activity, each wrapped in showLoading and dismissLoading, and every child screen shares request
 * code 1.
 */
package com.melranix.cicada.activity.userManage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.ReportListActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.SignBean;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.userManage.ChangeMemberLoginBean;
import com.melranix.cicada.dao.bean.userManage.HyData;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.dict.DictLookup;
import api.CicadaServiceFactory;
import app.ui.binding2.UserInfoDetailBinding;
import account.viewmodel.MemberViewModel;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Detail screen for a UserGroupMembersAsync; the member object stays in memberInfo and is replaced
 * when a child screen returns result code 100 with a new one.
 */
public class UserInfoDetailActivity  extends BaseActivity {

    /**
     * View binding inflated in initView; every view access below assumes initView has already run.
     */
    public UserInfoDetailBinding binding;

    /**
     * Member being shown, read from the infobean extra; most methods dereference it without a null
     * check, so the extra is required.
     */
    public UserGroupMembersAsync memberInfo;
    /**
     * Copy of the flag intent extra, 0 when absent; 1 skips the early current-user check in
     * initView and, for tag 2, opens the create-account prompt.
     */
    public int flag;
    /**
     * Cached dictionary from the DICT_ALL preference; address and organization names are resolved
     * from it in showMemberDetail.
     */
    public DictBean dictBean;
    /**
     * Both view model fields are fetched from the same ViewModelProvider for this activity with
     * the same class, so with the standard provider they refer to one instance.
     */
    public MemberViewModel userViewModel; // 用来切换成员
    public MemberViewModel groupViewModel; // 用来加载 组织列表


    /**
     * Industry list from getHyDataByParentCode; null until onHyListResult stores it, and
     * showMemberDetail looks industry names up in it.
     */
    public ArrayList<HyData> hyList; // 行业列表


    @Override
    public void initPresenter() {

    }



    /**
     * Handles the switch-member reply: on success it keeps the stored profile but replaces its
     * token, expiry and token id with the returned ones, saves it back under USER_INFORMATION and
     * closes this screen; the reply message is shown either way.
     */
    private void onChangeMemberLoginResult(CicadaResponse mResponse) {
        dismissLoading();
        if (mResponse != null) {
            ToastUtils2.show(mResponse.getResponsemessage());
            if (mResponse.isSuccess()) {
                UserInformationBean tUserBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
                // The response data is cast to ChangeMemberLoginBean, so a successful reply must
                // carry that type.
                ChangeMemberLoginBean tData = (ChangeMemberLoginBean) mResponse.getResponsedata();
                tUserBean.setToken(tData.getToken());
                tUserBean.setTokenexpiration(tData.getTokenexpiration());
                tUserBean.setToken_id(tData.getToken_id());
                SpUtils.put("USER_INFORMATION", tUserBean);
                finish();
            }
        }
    }

    /**
     * 请求返回值处理
     * @param mResponse
     */
    private void onHyListResult(CicadaResponse mResponse) {
        // Once the industry list arrives the detail rows are drawn, because the industry row needs
        // hyList; on failure only a toast shows and the rows stay unfilled.
        dismissLoading();
        if (mResponse != null) {
            if (mResponse.isSuccess()) {
                hyList = (ArrayList<HyData>) mResponse.getResponsedata();
                showMemberDetail(memberInfo);
            } else {
                ToastUtils2.show(mResponse.getResponsemessage());
            }
        }
    }

    /**
     * 请求返回值处理，标记当前用户
     * @param response
     */
    private void onGroupMembersResult(CicadaResponse response) {
        // Scans the group members for the entry with the shown member's id and, if that id also
        // equals the stored user's mid, turns tvCurrentUser into the disabled current-user label.
        // A non-200 code inside a successful reply shows the message; an unsuccessful reply
        // changes nothing, and the label is never switched back.
        dismissLoading();
        if (response != null) {
            if (response.isSuccess()) {
                if (response.getResponsecode() == 200) {
                    ArrayList<UserGroupMembersAsync> list = (ArrayList<UserGroupMembersAsync>) response.getResponsedata();
                    if (list.size() > 0) {
                        for (int i = 0 ; i < list.size() ; i++ ) {
                            UserGroupMembersAsync bean = list.get(i);
                            if (memberInfo.getId() == bean.getId()) {
                                if (bean.getId() == SpUtils.get("USER_INFORMATION", new UserInformationBean()).getMid()) {
                                    binding.tvCurrentUser.setText("当前用户");
                                    binding.tvCurrentUser.setTextColor(Color.parseColor("#339EFE"));
                                    binding.tvCurrentUser.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_set_user_no_helight));
                                    binding.tvCurrentUser.setEnabled(false);
                                }
                            }
                        }
                    }

                } else {
                    ToastUtils2.show(response.getResponsemessage());
                }

            }

        }
    }

    /**
     * 返回
     * @param v
     */
    private void onCloseClick(View v) {
        finish();
    }

    private void onRemarkClick(View v) {
        // Opens the remark editor with the member id under request code 1; a RESULT_OK reply
        // carrying a remark updates tvRemark in onActivityResult.
        openActivityWithData(SetRemarkActivity.class, "id", memberInfo.getId(), 1);

    }

    /**
     * 查看授权二维码
     * @param v
     */
    private void onQrCodeClick(View v) {
        // Passes the whole member as infobean to the QR code screen.
        openActivityWithData(AuthorizationQRCodeActivity.class, "infobean", memberInfo, 1);

    }

    /**
     * 为他创建独立账号
     * @param v
     */
    private void onCreateIdClick(View v) {

        // Same launch as onConfirmCreateId but without the prompt; its reply comes back under
        // request code 1 and is sorted by result code in onActivityResult.
        Intent tIntent = new Intent(this, CreateIdForHimActivity.class);
        tIntent.putExtra("infobean", memberInfo);
        startActivityForResult(tIntent, 1);
    }


    /**
     * 编辑成员信息
     * @param v
     */
    private void onCreateMemberClick(View v) {
        // A reply with result code 100 carrying infobean, from whichever screen sends it, replaces
        // memberInfo and redraws the rows.
        openActivityWithData(CreateMemberActivity.class, "infobean", memberInfo, 1);

    }

    /**
     * 为他创建独立账号确认
     * @param dialog
     * @param which
     */
    private void onConfirmCreateId(DialogInterface dialog, int which) {
        // Dismisses the prompt first, then starts the same create-account screen as
        // onCreateIdClick.
        dialog.dismiss();
        Intent tIntent = new Intent(this, CreateIdForHimActivity.class);
        tIntent.putExtra("infobean", memberInfo);
        startActivityForResult(tIntent, 1);
    }


    /**
     * 切换成员
     * @param id
     */
    public final void changeMemberLogin(int id) {
        // Sends the member id, the stored UUID and a fixed 0 to the switch request; the cast
        // assumes the UUID preference holds a String or null.
        showLoading();
        userViewModel.changeMemberLogin(id, (String)SpUtils.read("UUID"), 0).observe(this, response -> {
            onChangeMemberLoginResult(response);
        });
    }



    public final void loadHyList() {
        // Entry point of detail drawing: loadData calls this, and its reply triggers
        // showMemberDetail.
        showLoading();
        userViewModel.getHyDataByParentCode().observe(this, response -> {
            onHyListResult(response);
        });
    }


    /**
     * 读取组织下的成员，判断当前成员是不是自己，来觉得是否显示当前用户
     */
    public final void loadGroupMembers() {
        // Fetches members with both arguments 0 and lets onGroupMembersResult mark the current
        // user; loadUserInfo calls this after refreshing the stored profile.
        showLoading();
        groupViewModel.getUserGroupMembers(0,0).observe(this, response -> {
            onGroupMembersResult(response);
        });
    }


    @Override
    public void loadData() {
        // Logs the size of the cached hy_list preference, an empty list when absent; the list
        // actually drawn is fetched fresh by loadHyList.
        TraceLogger.log(SpUtils.get("hy_list", new ArrayList<HyData>()).size()+"");
        loadHyList();
    }

    public final void loadUserInfo () {
        showLoading();
        // A stored profile is required here: with none saved, the null default makes getToken
        // throw before the request starts.
        UserInformationBean tUserInfor = SpUtils.get("USER_INFORMATION", null);
        // Sends the stored token as a Bearer header together with the stored uid.
        CicadaServiceFactory.createCicadaProtocol().getVipUserInfo("Bearer "+tUserInfor.getToken(), tUserInfor.getUid()).enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {

            @Override
            public void onFail(Throwable e) {
                dismissLoading();
                // A failure whose message is LOGGED_ON_OTHER_DEVICE sends the user to the login
                // dialog; any other failure message is posted as it is.
                if ("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                dismissLoading();
                UserInformationBean tUserInfo = response.body().getResponsedata();
                if (tUserInfo != null) {
                    // Only the listed fields are copied onto the stored profile, so the token
                    // fields saved earlier are kept; the tel field takes the server's
                    // contactinformation value.
                    tUserInfor.setUid(tUserInfo.getUid());
                    tUserInfor.setMid(tUserInfo.getMid());
                    tUserInfor.setNickname(tUserInfo.getNickname());
                    tUserInfor.setGroup_id(tUserInfo.getGroup_id());
                    tUserInfor.setGroup_name(tUserInfo.getGroup_name());
                    tUserInfor.setRelation_id(tUserInfo.getRelation_id());
                    tUserInfor.setTel(tUserInfo.getContactinformation());
                    tUserInfor.setBirthday(tUserInfo.getBirthday());
                    tUserInfor.setGender(tUserInfo.getGender());
                    tUserInfor.setJg_bm(tUserInfo.getJg_bm());
                    tUserInfor.setHy_bm(tUserInfo.getHy_bm());
                    tUserInfor.setProvince(tUserInfo.getProvince());
                    tUserInfor.setFamily_id(tUserInfo.getFamily_id());
                    tUserInfor.setVip_level(tUserInfo.getVip_level());
                    tUserInfor.setTicketscount(tUserInfo.getTicketscount());
                    tUserInfor.setCreatetime(tUserInfo.getCreatetime());
                    tUserInfor.setCredits(tUserInfo.getCredits());
                    tUserInfor.setExchangeable_credits(tUserInfo.getExchangeable_credits());
                    tUserInfor.setRecharge_total(tUserInfo.getRecharge_total());
                    tUserInfor.setHeader_img(tUserInfo.getHeader_img());
                    tUserInfor.setHeight(tUserInfo.getHeight());
                    tUserInfor.setWeight(tUserInfo.getWeight());
                    tUserInfor.setIsshowsimulationreport(tUserInfo.getIsshowsimulationreport());
                    tUserInfor.setVipinfos(tUserInfo.getVipinfos());
                    tUserInfor.setIsshared2family(tUserInfo.getIsshared2family());
                    tUserInfor.setServicetimes(tUserInfo.getServicetimes());
                    tUserInfor.setAuth_group(tUserInfo.getAuth_group());
                    TraceLogger.log("gson:" + helper.toJson(tUserInfor));
                    SpUtils.put("USER_INFORMATION", tUserInfor);

                }
                // Runs whether or not profile data came back, so the current-user label is
                // re-checked against the saved mid.
                loadGroupMembers();
            }
        });


    }

    @Override
    public void initView() {
        // The binding must exist before anything touches views, which every following step does.
        binding = UserInfoDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        groupViewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar)
                .init();
        userViewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        // DICT_ALL may be absent, leaving dictBean null; showMemberDetail dereferences it only for
        // a non-empty address or jg_bm.
        dictBean = SpUtils.get("DICT_ALL", null);
        // Without the infobean extra memberInfo is null and the following lines throw.
        memberInfo = (UserGroupMembersAsync) getIntent().getSerializableExtra("infobean");
        TraceLogger.log("gson:" + helper.toJson(memberInfo));
        flag = getIntent().getIntExtra("flag", 0);
        // Tag-based visibility runs after flag is read, because the tag 2 branch uses flag to
        // decide on the create-account prompt.
        applyTagVisibility();

        // Unless flag is 1, compares the member id with the stored user's mid to show the disabled
        // current-user label right away, before any group-member check.
        if (flag != 1) {
            TraceLogger.log("mid:" + memberInfo.getId() + "----" + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getMid());
            if (memberInfo.getId() == SpUtils.get("USER_INFORMATION", new UserInformationBean()).getMid()) {
                binding.tvCurrentUser.setText("当前用户");
                binding.tvCurrentUser.setTextColor(Color.parseColor("#339EFE"));
                binding.tvCurrentUser.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_set_user_no_helight));
                binding.tvCurrentUser.setEnabled(false);
            }
        }


        // hide_tab of 1 hides the bottom bar; any other value shows it.
        if (memberInfo.getHide_tab() == 1) {
            binding.llBottom.setVisibility(View.GONE);
        } else {
            binding.llBottom.setVisibility(View.VISIBLE);
        }

        // celiang of 1 hides the current-user button, the enter arrow and the mark icon; any other
        // value shows them.
        if (memberInfo.getCeliang() == 1) {
            binding.tvCurrentUser.setVisibility(View.GONE);
            binding.ivEnter.setVisibility(View.GONE);
            binding.ivSign.setVisibility(View.GONE);
        } else {
            binding.tvCurrentUser.setVisibility(View.VISIBLE);
            binding.ivEnter.setVisibility(View.VISIBLE);
            binding.ivSign.setVisibility(View.VISIBLE);
        }

        // Initial mark state comes from the passed-in member: is_signed 0 draws the unselected
        // icon and grey unmarked text, any other value the selected icon and the cancel-mark text.
        if (memberInfo.getIs_signed() == 0) {
            Glide.with(this)
                    .load(R.drawable.ic_svg_sign_unselect)
                    .into(binding.ivMore);
            binding.tvSign.setText("标记");
            binding.tvSign.setTextColor(Color.parseColor("#7D7D7D"));
        } else {
            Glide.with(this)
                    .load(R.drawable.ic_svg_sign_select)
                    .into(binding.ivMore);
            binding.tvSign.setText("取消标记");
            binding.tvSign.setTextColor(Color.parseColor("#339EFE"));
        }

    }


    @Override
    public void setListeners() {
        // Taps map to back, remark editor, QR code screen, create account and edit member in that
        // order.
        binding.ivLeft.setOnClickListener(v -> onCloseClick(v));
        binding.ivSign.setOnClickListener(v -> onRemarkClick(v));
        binding.llMore.setOnClickListener(v -> onQrCodeClick(v));
        binding.llAddAccount.setOnClickListener(v -> onCreateIdClick(v));
        TraceLogger.log("gson:" + helper.toJson(memberInfo));
        binding.tvEdit.setOnClickListener(v -> onCreateMemberClick(v));

        binding.tvCurrentUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A member with relation_uid 0 or id 0 is switched to directly; otherwise the
                // security verification screen opens with the member under the info key.
                if (memberInfo.getRelation_uid() == 0 || memberInfo.getId() == 0) {
                    // 如果未关联 账号，即 独立账户
                    changeMemberLogin(memberInfo.getId());
                } else {
                    openActivityWithData(InformationSecurityVerificationActivity.class, "info", memberInfo, 1);
                }
            }
        });
        binding.llData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a SignBean with the member's uid and its id as mid for the report list.
                SignBean tSignInfo = new SignBean();
                tSignInfo.setUid(memberInfo.getUid());
                tSignInfo.setMid(memberInfo.getId());
                openActivityWithData(ReportListActivity.class, "TAG", tSignInfo, 1);
            }
        });
        binding.llRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the remark row calls loadSignState, which redraws the mark icon and text
                // from the reply.
                loadSignState();
            }
        });

    }

    /**
     * Fills every detail row from bean; needs hyList set when hy_bm is non-empty and dictBean set
     * when the address or jg_bm is non-empty, since those lookups dereference them.
     */
    public final void showMemberDetail(UserGroupMembersAsync bean) {
        // 填写 头像/备注 名称
        if (TextUtils.isEmpty(bean.getHead_img())) {
            // With no head image, the first character of user_name stands in as a text avatar,
            // e.g. a name Lin shows L; if the name is null or empty neither avatar view is
            // changed.
            if (bean.getUser_name() != null && bean.getUser_name().length() >= 1) {
                binding.userHead.setVisibility(View.GONE);
                binding.tvMyTouxiang.setVisibility(View.VISIBLE);
                binding.tvMyTouxiang.setText(bean.getUser_name().substring(0,1));
            }
        } else {
            binding.userHead.setVisibility(View.VISIBLE);
            binding.tvMyTouxiang.setVisibility(View.GONE);
            Glide.with(this)
                    .load(bean.getHead_img())
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(binding.userHead);
        }

        // 名称
        binding.tvName.setText(bean.getUser_name());

        // 标签显示 生日/性别/地区
        binding.tvInfo.setText(DateUtils.formatBirthday(bean.getBirthday()) + "\t\t" + bean.getGender() +"\t\t" + (TextUtils.isEmpty(bean.getAddress()) ? "" : DictLookup.findDzByCode(bean.getAddress(), dictBean.getDictaddress()).getDz_mc()));

        // 获取用户的主 手机号作为显示的 关联手机号
        binding.tvUserTel.setText(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getTel());

        // 备注
        binding.tvRemark.setText(TextUtils.isEmpty(bean.getRemark()) ? bean.getUser_name() : bean.getRemark());


        // 生日
        binding.tvBirthday.setText(bean.getBirthday());

        // 体重
        TraceLogger.log("gson:"+ bean.getHeight()+"----"+bean.getWeight()+"");
        // Weight 0 hides llUserTel; otherwise tvWeight shows, for example, 62 kg for a weight of
        // 62.
        if (bean.getWeight() == 0) {
            binding.llUserTel.setVisibility(View.GONE);
        } else {
            binding.llUserTel.setVisibility(View.VISIBLE);
            binding.tvWeight.setText(bean.getWeight()+" kg");
        }

        // 身高
        if (bean.getHeight() == 0) {
            binding.llHeight.setVisibility(View.GONE);
        } else {
            binding.llHeight.setVisibility(View.VISIBLE);
            // Same rule for height: 0 hides the row, while 170 shows 170 cm.
            binding.tvHeight.setText(bean.getHeight()+" cm");
        }

        // 机构
        if (!TextUtils.isEmpty(bean.getJg_bm())) {
            // Tag 1 keeps the organization row hidden, but the name is still looked up and set.
            if (bean.getTag() == 1) {
                // 当前账户 不需要显示
                binding.llJigou.setVisibility(View.GONE);
            } else {
                binding.llJigou.setVisibility(View.VISIBLE);
            }
            binding.tvJigou.setText(DictLookup.findJgByCode(bean.getJg_bm(), dictBean.getDictorganization()).getJg_mc());
        } else {
            binding.llJigou.setVisibility(View.GONE);
        }
        // The organization group row follows the same rule, keyed on group_name instead of a
        // dictionary code.
        TraceLogger.log(bean.getGroup_id() + " --- " + bean.getGroup_name());
        if (!TextUtils.isEmpty(bean.getGroup_name())) {
            if (bean.getTag() == 1) {
                // 当前账户 不需要显示
                binding.llGroups.setVisibility(View.GONE);
            } else {
                binding.llGroups.setVisibility(View.VISIBLE);
            }
            binding.tvGroups.setText(bean.getGroup_name());
        } else {
            binding.llGroups.setVisibility(View.GONE);
        }

        // 组学/群组
        if (bean.getUser_group_id() == 0 || TextUtils.isEmpty(bean.getUser_group_name())) {
            // The user group row needs both a non-zero id and a non-empty name to show.
            binding.llGroup.setVisibility(View.GONE);
        } else {
            binding.llGroup.setVisibility(View.VISIBLE);
            binding.tvGroup.setText(bean.getUser_group_name());
        }

        // 行业
        if (!TextUtils.isEmpty(bean.getHy_bm())) {
            if (bean.getTag() == 1) {
                // 当前账户 不需要显示
                binding.llIndustry.setVisibility(View.GONE);
            } else {
                binding.llIndustry.setVisibility(View.VISIBLE);
            }
            // The industry code is split on dashes and only the last piece is looked up in hyList;
            // for example A-A01-A011 looks up A011, and a code without dashes is used whole.
            binding.tvIndustry.setText(DictLookup.findHyDataByCode(bean.getHy_bm().split("\\-")[bean.getHy_bm().split("\\-").length - 1], hyList).getName());
        } else {
            binding.llIndustry.setVisibility(View.GONE);
        }

    }

    @Override
    public void initIntentData() {

    }

    public final void applyTagVisibility() {
        // Tag decides which sections are visible; per the case comments 1 is the current account
        // and 2 an independent account, and any other value keeps the layout defaults.
        switch (memberInfo.getTag()) {
            case 1:
                // 当前账户 只有基础数据tab
                binding.tvEdit.setVisibility(View.INVISIBLE);
                binding.llAddAccount.setVisibility(View.GONE);
                binding.vGeren.setVisibility(View.GONE);
                binding.llQrCode.setVisibility(View.GONE);
                binding.vShouquan.setVisibility(View.GONE);
                binding.llMore.setVisibility(View.GONE);
                binding.llJigou.setVisibility(View.GONE);
                binding.vOranization.setVisibility(View.GONE);
                binding.llIndustry.setVisibility(View.GONE);
                binding.llGroups.setVisibility(View.GONE);

                break;
            case 2:
                // 独立账户
                binding.llMore.setVisibility(View.GONE);
                binding.llQrCode.setVisibility(View.GONE);
                binding.vShouquan.setVisibility(View.GONE);
                if (flag == 1) {
                    // For tag 2 opened with flag 1, the create-account confirmation appears as
                    // soon as the view is set up.
                    showConfirmDialog("提示", "是否为" + memberInfo.getUser_name()+ "创建独立账户？", (DialogInterface.OnClickListener) (dialog, which) -> onConfirmCreateId(dialog, which));
                }
                if (memberInfo.getCeliang() == 1) {
                    binding.llAddAccount.setVisibility(View.GONE);
                    binding.vGeren.setVisibility(View.GONE);
                }
                // The organization divider shows only when at least one of hy_bm and jg_bm is
                // non-empty.
                if (TextUtils.isEmpty(memberInfo.getHy_bm()) && TextUtils.isEmpty(memberInfo.getJg_bm())) {
                    binding.vOranization.setVisibility(View.GONE);
                } else {
                    binding.vOranization.setVisibility(View.VISIBLE);
                }
                // type 1 hides the edit action but keeps its space, since INVISIBLE still takes
                // part in layout.
                if (memberInfo.type == 1) {
                    binding.tvEdit.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                binding.llAddAccount.setVisibility(View.GONE);
                binding.vGeren.setVisibility(View.GONE);
                binding.llQrCode.setVisibility(View.GONE);
                binding.llGroup.setVisibility(View.GONE);
                binding.vGroup.setVisibility(View.GONE);
                if (memberInfo.type == 1) {
                    binding.tvEdit.setVisibility(View.INVISIBLE);
                    binding.llMore.setVisibility(View.GONE);
                }
                // llMore ends hidden for tag 3 whatever type is.
                binding.llMore.setVisibility(View.GONE);


                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Cancel only closes the dialog; the given listener runs on the confirm button alone.
     */
    public final void showConfirmDialog(String title, String str, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(str);
        builder.setPositiveButton("确定", onClickListener);
        builder.setNegativeButton("取消", null);

        builder.create().show();
    }

    /**
     * 获取用户是否被标记的
     */
    public final void loadSignState() {
        showLoading();
        // Sends the member id as a string; reply data of 0 draws the unmarked state and any other
        // data the marked state, while an unsuccessful or null reply leaves the view as it was.
        groupViewModel.signUserGroupMember(String.valueOf(memberInfo.getId())).observe(this, new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> response) {
                dismissLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        if ("0".equals(response.getResponsedata())) {
                            Glide.with(UserInfoDetailActivity.this)
                                    .load(R.drawable.ic_svg_sign_unselect)
                                    .into(binding.ivMore);
                            binding.tvSign.setText("标记");
                            binding.tvSign.setTextColor(Color.parseColor("#7D7D7D"));
                        } else {
                            Glide.with(UserInfoDetailActivity.this)
                                    .load(R.drawable.ic_svg_sign_select)
                                    .into(binding.ivMore);
                            binding.tvSign.setText("取消标记");
                            binding.tvSign.setTextColor(Color.parseColor("#339EFE"));
                        }
                    }

                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All child screens share request code 1, so the result code tells replies apart:
        // RESULT_OK carries a remark, 100 an updated member and 111 asks for a profile refresh.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // data is read without a null check, so a RESULT_OK reply must carry an intent; a
            // missing remark sets an empty text.
            String remark = data.getStringExtra("remark");
            binding.tvRemark.setText(remark);
        }
        if (requestCode == 1 && resultCode == 100) {
            memberInfo = (UserGroupMembersAsync) data.getSerializableExtra("infobean");
            TraceLogger.log("gson:" + helper.toJson(memberInfo));
            showMemberDetail(memberInfo);
        }

        // 111：刷新用户信息
        if (requestCode == 1 && resultCode == 111) {
            // Reloads the stored profile, which then reruns the group-member check for the
            // current-user label.
            loadUserInfo();
        }

    }
}
