/*
 * Lets the user pick people from a list and add them to the group passed in the intent extra
 * "bean". The group's signed flag chooses the flow. When it is 1, members come from
 * MemberViewModel and the picks go out through signUserGroupMember. Otherwise ungrouped users come
 * from UserGroupViewModel and are posted together with the group id. A non-empty result is sorted
 * by index letter, wrapped in a GroupMemberAdapter with an index bar and item decoration, and
 * switched into selection mode, while an empty result hides the index bar and shows a placeholder.
 * Selection is stored on the user objects themselves and read back into a comma-separated id
 * string on submit.
 */
package com.melranix.cicada.activity.userManage;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.bean.userManageGroup.DefaultGroupBean;
import com.melranix.cicada.dao.bean.userManageGroup.PostUsers2GroupBody;
import com.melranix.cicada.widget.indexLib.IndexBar.widget.IndexBar;
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.listener.PinyinUtils;
import app.ui.binding.ItemNullDataBinding;
import app.ui.binding2.SelectUserAddGroupBinding;
import account.viewmodel.MemberViewModel;
import account.viewmodel.UserGroupViewModel;
import app.group.adapter.GroupMemberAdapter;
import app.group.adapter.SelectUserAdapter;
import app.group.holder.ItemViewHolder;
import com.melranix.cicada.ui.widget.decoration.IndexItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectUserAddGroupActivity extends BaseActivity {
    public SelectUserAdapter userAdapter;
    public UserGroupViewModel userViewModel;
    public SelectUserAddGroupBinding binding;
    /**
     * Copy of the sorted users that feeds the index bar and the item decoration; it is assigned
     * only inside the delayed task in updateIndexBar.
     */
    public List<UserGroupMembersAsync> userList;
    /**
     * Wrapper around userAdapter, created once on the first non-empty load in bindUsers and null
     * before that.
     */
    public GroupMemberAdapter contactAdapter;
    public IndexItemDecoration itemDecoration;
    public LinearLayoutManager layoutManager;
    public MemberViewModel groupViewModel;
    /**
     * Target group read from the intent in initPresenter; initView and loadData both read it, so
     * initPresenter must run before either of them.
     */
    public DefaultGroupBean group;


    @Override
    public void initIntentData() {

    }

    @Override
    public void loadData() {
        // A signed value of exactly 1 loads through MemberViewModel with arguments 0 and 2; any
        // other value loads ungrouped users.
        if(group.getSigned()==1){
            loadGroupUsers(0,2);
        }else{
            loadUsers();
        }
    }

    @Override
    public void initPresenter() {
        group = (DefaultGroupBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        binding = SelectUserAddGroupBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitle)
                .init();

        userViewModel = new ViewModelProvider(this).get(UserGroupViewModel.class);
        groupViewModel = new ViewModelProvider(this).get(MemberViewModel.class);

        binding.rvUserManage.setLayoutManager(layoutManager = new LinearLayoutManager(this));

        binding.rvUserManage.setAdapter(userAdapter = new SelectUserAdapter(R.layout.item_rv_select_user, new ArrayList<UserGroupMembersAsync>()));

        userAdapter.setOnItemClickListener(this::onItemClicked);

        // The bottom button label is built from the target group's name.
        binding.tvBottomAdd.setText("添加到"+group.getGroup_name());
    }

    @Override
    public void setListeners() {
        binding.tvCancel.setOnClickListener(this::onCancelClicked);

        binding.tvAllSelect.setOnClickListener(this::onSelectAllClicked);

        binding.llBottomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same signed check as in loadData, so the submit call always matches the source
                // the list was loaded from.
                if(group.getSigned()==1){
                    submitSelectedIds();
                }else{
                    postUsersToGroup();
                }
            }
        });
    }

    private void onCancelClicked(View view){
        // Selection mode is cleared only when the list holds users; the activity finishes either
        // way.
        if (userAdapter.getData().size() != 0) {
            setSelectionMode(false);
        }
        finish();
    }

    private void onSelectAllClicked(View view){
        toggleSelectAll();
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position){
        // Clicks do nothing until bindUsers has turned selection mode on.
        if (isSelectionMode) {
            List<UserGroupMembersAsync> users = userAdapter.getData();
            UserGroupMembersAsync user = users.get(position);
            user.setSelected(!user.isSelected());
            notifyAdapters();

            // Rescans every user after the toggle so the header label reads 全不选 only when none is
            // left unselected. For example, with 3 users and 2 already picked, picking the third
            // flips the label.
            boolean allSelected = true;
            for (UserGroupMembersAsync userGroup : users) {
                if (!userGroup.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
            binding.tvAllSelect.setText(allSelected ? "全不选" : "全选");
        }
    }
    /**
     * Gates item clicks; setSelectionMode copies it into each user's checked mode.
     */
    public boolean isSelectionMode = false;

    /**
     * Both adapters are refreshed because the list may be displayed through the wrapper or
     * directly.
     */
    public final void notifyAdapters() {
        userAdapter.notifyDataSetChanged();
        contactAdapter.notifyDataSetChanged();
    }

    public final void bindUsers(ArrayList<UserGroupMembersAsync> user) {
        // The wrapper, decoration and index bar are wired up only once; later loads reuse them.
        if (contactAdapter == null) {
            contactAdapter = new GroupMemberAdapter(userAdapter) {
                @Override
                public void onBindItem(ItemViewHolder itemHolder, int model, int position, Object item) {
                    TraceLogger.log("点击:" + model);
                }
            };
            binding.rvUserManage.setAdapter(contactAdapter);
            // userList has not been assigned yet on this first pass, so the decoration receives
            // its real data through setData in updateIndexBar.
            itemDecoration = new IndexItemDecoration(this, userList);
            itemDecoration.setHeaderCount(contactAdapter.getHeaderCount());
            binding.rvUserManage.addItemDecoration(itemDecoration);

            IndexBar indexBar = binding.indexBar;
            indexBar.setHintTextView(binding.tvSideBarHint);
            indexBar.setNeedRealIndex(true);
            indexBar.setLayoutManager(layoutManager);
        }

        // Collects the distinct index letters of the display names, where the display name is the
        // remark if it is non-empty and the user name otherwise. For example, names under A, A and
        // B give [A, B], and the size 2 later sets the index bar height.
        ArrayList<String> t1 = new ArrayList<>();
        for (UserGroupMembersAsync g : user) {
            TraceLogger.log(getIndexKey(TextUtils.isEmpty(g.getRemark()) ? g.getUser_name() : g.getRemark()) + "--" + (TextUtils.isEmpty(g.getRemark()) ? g.getUser_name() : g.getRemark()));

            String letter = PinyinUtils.getIndexLetter(TextUtils.isEmpty(g.getRemark()) ? g.getUser_name() : g.getRemark());
            boolean contain = false;
            for (int i = 0; i < t1.size(); i++) {
                if (t1.get(i).equals(letter)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                t1.add(letter);
            }
        }
        TraceLogger.log("-------------------------------------------------------");
        // Sorts the given list in place with compareByName; the logging loops before and after
        // only trace each key next to its name.
        Collections.sort(user, (o1, o2) -> compareByName(o1, o2));
        TraceLogger.log("-------------------------------------------------------");
        for (UserGroupMembersAsync g : user) {
            TraceLogger.log(getIndexKey(TextUtils.isEmpty(g.getRemark()) ? g.getUser_name() : g.getRemark()) + "--" + (TextUtils.isEmpty(g.getRemark()) ? g.getUser_name() : g.getRemark()));

        }
        setSelectionMode(true);

        // Passes the letter count, not the user count, so the bar is sized by the number of
        // sections.
        updateIndexBar(user, t1.size());
    }

    public final void setSelectionMode(boolean enable) {
        this.isSelectionMode = enable;
        List<UserGroupMembersAsync> users = userAdapter.getData();
        for (int i = 0; i < users.size(); i++) {
            users.get(i).setCheckedMode(isSelectionMode);
        }
        notifyAdapters();
    }

    public final void updateIndexBar(ArrayList<UserGroupMembersAsync> user, int l) {
        // Runs 50 ms later on the decor view, after the adapter and layout changes above have been
        // posted.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                userList = new ArrayList<>();
                userList.addAll(user);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.indexBar.getLayoutParams();
                // Each letter gets 40 dp. For example, 3 letters give a bar 3 × dpToPx(40) pixels
                // tall.
                layoutParams.height = l * DisplayUtils.dpToPx(40.0F);
                binding.indexBar.setLayoutParams(layoutParams);
                IndexBar indexBar = binding.indexBar;
                indexBar.setSourceData(userList);
                // The header count lets index positions skip the wrapper's header rows.
                indexBar.setHeaderCount(contactAdapter.getHeaderCount());
                indexBar.invalidate();
                contactAdapter.notifyDataSetChanged();
                itemDecoration.setData(userList);
            }
        }, 50);
    }

    /**
     * 获取索引的key
     */
    public final String getIndexKey(String indexStr) {
        // Uses getFirstLetter, while bindUsers counts sections with getIndexLetter.
        String key = PinyinUtils.getFirstLetter(indexStr);
        return key;
    }

    /**
     * Both loaders show the spinner, fill userAdapter, then either bind the users or, when the
     * list is empty, disable select-all, reset the adapter and show the placeholder. A null
     * response only hides the spinner, and a failed one shows its message as a toast.
     */
    public final void loadGroupUsers(int groupId, int type) {
        setLoading(true);
        groupViewModel.getUserGroupMembers(groupId, type)
                .observe(this, userData -> {
                    setLoading(false);
                    if (userData != null) {
                        if (userData.isSuccess()) {
                            ArrayList<UserGroupMembersAsync> user = userData.getResponsedata();
                            userAdapter.setNewData(user);
                            if (user.size() == 0) {
                                binding.indexBar.setVisibility(View.GONE);
                                binding.tvAllSelect.setTextColor(Color.parseColor("#e4e4e4"));
                                binding.tvAllSelect.setEnabled(false);
                                resetAdapter();
                                showEmptyPlaceholder();
                            } else {
                                binding.indexBar.setVisibility(View.VISIBLE);
                                binding.tvAllSelect.setTextColor(Color.parseColor("#888888"));
                                binding.tvAllSelect.setEnabled(true);
                                bindUsers(user);

                            }
                        } else {
                            ToastUtils.showShort(userData.getResponsemessage());
                        }
                    }
                });
    }

    /**
     * <h3>获取未分组用户</h3>
     */
    public final void loadUsers() {
        setLoading(true);
        userViewModel.getUserGroupMembersByGroupId2(0, 0)
                .observe(this, new Observer<CicadaResponse<ArrayList<UserGroupMembersAsync>>>() {
                    @Override
                    public void onChanged(CicadaResponse<ArrayList<UserGroupMembersAsync>> userData) {
                        setLoading(false);
                        if (userData != null) {
                            if (userData.isSuccess()) {
                                ArrayList<UserGroupMembersAsync> user = userData.getResponsedata();
                                userAdapter.setNewData(user);
                                // The placeholder is attached before the size check as well, so it
                                // is set in both branches; the adapter displays an empty view only
                                // while its data is empty.
                                showEmptyPlaceholder();
                                if (user.size() == 0) {
                                    binding.indexBar.setVisibility(View.GONE);
                                    binding.tvAllSelect.setTextColor(Color.parseColor("#e4e4e4"));
                                    binding.tvAllSelect.setEnabled(false);
                                    resetAdapter();
                                    showEmptyPlaceholder();
                                } else {
                                    binding.indexBar.setVisibility(View.VISIBLE);
                                    binding.tvAllSelect.setTextColor(Color.parseColor("#888888"));
                                    binding.tvAllSelect.setEnabled(true);
                                    bindUsers(user);

                                }
                            } else {
                                ToastUtils.showShort(userData.getResponsemessage());
                            }
                        }
                    }
                });
    }


    /**
     * Attaches a fresh half-transparent "no ungrouped users" view to userAdapter each time it is
     * called.
     */
    public final void showEmptyPlaceholder() {
        ItemNullDataBinding emptyBinding = ItemNullDataBinding.inflate(LayoutInflater.from(this));
        emptyBinding.ivNullData.setAlpha(0.5f);
        emptyBinding.ivNullData.setImageResource(R.mipmap.bg_challenge_null);
        emptyBinding.tvNullData.setText("暂无未分组的用户");
        userAdapter.setEmptyView(emptyBinding.getRoot());
        userAdapter.notifyDataSetChanged();
    }

    public final void setLoading(boolean flag) {
        // Blocks taps on the content while a request is in flight and shows the progress view.
        binding.ccrl.setChildClickable(!flag);
        binding.svProgress.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * 全选与全不选切换
     */
    public final void toggleSelectAll() {
        List<UserGroupMembersAsync> users = userAdapter.getData();
        // If any user is unselected, the tap selects everyone; only when all are already selected
        // does it clear them. The label always names the next action.
        boolean hasUnselected = users.stream().anyMatch(item -> !item.isSelected());

        if (hasUnselected) {
            for (int i = 0; i < users.size(); i++) {
                users.get(i).setSelected(true);
            }
            binding.tvAllSelect.setText("全不选");
        } else {
            for (int i = 0; i < users.size(); i++) {
                users.get(i).setSelected(false);
            }
            binding.tvAllSelect.setText("全选");
        }
        notifyAdapters();
    }

    private int compareByName(UserGroupMembersAsync o1, UserGroupMembersAsync o2) {

        String name1 = TextUtils.isEmpty(o1.getRemark()) ? o1.getUser_name() : o1.getRemark();
        String name2 = TextUtils.isEmpty(o2.getRemark()) ? o2.getUser_name() : o2.getRemark();

        String key1 = getIndexKey(name1);
        String key2 = getIndexKey(name2);

        // A "#" key sorts after every letter key, because Boolean.compare(true, false) is 1; two
        // "#" keys compare equal. For example, "#" versus "A" returns 1, so "#" goes last.
        if ("#".equals(key1) || "#".equals(key2)) {
            return Boolean.compare("#".equals(key1), "#".equals(key2));
        }

        // Other keys compare as plain strings. Because Collections.sort is stable, users who share
        // a key keep their loaded order.
        return key1.compareTo(key2);
    }

    public final void resetAdapter() {
        // Only acts when a wrapper exists. It strips the wrapper's headers, footers and
        // decoration, empties the data, and puts userAdapter back directly so its empty view can
        // show.
        if (contactAdapter != null) {
            contactAdapter.clearHeaders();
            contactAdapter.clearFooters();
            binding.rvUserManage.removeItemDecoration(itemDecoration);
            userAdapter.getData().clear();
            userAdapter.notifyDataSetChanged();
            binding.rvUserManage.setAdapter(null);
            binding.rvUserManage.setAdapter(userAdapter);
        }
    }

    /**
     * <h3>提交选中的用户</h3>
     */
    public final void submitSelectedIds() {
        showLoading();
        // Joins the ids of the selected users in list order. For example, selected ids 5 and 9
        // give "5,9", and no selection gives an empty string, which is still sent.
        StringBuffer userIds = new StringBuffer();
        for (int i = 0; i < userAdapter.getData().size(); i++) {
            if (userAdapter.getData().get(i).isSelected()) {
                if(userIds.length()>0){
                    userIds.append(",");
                }
                userIds.append(userAdapter.getData().get(i).getId());
            }
        }

        TraceLogger.log(userIds.toString());
        groupViewModel.signUserGroupMember(userIds.toString())
                .observe(this,new Observer<CicadaResponse<String>>() {
                    @Override
                    public void onChanged(CicadaResponse<String> userData) {
                        // On success the activity closes. A failed or null response only dismisses
                        // the loading indicator, with no message shown.
                        dismissLoading();
                        if(userData!=null){
                            if(userData.isSuccess()){
                               finish();
                            }
                        }
                    }
                });
    }

    public final void postUsersToGroup(){
        setLoading(true);
        // The body carries the target group id together with the same comma-joined selected ids
        // built below.
        PostUsers2GroupBody body = new PostUsers2GroupBody();
        body.setGroup_id(group.getGroup_id());
        StringBuffer userIds = new StringBuffer();
        for (int i = 0; i < userAdapter.getData().size(); i++) {
            if (userAdapter.getData().get(i).isSelected()) {
                if(userIds.length()>0){
                    userIds.append(",");
                }
                userIds.append(userAdapter.getData().get(i).getId());
            }
        }

        body.setUids(userIds.toString());
        userViewModel.addUsersToGroup(body)
                .observe(this, new Observer<CicadaResponse<String>>() {
                    @Override
                    public void onChanged(CicadaResponse<String> userData) {
                        // Success closes the activity; a failure keeps it open and shows the
                        // server message.
                        setLoading(false);
                        if(userData!=null){
                            if(userData.isSuccess()){
                                finish();
                            }else {
                                ToastUtils.showShort(userData.getResponsemessage());
                            }
                        }
                    }
                });
    }
}
