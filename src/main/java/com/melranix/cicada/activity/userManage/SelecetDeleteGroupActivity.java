/*
 * Shows two lists of groups, default groups (read-only) and the user's own groups, and lets the
 * user tick user groups and delete them after a confirmation dialog. loadData fetches both lists
 * through UserGroupViewModel; when the user-group list arrives, setCheckMode(true) turns on
 * selection. Item taps and the select-all toggle flip each bean's selected flag, redraw the list
 * and rebuild selectedGroups with the delete-count label. The bottom delete button builds a prompt
 * from selectedGroups, and confirming it sends the selected ids to deleteGroupAndMoveUsers,
 * closing the screen on success.
 */
package com.melranix.cicada.activity.userManage;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.userManageGroup.DefaultGroupBean;
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.dialog.QuickDialog;
import app.ui.binding2.SelectDeleteGroupBinding;
import account.viewmodel.UserGroupViewModel;
import app.group.adapter.DefaultGroupAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelecetDeleteGroupActivity extends BaseActivity {

    public SelectDeleteGroupBinding binding;

    public DefaultGroupAdapter groupAdapter;

    public DefaultGroupAdapter defaultGroupAdapter;

    public UserGroupViewModel viewModel;

    /**
     * Stays false until the user-group list has loaded, so item taps before then are ignored.
     */
    public boolean checkMode = false;

    /**
     * Snapshot of the selected user groups, rebuilt only by updateSelectionState; the delete
     * prompt reads it, while deleteSelectedGroups reads the selected flags from the adapter
     * directly.
     */
    public ArrayList<DefaultGroupBean> selectedGroups = new ArrayList<>();

    @Override
    public void loadData() {
        // Each loader shows the loading indicator and dismisses it in its own observer.
        loadDefaultGroups();
        loadGroups();
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {
        binding = SelectDeleteGroupBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(UserGroupViewModel.class);
        
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitle)
                .init();

        binding.rvCommonGroupUser.setLayoutManager(new LinearLayoutManager(this));
        // Default groups get no click listener, so they can never be selected or deleted here.
        defaultGroupAdapter = new DefaultGroupAdapter(R.layout.item_group_item, new ArrayList<>());
        binding.rvCommonGroupUser.setAdapter(defaultGroupAdapter);

        binding.rvGroupUser.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new DefaultGroupAdapter(R.layout.item_group_item, new ArrayList<>());
        binding.rvGroupUser.setAdapter(groupAdapter);
    }

    @Override
    public void setListeners() {
        binding.tvCancel.setOnClickListener(v -> onCancelClick(v));
        binding.tvAllSelect.setOnClickListener(v -> onSelectAllClick(v));
        
        // Only the user-group list reacts to taps, and only while checkMode is true.
        groupAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        binding.llBottomDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = "";

                // the prompt names the first selected group
                for (int i = 0; i < selectedGroups.size(); i++) {
                    str = selectedGroups.get(0).getGroup_name();
                }

                AlertDialog dialog;
                // With three groups selected and the first named A, the count form is used with A
                // and 3; with one or none, the single-group form is used.
                if (selectedGroups.size() > 1) {
                         dialog = buildConfirmDialog("确定要删除 "+str+" ...等"+selectedGroups.size()+"个群组吗？");
                } else {
                        dialog = buildConfirmDialog("确定要删除群组 "+str+"吗？");
                }
                dialog.show();
            }
        });
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onSelectAllClick(View v) {
        toggleSelectAll();
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (checkMode) {
            List<DefaultGroupBean> list = groupAdapter.getData();
            DefaultGroupBean bean = list.get(position);
            // Toggles the tapped bean in place in the adapter's own data, so refreshList only
            // needs to redraw.
            bean.setSelected(!bean.isSelected());
            refreshList();


            // Ends true when any item is still unselected, which shows the select-all label; when
            // every item is selected it shows the deselect-all label instead.
            boolean isAll = false;
            for (DefaultGroupBean defaultGroupBean : list) {
                if (!defaultGroupBean.isSelected()) {
                    isAll = true;
                    break;
                }
            }
            binding.tvAllSelect.setText(isAll?"全选":"全不选");

            
            updateSelectionState();
        }
    }

    private void onConfirmClick(View v) {
        deleteSelectedGroups();
    }

    public final void toggleSelectAll() {
        List<DefaultGroupBean> list = groupAdapter.getData();

        boolean isNotCheck = false;
        
        // Finds whether any item is unselected; an empty list leaves isNotCheck false and takes
        // the clearing branch.
        for (DefaultGroupBean bean : list) {
            if (!bean.isSelected()) {
                isNotCheck = true;
                break;
            }
        }

        // For items [selected, unselected], all become selected and the label switches to
        // deselect-all; for [selected, selected], all are cleared and it switches back to
        // select-all.
        if (isNotCheck) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(true);
            }
            binding.tvAllSelect.setText("全不选");
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(false);
            }
            binding.tvAllSelect.setText("全选");
        }
        
        refreshList();
        updateSelectionState();
    }

    public final void setCheckMode(boolean checkMode) {
        // Shows the select-all and cancel controls only in check mode.
        this.checkMode = checkMode;
        setViewVisible(binding.tvAllSelect, checkMode);
        setViewVisible(binding.tvCancel, this.checkMode);
        
        List<DefaultGroupBean> list = groupAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            // Sets the checked-mode flag on every bean so the adapter can render it accordingly.
            list.get(i).setCheckedMode(this.checkMode);
        }
        
        refreshList();
    }

    public final void deleteSelectedGroups() {
        showLoading();

        // Appends each selected item's group id, followed by a comma unless that item is the last
        // row of the list.
        StringBuffer group_ids = new StringBuffer();
        for (int i = 0; i < groupAdapter.getData().size(); i++) {
            if(groupAdapter.getData().get(i).isSelected()){
                group_ids.append(groupAdapter.getData().get(i).getGroup_id());
                if (i < groupAdapter.getData().size() - 1) {
                    group_ids.append(",");
                }
            }
        }
        
        // The observer hides the loading indicator on every response; a null response shows no
        // toast and keeps the screen open.
        viewModel.deleteGroupAndMoveUsers(group_ids.toString()).observe(this, groupResponse -> {
            dismissLoading();
            if (groupResponse != null) {
                boolean success = groupResponse.isSuccess();
                ToastUtils.showShort(groupResponse.getResponsemessage());

                // The screen is finished only on success; on failure the message is toasted and
                // the selection is kept.
                if (success) {
                    finish();
                }
            }
        });
    }

    public final void loadDefaultGroups() {
        showLoading();
        
        viewModel.getDefaultGroupList2().observe(this, defaultGroupResponse -> {
            dismissLoading();
            if (defaultGroupResponse != null && defaultGroupResponse.isSuccess()) {
                ArrayList<DefaultGroupBean> groups = defaultGroupResponse.getResponsedata();

                for (int i = 0; i < groups.size(); i++) {
                    // Marks every fetched bean as a default group before handing the list to the
                    // default adapter.
                    groups.get(i).setDefaultGroup(1);
                }

                defaultGroupAdapter.setList(groups);
            }
        });
    }

    public final void loadGroups() {
        showLoading();
        
        viewModel.getUserGroupList2().observe(this, groupResponse -> {
            dismissLoading();
            if (groupResponse != null && groupResponse.isSuccess()) {
                ArrayList<DefaultGroupBean> groups = groupResponse.getResponsedata();
                groupAdapter.setList(groups);
                // Turns on check mode only after the list is set, so the new beans receive the
                // checked-mode flag.
                setCheckMode(true);
            }
        });
    }

    public final void refreshList() {
        groupAdapter.notifyDataSetChanged();
    }

    public final void updateSelectionState() {
        // Clearing first keeps the list free of duplicates and of beans that were deselected.
        selectedGroups.clear();
        List<DefaultGroupBean> list = groupAdapter.getData();
        for (DefaultGroupBean bean : list) {
            if (bean.isSelected()) {
                selectedGroups.add(bean);
            }
        }
        
        binding.tvBottomDel.setText("删除 (" + selectedGroups.size() + ")");
    }

    public final AlertDialog buildConfirmDialog(String content) {
        QuickDialog quickDialog = QuickDialog.create(this);
        // Width is 580 units scaled to the screen by DisplayUtils.scaleWidth.
        quickDialog.setWidth(DisplayUtils.scaleWidth(this, 580));
        quickDialog.setTitle(getResources().getString(R.string.hint));
        quickDialog.setContent(content);
        quickDialog.setPositiveText(getResources().getString(R.string.confirm));
        quickDialog.setPassiveText(getResources().getString(R.string.cancel));
        // Confirming starts the deletion; the passive button has no listener set here.
        quickDialog.setPositiveListener(v -> onConfirmClick(v));
        return quickDialog.build();
    }

    public final void setViewVisible(View view, boolean visible) {
        // Uses GONE rather than INVISIBLE, so hidden controls take up no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initPresenter() {
    }

}
