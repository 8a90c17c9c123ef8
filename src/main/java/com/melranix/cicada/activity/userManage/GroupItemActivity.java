/*
 * Lists the items of one default group and lets the user pick one. The group arrives as the "bean"
 * extra in initPresenter, which must run before initView because initView sets the title from it.
 * loadData then fetches the group's items by group_id and fills the adapter. Clicking an item
 * marks it with the parent group and passes it on to SelectItemActivity.
 */
package com.melranix.cicada.activity.userManage;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.userManageGroup.DefaultGroupBean;
import com.gyf.immersionbar.ImmersionBar;

import account.viewmodel.UserGroupViewModel;
import app.ui.binding.ItemNullDataBinding;
import app.ui.binding2.ActivityGroupItemBinding;
import app.group.adapter.DefaultGroupAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class GroupItemActivity extends BaseActivity {

    public ActivityGroupItemBinding binding;
    public DefaultGroupAdapter adapter;
    public UserGroupViewModel vm;
    /**
     * Parent group read from the intent. Its group_id drives both the fetch and each clicked
     * item's type_id.
     */
    public DefaultGroupBean groupBean;

    @Override
    public void initView() {
        binding = ActivityGroupItemBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitle)
                .init();
        vm = new ViewModelProvider(this).get(UserGroupViewModel.class);
        binding.rvGroupItem.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DefaultGroupAdapter(R.layout.item_group_item, new ArrayList<>());
        binding.rvGroupItem.setAdapter(adapter);

        // The adapter shows this view while its list is empty. The list starts empty, so it also
        // stays up after a failed or empty fetch.
        ItemNullDataBinding itemNullDataBinding = ItemNullDataBinding.inflate(LayoutInflater.from(this));
        itemNullDataBinding.ivNullData.setAlpha(0.5f);
        itemNullDataBinding.ivNullData.setImageResource(R.mipmap.bg_challenge_null);
        adapter.setEmptyView(itemNullDataBinding.getRoot());
        binding.tvTitle.setText(groupBean.getGroup_name());

    }

    @Override
    public void initPresenter() {
        groupBean = (DefaultGroupBean) getIntent().getSerializableExtra("bean");

    }


    private void onBackClicked(View v) {
        finish();
    }

    @Override
    public void loadData() {
        loadGroupItems();
    }

    public final void loadGroupItems() {
        showLoading();
        vm.getDefaultGroupById(groupBean.getGroup_id()).observe(this, new Observer<CicadaResponse<ArrayList<DefaultGroupBean>>>() {
            @Override
            public void onChanged(CicadaResponse<ArrayList<DefaultGroupBean>> response) {
                dismissLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        ArrayList<DefaultGroupBean> responsedata = response.getResponsedata();
                        // setList replaces the whole list. A failed or null response leaves the
                        // current list and empty view untouched.
                        adapter.setList(responsedata);
                    }
                }
            }
        });
    }
    @Override
    public void initIntentData() {

    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClicked);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The callback's adapter parameter shadows the field, so the field is reached
                // through GroupItemActivity.this, and position indexes its data list.
                DefaultGroupBean bean = (DefaultGroupBean) GroupItemActivity.this.adapter.getData().get(position);
                // The clicked item gets tag 1 and the parent's group_id as type_id. It is then
                // passed to openActivityWithData under the key "groupbean" with 1 as the last
                // argument.
                bean.setTag(1);
                bean.setType_id(groupBean.getGroup_id());
                openActivityWithData(SelectItemActivity.class, "groupbean", bean, 1);
            }
        });

    }
}
