/*
 * Bottom popup that lets the user drill down an organization tree one level at a time, with a
 * horizontal tab row recording the chosen path. stepList holds one step per chosen level, followed
 * by a trailing 请选择 placeholder. Clicking a row in the lower list replaces every step from the
 * current tab on, inserts the pick before the placeholder and calls updateList, which walks from
 * the root through each step's index to find the level to show. Clicking a tab goes back to that
 * level instead, and reaching a node with no children or closing the popup makes onDismiss report
 * the joined path to the listener.
 */
package com.melranix.cicada.widget.indexLib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.group.Children;
import com.melranix.cicada.dao.bean.group.OrganizationGroupBean;
import com.melranix.cicada.dao.bean.group.StepBean;
import com.melranix.cicada.widget.indexLib.IndexBar.widget.IndexBar;
import com.lxj.xpopup.core.BottomPopupView;

import app.group.adapter.ChildrenAdapter;
import app.group.adapter.StepAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.core.TraceLogger;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectBottomPopup extends BottomPopupView {
    public ChildrenAdapter groupAdapter;
    public StepAdapter tabAdapter;
    public RecyclerView groupRecycler;
    public RecyclerView tabRecycler;
    public TextView confirmView;

    public OnGroupSelectListener listener;
    /**
     * Backing list of the lower adapter; updateList clears and refills it in place so the adapter
     * shows the new level.
     */
    public ArrayList<Children> displayList = new ArrayList<>();
    public ArrayList<StepBean> stepList;
    /**
     * Index in stepList of the tab being edited; after an item click it points at the trailing
     * placeholder.
     */
    public int currentPosition = 0;
    public ArrayList<Children> currentList = null;
    /**
     * Cleared by the first item click made while an earlier tab is active, and no shown code sets
     * it back, so from then on item clicks stop auto-scrolling the tab row.
     */
    public boolean shouldScroll = true;

    public OrganizationGroupBean organizationGroup;

    public GroupSelectBottomPopup(Context context, Activity activity, OrganizationGroupBean organizationGroupBean) {
        super(context);
        this.organizationGroup = organizationGroupBean;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        IndexBar indexBar = findViewById(R.id.indexBar);
        groupRecycler =  findViewById(R.id.rvGroup);
        confirmView = findViewById(R.id.tvConfirm);
        ImageView closeView = findViewById(R.id.ivClose);
        closeView.setOnClickListener(this::onCloseClick);

        //动态设置一个列表
        tabRecycler =  findViewById(R.id.rvTab);
        // Starts with only the placeholder, so the root level is shown and currentPosition 0
        // refers to it.
        stepList = new ArrayList<>();
        stepList.add(new StepBean(0, "请选择", true));

        tabAdapter = new StepAdapter(R.layout.item_rv_tab, stepList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tabRecycler.setLayoutManager(linearLayoutManager);
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> onTabItemClick(adapter, view, position));

        TraceLogger.log("--------------------------");
        // The root level must be in displayList before initGroupList builds the adapter over it.
        displayList.addAll(organizationGroup.getList());
        initGroupList();

        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only dismisses; the result is reported from onDismiss, so closing with
                // the X reports it the same way.
                dismiss();
            }
        });
    }

    //关闭时把已选层级拼接后回调
    @Override
    public void onDismiss() {
        super.onDismiss();
        TraceLogger.log("onDismiss");
        try {
            StringBuilder builder = new StringBuilder();
            int lastGroupId = 0;
            // Skips the last entry, which is the placeholder after a normal pick, and keeps the
            // group id of the deepest chosen step; e.g. steps [A, B, 请选择] build "A-B-" and keep
            // B's id.
            for (int i = 0; i < stepList.size() - 1; i++) {
                StepBean stepBean = stepList.get(i);
                String content = stepBean.getContent();
                builder.append(content);
                builder.append("-");
                lastGroupId = stepBean.getGroupId();
                TraceLogger.log(lastGroupId+"");
            }

            String content = builder.toString();
            // Drops the trailing dash; with only the placeholder left the builder is empty,
            // substring(0, -1) throws, and the catch means onSelect is not called, as also happens
            // when no listener was set.
            String realContent = content.substring(0, content.length() - 1);
            listener.onSelect(lastGroupId,realContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCloseClick(View view) {
        //隐藏当前弹框
        dismiss();
    }

    @Override
    public int getImplLayoutId() {//弹框的布局
        return R.layout.item_bottom_popup_province;
    }

    public final void  initGroupList(){
        final TextView tvSideBarHint =  findViewById(R.id.tvSideBarHint);

        //显示级别得布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        groupAdapter = new ChildrenAdapter(R.layout.item_rv_province, displayList);
        groupRecycler.setLayoutManager(linearLayoutManager);
        groupRecycler.setAdapter(groupAdapter);

        groupAdapter.setOnItemClickListener((adapter, view, position) -> onContentItemClick(adapter, view, position));

    }
    private void onContentItemClick(BaseQuickAdapter adapter, View view, int position) {
        setContentClick(position);
        //如果点击的不是最后一个 则每一个item后面的内容要重新 看是否要选择了
        if (currentPosition != stepList.size() - 1) {
            shouldScroll = false;
            removeStepsFrom(stepList,currentPosition); //如果当前选择的是第二个，那么删除后面的元素，只保留第一个

            StepBean supplementResetStep = new StepBean(0, "请选择", true);
            stepList.add(supplementResetStep);
        }
        //在最后的未选择项前插入选中项
        StepBean step = new StepBean(position, groupAdapter.getData().get(position).getId(),groupAdapter.getData().get(position).getName());
        stepList.add(stepList.size()-1,step);

        if (shouldScroll) {
            shouldScroll = true;
            tabRecycler.scrollToPosition(stepList.size() - 1);
        }
        // Moves currentPosition to the placeholder, so updateList descends through every chosen
        // step, including the new one, and shows its children.
        setClickPosition(stepList.size() - 1);
        tabAdapter.notifyDataSetChanged();
        //根据当前选中得列表 去更新列表
        updateList(currentPosition,false);
    }

    private void setContentClick(int position) {
        List<Children> data = groupAdapter.getData();

        // Marks only the clicked row; the flag lives on the Children objects of the tree, so it is
        // still there when that level is shown again.
        for (int i=0;i<data.size();i++){
            data.get(i).setSelect(i == position);
        }

        groupAdapter.notifyDataSetChanged();
    }

    private void onTabItemClick(BaseQuickAdapter adapter, View view, int position) {
        setTabClick(position);
        setClickPosition(position);
        //根据当前选中得列表 去更新列表
        updateList(position,true);
    }

    /**
     * hasCache is true for tab clicks, which keep the selection flags already stored on that
     * level, and false after an item click, which clears them on the newly opened level. An empty
     * level means a leaf was chosen, so the popup dismisses and onDismiss reports the path.
     */
    public final void updateList(int position,boolean hasCache){
        TraceLogger.log("当前选择的层级是："+position+"  "+hasCache);
        //从根列表开始逐层查找
        currentList = organizationGroup.getList();
        // stepList must hold at least position steps whose indexes are valid in their levels, or
        // list.get throws.
        for (int i = 0; i < position; i++) {
            StepBean step = stepList.get(i);
            currentList = getChildrenList(currentList, step.getIndex());
        }

        if (!hasCache){
            for (Children children:currentList){
                children.setSelect(false);
            }
        }

        TraceLogger.log("content.size():" + currentList.size());
        if (currentList.size() == 0) { //到底部了
            TraceLogger.log("到底了");
            displayList.clear();
            dismiss();
        } else {
            displayList.clear();
            displayList.addAll(currentList);
        }
        groupAdapter.notifyDataSetChanged();
    }

    public final ArrayList<Children> getChildrenList(ArrayList<Children> list, int parentIndex) {
        return list.get(parentIndex).getChildrens();
    }

    //从  开始删除  到最后
    public final void removeStepsFrom(List<StepBean> list, int position) {
        // Removes the tail from position to the end; position 0 empties the list.
        list.removeAll(list.subList(position, list.size()));
    }

    private void setTabClick(int position) {
        List<StepBean> data = tabAdapter.getData();
        TraceLogger.log("内容得长度：" + data.size() + " " + position);
        tabRecycler.scrollToPosition(position);
        // Highlights only the given tab; currentPosition is set separately by setClickPosition.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setClick(position == i);
        }
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Makes the step current and marks it clicked without clearing other steps' flags; setTabClick
     * does the clearing.
     */
    private void setClickPosition(int position){
        StepBean stepBean = stepList.get(position);
        stepBean.setClick(true);
        currentPosition = position;
    }

    public void setOnItemClickListener(OnGroupSelectListener listener) {
        this.listener = listener;
    }
    /**
     * Receives the deepest chosen group id and the chosen names joined with dashes.
     */
    public interface OnGroupSelectListener{
        void onSelect(int groupId,String realContent);
    }
}
