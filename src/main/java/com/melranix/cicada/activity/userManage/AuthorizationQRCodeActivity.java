/*
 * Shows one member's avatar, name, birthday and gender, plus a QR image of an authorization code
 * requested from MemberViewModel, with a refresh action that asks for another. The member comes
 * from the intent, while the view model and the view binding are created in separate setup hooks.
 * loadAuthCode reads both of them, so it works only after initPresenter and initView have run.
 * Each response either draws the code into qrCodeImage or shows the server's message as a toast.
 */
package com.melranix.cicada.activity.userManage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.bean.userManage.XcAuthCodeAsyncBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gyf.immersionbar.ImmersionBar;

import account.viewmodel.MemberViewModel;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.toast.ToastUtils2;
import app.ui.binding2.QrCodeAuthBinding;

import java.util.EnumMap;
import java.util.Map;

/**
 * 授权二维码：显示成员信息和一个新生成的授权码的二维码，机构扫码后用它绑定（UserFragment.submitScannedCode）。
 */
public class AuthorizationQRCodeActivity extends BaseActivity {

    public QrCodeAuthBinding binding;
    public UserGroupMembersAsync memberInfo;
    public MemberViewModel viewModel;

    @Override
    public void initIntentData() {
        // Null when the extra is absent; showMember then returns early and the profile views keep
        // their layout defaults.
        memberInfo = (UserGroupMembersAsync) getIntent().getSerializableExtra("infobean");
    }

    @Override
    public void initPresenter() {
        viewModel = new ViewModelProvider(this).get(MemberViewModel.class);
    }

    @Override
    public void initView() {
        binding = QrCodeAuthBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleLayout)
                .init();
        binding.getRoot().<TextView>findViewById(R.id.tv_title).setText("授权二维码");
        binding.moreText.setText("刷新");
        showMember();
    }

    @Override
    public void loadData() {
        loadAuthCode();
    }

    @Override
    public void setListeners() {
        binding.leftIcon.setOnClickListener(v -> finish());
        // Refresh goes through the same request as the first load, so a successful new code
        // replaces the image.
        binding.moreText.setOnClickListener(v -> loadAuthCode());
    }

    /**
     * 头像（无头像时显示名字首字）、名字、生日和性别
     */
    public final void showMember() {
        if (memberInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(memberInfo.getHead_img())) {
            // With no image URL, the first character of the name stands in for the avatar, e.g.
            // Alice shows A. If the name is also null or empty, neither view's visibility changes.
            if (memberInfo.getUser_name() != null && memberInfo.getUser_name().length() >= 1) {
                binding.userHeadImage.setVisibility(View.GONE);
                binding.myTouxiangText.setVisibility(View.VISIBLE);
                binding.myTouxiangText.setText(memberInfo.getUser_name().substring(0, 1));
            }
        } else {
            binding.userHeadImage.setVisibility(View.VISIBLE);
            binding.myTouxiangText.setVisibility(View.GONE);
            Glide.with(this)
                    .load(memberInfo.getHead_img())
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(binding.userHeadImage);
        }
        binding.userNameText.setText(memberInfo.getUser_name());
        // String concatenation turns a null gender into the text null; the two tabs separate it
        // from the formatted birthday.
        binding.userInfoText.setText(DateUtils.formatBirthday(memberInfo.getBirthday()) + "\t\t" + memberInfo.getGender());
    }

    /**
     * 生成授权码并画成二维码
     */
    public final void loadAuthCode() {
        showLoading();
        // Observed with this activity as the lifecycle owner, so results arrive only while it is
        // started, and the observer is dropped on destroy.
        viewModel.generateXcAuthCode().observe(this, new Observer<CicadaResponse<XcAuthCodeAsyncBean>>() {
            @Override
            public void onChanged(CicadaResponse<XcAuthCodeAsyncBean> response) {
                // Closed before the null check so the loading indicator is dismissed even when no
                // response object arrives.
                dismissLoading();
                if (response == null) {
                    return;
                }
                if (response.isSuccess() && response.getResponsedata() != null) {
                    TraceLogger.log("authCode:" + response.getResponsedata().getAuth_code());
                    // The side is 400 passed through DisplayUtils.scaleWidth. A null bitmap from
                    // createQRCode leaves the image view empty.
                    binding.qrCodeImage.setImageBitmap(createQRCode(response.getResponsedata().getAuth_code(),
                            DisplayUtils.scaleWidth(AuthorizationQRCodeActivity.this, 400)));
                } else {
                    ToastUtils2.show(response.getResponsemessage());
                }
            }
        });
    }

    /**
     * 用 ZXing 把内容编码为 size×size 的黑白二维码，内容为空或编码失败时返回 null。
     */
    public final Bitmap createQRCode(String content, int size) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 lets non-ASCII content encode, and a margin of 1 keeps the quiet zone around
            // the code narrow.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major layout: pixel (x, y) lands at y * size + x, so with size 400 the module at
            // (3, 2) goes to index 803.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 takes four bytes per pixel, so a 400 by 400 bitmap holds 640,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
