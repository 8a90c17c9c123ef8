/*
 * Lists the user's notices and lets each one be agreed to or ignored, then closes the screen once
 * the server has answered. The FamilyNameBean from the intent is handed to the list adapter.
 * loadData builds that adapter and fetches one page of notices, and setListeners then wires the
 * agree and ignore buttons, so setListeners needs loadData to have run first. Both requests share
 * setLoading, which shows a spinner and blocks taps until the callback returns. A failure
 * reporting a login on another device opens a login prompt instead of showing its message.
 */
package com.melranix.cicada.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding2.FamilyNoticeBinding;
import app.family.adapter.FamilyNoticeAdapter;
import api.CicadaServiceFactory;
import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyNoticeBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.core.TraceLogger;
import com.gyf.immersionbar.ImmersionBar;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FamilyNoticeActivity extends BaseActivity {

    /**
     * Read from the "TAG" extra. It is null when the extra is absent and is passed to the adapter
     * as is.
     */
    public FamilyNameBean familyNameBean;
    public FamilyNoticeBinding binding;
    /**
     * The last page fetched. Click positions index into this list, and they line up with the rows
     * because the adapter's data is refilled from the same list.
     */
    public ArrayList<FamilyNoticeBean>notices;
    public FamilyNoticeAdapter adapter;
    /**
     * Page number sent to the server, with a page size of 10. Nothing here changes it, so each
     * load requests page 1.
     */
    public int pageIndex = 1;

    @Override
    public void initPresenter()
    {
        familyNameBean = (FamilyNameBean) getIntent().getSerializableExtra("TAG");
    }

    @Override
    public void initView()
    {
        binding = FamilyNoticeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar
                .with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar.titleBar)
                .init();

        binding.llTitleBar.leftIcon.setImageResource(R.drawable.ic_svg_left_white);
        // The title bar gets a fixed green background with a white title and a white back icon.
        binding.llTitleBar.titleBar.setBackgroundColor(Color.parseColor("#41C2A6"));
        binding.llTitleBar.titleText.setText(getResources().getString(R.string.family_notice));
        binding.llTitleBar.titleText.setTextColor(Color.WHITE);
        // INVISIBLE hides the right icon but keeps its space in the layout.
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initIntentData() {

    }

    /**
     * 返回按钮
     */
    private void onBackClicked(View view)
    {
        finish();
    }

    @Override
    public void setListeners() {

        binding.llTitleBar.leftIcon.setOnClickListener(this::onBackClicked);

        // adapter is created in loadData. If loadData has not run first, this call throws a
        // NullPointerException.
        adapter.addChildClickViewIds(R.id.tvIgnore,R.id.tvAgree);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {

                // Example: tapping Agree on row 2 sends the id of notices.get(2) with action 1 and
                // disables that row's Ignore button.
                int id = notices.get(position).getId();
                TextView tvIgnore = (TextView) quickAdapter.getViewByPosition(position, R.id.tvIgnore);
                TextView tvAgree = (TextView) quickAdapter.getViewByPosition(position, R.id.tvAgree);
                // action 1 agrees, action 2 ignores
                switch (view.getId())
                {
                    case R.id.tvAgree:
                        handleNotice(id,
                                1,
                                tvAgree,
                                tvIgnore);
                        tvIgnore.setEnabled(false);

                        break;
                    case R.id.tvIgnore:
                        handleNotice(id,
                                2,
                                tvAgree,
                                tvIgnore);
                        tvAgree.setEnabled(false);
                        break;
                    default:
                        break;
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadData() {

        // Starts empty. loadNotices later fills this adapter's own list in place.
        adapter = new FamilyNoticeAdapter(
                R.layout.item_rv_family_notice,
                new ArrayList<>(),
                familyNameBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvFamilyNotice.setLayoutManager(layoutManager);
        binding.rvFamilyNotice.setAdapter(adapter);

        loadNotices();
    }

    public final void loadNotices()
    {
        setLoading(true);
        CicadaServiceFactory
                .createCicadaProtocol()
                .getUserNoticeList("Bearer "+SpUtils.getObject(
                        "USER_INFORMATION",new UserInformationBean()).getToken(),
                                   pageIndex,
                                   10)
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<FamilyNoticeBean>>>() {
                    @Override
                    public void onFail(Throwable t) {

                        setLoading(false);
                        // getMessage may be null; the toast handler then shows nothing.
                        if ("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<FamilyNoticeBean>>> call,
                                          Response<CicadaResponse<ArrayList<FamilyNoticeBean>>> response)
                    {

                        setLoading(false);
                        // Only a 200 code updates the list. Any other code just hides the spinner.
                        if (response.body().getResponsecode() == 200)
                        {

                            // Stored even when it is null, before the size check below.
                            notices = response.body().getResponsedata();
                            TraceLogger.log(helper.toJson(notices));

                            if ((response.body().getResponsedata() != null)
                                    && (response.body().getResponsedata().size() > 0))
                            {

                                // Clearing and refilling the adapter's own list keeps the same
                                // list object the adapter holds, instead of swapping in notices.
                                List<FamilyNoticeBean>beanList = adapter.getData();
                                beanList.clear();
                                beanList.addAll(notices);
                                adapter.notifyDataSetChanged();
                            }
                            else
                            {
                                // A null or empty page shows an empty view with a no-notice image
                                // and text in place of rows.
                                View view = LayoutInflater.from(FamilyNoticeActivity.this)
                                                          .inflate(R.layout.item_null_data,
                                                                           null,
                                                                           false);
                                ImageView imageView = view.findViewById(R.id.iv_null_data);
                                TextView textView = view.findViewById(R.id.tv_null_data);
                                imageView.setImageResource(R.mipmap.iv_no_notice);
                                textView.setText("没有通知~");
                                adapter.setEmptyView(view);
                            }
                        }
                    }
                });
    }

    public final void handleNotice(int noticeID,int action, TextView textView1, TextView textView2)
    {

        setLoading(true);
        // Sends the Bearer token, the stored family id, the notice id and the chosen action.
        CicadaServiceFactory
                .createCicadaProtocol()
                .getHandleUnReadNotice(
                        "Bearer "+SpUtils.getObject("USER_INFORMATION",new UserInformationBean()).getToken(),
                        SpUtils.getObject("USER_INFORMATION",new UserInformationBean()).getFamily_id(),
                        noticeID,
                        action)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable t) {

                        setLoading(false);
                        if ("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call,
                                          Response<CicadaResponse<String>> response) {

                        setLoading(false);
                        if (response.body().getResponsecode() == 200)
                        {

                        }

                        // The server message is shown whatever the response code is.
                        ToastUtils2.show(response.body().getResponsemessage());


                        // Finishes the screen 1000 ms later on the current thread's looper, so
                        // handling any notice closes this screen.
                        new Handler()
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        finish();
                                    }
                                }, 1000);
                    }
                });
    }

    public final void setLoading(boolean loading)
    {
        // Does nothing until initView has inflated binding.
        if (binding != null)
        {
            if (loading)
            {
                binding.svProgress.setVisibility(View.VISIBLE);
                // Disables taps on ccll's children while a request is running.
                binding.ccll.setChildClickable(false);
            }
            else
            {
                binding.svProgress.setVisibility(View.GONE);
                binding.ccll.setChildClickable(true);
            }
        }
    }
}
