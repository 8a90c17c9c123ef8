/*
 * Shows one level of the knowledge school tree, either as a single index list or as a paged
 * details list, chosen by the TAG boolean extra. initPresenter reads the extras that loadData,
 * loadDetails and loadIndex all depend on, and initView creates the adapter that setListeners and
 * both requests use, so both must run before any loading. Tapping a row opens another instance of
 * this screen one level deeper, the explain screen for a result, or feedback. The choice depends
 * on the row's is_end and type and on whether a details page has loaded. Returning from any
 * started activity clears the list and reloads it from page 1.
 */
package com.melranix.cicada.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.media.DebouncedItemClickListener;
import adapter.KnowledgeQuestionAdapter;
import api.CicadaServiceFactory;
import app.ui.binding2.ActivityKnowledgeSchoolItemOneBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.storage.prefs.SpUtils;
import app.core.TraceLogger;
import app.listener.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class KnowledgeSchoolItemOneActivity extends BaseActivity {

    public ActivityKnowledgeSchoolItemOneBinding binding;
    public KnowledgeQuestionAdapter adapter;
    /**
     * Holds the next details page to request, starting at 1; each request asks for 20 rows.
     */
    public int page=1;
    /**
     * Holds the row tapped last, which is also saved to preferences under KNOWLEAGE_ITEM_INFO
     * before any navigation.
     */
    public KnowledgeSchoolIndexBean currentItem;
    /**
     * Set to true by the first successful details response and never cleared in this class; once
     * it is true, every row tap opens the explain screen.
     */
    public boolean loaded=false;
    public boolean firstLoad=false;
    /**
     * Holds the intent extras read in initPresenter: TAG2 is the id sent with both requests and
     * TAG3 is the title shown in the bar.
     */
    public Bundle extras;

    @Override
    public void loadData() {
        // The title comes from TAG3 and is empty when the extra is missing.
        String tag3=extras.getString("TAG3","");
        binding.llTitleBar.titleText.setText(tag3);
        TraceLogger.log("isFirst"+firstLoad);
        // firstLoad holds the "TAG" extra, which defaults to true when absent. False means a paged
        // details list; true means a single index request with getLoadMoreModule() enableLoadMore and autoLoadMore set to false,
        // matching the empty-page branch in loadDetails.
        if(!firstLoad){
            loadDetails();
        }else {
            loadIndex();
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().setAutoLoadMore(false);
        }

    }

    private void loadNextPage(){

        // The page advances before the request and is rolled back on failure, so a failed page
        // is requested again on the next load-more.
        page++;
        loadDetails();

    }

    public final void loadDetails(){

        binding.svProgress.setVisibility(View.VISIBLE);

        // The id from TAG2 falls back to 0 when the extra is absent, and page together with the
        // fixed size 20 picks the slice to fetch.
        Call<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> reuslt=CicadaServiceFactory.createCicadaProtocol().getKnowLegdeSchoolDetails("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),extras.getInt("TAG2",0),page,20);

        reuslt.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> call, Response<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> response) {

                binding.svProgress.setVisibility(View.GONE);
                loaded=true;
                ArrayList<KnowledgeSchoolIndexBean> items= response.body().getResponsedata();

                TraceLogger.log(""+items.size());
                // An empty page ends paging by switching off getLoadMoreModule() enableLoadMore and autoLoadMore; a non-empty page is
                // appended, so pages 1, 2, 3 of 20 each build up to 60 rows.
                if(items.size()>0) {

                    adapter.getData().addAll(response.body().getResponsedata());

                    // The list container is made visible only once some rows have arrived.
                    binding.sv.setVisibility(View.VISIBLE);

                }else {


                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                    adapter.getLoadMoreModule().setAutoLoadMore(false);
                }

                // getLoadMoreModule().loadMoreComplete() runs on success and on failure alike, so the load-more state is reset
                // after every request.
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.notifyDataSetChanged();


            }

            @Override
            public void onFail(Throwable t) {

                binding.svProgress.setVisibility(View.GONE);

                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                }else
                    postMessage(t.getMessage());

                // The guard keeps page from going below 1 when the first page fails.
                if(page>1){
                    page--;
                }
                adapter.getLoadMoreModule().loadMoreComplete();

            }
        });
    }

    public final void loadIndex(){

        binding.svProgress.setVisibility(View.VISIBLE);

        // Unlike loadDetails, this request sends no page. Its result replaces the adapter's
        // contents instead of being added to them.
        Call<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> reuslt=CicadaServiceFactory.createCicadaProtocol().getKnowLegdeSchoolIndex("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),extras.getInt("TAG2",0));

        reuslt.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> call, Response<CicadaResponse<ArrayList<KnowledgeSchoolIndexBean>>> response) {

                binding.svProgress.setVisibility(View.GONE);

                ArrayList<KnowledgeSchoolIndexBean> items= response.body().getResponsedata();

                // A null or empty result leaves the current rows in place and does not make sv
                // visible.
                if(items!=null) {
                    TraceLogger.log("获取到的："+items.size());

                    if(items.size()>0){

                        binding.sv.setVisibility(View.VISIBLE);

                        List<KnowledgeSchoolIndexBean> list=adapter.getData();
                        list.clear();
                        list.addAll(items);
                        adapter.notifyDataSetChanged();

                    }
                }

            }

            @Override
            public void onFail(Throwable t) {

                binding.svProgress.setVisibility(View.GONE);

                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else {
                    postMessage(t.getMessage());
                }
            }
        });
    }

    @Override
    public void initView() {

        binding = ActivityKnowledgeSchoolItemOneBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar.titleBar)
                .init();

        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);

        // This fixed title is replaced by the TAG3 extra when loadData runs.
        binding.llTitleBar.titleText.setText("使用价值");

        // The adapter starts empty, and both loaders fill it through adapter.getData().
        adapter = new KnowledgeQuestionAdapter(R.layout.item_rv_knowleledge_school_item, new ArrayList<KnowledgeSchoolIndexBean>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvKnowledgeSchoolQuestion.setLayoutManager(linearLayoutManager);

        binding.rvKnowledgeSchoolQuestion.setAdapter(adapter);

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // The load-more callback is registered once here. Index screens later switch it off
        // through getLoadMoreModule().setEnableLoadMore(false) in loadData.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

    }

    @Override
    public void setListeners() {

        binding.llKnowledgeSchoolSearch.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                openActivity(ZenKnowledgeSearchActivity.class);
            }
        });

        binding.llTitleBar.leftIcon.setOnClickListener(this::onBackClick15);

        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                // Rows are read from the adapter rather than from a saved response, so the
                // position always matches the list on screen.
                List<KnowledgeSchoolIndexBean> items=KnowledgeSchoolItemOneActivity.this.adapter.getData();

                currentItem=items.get(position);

                // The row is saved before any branching, so even a tap that starts nothing still
                // leaves it saved, for example is_end 0 with type 1.
                SpUtils.put("KNOWLEAGE_ITEM_INFO",currentItem);

                TraceLogger.log("点击的id："+currentItem.getId()+"--"+currentItem.getIs_end()+"---"+currentItem.getType());

                // While no details page has loaded, the row decides the route. is_end 0 with type
                // 0 opens a deeper index screen with TAG true. is_end 1 with type 0 opens a
                // details screen with TAG false. is_end 1 with type 1 opens explain for a result,
                // and is_end 1 with type 2 opens feedback.
                if(!loaded) {

                    if (items.get(position).getIs_end() == 0) {

                        if (items.get(position).getType() == 0) {

                            Intent intent = new Intent(KnowledgeSchoolItemOneActivity.this, KnowledgeSchoolItemOneActivity.class);

                            intent.putExtra("TAG", true);

                            intent.putExtra("TAG2", items.get(position).getId());
                            intent.putExtra("TAG3",currentItem.getTitle());

                            startActivity(intent);
                        }

                    } else if (items.get(position).getIs_end() == 1) {

                        if (items.get(position).getType() == 0) {

                            Intent intent = new Intent(KnowledgeSchoolItemOneActivity.this, KnowledgeSchoolItemOneActivity.class);
                            intent.putExtra("TAG", false);
                            intent.putExtra("TAG2", items.get(position).getId());
                            intent.putExtra("TAG3",currentItem.getTitle());

                            startActivity(intent);

                        } else if (items.get(position).getType() == 1) {

                            // Uses request code 1; onActivityResult does not check it, so
                            // returning from this screen starts a full reload.
                            openActivityForResult(ZenKnowledgeExplainActivity.class,1);

                        } else if (items.get(position).getType() == 2) {

                            openActivity(ZenKnowledgeFeedbackActivity.class);
                        }

                    }
                }else {

                    // Once a details page has loaded, every tap goes to the explain screen for a
                    // result.
                    openActivityForResult(ZenKnowledgeExplainActivity.class,1);

                }

            }
        });

    }

    @Override
    public void initIntentData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.getData().clear();

        adapter.notifyDataSetChanged();

        page=1;
        TraceLogger.log("isFirst1"+firstLoad);
        if(!firstLoad){
            // Load-more is switched back on because an earlier empty page may have switched it
            // off.
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            adapter.getLoadMoreModule().setAutoLoadMore(true);
            loadDetails();
        }else {
            loadIndex();
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().setAutoLoadMore(false);
        }


    }

    private void onBackClick15(View view){

        finish();
    }

    @Override
    public void initPresenter() {

        setNetworkTip(getResources().getString(R.string.knowledge_school), true);

        // extras must be set here before loadData runs, because every loader reads TAG2 from it.
        extras=getIntent().getExtras();

        firstLoad=extras.getBoolean("TAG",true);
    }


}
