/*
 * Runs a redeem-code screen. The user's name and phone number come from the stored user record. A
 * locally generated captcha must be matched before the entered redeem code is sent to the server
 * with the stored token as a Bearer header. The captcha text lives in the CaptchaManager
 * singleton, so each generate call replaces the code that the redeem click later compares against.
 * While a request is pending, the progress view is shown and the container's children cannot be
 * clicked; both callbacks undo this before handling the result.
 */
package com.melranix.cicada.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.ui.binding2.RedeemCodeBinding;
import app.storage.prefs.SpUtils;
import app.util.ui.CaptchaManager;
import app.toast.ToastUtils2;

import retrofit2.Call;
import retrofit2.Response;

public class RedeemCodeActivity extends BaseActivity
{
    public RedeemCodeBinding binding;

    private void onBackClick(View view)
    {
        finish();
    }

    @Override public void initView()
    {
        // Inflating the binding and setting it as content must come before any other view access,
        // since setListeners and loadData reach every view through this field.
        binding = RedeemCodeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .titleBar(binding.rlTitle)
                .init();

        binding.tvTitle.setText("兑换码中心");
        // The phone field only displays the stored contact number that loadData fills in; the user
        // cannot edit it.
        binding.etUserPhone.setEnabled(false);

        // Generating here sets both the image shown and the code the redeem click will compare
        // against.
        Bitmap bitmap = CaptchaManager.getInstance().generate();
        binding.scanImage.setImageBitmap(bitmap);
    }

    @Override public void setListeners()
    {
        binding.leftIcon.setOnClickListener(this::onBackClick);

        binding.tvRedeem.setOnClickListener(new SafeClickListener()
        {
            @Override public void onSafeClick(View v)
            {
                // The checks run in order: empty redeem code, then empty security code, then a
                // case-insensitive match with the current captcha. Only the first failing rule is
                // reported; for example, captcha "aB3k" accepts the input "AB3K".
                String captchaText = CaptchaManager.getInstance().getCode();
                String securityCode = binding.etSecurityCode.getText().toString();
                String redeemCode = binding.etRedeemCode.getText().toString();

                TraceLogger.log(captchaText + "|" + securityCode);

                if (!"".equals(redeemCode))
                {
                    if (!"".equals(securityCode))
                    {
                        if (captchaText.equalsIgnoreCase(securityCode))
                        {
                            exchangeCode();
                        }
                        else
                        {
                            ToastUtils2.showError("验证码填写不正确！");
                        }
                    }
                    else
                    {
                        ToastUtils2.showWarning("请输入验证码!");
                    }
                }
                else
                {
                    ToastUtils2.showWarning("请输入兑换码!");
                }
            }
        });

        binding.scanImage.setOnClickListener(new SafeClickListener()
        {
            @Override public void onSafeClick(View v)
            {
                // Tapping the image replaces the captcha, so a code typed for the previous image
                // no longer matches.
                Bitmap bitmap = CaptchaManager.getInstance().generate();
                binding.scanImage.setImageBitmap(bitmap);
            }
        });
    }

    public final void exchangeCode()
    {
        // Blocking clicks on the container's children stops a second redeem request from being
        // sent while this one is in flight.
        binding.progressView.setVisibility(View.VISIBLE);
        binding.clickableContainer.setChildClickable(false);

        String code = binding.etRedeemCode.getText().toString();

        // Reads the user record saved under USER_INFORMATION, falling back to a new empty bean
        // when nothing is stored; its token authorizes the redeem call.
        UserInformationBean userInfo = SpUtils.get("USER_INFORMATION", new UserInformationBean());

        CicadaServiceFactory.createCicadaProtocol()
                .getExchangeCodeChange("Bearer " + userInfo.getToken(), code)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>()
                {
                    @Override public void onFail(Throwable throwable)
                    {
                        binding.progressView.setVisibility(View.GONE);
                        binding.clickableContainer.setChildClickable(true);
                        // This message marks a session signed in on another device and sends the
                        // user to the login dialog instead of showing the raw error text.
                        if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage()))
                        {
                            showLoginDialog(LoginActivity.class);
                        }
                        else
                        {
                            postMessage(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response)
                    {
                        binding.progressView.setVisibility(View.GONE);
                        binding.clickableContainer.setChildClickable(true);
                        // The server's message is shown for every response. The response code
                        // inside the body, not the HTTP status, decides what happens next.
                        ToastUtils2.showMessage(response.body().getResponsemessage());
                        // On body code 404 the screen stays open and a new captcha is generated,
                        // so the security code must be re-entered before retrying. Any other code
                        // closes the screen.
                        if (response.body().getResponsecode() == 404)
                        {
                            Bitmap bitmap = CaptchaManager.getInstance().generate();
                            binding.scanImage.setImageBitmap(bitmap);
                        }
                        else
                        {
                            finish();
                        }
                    }
                });
    }

    @Override public void loadData()
    {
        UserInformationBean userInfo = SpUtils.get("USER_INFORMATION", new UserInformationBean());

        binding.tvName.setText(userInfo.getInfo_name());
        binding.etUserPhone.setText(userInfo.getContactinformation());

        String firstText = getString(R.string.str_service_exchange_msg1);
        String endText = getString(R.string.str_service_exchange_msg2);
        SpannableString spanString = new SpannableString(firstText + endText);

        ClickableSpan clickSpan = new ClickableSpan()
        {
            @Override public void onClick(View widget)
            {
                // Opens the terms screen with TAG 2; the register screen passes 1 for its
                // agreement link.
                openActivityWithExtra(ServiceTermsActivity.class, "TAG", 2);
            }

            @Override public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Replaces the default link styling with no underline and a fixed colour for the
                // clickable part.
                ds.setColor(Color.parseColor("#FEC694"));
            }
        };
        // The clickable span covers only the last eight characters of the first string. With a
        // 20-character first string it spans indices 12 to 20. The first string must be at least
        // eight characters long, or setSpan rejects the negative start.
        spanString.setSpan(clickSpan, firstText.length() - 8, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvRich.setText(spanString);

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        binding.tvRich.setMovementMethod(LinkMovementMethod.getInstance());    }

    @Override public void initIntentData()
    {

    }

    @Override public void initPresenter()
    {

    }
}
