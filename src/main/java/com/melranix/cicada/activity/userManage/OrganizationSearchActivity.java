/*
 * Shows a searchable list of the organizations held in the cached "DICT_ALL" dictionary and
 * returns the one the user taps. initPresenter builds the displayed list and a full copy,
 * allOrganizations, from the dictionary. The search watcher rebuilds the adapter's list from that
 * copy on every keystroke, and a tap sends the chosen entry back with result code 1.
 */
package com.melranix.cicada.activity.userManage;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.dict.DictJGBean;
import com.melranix.cicada.dao.bean.user.UserInfoPopBean;

import app.media.DebouncedItemClickListener;
import app.ui.binding2.OrganizationSearchBinding;
import app.ui.profile.adapter.UserInfoPopAdapter;
import app.ui.binding.ItemNullDataBinding;
import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrganizationSearchActivity extends BaseActivity {
    public OrganizationSearchBinding binding;

    public UserInfoPopAdapter adapter;
    public DictBean dictBean;
    /**
     * organizations is handed to the adapter and is cleared and refilled by the search, so
     * allOrganizations keeps the unfiltered entries that every search starts from.
     */
    public ArrayList<UserInfoPopBean> organizations = new ArrayList<>();
    public ArrayList<UserInfoPopBean> allOrganizations = new ArrayList<>();

    @Override
    public void loadData() {
        // 返回
        binding.ivLeft.setOnClickListener(v -> finish());
        // 清空输入
        binding.ivClear.setOnClickListener(v -> binding.etSearch.setText(""));
        // 搜索监听
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter's list is emptied first, so each keystroke filters the full set
                // again instead of narrowing the previous result.
                List list = adapter.getData();
                list.clear();
                if (!TextUtils.isEmpty(s.toString())) {
                    // 设置关闭按钮可见
                    binding.ivClear.setVisibility(View.VISIBLE);

                    // 有输入内容时只显示匹配的数据
                    for (UserInfoPopBean data : allOrganizations) {
                        // A plain, case-sensitive substring test on the untrimmed input, so a
                        // leading space or a different letter case can hide entries.
                        if (data.getContent().contains(s.toString())) {
                            list.add(data);
                        }
                    }
                } else {
                    // 设置关闭按钮不可见
                    binding.ivClear.setVisibility(View.GONE);

                    // 无输入内容时显示全部数据
                    list.addAll(allOrganizations);
                }
                // The whole list is redrawn; when no entry matches, the empty view set in initView
                // appears.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {
        binding = OrganizationSearchBinding.inflate(LayoutInflater.from(this));
        // 设置View为当前布局
        setContentView(binding.getRoot());

        // 适配器初始化
        adapter = new UserInfoPopAdapter(R.layout.item_rv_organization_search, organizations);

        // 使用LinearLayoutManager
        binding.rvOrganizationList.setLayoutManager(new LinearLayoutManager(this));
        // 设置适配器
        binding.rvOrganizationList.setAdapter(adapter);

        // 先inflate一个view，方便设置控件的属性
        ItemNullDataBinding nullDataBinding = ItemNullDataBinding.inflate(LayoutInflater.from(this));

        // 设置属性
        nullDataBinding.ivNullData.setAlpha(0.5f);
        nullDataBinding.ivNullData.setImageResource(R.mipmap.bg_challenge_null);
        // This empty view is shown whenever the adapter's list is empty, for example after a
        // search with no matches.
        nullDataBinding.tvNullData.setText("未查询到数据！");

        // 将实例化后的View设置为adapter的空数据视图
        adapter.setEmptyView(nullDataBinding.getRoot());
    }

    @Override
    public void setListeners() {

        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 获取当前点击data
                UserInfoPopBean userInfoPopBean = (UserInfoPopBean) OrganizationSearchActivity.this.adapter.getData().get(position);

                // 点击后选中数据后
                Intent intent = new Intent();
                // 将数据实体返回给目标页面
                intent.putExtra("TAG", userInfoPopBean);
                // The caller reads the selected UserInfoPopBean from the "TAG" extra when the
                // result code is 1.
                setResult(1, intent);
                // 关闭当前页
                finish();
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        // 获取缓存数据
        dictBean = SpUtils.get("DICT_ALL", null);
        // Requires the "DICT_ALL" dictionary to be cached already, since the null default would
        // leave dictBean without an organization list.
        for (int j = 0; j < dictBean.getDictorganization().size(); j++) {
            // Each dictionary entry is cast to DictJGBean, and its jg_mc and jg_bm values become
            // one list item.
            organizations.add(new UserInfoPopBean(((DictJGBean) dictBean.getDictorganization().get(j)).getJg_mc(), ((DictJGBean) dictBean.getDictorganization().get(j)).getJg_bm()));
        }
        allOrganizations.addAll(organizations);
    }

}
