/*
 * Shows the signed-in user's profile and refreshes it from the server. loadUserInfo reads the
 * cached USER_INFORMATION bean and requests the profile with its token and uid. On success it
 * copies a few fields onto that bean, saves it back to the cache and fills the views through
 * bindUserInfo. Codes for organization, address and industry become names through the cached
 * DICT_ALL tables. A return from the edit screen triggers the same reload.
 */
package com.melranix.cicada.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;
import app.listener.SafeClickListener;
import app.core.TraceLogger;
import app.dict.DictLookup;
import app.ui.binding2.UserInfoBinding;
import api.CicadaServiceFactory;

import retrofit2.Call;
import retrofit2.Response;

public class UserInfoActivity extends BaseActivity {

    /**
     * Set in initView. bindUserInfo and both request callbacks reach the views through it.
     */
    public UserInfoBinding binding;

    /**
     * Replaced from the cache on every loadUserInfo call. The success callback then changes this
     * same object in place before saving it.
     */
    public UserInformationBean userInfo;
    /**
     * Read from the DICT_ALL cache with a null default. bindUserInfo calls its getters directly.
     */
    public DictBean dictBean;

    @Override
    public void loadData() {
        loadUserInfo();
    }

    @Override
    public void initPresenter() {
        setNetworkTip("个人信息", true);
        dictBean = SpUtils.get(
            "DICT_ALL",
            null
        );

        String appType = SpUtils.get(
            "APP_TYPE",
            "TYPE_ZEN"
        );
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        binding = UserInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .titleBar(binding.llTitleBar.titleBar)
            .init();
        binding.llTitleBar.titleText.setText("个人信息");
        binding.llTitleBar.rightIcon.setImageResource(
            R.mipmap.bg_uesrinfo_compile
        );
        // Stays visible until the request ends. Both onFail and onSuccess hide it.
        binding.svProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListeners() {
        binding.llTitleBar.leftIcon.setOnClickListener(
            this::onBackClicked
        );
        binding.llTitleBar.rightIcon.setOnClickListener(
            new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Request code 1. onActivityResult reloads for any code and result, so a
                    // cancelled edit also triggers a fetch.
                    openActivityForResult(
                        UserInfoConfigActivity.class,
                        1
                    );
                }
            }
        );
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(
            requestCode, resultCode, data
        );
        // Refetches instead of reading data from the result intent.
        loadUserInfo();
    }

    /**
     * Fills every field view from userInfo and dictBean. It therefore needs binding, userInfo and
     * dictBean to be set already.
     */
    public final void bindUserInfo() {
        binding.tvUserNameValue.setText(userInfo.getInfo_name());
        binding.tvUserPhoneValue.setText(userInfo.getContactinformation());
        binding.tvUserSexValue.setText(userInfo.getGender());
        binding.tvUserBirthdayValue.setText(userInfo.getBirthday());
        binding.tvUserGroupValue.setText(userInfo.getGroup_name());
        // A code with no match in the cached table gets an empty bean from DictLookup, so shows
        // as empty text.
        binding.tvUserOrganizationValue.setText(
            DictLookup.findJgByCode(
                userInfo.getJg_bm(),
                dictBean.getDictorganization()
            ).getJg_mc()
        );
        // Looks up the province code in the address table.
        binding.tvUserAddressValue.setText(
            DictLookup.findDzByCode(
                userInfo.getProvince(),
                dictBean.getDictaddress()
            ).getDz_mc()
        );
        binding.tvUserIndustryValue.setText(
            DictLookup.findHyByCode(
                userInfo.getHy_bm(),
                dictBean.getDictindustry()
            ).getHy_mc()
        );

        // A value of 0 means the user has not filled it in yet
        double height = userInfo.getHeight();
        if (height == 0) {
            binding.tvUserHeightValue.setText(
                getResources().getString(R.string.not_filled)
            );
        } else {
            // A double joined to a string keeps its decimal part. For example, a height of 170
            // shows as "170.0cm".
            binding.tvUserHeightValue.setText(
                userInfo.getHeight() + "cm"
            );
        }

        double weight = userInfo.getWeight();
        if (weight == 0) {
            binding.tvUserWeightValue.setText(
                getResources().getString(R.string.not_filled)
            );
        } else {
            binding.tvUserWeightValue.setText(
                userInfo.getWeight() + "kg"
            );
        }
    }

    /**
     * Reloads from the cache each time, so values saved there by other screens are picked up
     * before the request.
     */
    public final void loadUserInfo() {
        userInfo = SpUtils.get(
            "USER_INFORMATION",
            null
        );

        // The token is sent with a "Bearer " prefix. Both the token and the uid come from the
        // cached bean.
        CicadaServiceFactory.createCicadaProtocol().getZSJUserInfo(
            "Bearer " + userInfo.getToken(),
            userInfo.getUid()
        ).enqueue(
            new CicadaCallBack<
                CicadaResponse<UserInformationBean>
                >() {
                @Override
                public void onFail(Throwable error) {
                    getBinding(
                        UserInfoActivity.this
                    ).svProgress.setVisibility(
                        View.GONE
                    );
                    // Compares the message text; for a null message the toast handler shows
                    // nothing.
                    if ("LOGGED_ON_OTHER_DEVICE".equals(
                        error.getMessage()
                    )) {
                        showLoginDialog(LoginActivity.class);
                    } else {
                        // The no-network message is dropped without a toast. The progress bar is
                        // already hidden above.
                        if ("暂无网络连接".equals(error.getMessage())) {
                            return;
                        }
                        // Any other error text is passed to postMessage.
                        postMessage(error.getMessage());
                    }
                }

                @Override
                public void onSuccess(
                    Call<CicadaResponse<UserInformationBean>
                    > call, Response<CicadaResponse<UserInformationBean>> response
                ) {
                    getBinding(
                        UserInfoActivity.this
                    ).svProgress.setVisibility(
                        View.GONE
                    );
                    // Only the ETag header, weight, height, group name and group id come from the
                    // response. Every other field keeps its cached value. OkHttp headers return
                    // null when ETag is absent.
                    getUserInfo(
                        UserInfoActivity.this
                    ).seteTag(
                        response.headers().get("ETag")
                    );
                    getUserInfo(
                        UserInfoActivity.this
                    ).setWeight(
                        response.body().getResponsedata().getWeight()
                    );
                    getUserInfo(
                        UserInfoActivity.this
                    ).setHeight(
                        response.body().getResponsedata().getHeight()
                    );
                    getUserInfo(
                        UserInfoActivity.this
                    ).setGroup_name(
                        response.body().getResponsedata().getGroup_name()
                    );

                    getUserInfo(
                        UserInfoActivity.this
                    ).setGroup_id(
                        response.body().getResponsedata().getGroup_id()
                    );
                    // Saved before the views refresh, so the next loadUserInfo starts from the
                    // updated bean.
                    SpUtils.put(
                        "USER_INFORMATION",
                        getUserInfo(UserInfoActivity.this)
                    );

                    TraceLogger.log(
                        "onSuccess:" + getUserInfo(
                            UserInfoActivity.this
                        ).toString()
                    );
                    refreshView(UserInfoActivity.this);
                }
            }
        );
    }

    /**
     * The static accessors let the anonymous callback reach this instance's fields.
     */
    public static UserInfoBinding getBinding(UserInfoActivity activity) {
        return activity.binding;
    }

    public static UserInformationBean getUserInfo(UserInfoActivity activity) {
        return activity.userInfo;
    }

    public static void refreshView(UserInfoActivity activity) {
        activity.bindUserInfo();
    }
}
