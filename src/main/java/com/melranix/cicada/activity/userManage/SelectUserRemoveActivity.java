/*
 * Lets the user check members in a list and then either move them to another group or send them to
 * signUserGroupMember, depending on whether the incoming group is marked signed. The group comes
 * from the launching intent in initPresenter. Its signed flag decides which bottom bar initView
 * shows and which loader loadData runs. Loaded members pass through applyMembers, which sorts them
 * by index key, gives them to selectUserAdapter (shown through the wrapping memberAdapter), turns
 * on check mode and schedules the side index bar update. Item taps and select-all change each
 * item's selected flag, and moveToGroup and deleteSelectedUsers read those flags back to build a
 * comma-separated id list for their request.
 */
package com.melranix.cicada.activity.userManage;

import android.content.Intent;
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
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.binding.ItemNullDataBinding;
import app.listener.PinyinUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.binding2.SelectUserRemoveBinding;
import account.viewmodel.MemberViewModel;
import account.viewmodel.UserGroupViewModel;
import com.melranix.cicada.ui.widget.decoration.IndexItemDecoration;
import app.group.adapter.GroupMemberAdapter;
import app.group.adapter.SelectUserAdapter;
import app.group.holder.ItemViewHolder;
import app.toast.ToastUtils2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectUserRemoveActivity extends BaseActivity
{
    public SelectUserRemoveBinding binding;
    public SelectUserAdapter selectUserAdapter;
    public GroupMemberAdapter memberAdapter;
    public LinearLayoutManager layoutManager;
    public IndexItemDecoration headerDecoration;
    /**
     * While false, onItemClick ignores taps. applyMembers turns it on once data is shown, and the
     * cancel button turns it off before finishing.
     */
    public boolean checkedMode = false;

    /**
     * Copy of the last sorted member list, rebuilt by each scheduled index bar update and given to
     * the index bar and header decoration. Several methods declare a local of the same name that
     * hides this field.
     */
    public List<UserGroupMembersAsync> members;
    /**
     * Set from the "bean" intent extra and read by initView and loadData, so it must be set before
     * they run. The bottom-list picker replaces it with the chosen target group before moving
     * members.
     */
    public DefaultGroupBean group;
    public UserGroupViewModel groupViewModel;
    public MemberViewModel userViewModel;

    /**
     * Move targets: each group from loadGroups whose name differs from the current group's name.
     * It stays empty in the signed branch, because loadGroups is not called there.
     */
    public ArrayList<DefaultGroupBean> groups = new ArrayList<>();

    @Override
    public void loadData()
    {
        // Signed groups load a member list through MemberViewModel. Other groups need both the
        // list of move targets and the group's own members.
        if(group.getSigned()==1)
        {
            loadUsers(0,1);
        }else {
            loadGroups();
            loadMembers();
        }
    }
    public final void loadUsers(int page,int userType)
    {
        showLoading();
        userViewModel.getUserGroupMembers(page,userType).observe(this, response -> handleUserListResponse(response));
    }

    /**
     * Only a successful response with code 200 and a non-empty list reaches applyMembers. An empty
     * list leaves the adapter as it was, and a null or failed response only closes the loading
     * dialog.
     */
    private void handleUserListResponse(CicadaResponse<ArrayList<UserGroupMembersAsync>> response)
    {
        dismissLoading();
        if(response!=null&&response.isSuccess())
        {
            if(response.getResponsecode()==200)
            {
                ArrayList<UserGroupMembersAsync> users2 = response.getResponsedata();
                if(users2.size()>0)
                {
                    binding.indexBar.setVisibility(users2.size()==0?View.GONE:View.VISIBLE);
                    applyMembers(users2);
                }

            }else {
                ToastUtils2.show(response.getResponsemessage());
            }
        }
    }

    @Override
    public void initView()
    {
        binding = SelectUserRemoveBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this).navigationBarDarkIcon(true).
                navigationBarColor(R.color.white).transparentStatusBar().
                statusBarDarkFont(true).fullScreen(false).titleBar(binding.titleLayout).init();
        groupViewModel = new ViewModelProvider(this).get(UserGroupViewModel.class);
        userViewModel = new ViewModelProvider(this).get(MemberViewModel.class);

        // Kept in a field because applyMembers later passes it to the index bar.
        binding.userList.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        selectUserAdapter = new SelectUserAdapter(R.layout.item_rv_select_user, new ArrayList<>());
        ItemNullDataBinding binding2 = ItemNullDataBinding.inflate(LayoutInflater.from(this));
        binding2.ivNullData.setAlpha(0.5f);
        binding2.ivNullData.setImageResource(R.mipmap.bg_challenge_null);
        // Shown at half opacity in place of the list when the adapter's data is empty.
        selectUserAdapter.setEmptyView(binding2.getRoot());
        selectUserAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            onItemClick(adapter,view,position);
        });

        // Signed groups get the sign bar. Other groups get the move-to-group bar, whose picker
        // reads the groups list.
        if(group.getSigned()==1)
        {
            binding.signLayout.setVisibility(View.VISIBLE);
            binding.removeToLayout.setVisibility(View.GONE);
        }else {
            binding.signLayout.setVisibility(View.GONE);
            binding.removeToLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setListeners()
    {

        binding.cancelText.setOnClickListener(view ->
        {
            onCancelClick(view);
        });
        binding.allSelectText.setOnClickListener(view ->
        {
            onSelectAllClick(view);
        });
        binding.removeMemberLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Passes group id 0. For that id moveToGroup finishes this screen on success
                // instead of opening SelectItemActivity.
                moveToGroup(0);
            }
        });
        binding.removeToLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Names are collected in the same order as groups, so the index the picker returns
                // maps straight back to groups.get(position).
                ArrayList<String> stringList = new ArrayList<>();
                for (int i = 0; i < groups.size(); i++)
                {
                    stringList.add(groups.get(i).getGroup_name());
                }
                String[] object = stringList.toArray(new String[stringList.size()]);
                //移除到XX群组
                XPopup.Builder builder = new XPopup.Builder(SelectUserRemoveActivity.this);
                builder.isClickThrough(false);
                builder.autoDismiss(true);
                builder.asBottomList("群组", object, new OnSelectListener()
                {
                    @Override
                    public void onSelect(int position, String title)
                    {
                        DefaultGroupBean bean = groups.get(position);
                        // group is overwritten before the move so that the success branch of
                        // moveToGroup forwards the chosen group, not the original one.
                        group = bean;
                        moveToGroup(bean.getGroup_id());
                    }
                }).show();

            }
        });

        binding.cancelSignLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                deleteSelectedUsers();
            }
        });
    }

    @Override
    public void initPresenter()
    {
        // initView and loadData call getSigned on this value, so a launch without the "bean" extra
        // fails there with a null reference.
        group = (DefaultGroupBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initIntentData()
    {
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Outside check mode a tap changes nothing, so no item can be selected before applyMembers
        // enables it.
        if(!checkedMode) return;
        List<UserGroupMembersAsync> members = selectUserAdapter.getData();
        UserGroupMembersAsync members2 = members.get(position);
        members2.setSelected(!members2.isSelected());
        refreshAdapters();
        // After the toggle, the label reads "全不选" only when every item is selected, which matches
        // the branch toggleSelectAll would take next.
        boolean allSelected = true;
        for (UserGroupMembersAsync ongoingBean : members)
        {
            if (!ongoingBean.isSelected())
            {
                allSelected = false;
                break;
            }
        }
        binding.allSelectText.setText(allSelected ? "全不选" : "全选");
    }

    private void onCancelClick(View view)
    {
        setCheckedMode2(false);
        finish();
    }

    private void onSelectAllClick(View view)
    {
        toggleSelectAll();
    }

    /**
     * Orders members by the index key of their display name, which is the remark when set and the
     * user name otherwise. Two "#" keys compare as 0, and because Collections.sort is stable they
     * keep their incoming order. Other keys compare as plain strings, so "A" sorts before "B".
     */
    private int compareMembers(UserGroupMembersAsync bean1, UserGroupMembersAsync bean2)
    {
        String name1 = TextUtils.isEmpty(bean1.getRemark()) ? bean1.getUser_name() : bean1.getRemark();
        String name2 = TextUtils.isEmpty(bean2.getRemark()) ? bean2.getUser_name() : bean2.getRemark();
        String index1 = toIndexKey(name1);
        String index2 = toIndexKey(name2);
        // Names under a "#" key are placed after all other names.
        return "#".equals(index1) || "#".equals(index2) ? Boolean.compare("#".equals(index1), "#".equals(index2)) : index1.compareTo(index2);
    }

    /**
     * Selects all items if at least one is unselected, and otherwise clears all. On an empty list
     * nothing is unselected, so it takes the clear branch and shows "全选".
     */
    public final void toggleSelectAll()
    {
        List<UserGroupMembersAsync> members = selectUserAdapter.getData();
        boolean hasUnselected = false;
        for (UserGroupMembersAsync member : members)
        {
            if (!member.isSelected())
            {
                hasUnselected = true;
                break;
            }
        }

        if (hasUnselected)
        {
            for (int i = 0; i < members.size(); i++)
            {
                members.get(i).setSelected(true);
            }
            binding.allSelectText.setText("全不选");
        } else
        {
            for (int i = 0; i < members.size(); i++)
            {
                members.get(i).setSelected(false);

            }
            binding.allSelectText.setText("全选");
        }
        refreshAdapters();
    }


    /**
     * Copies the flag onto each currently loaded item, so every item carries the same check-mode
     * flag. Items loaded later get it only because applyMembers calls this again.
     */
    public final void setCheckedMode2(boolean isCheckedMode)
    {
        checkedMode = isCheckedMode;
        List<UserGroupMembersAsync> members = selectUserAdapter.getData();
        for (int i = 0; i < members.size(); i++)
        {
            members.get(i).setCheckedMode(checkedMode);
        }
        refreshAdapters();
    }

    public final String toIndexKey(String key)
    {
        return PinyinUtils.getIndexKey(key);
    }

    public final void loadMembers()
    {
        // While the progress view is up, taps inside clickableLayout are blocked until the
        // response arrives.
        showProgress(true);
        groupViewModel.getUserGroupMembersByGroupId2(group.getGroup_id(),0).observe(this, new Observer<CicadaResponse<ArrayList<UserGroupMembersAsync>>>()
        {
            @Override
            public void onChanged(CicadaResponse<ArrayList<UserGroupMembersAsync>> response)
            {
                showProgress(false);
                if(response!=null)
                {
                    if(response.isSuccess())
                    {
                        ArrayList<UserGroupMembersAsync> members2 = response.getResponsedata();
                        // Unlike the signed path, an empty result still goes to applyMembers, so
                        // an empty group replaces the shown list and hides the index bar.
                        binding.indexBar.setVisibility(members2.size()==0?View.GONE:View.VISIBLE);
                        applyMembers(members2);

                    }else {
                        ToastUtils2.show(response.getResponsemessage());
                    }
                }
            }
        });
    }

    /**
     * groups is rebuilt from scratch on each successful response, so repeated calls do not pile up
     * duplicates. A null or failed response leaves the previous contents.
     */
    public final void loadGroups()
    {
        showLoading();
        groupViewModel.getUserGroupList2().observe(SelectUserRemoveActivity.this, new Observer<CicadaResponse<ArrayList<DefaultGroupBean>>>()
        {
            @Override
            public void onChanged(CicadaResponse<ArrayList<DefaultGroupBean>> response)
            {
                dismissLoading();
                if(response!=null&&response.isSuccess())
                {
                    ArrayList<DefaultGroupBean> data = response.getResponsedata();
                    groups.clear();
                    for (int i = 0; i < data.size(); i++)
                    {
                        // Exclusion is by name, so any other group that shares the current group's
                        // name is also left out.
                        if(!data.get(i).getGroup_name().equals(group.getGroup_name())) groups.add(data.get(i));
                    }

                }
            }
        });
    }

    /**
     * memberAdapter only exists after the first applyMembers, so it is skipped until data has
     * loaded.
     */
    public final void refreshAdapters()
    {
        selectUserAdapter.notifyDataSetChanged();
        if (memberAdapter != null) memberAdapter.notifyDataSetChanged();
    }

    public final void applyMembers(ArrayList<UserGroupMembersAsync> arrayList)
    {
        // The adapter, decoration and index bar wiring are created once. Later calls only replace
        // the data.
        if (memberAdapter == null)
        {
            // Wraps selectUserAdapter, and this wrapper is what becomes the RecyclerView adapter,
            // which is why refreshAdapters notifies both.
            memberAdapter = new GroupMemberAdapter(selectUserAdapter)
            {
                @Override
                public void onBindItem(ItemViewHolder baseViewHolder, int position, int type, Object data)
                {
                    TraceLogger.log("点击:"+position);
                }
            };
            binding.userList.setAdapter(memberAdapter);

            // members may still be unset on the first call. The decoration receives its list later
            // through setData in scheduleIndexBarUpdate.
            binding.userList.addItemDecoration(headerDecoration = new IndexItemDecoration(this, members));
            headerDecoration.setHeaderCount(memberAdapter.getHeaderCount());
            binding.indexBar.setHintTextView(binding.sideBarHintText);
            binding.indexBar.setNeedRealIndex(true);
            binding.indexBar.setLayoutManager(layoutManager);
        }

        // Distinct initials of the display names, found by a linear search through the list. Only
        // its size is used, to set the index bar height. For example, three members whose
        // getInitial results are A, B and A give [A, B], size 2.
        ArrayList<String> list = new ArrayList<>();
        for (UserGroupMembersAsync bean : arrayList)
        {
            TraceLogger.log(toIndexKey(TextUtils.isEmpty(bean.getRemark()) ? bean.getUser_name() : bean.getRemark()) + "--" + (TextUtils.isEmpty(bean.getRemark()) ? bean.getUser_name() : bean.getRemark()));

            String indexKey = PinyinUtils.getInitial(TextUtils.isEmpty(bean.getRemark()) ? bean.getUser_name() : bean.getRemark());

            boolean isFound = false;
            for (int i = 0; i < list.size(); i++)
            {
                String indexKey2 = list.get(i);
                if(indexKey2.equals(indexKey))
                {
                    isFound = true;
                    break;
                }
            }
            if(!isFound)
            {
                list.add(indexKey);
            }
        }

        TraceLogger.log("-------------------------------------------------------");
        // Sorts arrayList in place, so the list logged below and given to the adapter is the
        // sorted one.
        Collections.sort(arrayList,(o1, o2) -> compareMembers( o1, o2));
        TraceLogger.log("-------------------------------------------------------");

        for (UserGroupMembersAsync bean : arrayList)
        {
            TraceLogger.log(toIndexKey(TextUtils.isEmpty(bean.getRemark()) ? bean.getUser_name() : bean.getRemark()) + "--" + (TextUtils.isEmpty(bean.getRemark()) ? bean.getUser_name() : bean.getRemark()));
        }
        selectUserAdapter.setNewData(arrayList);

        // Enabled after every load, so the list is selectable as soon as it is shown and each new
        // item gets the check-mode flag.
        setCheckedMode2(true);
        // Passes the sorted list as the index bar's source data and the count of initials for its
        // height.
        scheduleIndexBarUpdate(arrayList, list.size());
    }

    public final void showProgress(boolean show)
    {
        // While show is true, children of clickableLayout stop taking clicks and the progress view
        // covers the screen.
        binding.clickableLayout.setChildClickable(!show);
        binding.progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    //移动到群组
    public final void moveToGroup(int group_id)
    {
        // Builds the body from checked items only. For example, checked items with ids 3 and 7
        // give uids "3,7". With nothing checked, the request is still sent.
        showProgress(true);
        PostUsers2GroupBody addUserBody2 = new PostUsers2GroupBody();
        addUserBody2.setGroup_id(group_id);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectUserAdapter.getData().size(); i++)
        {
            if(selectUserAdapter.getData().get(i).isSelected())
            {
                // A comma goes before every id but the first, so no trailing comma is left.
                if(buffer.length()>0) buffer.append(",");
                buffer.append(selectUserAdapter.getData().get(i).getId());
            }
        }
        addUserBody2.setUids(buffer.toString());
        groupViewModel.addUsersToGroup(addUserBody2).observe(this, new Observer<CicadaResponse<String>>()
        {
            @Override
            public void onChanged(CicadaResponse<String> response)
            {
                showProgress(false);
                if(response!=null)
                {
                    if(response.isSuccess())
                    {
                        // Id 0 ends the screen. Any other id opens SelectItemActivity with the
                        // target group, without finishing this screen.
                        if(group_id==0)
                        {
                            finish();
                        }else {
                            Intent intent  = new Intent(SelectUserRemoveActivity.this, SelectItemActivity.class);
                            TraceLogger.log(helper.toJson(group));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("groupbean",group);
                            startActivity(intent);

                        }

                    }else {
                        ToastUtils.showShort(response.getResponsemessage());
                    }
                }
            }
        });
    }
    //删除选中的用户
    public final void deleteSelectedUsers()
    {
        // Builds the same joined id string as moveToGroup but sends only that string to
        // signUserGroupMember.
        showLoading();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < selectUserAdapter.getData().size(); i++)
        {
            if(selectUserAdapter.getData().get(i).isSelected())
            {
                // Same id joining as in moveToGroup.
                if(buffer.length()>0) buffer.append(",");
                buffer.append(selectUserAdapter.getData().get(i).getId());
            }
        }
        TraceLogger.log(buffer.toString());
        userViewModel.signUserGroupMember(buffer.toString()).observe(this, new Observer<CicadaResponse<String>>()
        {
            @Override
            public void onChanged(CicadaResponse<String> response)
            {
                dismissLoading();
                // A null or failed response only closes the loading dialog and leaves the screen
                // open with no message.
                if(response!=null&&response.isSuccess())
                {
                    finish();
                }
            }
        });
    }

    /**
     * Runs the work on the decor view 50 ms later. It relies on memberAdapter and
     * headerDecoration, which applyMembers creates before calling here.
     */
    public final void scheduleIndexBarUpdate(ArrayList<UserGroupMembersAsync> arrayList, final int size)
    {
        //短暂延迟后更新索引栏数据
        getWindow().getDecorView().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // A new list is built on each run, so members holds its own list object, separate
                // from the one passed in.
                members = new ArrayList<>();
                members.addAll(arrayList);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) binding.indexBar.getLayoutParams();
                // Allows one 40 dp row per distinct initial, so 5 initials give 200 dp converted
                // to pixels. The cast requires the index bar to sit in a RelativeLayout.
                params2.height = size*DisplayUtils.dpToPx(40.0f);
                binding.indexBar.setLayoutParams(params2);

                binding.indexBar.setSourceData(members);
                binding.indexBar.setHeaderCount(memberAdapter.getHeaderCount());
                binding.indexBar.invalidate();

                memberAdapter.notifyDataSetChanged();
                // The decoration gets its list here, after the adapter has been notified.
                headerDecoration.setData(members);
            }
        }, 50);
    }
}
