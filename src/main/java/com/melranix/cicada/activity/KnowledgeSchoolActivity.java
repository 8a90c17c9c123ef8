/*
 * Shows the top level of the knowledge school as a vertical list that is fetched once from the
 * index endpoint. The title bar's back icon closes the screen and its right icon opens feedback.
 * initView builds the binding and an empty adapter, setListeners attaches click handlers to them,
 * and loadData issues the request, so initView must run before the other two. Tapping a row opens
 * KnowledgeSchoolItemOneActivity in index mode and passes it the row's id and title.
 */
package com.melranix.cicada.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.media.DebouncedItemClickListener;
import adapter.KnowledgeSchoolAdapter;
import api.CicadaServiceFactory;
import app.ui.binding2.ActivityKnowledgeSchoolBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.storage.prefs.SpUtils;
import app.listener.SafeClickListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class KnowledgeSchoolActivity extends BaseActivity {

    public ActivityKnowledgeSchoolBinding binding;
    public KnowledgeSchoolAdapter adapter;
    /**
     * Holds the last list the server returned. Item clicks index into this list, so a position
     * matches a row only while the adapter holds exactly this list.
     */
    public ArrayList<KnowledgeSchoolIndexBean> items;


    @Override
    public void loadData() {
        loadKnowledgeSchoolIndex();
    }

    public final void loadKnowledgeSchoolIndex() {

        // The progress view is shown for the whole request and hidden again in both callbacks.
        binding.svProgress.setVisibility(View.VISIBLE);

        // The bearer token comes from the stored USER_INFORMATION object, or from a new
        // UserInformationBean when none is stored. The fixed argument 1 is passed in the slot
        // where KnowledgeSchoolItemOneActivity passes its TAG2 id.
        Call<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> reuslt = CicadaServiceFactory.createCicadaProtocol().getKnowLegdeSchoolIndex("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), 1);

        reuslt.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> call, Response<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> response) {

                binding.svProgress.setVisibility(View.GONE);

                items = response.body().getResponsedata();

                // New rows are added after whatever the adapter already holds instead of replacing
                // it, and then the whole list is redrawn.
                adapter.getData().addAll(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable t) {
                binding.svProgress.setVisibility(View.GONE);

                // A failure whose message is exactly LOGGED_ON_OTHER_DEVICE opens the login
                // prompt; any other message goes to postMessage.
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else
                    postMessage(t.getMessage());
            }
        });
    }

    @Override
    public void initView() {

        binding = ActivityKnowledgeSchoolBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar.titleBar)
                .init();

        binding.llTitleBar.titleText.setText(getResources().getString(R.string.knowledge_school));
        binding.llTitleBar.rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_customer_service));

        // The adapter starts with an empty list, which loadKnowledgeSchoolIndex fills later.
        adapter = new KnowledgeSchoolAdapter(R.layout.item_rv_knowleledge_school, new ArrayList<KnowledgeSchoolIndexBean>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvKnowledgeSchoolQuestion.setLayoutManager(linearLayoutManager);

        binding.rvKnowledgeSchoolQuestion.setAdapter(adapter);

    }

    private void onBackClick14(View view){
        finish();
    }

    @Override
    public void setListeners() {

        // The back icon only finishes this activity.
        binding.llTitleBar.leftIcon.setOnClickListener(this::onBackClick14);
        binding.llTitleBar.rightIcon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {

                openActivity(ZenKnowledgeFeedbackActivity.class);
            }
        });

        binding.llKnowledgeSchoolSearch.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {

                openActivity(ZenKnowledgeSearchActivity.class);
            }
        });

        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {


                // TAG true opens the next screen in index mode. TAG2 carries the tapped row's id
                // for that screen's request, and TAG3 carries its title for the title bar.
                Intent intent=new Intent(KnowledgeSchoolActivity.this,KnowledgeSchoolItemOneActivity.class);

                intent.putExtra("TAG",true);

                intent.putExtra("TAG2",items.get(position).getId());

                intent.putExtra("TAG3",items.get(position).getTitle());

                startActivity(intent);
            }
        });

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        setNetworkTip(getResources().getString(R.string.knowledge_school), true);
    }

}
