/*
 * Walks the user through adding a head-worn device to their family in two steps, choosing the step
 * from the tag of the HeadringTypeBean in the "TAG" extra. Tag 0 asks for a device number behind a
 * fixed prefix and checks it with the server. If the check passes, it opens a new instance of this
 * activity with tag 1 and the checked number. Tag 1 asks for an activation code, typed or taken
 * from a QR scan, and sends it with the number to bind the device; success opens the device list
 * and closes. Both requests send the stored user's token as a Bearer header plus the family id.
 * initPresenter sets headringType, which loadData and the submit handler read, so it must run
 * first.
 */
package com.melranix.cicada.activity;

import android.Manifest;
import com.blankj.utilcode.util.GsonUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.HeadringTypeBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.PermissionHelper;
import app.listener.SafeClickListener;
import com.king.zxing.CameraScan;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import app.ui.binding2.HeadRingCodeBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述  头戴标签的激活码或者编号
 */
public class HeadRingCodeActivity extends BaseActivity {
    /**
     * Set in initPresenter; the tag picks the step, the code holds the device number in step 2,
     * and the leader is passed along to later screens.
     */
    private HeadringTypeBean headringType;
    private HeadRingCodeBinding binding;

    @Override
    public void loadData() {

        // Any tag other than 0 or 1 leaves the layout as inflated.
        switch (headringType.getTag()) {
            case 0:
                binding.tvTitle.setText(buildHintText("请输入您的知了头戴编号", "", ""));
                binding.llScan.setVisibility(View.INVISIBLE);
                binding.tvCommit.setText("校验");
                binding.tvHint.setText("如何查看头戴编号？");
                binding.activeCode.setVisibility(View.GONE);
                binding.llRingNum.setVisibility(View.VISIBLE);
                // The prefix is fixed and cannot be edited, and the number accepts digits only, so
                // the submitted value is prefix plus digits, e.g. "YFHT" + "0012" gives
                // "YFHT0012".
                binding.etPrefix.setEnabled(false);
                binding.etPrefix.setText("YFHT");
                binding.etNum.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                break;
            case 1:
                // Drops the first four characters of the code so the rest can be shown
                // highlighted, e.g. "YFHT0012" becomes "0012"; the code needs at least four
                // characters.
                String substring = headringType.getCode().substring(4, headringType.getCode().length());
                binding.tvTitle.setText(buildHintText("请您输入 YHFT-", substring, " 的头戴激活码"));
                binding.llScan.setVisibility(View.VISIBLE);
                binding.tvCommit.setText("提交");
                binding.tvHint.setText("如何查看激活码？");
                binding.activeCode.setVisibility(View.VISIBLE);
                binding.llRingNum.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initView() {
        binding = HeadRingCodeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar)
                .init();
        // Underlines the hint so it reads as a link to the help screen.
        binding.tvHint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClick);
        binding.tvCommit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Each step returns once it has sent a request; empty input falls through to the
                // toast, and unknown tags return without a message.
                switch (headringType.getTag()) {
                    case 0:
                        if (!TextUtils.isEmpty(binding.etNum.getText().toString())) {
                            String number = binding.etNum.getText().toString();
                            String s = binding.etPrefix.getText().toString() + number;
                            TraceLogger.log("headringcoding:" + s);
                            checkBindCode(s);
                            return;
                        }
                        break;
                    case 1:
                        TraceLogger.log(binding.activeCode.getPhoneCode());
                        if (!TextUtils.isEmpty(binding.activeCode.getPhoneCode())) {
                            String code = headringType.getCode();
                            String s_code = binding.activeCode.getPhoneCode();
                            TraceLogger.log("code:" + code + "========" + "active_code:" + s_code);
                            bindHeadRing(code, s_code);
                            return;
                        }
                        break;
                    default:
                        return;
                }
                // The title text is reused as the prompt; toString gives it without the color
                // markup.
                ToastUtils2.showToast(binding.tvTitle.getText().toString());
            }
        });
        // Scanning first asks for permissions, and the scanner is opened from the permission
        // result.
        binding.llScan.setOnClickListener(this::onScanClick);
        binding.tvHint.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openActivity(KnowledgeSchoolActivity.class);
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    private void onScanClick(View view) {
        requestCameraPermissions();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 0x01 is the request code used when the scanner is opened in
            // onRequestPermissionsResult.
            if (requestCode == 0x01) {
                // A missing tag reads as 0, so it falls to the default branch.
                int tag = data.getIntExtra("tag", 0);
                // Case 1 is matched even though default is listed first; every other tag parses
                // the raw scan result.
                switch (tag) {
                    default:
                        String scanResult = CameraScan.parseScanResult(data);
                        // Only results of exactly 16 characters are accepted as activation codes;
                        // any other length shows an error.
                        if (scanResult.length() == 16) {
                            binding.activeCode.setPhoneCode(scanResult);
                        } else {
                            ToastUtils2.showError("无效二维码");
                        }
                        break;
                    case 1:
                        // With tag 1 the scanner has already pulled the code out and put it under
                        // "code".
                        String ringCode = data.getStringExtra("code");
                        if (ringCode != null) {
                            binding.activeCode.setPhoneCode(ringCode);
                        } else {
                            ToastUtils2.showError("无效二维码");
                        }
                        break;
                }
            }
        }
    }


    /**
     * 权限请求
     */
    private void requestCameraPermissions() {
        // The shared helper collects storage and camera permissions and then asks for them in one
        // request.
        PermissionHelper instance = PermissionHelper.getInstance();
        instance.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        instance.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        instance.addPermission(Manifest.permission.CAMERA);
        instance.requestPermissions(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the helper reports the permissions granted, the scanner opens and the next special
        // permission is requested; otherwise a permission dialog is shown.
        boolean permissionsResult = PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
        if (permissionsResult) {
            TraceLogger.log("合规");
            openActivityForResult(ZXingScanActivity.class, 0x01);
            PermissionHelper.getInstance().requestNextSpecial(this);
        } else {
            TraceLogger.log("不合规");
            PermissionHelper.getInstance().showPermissionDialog(this);
        }
    }

    /**
     * 校验头戴编号，通过后进入激活码填写
     */
    private void checkBindCode(String code) {
        // The token and family id both come from the stored user object, read twice with an empty
        // default bean.
        CicadaServiceFactory.createCicadaProtocol()
                .getCheckBindHeadWearToFamily(
                        "Bearer " + SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getFamily_id(),
                        code).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {

            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                // Only a body code of 200 counts as success; any other code shows the server's
                // message.
                if (response.body().getResponsecode() == 200) {
                    // Builds the step-2 bean with tag 1, an empty list, the checked number and the
                    // same leader; this screen stays open behind the new one.
                    HeadringTypeBean activityBean = new HeadringTypeBean();
                    activityBean.setTag(1);
                    activityBean.setBean(new ArrayList<>());
                    activityBean.setCode(code);
                    activityBean.setLeader(headringType.getLeader());
                    openActivityWithExtra(HeadRingCodeActivity.class, "TAG", activityBean);
                } else {
                    ToastUtils2.showToast(response.body().getResponsemessage());
                }
            }
        });
    }


    /**
     * 设置多彩文字
     */
    private Spanned buildHintText(String start, String color, String end) {
        // Wraps the middle part in a colored font tag with a leading space, e.g. ("A", "0012",
        // "B") gives "A<font color='#41C2A6'> 0012</font>B".
        String label = start + "<font color='#41C2A6'> " + color + "</font>" + end;
        return Html.fromHtml(label);
    }

    private void bindHeadRing(String code, String code1) {
        // The loading state blocks child clicks until either callback clears it.
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol()
                .getBindHeadWearToFamily("Bearer " +
                                SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getFamily_id(),
                        code,
                        code1).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                setLoading(false);
                // The "LOGGED_ON_OTHER_DEVICE" message leads to the login dialog; any other
                // failure message is shown as is.
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                setLoading(false);
                if (response.body().getResponsecode() == 200) {
                    postMessage(response.body().getResponsemessage());
                    // Binding succeeded, so the list opens for the same leader and this screen
                    // closes.
                    openActivityWithExtra(HeadringListActivity.class, "TAG", headringType.getLeader());
                    finish();
                } else {
                    postMessage(response.body().getResponsemessage());
                }
            }
        });
    }


    private void setLoading(boolean flag) {
        // Does nothing until initView has created the binding.
        if (binding != null) {
            if (flag) {
                binding.svProgress.setVisibility(View.VISIBLE);
                binding.ccll.setChildClickable(false);
            } else {
                binding.svProgress.setVisibility(View.GONE);
                binding.ccll.setChildClickable(true);
            }
        }
    }

    @Override
    public void initPresenter() {
        // The bean is expected under "TAG", the same key checkBindCode uses when it relaunches
        // this activity.
        headringType = (HeadringTypeBean) getIntent().getSerializableExtra("TAG");
        TraceLogger.log(GsonUtils.toJson(headringType));
    }
}
