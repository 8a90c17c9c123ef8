/*
 * Lets the user browse and manage user groups inside a SelectUserActivity host, showing two group
 * lists: rvCommonGroupUser, filled by loadGroupList, and rvGroupUser, filled by loadDefaultGroups.
 * Tapping a row in either list opens a detail or selection activity. A long press on an
 * rvGroupUser row stores that group in selectedGroup and shows a bubble menu whose edit and delete
 * entries open confirmation dialogs. Confirmed dialogs run submitGroup or deleteGroup through the
 * view model, and a successful result reloads rvGroupUser. Edit and delete read selectedGroup, so
 * they rely on a long press having set it first.
 */
package com.melranix.cicada.fragments.userManage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.userManage.GroupItemActivity;
import com.melranix.cicada.activity.userManage.SelecetDeleteGroupActivity;
import com.melranix.cicada.activity.userManage.SelectItemActivity;
import com.melranix.cicada.activity.userManage.SelectUserActivity;
import com.melranix.cicada.activity.userManage.SelectUserAddGroupActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.userManageGroup.DefaultGroupBean;
import com.melranix.cicada.menu.CommonToolsBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import account.viewmodel.UserGroupViewModel;
import app.ui.binding2.GroupUserBinding;
import app.group.adapter.DefaultGroupAdapter;
import app.media.DebouncedItemClickListener;
import app.ui.profile.adapter.CommonToolsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import app.core.DisplayUtils;
import app.dialog.GroupEditDialog;
import app.dialog.QuickGroupDialog;
import app.ui.base.BaseFragment;

import java.util.ArrayList;

public class GroupUserFragment extends BaseFragment {
    public GroupUserBinding binding;
    public UserGroupViewModel viewModel;
    /**
     * Backs rvCommonGroupUser; its data comes only from loadGroupList.
     */
    public DefaultGroupAdapter groupAdapter;
    /**
     * Backs rvGroupUser; its data comes from loadDefaultGroups, and it is the only list with a
     * long-press menu.
     */
    public DefaultGroupAdapter defaultGroupAdapter;
    /**
     * The cast requires the host activity to be a SelectUserActivity, or it throws
     * ClassCastException; loadDefaultGroups uses it as the Glide context.
     */
    public SelectUserActivity hostActivity;
    /**
     * Holds the last bubble shown, so a tap on a menu entry can dismiss it before opening a
     * dialog.
     */
    public BasePopupView popupView;
    /**
     * Stays null until the first long press; onEditConfirm and deleteGroup read its group id.
     */
    public DefaultGroupBean selectedGroup;

    @Override
    public void initParams() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = GroupUserBinding.inflate(inflater);
        // The view model is scoped to this fragment, so all four requests below share one
        // instance.
        viewModel = new ViewModelProvider(this).get(UserGroupViewModel.class);
        hostActivity = (SelectUserActivity) getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.rvCommonGroupUser.setLayoutManager(manager);
        // Both adapters start with empty lists and are filled only when the requests started from
        // initViews return.
        groupAdapter = new DefaultGroupAdapter(R.layout.item_group_item, new ArrayList<>());
        binding.rvCommonGroupUser.setAdapter(groupAdapter);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        binding.rvGroupUser.setLayoutManager(manager2);
        defaultGroupAdapter = new DefaultGroupAdapter(R.layout.item_group_item, new ArrayList<>());
        binding.rvGroupUser.setAdapter(defaultGroupAdapter);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The two loads run independently, each calling showDialog and each dismissing it in its
        // own observer.
        loadGroupList();
        loadDefaultGroups();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClick);
        //删除群组
        binding.ivChange.setOnClickListener(this::onDeleteGroupsClick);
        //群组添加按钮
        binding.ivAdd.setOnClickListener(this::onAddClick);

        // Reads the bean by position from the adapter's current data, so the tap always matches
        // the list as last replaced by setNewData.
        groupAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DefaultGroupBean bean = groupAdapter.getData().get(position);
                startActivityWithExtras(GroupItemActivity.class, "bean", bean, 1);
            }
        });

        // Returning true consumes the long press, so the plain click listener on the same row does
        // not also run.
        defaultGroupAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                selectedGroup = defaultGroupAdapter.getData().get(position);
                XPopup.Builder builder = new XPopup.Builder(getActivity());

                builder.dismissOnTouchOutside(true);
                builder.atView(view);
                builder.hasShadowBg(false);
                // Shifts the bubble 80dp left and 10dp up from the pressed row, which it is
                // anchored to through atView.
                builder.offsetX(XPopupUtils.dp2px(getActivity(), -80));
                builder.offsetY(XPopupUtils.dp2px(getActivity(), -10));

                // Only the name is passed into the popup, for the dialog text; the id used later
                // still comes from selectedGroup.
                CustomBubbleAttachPopup attachPopup = new CustomBubbleAttachPopup(getActivity(),selectedGroup.getGroup_name());
                attachPopup.setArrowWidth(XPopupUtils.dp2px(getActivity(), 5));
                attachPopup.setArrowHeight(XPopupUtils.dp2px(getActivity(), 6));
                // Unlike the arrow sizes, the corner radius is passed as a raw 16 without dp2px
                // conversion.
                attachPopup.setBubbleRadius(16);
                attachPopup.setArrowRadius(XPopupUtils.dp2px(getActivity(), 4));
                // The popup is attached to the builder before show, then kept in popupView for
                // later dismissal.
                builder.asCustom(attachPopup);
                attachPopup.show();
                popupView = attachPopup;
                return true;
            }
        });

        defaultGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DefaultGroupBean bean = defaultGroupAdapter.getData().get(position);
                // Sets the tag to 0 on the same bean object held in the adapter's data before it
                // is sent as the groupbean extra.
                bean.setTag(0);
                startActivityWithExtras(SelectItemActivity.class, "groupbean", bean, 1);
            }
        });

    }

    //选择项
    public class CustomBubbleAttachPopup extends BubbleAttachPopupView {
        public CommonToolsAdapter menuAdapter;
        public String groupName;
        /**
         * As an inner class, it reaches the fragment's popupView and dialog builders directly.
         */
        public CustomBubbleAttachPopup(Context context,String groupName) {
            super(context);
            this.groupName = groupName;
        }
        @Override
        public int getImplLayoutId() {
            return R.layout.custom_bubble_attach_popup;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The order of these entries must match the switch below: position 0 is edit and
            // position 1 is delete.
            ArrayList<CommonToolsBean> list = new ArrayList<>();
            list.add(new CommonToolsBean(R.drawable.ic_svg_edit_group, 0, "编辑群组", ""));
            list.add(new CommonToolsBean(R.drawable.ic_svg_delete_group, 0, "删除群组", ""));
            RecyclerView rvMenu = findViewById(R.id.rv_menu);
            menuAdapter = new CommonToolsAdapter(R.layout.item_rv_menu, list);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            rvMenu.setLayoutManager(manager);
            rvMenu.setAdapter(menuAdapter);
            menuAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
                @Override
                public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Closes the bubble first, so the dialog does not open on top of it.
                    if (popupView != null && popupView.isShow()) {
                        popupView.dismiss();
                    }
                    AlertDialog dialog;
                    // Only two entries exist, so any other position would simply show no dialog.
                    switch (position){
                        case 0:
                            dialog = buildEditGroupDialog(groupName);
                            dialog.show();
                            break;
                        case 1:
                            dialog = buildDeleteGroupDialog(groupName);
                            dialog.show();
                            break;
                    }

                }
            });
        }
    }

    private void onDeleteGroupsClick(View view) {
        // The result is not read here; onActivityResult reloads rvGroupUser whenever this screen
        // returns.
        startActivityForResult2(SelecetDeleteGroupActivity.class, 1);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onAddClick(View view) {
        buildAddGroupDialog().show();
    }

    /**
     * The name is used only in the message; the delete itself uses selectedGroup's id through
     * onDeleteConfirm.
     */
    public final AlertDialog buildDeleteGroupDialog(String groupName) {
        QuickGroupDialog dialog = QuickGroupDialog.create(getContext());
        // Every dialog here uses the same width, 580 passed through DisplayUtils.scaleWidth.
        dialog.setWidth(DisplayUtils.scaleWidth(getContext(), 580));
        dialog.setTitle(getResources().getString(R.string.hint));
        dialog.setContent("确定要删除群组 "+groupName+" 吗?");
        dialog.setPositiveText(getResources().getString(R.string.confirm));
        dialog.setPassiveText(getResources().getString(R.string.cancel));
        dialog.setPositiveListener(this::onDeleteConfirm);
        return dialog.build();
    }

    public final AlertDialog buildEditGroupDialog(String groupName) {
        GroupEditDialog dialog = GroupEditDialog.create(getContext());
        dialog.setWidth(DisplayUtils.scaleWidth(getContext(), 580));
        dialog.setTitle("编辑群组");
        // Fills the input with the current name; the confirmed text is then submitted under
        // selectedGroup's id.
        dialog.setContent(groupName);
        dialog.setPositiveText(getResources().getString(R.string.confirm));
        dialog.setPassiveText(getResources().getString(R.string.cancel));
        dialog.setInputListener(this::onEditConfirm);
        return dialog.build();
    }

    public final AlertDialog buildAddGroupDialog() {
        GroupEditDialog dialog = GroupEditDialog.create(getContext());
        dialog.setWidth(DisplayUtils.scaleWidth(getContext(), 580));
        dialog.setTitle("新建群组");
        dialog.setPositiveText(getResources().getString(R.string.confirm));
        dialog.setPassiveText(getResources().getString(R.string.cancel));
        // Unlike the edit dialog, no content is set, so the input starts empty and the group is
        // created with id 0.
        dialog.setInputListener((view, text) -> onAddConfirm(view, text));
        return dialog.build();
    }

    private void onEditConfirm(View view, String s) {
        submitGroup(selectedGroup.getGroup_id(), s);
    }

    private void onDeleteConfirm(View view) {
        deleteGroup();
    }

    private void onAddConfirm(View view, String s) {
        // A group id of 0 tells submitGroup to create a group rather than rename one.
        submitGroup(0, s);
    }

    public final void deleteGroup() {
        showDialog();
        // The id is turned into a string by concatenation. This observer uses the host activity as
        // its lifecycle owner, while the other requests use the fragment.
        viewModel.deleteGroupAndMoveUsers(selectedGroup.getGroup_id()+"").observe(getActivity(), new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> response) {
                dismissDialog();
                // A null response only hides the loading dialog. Otherwise the server message is
                // shown whether the request worked or not, and the list reloads only on success.
                if (response!=null){
                    boolean isSuccess = response.isSuccess();
                    ToastUtils.showShort(response.getResponsemessage());
                    if (isSuccess){
                        //更新自定义群组列表
                        loadDefaultGroups();
                    }
                }
            }
        });
    }

    public final void loadGroupList() {
        showDialog();
        viewModel.getDefaultGroupList2().observe(this, new Observer<CicadaResponse<ArrayList<DefaultGroupBean>>>() {
            @Override
            public void onChanged(CicadaResponse<ArrayList<DefaultGroupBean>> response) {
                dismissDialog();
                // On a null or failed response, the current list is left as it is.
                if (response!=null && response.isSuccess()){
                    ArrayList<DefaultGroupBean> datas = response.getResponsedata();
                    groupAdapter.setNewData(datas);
                }
            }
        });
    }

    /**
     * For example, groupId 0 with name "A" and response data "42" builds a bean with id 42 and
     * name "A", opens SelectUserAddGroupActivity for it, then reloads rvGroupUser. A nonzero id
     * only reloads.
     */
    public final void submitGroup(int groupId, String groupName) {
        showDialog();
        viewModel.manageUserGroupInfo2(groupId, groupName).observe(this, new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> response) {
                dismissDialog();
                if (response!=null && response.isSuccess()){
                    ToastUtils.showShort(response.getResponsemessage());
                    if (groupId == 0){
                        DefaultGroupBean bean = new DefaultGroupBean();
                        // Response data is parsed as the new group's integer id with
                        // Integer.valueOf.
                        bean.setGroup_id(Integer.valueOf(response.getResponsedata()));
                        bean.setGroup_name(groupName);
                        startActivityWithExtras(SelectUserAddGroupActivity.class, "bean", bean, 1);
                    }
                     // This runs after any successful submit, whether it was a create or a rename.
                     loadDefaultGroups();
                }
            }
        });
    }

    public final void loadDefaultGroups() {
        showDialog();
        viewModel.getUserGroupList2().observe(this, new Observer<CicadaResponse<ArrayList<DefaultGroupBean>>>() {
            @Override
            public void onChanged(CicadaResponse<ArrayList<DefaultGroupBean>> response) {
                dismissDialog();
                if (response!=null && response.isSuccess()){
                    ArrayList<DefaultGroupBean> datas = response.getResponsedata();
                    defaultGroupAdapter.setNewData(datas);
                    // An empty list shows the unselect icon and disables ivChange, so the
                    // bulk-delete screen cannot open with no groups; a non-empty list shows the
                    // select icon and enables it.
                    if (datas.size()==0){
                        Glide.with(hostActivity).load(R.drawable.ic_svg_unselect).into(binding.ivChange);
                        binding.ivChange.setEnabled(false);
                    }else {
                        Glide.with(hostActivity).load(R.drawable.ic_svg_select).into(binding.ivChange);
                        binding.ivChange.setEnabled(true);
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads rvGroupUser for every returned activity, whatever the request or result code,
        // covering the group detail, selection, add-users and bulk-delete screens alike.
        super.onActivityResult(requestCode, resultCode, data);
         loadDefaultGroups();
    }
}
