/*
 * Lets the user add or change the remark shown for one family member and send it to the server.
 * initPresenter reads the member record from the serializable "TAG" extra, and initView, which
 * needs it, picks the add or modify title from its tag and shows the member's avatar, name and the
 * family ID. The remark can be typed or picked from a bottom list of preset relations, and the
 * commit button checks it before submitRemark sends the member's uid and the remark with the
 * stored token. setLoading locks the screen while the request is in flight.
 */
package com.melranix.cicada.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyMemberRemarkBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.ModifyMemberRemarkBinding;
import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.glide.GlideRequestOptions;
import app.toast.ToastUtils2;
import com.lxj.xpopup.XPopup;
import app.storage.prefs.SpUtils;

import java.nio.charset.StandardCharsets;

import retrofit2.Call;
import retrofit2.Response;

public class ModifyMemberRemarkActivity extends BaseActivity {

    public ModifyMemberRemarkBinding binding;
    public FamilyMemberRemarkBean memberRemark;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        binding = ModifyMemberRemarkBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // 设置StatusBar 并设置 底部NavigationBar颜色
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar)
                .init();
        // Tag 0 means editing an existing remark, so the old remark is prefilled; any other tag
        // opens with an empty field under the add title.
        if (memberRemark.getTag() == 0) {
            //修改成员备注
            binding.tvRemarkTitle.setText("修改成员备注");
            binding.etName.setText(memberRemark.getRemark());
        } else {
            //添加成员备注
            binding.tvRemarkTitle.setText("添加成员备注");
        }

        // The family ID comes from the stored user record, not from the member extra.
        binding.tvFamilyId.setText("家庭ID: " + SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getFamily_id());

        Glide.with(this)
                .load(memberRemark.getHeading())
                .apply(GlideRequestOptions.getOptions())
                .into(binding.iv);

        binding.tvName.setText(memberRemark.getName());
    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClick);
        binding.tvRelation.setOnClickListener(this::onPresetClick);
        binding.tvCommit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                String family =binding.etName.getText().toString().trim();
                if (family.isEmpty()) {
                    ToastUtils2.showWarning("备注不能为空");
                    return;
                }

                if (family.length()<1){
                    ToastUtils2.showWarning("长度在1至6个汉字或2~18个字符之间");
                    return;
                }

                // With 3 bytes per CJK ideograph in UTF-8, six ideographs make exactly 18 bytes
                // and pass, while seven ideographs, or 19 ASCII characters, are refused.
                if (family.getBytes(StandardCharsets.UTF_8).length>18) {
                    ToastUtils2.showWarning("您输入的家庭名称过长");
                    return;
                }

                submitRemark(family);
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        // initView reads this record without a null check, so the "TAG" extra must be present.
        memberRemark = (FamilyMemberRemarkBean) getIntent().getExtras().getSerializable("TAG");
        TraceLogger.log(memberRemark.getTag()+"");
    }

    /**
     * 处理返回按钮点击事件
     */
    private void onBackClick(View view) {
        finish();
    }


    /**
     * 处理预设选项点击事件
     */
    private void onPresetClick(View view) {
        // Closes the soft keyboard so it does not cover the bottom list.
        hideKeyboard(this);
        XPopup.Builder popupBuilder = new XPopup.Builder(this);
        // Touches outside do not dismiss the popup, so it stays until an item is picked.
        popupBuilder.dismissOnTouchOutside(Boolean.FALSE);
        popupBuilder.asBottomList("请选择一项", new String[]{"自定义", "爸爸", "妈妈","哥哥","姐姐","弟弟","妹妹","叔叔","阿姨","同学","朋友",}, (itemPosition, itemText) -> {
            // Item 0, the custom choice, clears the field for free typing; any other item puts the
            // relation name itself into the field.
            if (itemPosition == 0){
                binding.etName.setText("");
            }else {
                binding.etName.setText(itemText);
            }
        }).show();

    }

    public final void hideKeyboard(Activity activity) {
        // 获取当前活动的Activity对象的当前焦点的视图
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to close the keyboard from, so nothing is
        // done.
        if (view != null) {
            // 获取输入设备管理器
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 提交备注信息
     *
     */
    public final void submitRemark(String familyName) {
        setLoading(true);
        //请求服务端接口重命名
        CicadaServiceFactory.createCicadaProtocol()
                .getReSetFamilyMemberName("Bearer " + SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getFamily_id(), memberRemark.getUid(), familyName)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable t) {
                        setLoading(false);
                        // This failure message leads to the login dialog; any other message is
                        // shown as a toast.
                        if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);

                        // On 200 the server's message is shown and the screen closes; on any other
                        // code the message is shown and the user can edit and retry.
                        if (response.body().getResponsecode() == 200) {
                            ToastUtils2.showToast(response.body().getResponsemessage());
                            finish();
                        } else {
                            ToastUtils2.showToast(response.body().getResponsemessage());
                        }

                    }
                });
    }

    public final void setLoading(boolean isLoading) {
        // While loading, svProgress shows and ccll stops its children taking clicks, so commit
        // cannot be pressed again until the reply arrives.
        if (isLoading) {
            binding.svProgress.setVisibility(View.VISIBLE);
            binding.ccll.setChildClickable(false);
        }else {
            binding.svProgress.setVisibility(View.GONE);
            binding.ccll.setChildClickable(true);
        }
    }
}
