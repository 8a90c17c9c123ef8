/*
 * Bottom popup for choosing an industry from a tree of AllHyDataByParent nodes, using the same
 * tab-and-list drill-down as the group picker but able to restore an earlier choice. When
 * nameArray is set before onCreate, getHistorySelect walks the tree by name to rebuild the tabs
 * and the list to show; otherwise it starts with a single 请选择 placeholder at the root. Row clicks
 * trim the tabs after the current one, insert the pick before the placeholder and call updateList,
 * which walks from rootList by each step's index. When the chosen node has no children, updateList
 * drops the placeholder, dismisses, and hands the dash-joined codes, the last code and the last
 * name to the listener.
 */
package com.melranix.cicada.widget.indexLib;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.group.AllHyDataByParent;
import com.melranix.cicada.dao.bean.group.IntustryStepBean;
import com.melranix.cicada.widget.indexLib.IndexBar.widget.IndexBar;
import com.lxj.xpopup.core.BottomPopupView;

import app.group.adapter.ParentRegionAdapter;
import app.group.adapter.IndustryStepAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.core.TraceLogger;

import java.util.ArrayList;
import java.util.List;

public class IndustrySelectBottomPopup extends BottomPopupView {
    public ParentRegionAdapter parentAdapter;
    public IndustryStepAdapter tabAdapter;
    public RecyclerView groupRecycler;
    public RecyclerView tabRecycler;
    public OnIndustrySelectListener listener;
    public ArrayList<AllHyDataByParent> displayList = new ArrayList<>();
    public ArrayList<IntustryStepBean> stepList;
    public int currentTab = 0; //当前展开到第几层
    public ArrayList<AllHyDataByParent> currentList = null; //目前展开的列表是多少

    public ArrayList<AllHyDataByParent> rootList;
    /**
     * Dash-separated names of an earlier choice, read during onCreate, so setNameArray must be
     * called before that runs.
     */
    public String nameArray;
    public TextView titleView;

    public IndustrySelectBottomPopup(Context context, ArrayList<AllHyDataByParent> rootList) {
        super(context);
        this.rootList = rootList;
    }

    public void setNameArray(String nameArray) {
        this.nameArray = nameArray;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        IndexBar indexBar =  findViewById(R.id.indexBar);
        groupRecycler =  findViewById(R.id.rvGroup);
        titleView =  findViewById(R.id.tvTitle);
        titleView.setText("请选择所属行业");
        ImageView closeView = findViewById(R.id.ivClose);
        closeView.setOnClickListener(this::onCloseClick);

        //动态设置一个列表
        tabRecycler =  findViewById(R.id.rvTab);
        // stepList must exist and be filled by getHistorySelect before the tab adapter is built
        // over it.
        stepList = new ArrayList<>();
        //显示之前得缓存结果
        getHistorySelect();

        tabAdapter = new IndustryStepAdapter(R.layout.item_rv_tab, stepList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tabRecycler.setLayoutManager(linearLayoutManager);
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> onTabItemClick(adapter, view, position));

        //领域选择
        initParentList();
    }

    //根据历史选择恢复层级和列表数据
    private void getHistorySelect() {
        if (!TextUtils.isEmpty(nameArray)) {
            // Splits on dashes, so a name that itself contains a dash cannot be matched.
            String[] split = nameArray.split("\\-");
            // Names missing from the current data add no step; currentTab is set from stepList
            // once the path has been walked.
            currentTab = split.length - 1;
            currentList = rootList;
            // Each name is looked up among the children of the previous match: a match with
            // children adds a step with false as its last argument and descends, and a leaf adds
            // one with true and stays at its level. E.g. "A-B" with B a leaf under A gives steps
            // [A, B], currentTab 1 and A's children in the list.
            for (String name : split) {
                for (int i = 0; i < currentList.size(); i++) {
                    if (currentList.get(i).getName().equals(name)) {
                        AllHyDataByParent allHyDataByParent = currentList.get(i);
                        if (allHyDataByParent.getChildrens().size() < 1) { //表示没有子项了 是个选中项 不用展开点击 就直接是下方的结果
                            stepList.add(new IntustryStepBean(i, currentList.get(i).getCode(), name, true));
                        } else {
                            stepList.add(new IntustryStepBean(i, currentList.get(i).getCode(), name, false));
                            currentList = getChildrenList(currentList, i);
                        }
                    }
                }
            }
            // If no name matched, the placeholder is added so the tab row is not left empty;
            // currentList is then still rootList.
            if (stepList.isEmpty()) {
                stepList.add(new IntustryStepBean(0, "请选择", true));
            }
            currentTab = stepList.size() - 1;
            TraceLogger.log("有" + stepList.size() + "个层级");
            // Shows the level the walk ended on; no placeholder is appended here, so after
            // restoring a leaf the last tab is the leaf itself.
            displayList.addAll(currentList);
        } else {
            IntustryStepBean supplementResetStep = new IntustryStepBean(0, "请选择", true);
            stepList.add(supplementResetStep);
            displayList.addAll(rootList);
        }

    }

    private void onCloseClick(View view) {
        //隐藏当前弹框
        dismiss();
    }

    @Override
    public int getImplLayoutId() {//弹框的布局
        return R.layout.item_bottom_popup_industry;
    }

    public final void  initParentList(){
        final TextView tvSideBarHint =  findViewById(R.id.tvSideBarHint);

        //显示级别得布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        parentAdapter = new ParentRegionAdapter(R.layout.item_rv_province, displayList);
        groupRecycler.setLayoutManager(linearLayoutManager);
        groupRecycler.setAdapter(parentAdapter);

        //根据标签名称   去寻找上方的索引 回显得时候只能用名称比较
        setBottomListSelected(currentTab);

        parentAdapter.setOnItemClickListener((adapter, view, position) -> onParentItemClick(adapter, view, position));

    }
    private void onParentItemClick(BaseQuickAdapter adapter, View view, int position) {
        setContentClick(position);
        //如果点击的不是最后一个 则每一个item后面的内容要重新 看是否要选择了
        if (currentTab != stepList.size() - 1) {
            removeStepsFrom(stepList,currentTab); //如果当前选择的是第二个，那么删除后面的元素，只保留第一个
            IntustryStepBean supplementResetStep = new IntustryStepBean(0, "请选择", true);
            stepList.add(supplementResetStep);
        }
        //在最后的未选择项前插入选中项
        IntustryStepBean step = new IntustryStepBean(position,parentAdapter.getData().get(position).getCode(),parentAdapter.getData().get(position).getName());
        stepList.add(stepList.size()-1,step);

        // Always scrolls; setTabClick then moves currentTab to the placeholder so updateList opens
        // the picked node's children.
        tabRecycler.scrollToPosition(stepList.size() - 1);
        setTabClick(stepList.size()-1);
        // The picked name is passed on so a leaf can be written back into the final step.
        updateList(currentTab,false,parentAdapter.getData().get(position).getName());
    }

    private void setContentClick(int position) {
        List<AllHyDataByParent> data = parentAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(i == position);
        }
        parentAdapter.notifyDataSetChanged();
    }

    private void onTabItemClick(BaseQuickAdapter adapter, View view, int position) {
        setTabClick(position);
        //根据当前选中得列表 去更新列表
        updateList(position,true,tabAdapter.getData().get(position).getContent());
    }

    /**
     * Walks from rootList through the first position steps by their indexes to find the level to
     * show. hasCache false clears that level's selection flags; true, from a tab click, keeps
     * them.
     */
    public final void updateList(int position,boolean hasCache,String nameContent){
        TraceLogger.log("当前选择的层级是："+position+"  "+hasCache);
        //从根列表开始逐层查找
        currentList = rootList;
        for (int i = 0; i < position; i++) {
            IntustryStepBean step = stepList.get(i);
            currentList = getChildrenList(currentList, step.getIndex());
        }
        if (!hasCache){
            for (AllHyDataByParent children:currentList){
                children.setSelect(false);
            }
        }
        TraceLogger.log("content.size():" + currentList.size());
        if (currentList.size() == 0) { //到底
            TraceLogger.log("到底了");
            stepList.remove(stepList.size() - 1); //到底之后删除多出的未选择层级，并把选中的名称写回最后一个层级
            stepList.get(stepList.size() - 1).setContent(nameContent);
            // Makes the chosen leaf the active tab, which also points currentTab at it for the
            // highlight loop below.
            setTabClick(stepList.size() - 1);
            dismiss();
            // Results come from the final step; e.g. codes a, b, c across three steps give the
            // path "a-b-c", the code c and the leaf's name.
            String codeResult = stepList.get(stepList.size() - 1).getCode();
            String contentResult = stepList.get(stepList.size() - 1).getContent();
            StringBuilder builder = new StringBuilder();
            for(int u= 0;u<stepList.size();u++){
                builder.append(stepList.get(u).getCode());
                builder.append("-");
            }

            String content = builder.toString();
            String lastCode = content.substring(0, content.length() - 1);
            listener.onSelect(lastCode,codeResult,contentResult);
        } else {
            displayList.clear();
            displayList.addAll(currentList);
        }

        // Re-marks rows named like the active tab: after a leaf pick that is the chosen row; after
        // a pick with children the active tab is the placeholder, so normally nothing matches.
        for(AllHyDataByParent parent :parentAdapter.getData()){
            if (parent.getName().equals(tabAdapter.getData().get(currentTab).getContent())){
                parent.setSelect(true);
            }
        }
        parentAdapter.notifyDataSetChanged();
    }

    //从  开始删除  到最后
    public final void removeStepsFrom(List<IntustryStepBean> list, int position) {
        // Removes everything from position to the end; position 0 empties the list.
        list.removeAll(list.subList(position, list.size()));
    }

    private void setTabClick(int position) {
        // Keeps currentTab in step with the highlighted tab on every tab change made through here.
        currentTab = position;
        List<IntustryStepBean> data = tabAdapter.getData();
        TraceLogger.log("内容得长度：" + data.size() + " " + position);
        tabRecycler.scrollToPosition(position);
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setClick(position == i);
        }
        tabAdapter.notifyDataSetChanged();
    }

    private void setBottomListSelected(int position){
        for(AllHyDataByParent parent :parentAdapter.getData()){
            if (parent.getName().equals(tabAdapter.getData().get(position).getContent())){
                parent.setSelect(true);
            }
        }
    }


    public void setOnItemClickListener(OnIndustrySelectListener listener) {
        this.listener = listener;
    }
    public interface OnIndustrySelectListener{
        /**
         * result is the dash-joined codes of all steps, resultCode the last step's code and
         * content its name.
         */
        void onSelect(String result,String resultCode,String content);
    }
    /**
     * Returns the children of the node at parentIndex; an index past the end throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList<AllHyDataByParent> getChildrenList(ArrayList<AllHyDataByParent> list, int parentIndex) {
        return list.get(parentIndex).getChildrens();
    }
}
