/*
 * Lists and adds remarks for the file named by the "name" intent extra, stored in eegFileName.
 * Each non-empty page is appended to the adapter and registers a load-more listener that
 * increments pageIndex and fetches again; an empty page turns load-more off. Submitting posts the
 * stored user's id and name with the text, clears the input, resets pageIndex to 1, empties the
 * list and reloads from the first page. userInfo, set in initPresenter, must be present before
 * either request, since both read its token. Without the extra, nothing loads and nothing is
 * submitted.
 */
package com.melranix.cicada.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.ThirdReport.BrainRemarkInfoBean;
import com.melranix.cicada.dao.bean.ThirdReport.RemarkBean;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.listener.NetworkUtils2;
import app.report.adapter.BrainAssessRemarkAdapter;
import app.ui.binding2.ActivityRemarksBinding;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class RemarksActivity extends BaseActivity {

    public ActivityRemarksBinding binding;
    public String eegFileName;
    public BrainAssessRemarkAdapter adapter;
    public UserInformationBean userInfo;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * A 1-based page number sent with each fetch. Only the load-more listener increments it, and a
     * successful submit resets it to 1.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    /**
     * The token is sent as-is, without the Bearer prefix that the redeem screen adds.
     */
    public final void loadRemarks() {
        setLoading(true);

        CicadaServiceFactory.createCicadaProtocol()
                .getBrainAssessRemark(userInfo.getToken(), eegFileName, pageIndex, pageSize)
                .enqueue(new CicadaCallBack<CicadaResponse<RemarkBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        setLoading(false);
                        // A session signed in on another device sends the user to the login
                        // dialog; other errors appear as a toast.
                        if (Objects.equals(throwable.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showMessage(throwable.getMessage());
                        }
                        // Load-more is marked complete on failure too, so the list does not stay
                        // in its loading state.
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<RemarkBean>> call, Response<CicadaResponse<RemarkBean>> response) {
                        setLoading(false);
                        RemarkBean bean = response.body().getResponsedata();
                        // A page with at least one remark is appended. An empty page disables both
                        // manual and automatic load-more, which stops further fetches.
                        if (bean.getRemarks().size() > 0) {
                            TraceLogger.log("eegfilename:" + helper.toJson(bean));
                            adapter.getData().addAll(bean.getRemarks());
                            adapter.notifyDataSetChanged();
                            adapter.getLoadMoreModule().setEnableLoadMore(true);

                            // The listener is set again on each non-empty page. Each trigger
                            // advances pageIndex by one before fetching, so pages are requested in
                            // order.
                            adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                                pageIndex++;
                                loadRemarks();
                            });

                        } else {
                            adapter.getLoadMoreModule().setEnableLoadMore(false);
                            adapter.getLoadMoreModule().setAutoLoadMore(false);
                        }
                        adapter.notifyDataSetChanged();
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            binding.progressView.setVisibility(View.VISIBLE);
            binding.childClickableLayout.setChildClickable(false);
        } else {
            binding.progressView.setVisibility(View.GONE);
            binding.childClickableLayout.setChildClickable(true);
        }
    }

    /**
     * The file name is passed in by the click handler, which calls this only when eegFileName is
     * non-null.
     */
    public final void submitRemark(String eegFileName, String content) {
        setLoading(true);

        BrainRemarkInfoBean bean = new BrainRemarkInfoBean();
        bean.setUid(userInfo.getUid());
        bean.setUname(userInfo.getInfo_name());
        bean.setRemark(content);
        bean.setEegfilename(eegFileName);

        CicadaServiceFactory.createCicadaProtocol()
                .setBrainAssessRemark(userInfo.getToken(), bean)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override public void onFail(Throwable throwable) {
                        setLoading(false);
                        if (Objects.equals(throwable.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showMessage(throwable.getMessage());
                        }
                    }

                    @Override public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoading(false);
                        TraceLogger.log("data:" + response.body().getResponsecode());

                        // Clearing the text also fires afterTextChanged, which resets the counter
                        // to 200 remaining.
                        if (binding.remarkEdit.getText() != null)
                            binding.remarkEdit.getText().clear();

                        //刷新重新加载列表
                        pageIndex = 1;
                        // Instead of inserting the new remark locally, the list is emptied and
                        // pageIndex reset, so loadRemarks fetches page 1 again.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        loadRemarks();
                    }
                });

    }

    @Override
    public void initView() {
        binding = ActivityRemarksBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();
        binding.titleBar.titleText.setText("备注");
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadData() {
        // Shows the current date from DateUtils above the remark input.
        binding.currentDateText.setText(DateUtils.getCurrentDate());

        eegFileName = getIntent().getStringExtra("name");
        TraceLogger.log("eegfilename:" + eegFileName);
        // Without the extra, no adapter is created, so the list stays empty and no page is
        // fetched.
        if (eegFileName != null) {
            binding.remarkList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new BrainAssessRemarkAdapter(R.layout.item_remark, new ArrayList<>());
            binding.remarkList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            loadRemarks();
        }
    }

    @Override public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener(this::onBackClick);
        binding.remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                // The write icon hides while the field has focus, and comes back on focus loss
                // only if the field is empty.
                if (hasFocus) {
                    binding.writeIcon.setVisibility(View.GONE);
                } else {
                    if ("".equals(binding.remarkEdit.getText().toString())) {
                        binding.writeIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remaining count is 200 minus the current length; for example, 35 typed
                // characters shows 165.
                int remainLength = 200 - s.length();
                binding.textNumberText.setText("剩余字数" + remainLength + "/200");
            }
        });

        binding.commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                String content = binding.remarkEdit.getText().toString();

                // Network is checked first, then whether there is any content. An empty field
                // posts its hint instead of sending anything.
                if (!NetworkUtils2.isNetworkAvailable(RemarksActivity.this)) {
                    ToastUtils2.showInfo("暂无网络连接");
                } else if (!TextUtils.isEmpty(content)) {
                    if (RemarksActivity.this.eegFileName != null) {
                        submitRemark(RemarksActivity.this.eegFileName, content);
                    }
                } else {
                    postMessage(binding.remarkEdit.getHint().toString());
                }
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        setNetworkTip("备注", true);

        // Falls back to an empty UserInformationBean when nothing is stored. loadRemarks reads the
        // token from it, and submitRemark reads the token, uid and name.
        userInfo = SpUtils.get("USER_INFORMATION", new UserInformationBean());
    }
}
