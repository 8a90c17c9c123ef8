/*
 * Shows the members of one user group, taken from the launching intent's "groupbean" extra, as a
 * pinyin-sorted list with a side letter index. A member can be opened, or long-pressed for a
 * remove or move menu. Data comes through UserGroupViewModel LiveData. loadMembers passes a
 * non-empty result to setupMemberList, which wraps the plain SelectUserAdapter in a
 * GroupMemberAdapter, sorts the data and schedules updateIndexBar. An empty result puts the plain
 * adapter back with an empty view, and loadGroups keeps the other groups for the "move to" choice.
 * A group with tag 1 filters members by its type_id and hides the add and change buttons.
 */
package com.melranix.cicada.activity.userManage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.bean.userManageGroup.DefaultGroupBean;
import com.melranix.cicada.dao.bean.userManageGroup.PostUsers2GroupBody;
import com.melranix.cicada.menu.CommonToolsBean;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.binding.ItemNullDataBinding;
import app.listener.PinyinUtils;
import app.toast.ToastUtils2;
import app.media.DebouncedItemClickListener;
import app.ui.profile.adapter.CommonToolsAdapter;
import account.viewmodel.UserGroupViewModel;
import app.ui.binding2.SelectItemBinding;
import com.melranix.cicada.ui.widget.decoration.IndexItemDecoration;
import app.group.adapter.GroupMemberAdapter;
import app.group.adapter.SelectUserAdapter;
import app.group.holder.ItemViewHolder;
import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectItemActivity extends BaseActivity {

    public SelectItemBinding binding;
    public UserGroupViewModel viewModel;
    public LinearLayoutManager layoutManager;
    public SelectUserAdapter userListAdapter;
    public GroupMemberAdapter groupMemberAdapter;
    public IndexItemDecoration indexDecoration;
    /**
     * Sorted member list shared by the side index bar and the index decoration; each
     * updateIndexBar run replaces it with a fresh copy.
     */
    public List<UserGroupMembersAsync> members;
    /**
     * Group being shown, set from the "groupbean" extra in initPresenter and again in onNewIntent;
     * initView, every load and every navigation action read it, so it must be set before initView
     * runs.
     */
    public DefaultGroupBean groupBean;
    /**
     * onItemSelectClick toggles a member's selection only while this is true.
     */
    public boolean selectMode = false;
    /**
     * Most recent long-press popup, kept so the popup's own menu handler can dismiss it before
     * acting.
     */
    public BasePopupView bubblePopup;
    /**
     * Groups from the last successful loadGroups, minus the one named like groupBean; its order is
     * the order of the "move to" bottom list, so a picked index maps straight back into it.
     */
    public ArrayList<DefaultGroupBean> groups = new ArrayList<>();

    @Override
    public void initView() {
        binding = SelectItemBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.titleLayout)
                .init();
        viewModel = new ViewModelProvider(this).get(UserGroupViewModel.class);

        // groupBean is dereferenced here, so initPresenter must already have read it from the
        // intent.
        binding.titleText.setText(groupBean.getGroup_name());

        layoutManager = new LinearLayoutManager(this);
        binding.userList.setLayoutManager(layoutManager);
        // The list starts on the plain adapter with no data; setupMemberList swaps in the
        // GroupMemberAdapter wrapper once members arrive.
        userListAdapter = new SelectUserAdapter(R.layout.item_rv_select_user, new ArrayList<UserGroupMembersAsync>());
        binding.userList.setAdapter(userListAdapter);

        // Tag 1 groups lose the add and change buttons, and their member loads filter by type_id
        // instead of 0.
        if(groupBean.getTag()==1) {
            binding.addImage.setVisibility(View.INVISIBLE);
            binding.changeImage.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setListeners() {
        binding.leftImage.setOnClickListener(this::onBackClick);
        binding.addImage.setOnClickListener(this::onAddClick);
        binding.changeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the remove screen with groupBean under "bean" and 1 as the last argument;
                // onActivityResult reloads the members when control returns.
                openActivityWithData(SelectUserRemoveActivity.class, "bean", groupBean,1);

            }
        });
        userListAdapter.setOnItemClickListener(this::onItemSelectClick);


        // A long press anchors a bubble menu to the pressed row, built for that member's id.
        userListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                UserGroupMembersAsync member = userListAdapter.getData().get(position);
                XPopup.Builder builder = new XPopup.Builder(SelectItemActivity.this);
                builder.isDestroyOnDismiss(true);
                builder.atView(view);
                builder.hasShadowBg(false);
                // Offsets are converted with OnItemLongClickListener.l from the values -80 and -10 before being given
                // to the builder.
                builder.offsetX(com.lxj.xpopup.util.XPopupUtils.dp2px(SelectItemActivity.this, -80));
                builder.offsetY(com.lxj.xpopup.util.XPopupUtils.dp2px(SelectItemActivity.this, -10));
                // The popup keeps only the member id, and both of its menu actions work from that
                // id.
                CustomBubbleAttachPopup attachPopup = new CustomBubbleAttachPopup(SelectItemActivity.this,member.getId());
                attachPopup.setArrowWidth(com.lxj.xpopup.util.XPopupUtils.dp2px(SelectItemActivity.this, 5));
                attachPopup.setArrowHeight(com.lxj.xpopup.util.XPopupUtils.dp2px(SelectItemActivity.this, 6));
                // The arrow sizes go through dp2px, but the bubble radius is passed as a raw 16.
                attachPopup.setBubbleRadius(16);
                attachPopup.setArrowRadius(com.lxj.xpopup.util.XPopupUtils.dp2px(SelectItemActivity.this, 4));
                builder.asCustom(attachPopup);

                attachPopup.show();
                // Stored after show so the menu click handler can dismiss this popup.
                bubblePopup = attachPopup;
                // Returning true consumes the long press.
                return true;
            }
        });

        // Tapping a row opens the member's detail screen under "infobean"; tag becomes 1 when
        // relation_uid is non-zero and 2 when it is 0, so a member with relation_uid 0 is sent
        // with tag 2.
        userListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                UserGroupMembersAsync member = userListAdapter.getData().get(position);
                if(member.getRelation_uid() !=0){
                    member.setTag(1);
                }else{
                    member.setTag(2);
                }
                openActivityWithData(UserInfoDetailActivity.class, "infobean", member,1);
            }
        });

    }

    @Override
    public void initIntentData() {

    }

    /**
     * Opens the add-to-group screen with groupBean under "bean"; onActivityResult reloads the
     * members afterwards.
     */
    private void onAddClick(View view) {
            openActivityWithData(SelectUserAddGroupActivity.class, "bean", groupBean,1);

    }

    /**
     * In select mode, flips the tapped member's selection and redraws both adapters. The loop then
     * sets the header text: "全不选" (select none) when every member is now selected, "全选" (select
     * all) as soon as one is not. With three members, two already selected, tapping the third
     * leaves allSelected true.
     */
    private void onItemSelectClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectMode) {
            List<UserGroupMembersAsync> data = userListAdapter.getData();
            UserGroupMembersAsync member = data.get(position);
            member.setSelected(!member.isSelected());
            refreshAdapters();
            boolean allSelected = true;
            for (UserGroupMembersAsync member1 : data) {
                if (!member1.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
            binding.allSelectText.setText(allSelected ? "全不选" : "全选");
        }
    }

    /**
     * Notifies the inner adapter and its wrapper; groupMemberAdapter exists only after
     * setupMemberList, so this needs one non-empty member load first.
     */
    public final void refreshAdapters() {
        userListAdapter.notifyDataSetChanged();
        groupMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a non-empty member list, since loadMembers handles the empty case. The first call
     * builds the wrapper around userListAdapter, attaches it with an IndexItemDecoration and ties
     * the side index bar to the shared layoutManager. Later calls reattach the wrapper and
     * decoration only if the empty path has put the plain adapter back.
     */
    public final void setupMemberList(ArrayList<UserGroupMembersAsync> responsedata) {
        if (groupMemberAdapter == null) {
            groupMemberAdapter = new GroupMemberAdapter(userListAdapter) {
                @Override
                public void onBindItem(ItemViewHolder holder, int groupPosition, int childPosition, Object data) {
                    // Binding callback only logs the group position.
                    TraceLogger.log("点击:" + groupPosition);
                }
            };
            binding.userList.setAdapter(groupMemberAdapter);
            indexDecoration = new IndexItemDecoration(this, members);
            // The wrapper's header count goes to the decoration here and to the side bar in
            // updateIndexBar.
            indexDecoration.setHeaderCount(groupMemberAdapter.getHeaderCount());
            binding.userList.addItemDecoration(indexDecoration);
            binding.sideIndexBar.setHintTextView(binding.sideBarHintText);
            binding.sideIndexBar.setNeedRealIndex(true);
            binding.sideIndexBar.setLayoutManager(layoutManager);
        } else if (binding.userList.getAdapter() != groupMemberAdapter) {
            binding.userList.setAdapter(groupMemberAdapter);
            binding.userList.addItemDecoration(indexDecoration);
        }

        // 统计不重复的索引字母
        ArrayList<String> datas = new ArrayList<>();
        for (UserGroupMembersAsync member : responsedata) {
            // Display name is the remark when non-empty, else user_name, the same rule
            // compareMembers uses; its index letter is kept once per distinct value.
            String umark = PinyinUtils.getIndexLetter(TextUtils.isEmpty(member.getRemark()) ? member.getUser_name() : member.getRemark());
            // Logs pinyin and display name for each member, here before the sort and again after
            // it, so the two orders can be compared.
            TraceLogger.log(toPinyin(TextUtils.isEmpty(member.getRemark()) ? member.getUser_name() : member.getRemark()) + "--"+(TextUtils.isEmpty(member.getRemark()) ? member.getUser_name() : member.getRemark()));

            boolean isExist = false;
            // Linear search keeps first-seen order: letters A, B, A give [A, B] and a count of 2.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).equals(umark)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                datas.add(umark);
            }
        }
        TraceLogger.log("-------------------------------------------------------");
        // The comparator places entries whose pinyin is "#" after all others.
        Collections.sort(responsedata, this::compareMembers);
        TraceLogger.log("-------------------------------------------------------");
        for (UserGroupMembersAsync member : responsedata) {
            TraceLogger.log(toPinyin(TextUtils.isEmpty(member.getRemark()) ? member.getUser_name() : member.getRemark()) + "--"+(TextUtils.isEmpty(member.getRemark()) ? member.getUser_name() : member.getRemark()));
        }

            // The sorted list goes into the inner adapter, which the wrapper displays.
            userListAdapter.setList(responsedata);
        // The number of distinct letters sets the side bar's height.
        updateIndexBar(responsedata,datas.size());

    }

    /**
     * Deferred 50 ms with postDelayed on the decor view. It copies list into a new members list,
     * sets the side bar to 40 dp per letter, and passes it the data and header count. It then
     * refreshes the wrapper and the decoration. For 3 letters on a screen where 40 dp is 120 px,
     * the bar is 360 px tall.
     */
    public final void updateIndexBar(ArrayList<UserGroupMembersAsync> list, int count) {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fresh list is built on every run and given to both the side bar and the
                // decoration.
                members = new ArrayList<>();
                members.clear();
                members.addAll(list);

                // 索引栏高度按索引字母个数计算
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.sideIndexBar.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(40) * count;
                binding.sideIndexBar.setLayoutParams(layoutParams);

                binding.sideIndexBar.setSourceData(members);
                binding.sideIndexBar.setHeaderCount(groupMemberAdapter.getHeaderCount());
                binding.sideIndexBar.invalidate();
                groupMemberAdapter.notifyDataSetChanged();
                indexDecoration.setData(members);
            }
        }, 50);
    }

    /**
     * Orders by the pinyin of each display name, remark first, else user_name. If either side is
     * "#", Boolean.compare ranks false before true, so "#" names go last and two "#" names tie.
     * Otherwise String.compareTo applies, so "li" comes before "wang".
     */
    private int compareMembers(UserGroupMembersAsync lhs, UserGroupMembersAsync rhs) {
        String lhsName = TextUtils.isEmpty(lhs.getRemark()) ? lhs.getUser_name() : lhs.getRemark();
        String rhsName = TextUtils.isEmpty(rhs.getRemark()) ? rhs.getUser_name() : rhs.getRemark();
        String lhsPinyin = toPinyin(lhsName);
        String rhsPinyin = toPinyin(rhsName);
        if ("#".equals(lhsPinyin) || "#".equals(rhsPinyin)) {
            return Boolean.compare("#".equals(lhsPinyin), "#".equals(rhsPinyin));
        }
        return lhsPinyin.compareTo(rhsPinyin);
    }
    public final String toPinyin(String text) {
        return PinyinUtils.getPinyin(text);
    }
    @Override
    public void loadData() {
        // Groups are fetched for the move-to menu; members use type_id as filter for tag 1 groups
        // and 0 otherwise.
        loadGroups();
        loadMembers(groupBean.getTag()==1?groupBean.getType_id():0);
    }
    /**
     * Fetches groupBean's members with the given filter and rebuilds the list. Each call registers
     * another observer on the returned LiveData. The progress overlay stays up until it emits, and
     * a null response only clears the overlay.
     */
    public final void loadMembers(int filter) {
        setLoadingState(true);
        viewModel.getUserGroupMembersByGroupId2(groupBean.getGroup_id(), filter).observe(this, new Observer<CicadaResponse<ArrayList<UserGroupMembersAsync>>>() {

            @Override
            public void onChanged(CicadaResponse<ArrayList<UserGroupMembersAsync>> response) {
                setLoadingState(false);
                if (response != null) {
                    if (response.isSuccess()) {
                        ArrayList<UserGroupMembersAsync> responsedata = response.getResponsedata();
                        // Empty result: the side bar is hidden and the change button shows the
                        // unselect icon and is disabled.
                        if(responsedata.size()==0){
                            binding.sideIndexBar.setVisibility(View.GONE);
                            Glide.with(SelectItemActivity.this)
                                    .load(R.drawable.ic_svg_unselect)
                                    .into(binding.changeImage);
                            binding.changeImage.setEnabled(false);
                            // Teardown runs only once a wrapper exists: headers, footers and
                            // decoration are dropped, the inner data is cleared, and
                            // userListAdapter is reattached carrying the empty view.
                            if(groupMemberAdapter!=null){
                                groupMemberAdapter.clearHeaders();
                                groupMemberAdapter.clearFooters();
                                binding.userList.removeItemDecoration(indexDecoration);
                                userListAdapter.getData().clear();
                                userListAdapter.notifyDataSetChanged();
                                binding.userList.setAdapter(null);
                                showEmptyView();
                                binding.userList.setAdapter(userListAdapter);

                            }
                        }else {
                            // Non-empty result: the index bar and change button return, and
                            // setupMemberList restores the wrapper if needed.
                            binding.sideIndexBar.setVisibility(View.VISIBLE);
                            Glide.with(SelectItemActivity.this)
                                    .load(R.drawable.ic_svg_select)
                                    .into(binding.changeImage);
                            binding.changeImage.setEnabled(true);
                            setupMemberList(responsedata);
                        }
                    } else {
                        // A failure shows the server's message and leaves the list as it was.
                        ToastUtils2.show(response.getResponsemessage());
                    }
                }

            }
        });
    }

    public final void loadGroups() {
        // This load uses showLoading and dismissLoading instead of the progress view that
        // loadMembers toggles.
        showLoading();
        viewModel.getUserGroupList2().observe(this, new Observer<CicadaResponse<ArrayList<DefaultGroupBean>>>() {

            @Override
            public void onChanged(CicadaResponse<ArrayList<DefaultGroupBean>> response) {
                dismissLoading();
                if (response != null) {
                    if (response.isSuccess()) {
                        ArrayList<DefaultGroupBean> responsedata = response.getResponsedata();
                        // groups is cleared only on success, then refilled with every group whose
                        // name differs from groupBean's; a different group sharing that name is
                        // left out too.
                        groups.clear();
                        for (int i = 0; i < responsedata.size(); i++) {
                            if(!responsedata.get(i).getGroup_name().equals(groupBean.getGroup_name())) {
                                groups.add(responsedata.get(i));
                            }
                        }
                    }
                }

            }
        });
    }

    public final void setLoadingState(boolean loading) {
        // While loading, clicks in the content layout are blocked and the progress view shows;
        // false undoes both.
        binding.contentLayout.setChildClickable(!loading);
        binding.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }


    public final void showEmptyView() {
        // Builds a half-transparent placeholder image with "暂无用户" (no users) as the inner
        // adapter's empty view; only the empty path of loadMembers calls it.
        ItemNullDataBinding inflate = ItemNullDataBinding.inflate(LayoutInflater.from(this));
        inflate.ivNullData.setAlpha(0.5f);
        inflate.ivNullData.setImageResource(R.mipmap.bg_challenge_null);
        inflate.tvNullData.setText("暂无用户");
        userListAdapter.setEmptyView(inflate.getRoot());
    }


    /**
     * Inner class, so its menu handler can use the activity's bubblePopup, groups and
     * moveUserToGroup; memberId is the long-pressed member's id.
     */
    public class CustomBubbleAttachPopup extends BubbleAttachPopupView {
        public CommonToolsAdapter menuAdapter;
        public int memberId;

        public CustomBubbleAttachPopup(Context context,int id) {
            super(context);
            memberId = id;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.custom_bubble_attach_popup;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // Order matters: position 0 is "移除成员" (remove member) and position 1 is "移除至" (move
            // to), matched by the switch below.
            ArrayList<CommonToolsBean> datas = new ArrayList<>();
            datas.add(new CommonToolsBean(R.drawable.ic_svg_remove_user_white,0,"移除成员",""));
            datas.add(new CommonToolsBean(R.drawable.ic_svg_remove_to_white,0,"移除至",""));

            RecyclerView rvMenu = findViewById(R.id.rv_menu);
            menuAdapter = new CommonToolsAdapter(R.layout.item_rv_menu,datas);

            LinearLayoutManager menuLayoutManager = new LinearLayoutManager(getContext());
            menuLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvMenu.setLayoutManager(menuLayoutManager);
            rvMenu.setAdapter(menuAdapter);

            // 菜单点击监听器
            menuAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
                @Override
                public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Dismisses the bubble first, if still showing, then runs the chosen action.
                    if (bubblePopup != null && bubblePopup.isShow()) {
                        bubblePopup.dismiss();
                    }
                    switch (position) {
                        case 0:
                            // Remove member posts this member to group 0 through moveUserToGroup.
                            moveUserToGroup(memberId);
                            break;
                        case 1:
                            // The bottom list is built from groups in order, so the index given to
                            // onSelect picks the matching DefaultGroupBean.
                            ArrayList<String> tts = new ArrayList<>();
                            for (int i = 0; i < groups.size(); i++) {
                                tts.add(groups.get(i).getGroup_name());
                            }
                            String[] data = tts.toArray(new String[tts.size()]);
                            XPopup.Builder builder = new XPopup.Builder(SelectItemActivity.this);
                            builder.isClickThrough(false);
                            builder.hasShadowBg(true);
                            builder.asBottomList("群组", data, new OnSelectListener() {
                                        @Override
                                        public void onSelect(int index, String name) {
                                            // The picked group is only logged as JSON here.
                                            DefaultGroupBean bean = groups.get(index);
                                            TraceLogger.log(helper.toJson(bean));
                                        }
                                    }).show();
                            break;

                    }
                }
            });
        }


    }


    /**
     * Posts the user with group id 0, then on success reloads members with the group's filter.
     */
    public final void moveUserToGroup(int id) {
        setLoadingState(true);
        PostUsers2GroupBody body = new PostUsers2GroupBody();
        // Group id 0 goes with the member id as a decimal string, so id 42 gives uids "42".
        body.setGroup_id(0);
        body.setUids(id + "");
        viewModel.addUsersToGroup(body).observe(this, new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> response) {
                setLoadingState(false);
                if (response != null) {
                    if (response.isSuccess()) {
                        // On success the members reload with the same tag-based filter as
                        // loadData.
                        loadMembers(groupBean.getTag()==1?groupBean.getType_id():0);
                    } else {
                        ToastUtils.showShort(response.getResponsemessage());
                    }
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TraceLogger.log("onActivityResult");
        loadMembers(groupBean.getTag()==1?groupBean.getType_id():0);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        groupBean = (DefaultGroupBean) intent.getSerializableExtra("groupbean");
        binding.titleText.setText(groupBean.getGroup_name());

        loadMembers(0);
        loadGroups();
    }
    @Override
    public void initPresenter() {
        UserInformationBean informationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // groupBean is read here, and initView and loadData depend on it.
        groupBean = (DefaultGroupBean) getIntent().getSerializableExtra("groupbean");

    }

    private void onBackClick(View view) {
        finish();
    }

}
