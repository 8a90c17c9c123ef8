/*
 * Shows the user's marked members in a list sorted by index letter, with a side index bar and
 * actions to add, manage or unmark them. loadMembers fetches the members through MemberViewModel
 * and fills memberAdapter. On a non-empty result it builds the header adapter, the index
 * decoration and the index bar once, sorts the data, and hands it to showMembers, which applies it
 * after a short delay. An empty result tears those pieces down again. A long press opens a bubble
 * popup whose single menu entry sends the member id through searchUsers, and a successful call
 * triggers a fresh loadMembers.
 */
package com.melranix.cicada.fragments.userManage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.userManage.SelectUserActivity;
import com.melranix.cicada.activity.userManage.SelectUserAddGroupActivity;
import com.melranix.cicada.activity.userManage.SelectUserRemoveActivity;
import com.melranix.cicada.activity.userManage.UserInfoDetailActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.bean.userManageGroup.DefaultGroupBean;
import com.melranix.cicada.menu.CommonToolsBean;
import com.melranix.cicada.widget.indexLib.IndexBar.widget.IndexBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.base.BaseFragment;
import app.ui.binding.ItemNullDataBinding;
import app.listener.PinyinUtils;
import account.viewmodel.MemberViewModel;
import app.ui.binding2.SignUserBinding;
import app.group.adapter.GroupMemberAdapter;
import app.group.adapter.SelectUserAdapter;
import app.group.holder.ItemViewHolder;
import com.melranix.cicada.ui.widget.decoration.IndexItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import app.toast.ToastUtils2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import app.media.DebouncedItemClickListener;
import app.ui.profile.adapter.CommonToolsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignUserFragment extends BaseFragment {
    public SignUserBinding binding;
    public MemberViewModel viewModel;
    /**
     * Set by casting the host activity, so this fragment must be hosted by a SelectUserActivity or
     * createContentView throws ClassCastException.
     */
    public SelectUserActivity selectActivity;
    /**
     * Null while the list is empty. Non-null means the header adapter, itemDecoration and index
     * bar wiring are in place and attached to userList.
     */
    public GroupMemberAdapter headerAdapter;
    public SelectUserAdapter memberAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Created together with headerAdapter and removed from userList when the list becomes empty.
     */
    public IndexItemDecoration itemDecoration;
    /**
     * Assigned only inside showMembers, as a copy of the last sorted non-empty result. It is
     * shared with the index bar and itemDecoration.
     */
    public List<UserGroupMembersAsync> members;
    /**
     * Holds the most recent long-press popup so the popup's menu click can dismiss it.
     */
    public BasePopupView popup;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = SignUserBinding.inflate(inflater);
        // The view model is scoped to this fragment. The list starts with an empty
        // SelectUserAdapter, which is later replaced by headerAdapter once data arrives.
        selectActivity = (SelectUserActivity)getActivity();
        viewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        layoutManager = new LinearLayoutManager(getContext());
        binding.userList.setLayoutManager(layoutManager);
        memberAdapter = new SelectUserAdapter(R.layout.item_rv_select_user,new ArrayList<>());
        binding.userList.setAdapter(memberAdapter);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The first load passes need_sort 0 and timeStamp 1, the same arguments every reload in
        // this class uses.
        loadMembers(0,1);
    }
    /**
     * Ordering key is the remark when it is non-empty, otherwise the user name, reduced to a sort
     * letter by PinyinUtils.getSortLetter. Entries that map to "#" are ordered after all others
     * and compare equal among themselves.
     */
    private int compareMembers(UserGroupMembersAsync member1,UserGroupMembersAsync member2){
        String name1 = TextUtils.isEmpty(member1.getRemark())?member1.getUser_name():member1.getRemark();
        String name2 = TextUtils.isEmpty(member2.getRemark())?member2.getUser_name():member2.getRemark();
        String target1 = toIndexLetter(name1),target2 = toIndexLetter(name2);
        // "#" entries are pushed last with Boolean.compare. If target1 is "#" and target2 is "B",
        // compare(true,false) gives 1, so the "#" entry sorts after. If both are "#", the result
        // is 0.
        if("#".equals(target1)||"#".equals(target2)){
            return Boolean.compare("#".equals(target1), "#".equals(target2));
        }else{
            return target1.compareTo(target2);
        }
    }

    @Override
    public void initListeners() {
        binding.leftIcon.setOnClickListener(this::onCancelClick);
        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                UserGroupMembersAsync bean = memberAdapter.getData().get(position);
                // The tag tells the detail screen how to treat the member: 1 when a relation_uid
                // is set, 2 when it is 0.
                if(bean.getRelation_uid()!=0){
                    bean.setTag(1);
                }else {
                    bean.setTag(2);
                }
                // The member bean is passed under the key "infobean". When that screen returns,
                // onActivityResult reloads the list.
                startActivityWithExtras(UserInfoDetailActivity.class,"infobean",bean,1);
            }
        });
        memberAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                UserGroupMembersAsync bean = memberAdapter.getData().get(position);
                XPopup.Builder builder = new XPopup.Builder(selectActivity);
                builder.autoDismiss(true);
                builder.atView(view);
                builder.hasShadowBg(false);
                // Negative offsets shift the bubble 80dp left and 10dp up from the pressed row.
                builder.offsetX(XPopupUtils.dp2px(selectActivity,-80f));
                builder.offsetY(XPopupUtils.dp2px(selectActivity,-10f));
                CustomBubbleAttachPopup bubblePopup = new CustomBubbleAttachPopup(selectActivity,bean.getId());
                bubblePopup.setArrowWidth(XPopupUtils.dp2px(selectActivity,5f));
                bubblePopup.setArrowHeight(XPopupUtils.dp2px(selectActivity,6f));
                bubblePopup.setBubbleRadius(16);
                bubblePopup.setArrowRadius(XPopupUtils.dp2px(selectActivity,4f));
                // asCustom hands the builder's options, such as the anchor view, auto-dismiss and
                // shadow, to the popup before show displays it.
                builder.asCustom(bubblePopup);
                bubblePopup.show();
                popup = bubblePopup;
                // Returning true consumes the long press. The popup is kept in the field
                // so its menu click can dismiss it.
                return true;
            }
        });
        binding.addIcon.setOnClickListener(this::onMarkClick);
        binding.changeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the removal screen for the marked group, described by a DefaultGroupBean
                // with signed set to 1. Unlike the add icon, it is disabled while the list is
                // empty.
                DefaultGroupBean defaultGroupBean = new DefaultGroupBean();
                defaultGroupBean.setGroup_name("标记用户");
                defaultGroupBean.setSigned(1);
                startActivityWithExtras(SelectUserRemoveActivity.class,"bean",defaultGroupBean,1);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code is, so any return from a started screen
        // refreshes the list.
        loadMembers(0,1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made on other screens.
        loadMembers(0,1);
    }

    private void onCancelClick(View view) {
        getActivity().finish();
    }
    private void onMarkClick(View view) {
        // Builds the same group description as the change icon but opens the add screen, so the
        // user can pick members to mark.
        DefaultGroupBean groupBean = new DefaultGroupBean();
        groupBean.setGroup_name("标记用户");
        groupBean.setSigned(1);
        startActivityWithExtras(SelectUserAddGroupActivity.class,"bean",groupBean,1);
    }

    /**
     * Each call starts a new observation of the view model's LiveData bound to this fragment. The
     * loading dialog shown here is dismissed on the first delivered value.
     */
    public final void loadMembers(int need_sort,int timeStamp) {
        showDialog();
        viewModel.getUserGroupMembers(need_sort,timeStamp).observe(this, new Observer<CicadaResponse>() {
            @Override
            public void onChanged(CicadaResponse rep) {
                dismissDialog();
                // A null or unsuccessful response is dropped silently. A toast appears only when
                // the call succeeded but the response code is not 200.
                if(rep!=null&&rep.isSuccess()){
                    if(rep.getResponsecode()==200){
                        ArrayList<UserGroupMembersAsync> temps = (ArrayList<UserGroupMembersAsync>) rep.getResponsedata();
                        // The unsorted list is set first so the empty view state is correct. The
                        // non-empty branch sets it again after sorting.
                        memberAdapter.setList(temps);
                        showEmptyView();
                        // With no members, the index bar is hidden and the change icon is greyed
                        // out and disabled.
                        if(temps.size()==0){
                            binding.indexBar.setVisibility(View.GONE);
                            Glide.with(selectActivity).load(R.drawable.ic_svg_unselect).into(binding.changeIcon);
                            binding.changeIcon.setEnabled(false);
                            if(headerAdapter!=null){
                                headerAdapter.clearHeaders();
                                headerAdapter.clearFooters();
                                binding.userList.removeItemDecoration(itemDecoration);
                                memberAdapter.getData().clear();
                                memberAdapter.notifyDataSetChanged();
                                // Detaching and re-attaching the adapter puts memberAdapter back
                                // as the list's direct adapter in place of the header wrapper, so
                                // its empty view can show.
                                binding.userList.setAdapter(null);
                                showEmptyView();
                                binding.userList.setAdapter(memberAdapter);
                                // Clearing the reference makes the next non-empty load rebuild the
                                // wrapper, the decoration and the index bar wiring.
                                headerAdapter = null;
                            }
                        }else{
                            binding.indexBar.setVisibility(View.VISIBLE);
                            Glide.with(selectActivity).load(R.drawable.ic_svg_select).into(binding.changeIcon);
                            binding.changeIcon.setEnabled(true);
                            // The header adapter, index decoration and index bar wiring are built
                            // on a non-empty load when none are attached. Later loads only refresh
                            // their data.
                            if (headerAdapter == null) {
                                headerAdapter = new GroupMemberAdapter(memberAdapter) {

                                    @Override
                                    public void onBindItem(ItemViewHolder holder, int group, int position, Object item) {
                                        TraceLogger.log("点击:" + group);
                                    }
                                };
                                // The header adapter wraps memberAdapter and replaces it as the
                                // RecyclerView adapter.
                                binding.userList.setAdapter(headerAdapter);

                                // On the first build the members field has not yet been assigned
                                // by showMembers. The decoration receives the data later through
                                // setData.
                                itemDecoration = new IndexItemDecoration(context,members);
                                itemDecoration.setHeaderCount(headerAdapter.getHeaderCount());
                                binding.userList.addItemDecoration(itemDecoration);
                                IndexBar indexBar = binding.indexBar;
                                indexBar.setHintTextView(binding.sideBarHintText);
                                indexBar.setNeedRealIndex(true);
                                // The index bar scrolls the list through the shared layoutManager.
                                // With a real index it shows only letters that occur in the data.
                                indexBar.setLayoutManager(layoutManager);

                            }
                            //获取有用户的标签
                            ArrayList<String> tags = new ArrayList<>();
                            // Counts the distinct initials of the display names, using the remark
                            // or else the user name. For example, names starting with A, A and C
                            // give two tags. Only the count is used, to size the index bar.
                            for(UserGroupMembersAsync bean:temps){
                                TraceLogger.log(toIndexLetter(TextUtils.isEmpty(bean.getRemark())?bean.getUser_name():bean.getRemark())+"--"+(TextUtils.isEmpty(bean.getRemark())?bean.getUser_name():bean.getRemark()));
                                String tag = PinyinUtils.getInitial(TextUtils.isEmpty(bean.getRemark())?bean.getUser_name():bean.getRemark());
                                boolean b = false;
                                for(int i=0;i<tags.size();i++){
                                    if (tags.get(i).equals(tag)){
                                        b = true;break;
                                    }
                                }
                                if(!b){
                                    tags.add(tag);
                                }
                            }
                            // Sorting follows compareMembers, so "#" names end up last and the
                            // others are ordered by sort letter.
                            Collections.sort(temps,(t0,t1)->{
                                return compareMembers(t0,t1);
                            });
                            memberAdapter.setList(temps);
                            // Passes the sorted list and the number of distinct initials to
                            // showMembers.
                            showMembers(temps,tags.size());
                        }
                    }else{
                        ToastUtils2.show(rep.getResponsemessage());
                    }
                }
            }
        });

    }

    /**
     * Despite the name, this sends the given value, a member id when called from the popup, to
     * signUserGroupMember. On success it reloads the whole list.
     */
    public final void searchUsers(String filterName) {
        showDialog();
        viewModel.signUserGroupMember(filterName).observe(this,new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> rep) {
                dismissDialog();
                if (rep!=null&&rep.isSuccess()){
                    loadMembers(0,1);
                }
            }
        });
    }

    /**
     * Must run only after loadMembers has built headerAdapter and itemDecoration, because the
     * delayed task uses both without a null check. The 50ms post moves the work to the next frames
     * after the adapter change.
     */
    public final void showMembers(ArrayList<UserGroupMembersAsync> members,int size) {
        // Apply the sorted members to the index bar after a short delay
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty list leaves the index bar and decoration as they were.
                if(members.size()>0){
                    // The copy is a fresh list, so the field does not alias the adapter's list,
                    // which the empty branch later clears.
                    SignUserFragment.this.members = new ArrayList<>();
                    SignUserFragment.this.members.clear();
                    SignUserFragment.this.members.addAll(members);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.indexBar.getLayoutParams();
                    // Gives each initial 40dp of bar height. For example, three distinct initials
                    // make a 120dp bar.
                    layoutParams.height = size* DisplayUtils.dpToPx(40.0f);
                    binding.indexBar.setLayoutParams(layoutParams);
                    IndexBar indexBar = binding.indexBar;
                    indexBar.setSourceData(SignUserFragment.this.members);
                    // The header count keeps index positions aligned with adapter positions, which
                    // are offset by the header rows.
                    indexBar.setHeaderCount(headerAdapter.getHeaderCount());
                    indexBar.invalidate();
                    headerAdapter.notifyDataSetChanged();
                    itemDecoration.setData(SignUserFragment.this.members);
                }
            }
        },50L);
    }

    /**
     * Inflates a new empty view on each call and installs it on memberAdapter. The adapter shows
     * it only while its data is empty.
     */
    public final void showEmptyView() {
        ItemNullDataBinding binding = ItemNullDataBinding.inflate(LayoutInflater.from(selectActivity));
        binding.ivNullData.setAlpha(0.5f);
        binding.ivNullData.setImageResource(R.mipmap.bg_challenge_null);
        binding.tvNullData.setText("暂无用户");
        memberAdapter.setEmptyView(binding.getRoot());
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void initParams() {
    }

    /**
     * Single place that maps a display name to its sort letter. compareMembers and the load
     * logging both use it.
     */
    public final String toIndexLetter(String name){
        return PinyinUtils.getSortLetter(name);
    }

    /**
     * An inner, non-static class, so its menu click can reach the fragment's popup field and
     * searchUsers.
     */
    public class CustomBubbleAttachPopup extends BubbleAttachPopupView{
        public CommonToolsAdapter menuAdapter;
        /**
         * Id of the long-pressed member. It is sent as a string when the menu entry is chosen.
         */
        public int memberId;

        public CustomBubbleAttachPopup(Context context,int memberId) {
            super(context);
            this.memberId = memberId;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.custom_bubble_attach_popup;
        }
        @Override
        public void onCreate() {
            super.onCreate();
            ArrayList<CommonToolsBean> menus = new ArrayList<>();
            // The menu has one entry, which is why a click at position 0 is the only case handled.
            menus.add(new CommonToolsBean(R.drawable.ic_svg_delete_group, 0, "移除标记", ""));
            RecyclerView rvMenu = findViewById(R.id.rv_menu);
            menuAdapter = new CommonToolsAdapter(R.layout.item_rv_menu, menus);
            LinearLayoutManager memberManager = new LinearLayoutManager(getContext());
            memberManager.setOrientation(RecyclerView.VERTICAL);
            rvMenu.setLayoutManager(memberManager);
            rvMenu.setAdapter(menuAdapter);

            menuAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
                @Override
                public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Dismisses the stored popup before acting. The popup is also set to
                    // auto-dismiss.
                    if(popup!=null&&popup.isShow()){
                        popup.dismiss();
                    }
                    if(position==0){
                        searchUsers(String.valueOf(memberId));
                    }
                }
            });

        }
    }
}
