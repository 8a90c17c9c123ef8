/*
 * Shows the headrings bound to the signed-in user's family and opens HeadRingCodeActivity to bind
 * another one. loadHeadrings fetches the list with the stored token and family id, then fills
 * FamilyShareCodeAdapter or shows an empty placeholder. The Commit button sends the current list
 * to the binding screen, or shows a prompt dialog when nothing is bound. The dialog is built in
 * initPresenter from the "TAG" intent extra. Every child screen is opened with request code 1, and
 * onActivityResult reloads the list whenever one returns.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.HeadringTypeBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.HeadringListBinding;
import app.family.adapter.FamilyShareCodeAdapter;
import api.CicadaServiceFactory;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.QuickDialog;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HeadringListActivity extends BaseActivity
{
    public HeadringListBinding binding;
    /**
     * Raw value of the "TAG" extra. It picks the dialog text and handlers and is copied into every
     * HeadringTypeBean sent onward.
     */
    public String leader;
    /**
     * Built in initPresenter, so Commit must not be tapped before that runs. Commit shows it only
     * when the list is empty, and either cancel handler dismisses it.
     */
    public AlertDialog dialog;
    public FamilyShareCodeAdapter adapter;
    /**
     * Holds only the last server response and is empty until the first load succeeds.
     */
    public ArrayList<String> headrings = new ArrayList<>();

    /**
     * Positive button of the family dialog, which is shown only when headrings is empty, so size
     * is 0 here and no list is attached. It builds the same bean as onBindMemberClick.
     */
    private void onFamilyBindClick(View v)
    {
        HeadringTypeBean headringTypeBean = new HeadringTypeBean();
        headringTypeBean.setTag(0);
        headringTypeBean.setSize(headrings.size());
        headringTypeBean.setLeader(leader);
        // Request code 1 makes onActivityResult reload the list when the binding screen closes.
        openActivityWithData(HeadRingCodeActivity.class,"TAG",headringTypeBean,1);
    }

    private void onFamilyDialogCancel(View v)
    {
        dialog.dismiss();
    }

    private void onBindMemberClick(View v)
    {
        HeadringTypeBean headringTypeBean = new HeadringTypeBean();
        headringTypeBean.setTag(0);
        headringTypeBean.setSize(headrings.size());
        headringTypeBean.setLeader(leader);
        openActivityWithData(HeadRingCodeActivity.class,"TAG",headringTypeBean,1);
    }

    private void onMemberDialogCancel(View v)
    {
        dialog.dismiss();
    }

    private void onBackClick(View v)
    {
        finish();
    }

    private void loadHeadrings()
    {
        // The progress view and disabled child clicks stay until onSuccess or onFail clears them.
        setLoading(true);
        // Both values come from the saved USER_INFORMATION object, with a fresh default bean used
        // when nothing is stored. The token is sent with a "Bearer " prefix.
        final String TOKEN = SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getToken();
        final int FAMILY_ID = SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getFamily_id();
        CicadaServiceFactory.createCicadaProtocol()
                .getFamilyHeadWearList("Bearer " + TOKEN,FAMILY_ID)
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<String>>>()
                {
                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<String>>> call, Response<CicadaResponse<ArrayList<String>>> response)
                    {
                        setLoading(false);
                        // The field is replaced by the server's list, but the adapter keeps its
                        // own list and receives a copy of the elements below.
                        headrings = response.body().getResponsedata();
                        // A non-empty result refreshes the adapter rows. On an empty result the
                        // old rows are cleared, and an empty view is set that shows only
                        // when the adapter has no data.
                        if (response.body().getResponsedata().size() > 0)
                        {
                            List<String> data = adapter.getData();
                            data.clear();
                            data.addAll(headrings);
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            View emptyView = LayoutInflater.from(HeadringListActivity.this).inflate(R.layout.item_null_data, null, false);
                            ImageView iv = emptyView.findViewById(R.id.iv_null_data);
                            TextView tv = emptyView.findViewById(R.id.tv_null_data);
                            iv.setAlpha(0.2f);
                            iv.setImageResource(R.mipmap.bind_new_ring);
                            tv.setText("暂未绑定头戴");
                            // Clearing is needed because a reload after a successful load would
                            // otherwise keep the old rows, and the empty view would stay hidden.
                            adapter.getData().clear();
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onFail(Throwable e)
                    {
                        setLoading(false);
                        // This exact message routes the user to the login dialog. Any other
                        // failure text is posted as a message.
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE"))
                        {
                            showLoginDialog(LoginActivity.class);
                        }
                        else
                        {
                            String message = e.getMessage();
                            postMessage(message);
                        }
                    }
                });
    }

    /**
     * Shows or hides the progress view and blocks or restores taps on the content while a request
     * runs. It does nothing until initView has created binding.
     */
    private void setLoading(boolean loading)
    {
        if (null == binding)
        {
            return;
        }
        if (loading)
        {
            binding.svProgress.setVisibility(View.VISIBLE);
            binding.ccll.setChildClickable(false);
        }
        else
        {
            binding.svProgress.setVisibility(View.GONE);
            binding.ccll.setChildClickable(true);
        }
    }

    @Override
    public void loadData()
    {
        loadHeadrings();
    }

    @Override
    public void initView()
    {
        binding = HeadringListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Underlines the hint text, which opens KnowledgeSchoolActivity when tapped.
        binding.tvHint.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar)
                .init();

        // Starts with an empty mutable list, because loadHeadrings clears and refills
        // adapter.getData() in place.
        adapter = new FamilyShareCodeAdapter(R.layout.item_rv_headring_list,new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvHeadringList.setLayoutManager(manager);
        binding.rvHeadringList.setAdapter(adapter);
    }

    @Override
    public void setListeners()
    {
        binding.ivLeft.setOnClickListener(this::onBackClick);
        binding.tvCommit.setOnClickListener(new SafeClickListener()
        {
            @Override
            public void onSafeClick(View view)
            {
                // With at least one headring, the full list and its size go to the binding screen.
                // With none, the prompt dialog opens instead. The isShowing check keeps a second
                // tap from showing it again.
                if (headrings.size() > 0)
                {
                    HeadringTypeBean headringTypeBean = new HeadringTypeBean();
                    headringTypeBean.setTag(0);
                    headringTypeBean.setSize(headrings.size());
                    headringTypeBean.setBean(headrings);
                    headringTypeBean.setLeader(leader);
                    openActivityWithData(HeadRingCodeActivity.class, "TAG", headringTypeBean,1);
                }
                else
                {
                    if (!dialog.isShowing())
                    {
                        dialog.show();
                    }
                }
            }
        });
        binding.tvHint.setOnClickListener(new SafeClickListener()
        {
            @Override
            public void onSafeClick(View view)
            {
                openActivity(KnowledgeSchoolActivity.class);
            }
        });
    }

    @Override
    public void initIntentData()
    {

    }

    @Override
    public void initPresenter()
    {
        // getStringExtra returns null when the extra is absent, and "1".equals(leader) then falls
        // through to the member branch.
        leader = getIntent().getStringExtra("TAG");
        TraceLogger.log("leader:" + leader);
        // Only the exact string "1" gets the family message and handlers. Any other value, null
        // included, gets the member variant.
        if ("1".equals(leader))
        {
            QuickDialog dialog1 = QuickDialog.create(this);
            dialog1.setWidth(DisplayUtils.scaleWidth(this, 580));
            dialog1.setTitle(getResources().getString(R.string.bind_hint));
            dialog1.setContent(getResources().getString(R.string.bind_message_family));
            dialog1.setPositiveText(getResources().getString(R.string.bind_new_headring));
            dialog1.setPassiveText(getResources().getString(R.string.cancel));
            dialog1.setPositiveListener(this::onFamilyBindClick);
            dialog1.setPassiveListener(this::onFamilyDialogCancel);
            dialog = dialog1.build();
        }
        else
        {
            QuickDialog dialog1 = QuickDialog.create(this);
            dialog1.setWidth(DisplayUtils.scaleWidth(this, 580));
            dialog1.setTitle(getResources().getString(R.string.bind_hint));
            dialog1.setContent(getResources().getString(R.string.bind_message_member));
            dialog1.setPositiveText(getResources().getString(R.string.bind_new_headring));
            dialog1.setPassiveText(getResources().getString(R.string.cancel));
            dialog1.setPositiveListener(this::onBindMemberClick);
            dialog1.setPassiveListener(this::onMemberDialogCancel);
            dialog = dialog1.build();
        }
    }

    // Reload the list after returning from the binding screen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // requestCode and resultCode are ignored, so returning from the knowledge screen also
        // triggers a full reload and the loading overlay.
        super.onActivityResult(requestCode, resultCode, data);
        loadHeadrings();
    }
}
