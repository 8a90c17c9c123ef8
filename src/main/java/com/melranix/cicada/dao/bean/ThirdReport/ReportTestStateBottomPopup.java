/*
 * Bottom-sheet popup where the user picks reasons from a MeasureReasonBean and may type one custom
 * reason of at most 8 characters with spaces stripped. Call setBean and setOnClickPopListener
 * before showing it, since onCreate and the click handlers dereference both. The tags shown are
 * recent "custom" items taken from reasonBean's list as the same objects, so a selection made on a
 * tag is seen in the full list. Confirm and close both save the typed text, persist the whole bean
 * under a key chosen by typeid and report code 3. Clearing history drops the custom items,
 * persists and reports 2.
 */
package com.melranix.cicada.dao.bean.ThirdReport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.flowLayout.FlowLayout;
import com.melranix.cicada.flowLayout.TagFlowLayout;
import com.melranix.cicada.report.MeasureReasonBean;
import com.melranix.cicada.report.MeasureReasonListBean;
import com.lxj.xpopup.core.BottomPopupView;

import app.flow.adapter.FlowSelectAdapter;
import app.callback.OnIntPairCallback;
import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ReportTestStateBottomPopup extends BottomPopupView {
    /**
     * Its list items are changed in place by the click handlers and saveCustomReason, then stored
     * through SpUtils.
     */
    public MeasureReasonBean reasonBean;
    /**
     * Receives (code, typeid): 3 after a save from confirm or close, 2 after clearing history.
     */
    public OnIntPairCallback clickListener;

    public ReportTestStateBottomPopup(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ArrayList<MeasureReasonListBean> listBeans = reasonBean.getList();
        // This null check guards only the logging below.
        if (listBeans != null){
            TraceLogger.log("收到的数据："+reasonBean.getList().size());
            for (int i = 0; i < reasonBean.getList().size(); i++) {
                TraceLogger.log(
                        reasonBean.getList().get(i).getReason() + " " +
                                reasonBean.getList().get(i).isSelect() + " " +
                                reasonBean.getList().get(i).getTag()
                );
            }
        }
        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TagFlowLayout tagItem = findViewById(R.id.tagItem);
        TextView tv_sure = findViewById(R.id.tv_sure);
        EditText etContent = findViewById(R.id.etContent);
        LinearLayout llHistory = findViewById(R.id.llHistory);
        TextView clearHistory = findViewById(R.id.clearHistory);

        tvTitle.setText(reasonBean.getTypename());

        // The history list holds the same objects as reasonBean's list, not copies.
        ArrayList<MeasureReasonListBean> reasonListBeans = getRecentCustomReasons(reasonBean);
        // The history row is hidden when there are no custom reasons to show.
        llHistory.setVisibility(reasonListBeans.size() == 0 ? GONE : VISIBLE);

       // Each tag view comes from createItemView, which also restyles the confirm button from the
       // selection across the whole history list.
       FlowSelectAdapter<MeasureReasonListBean> adapter = new FlowSelectAdapter<MeasureReasonListBean>(reasonListBeans) {
            @Override
            public View createView(FlowLayout parent, int position, MeasureReasonListBean measureReasonBean) {
                return createItemView(measureReasonBean, tagItem, reasonListBeans, tv_sure);
            }
        };
        tagItem.setAdapter(adapter);
        tagItem.setOnTagClickListener((view, position, parent) -> onTagItemClick(adapter, view, position, parent));
        adapter.setItems(reasonListBeans);
        adapter.notifySelectionChanged();

        // saveCustomReason dismisses the popup itself before the result is reported.
        tv_sure.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                saveCustomReason(etContent, adapter, reasonListBeans);
                clickListener.onResult(3,reasonBean.getTypeid());
            }
        });

        // The close icon takes the same path as confirm, so closing also saves whatever was typed.
        iv_close.setOnClickListener(v -> onSureClick(etContent,adapter,reasonListBeans,v));

        clearHistory.setOnClickListener(v -> onClearHistory(adapter,v));

        /**
         * 输入内容监听
         */
        bindInputWatcher(tv_sure,etContent);
    }

    /**
     * Watches the input box. Spaces are removed as they are typed, the length is capped at 8, and
     * the box and confirm button are restyled by whether the box is empty.
     */
    public final void bindInputWatcher(TextView sureView, EditText etContent) {
        etContent.addTextChangedListener(new TextWatcher() {
            // The last text seen in onTextChanged, read by afterTextChanged for the length check.
            public CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                /**
                 * 修改空格监听，去除空格
                 * */
                if (s.toString().contains(" ")) {
                    // Splitting on spaces and joining the pieces removes every space: "a b c"
                    // becomes "abc". setText then runs the watcher again with text that has no
                    // spaces.
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int j = 0; j < str.length; j++) {
                        str1 += str[j];
                    }
                    TraceLogger.log(str1);
                    etContent.setText(str1);
                    etContent.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = etContent.getSelectionStart();
                int selectionEnd = etContent.getSelectionEnd();
                // Past 8 characters, the extra characters before the cursor are deleted, so a
                // paste of several characters is trimmed back to 8.
                if (temp.length() > 8) {
                    ToastUtils2.show("你输入的字数已经超过了限制,最多可以输入8个字符");
                    int excess = temp.length() - 8;
                    // Example: pasting makes 10 characters with the cursor at 10, so excess is 2
                    // and deleteEnd is 10, and characters 8 to 10 are removed. With the cursor at
                    // 1, deleteEnd becomes max(1, 2) = 2, so characters 0 to 2 are removed.
                    int deleteEnd = Math.max(selectionEnd, excess);
                    s.delete(deleteEnd - excess, deleteEnd);
                    // Setting the trimmed text runs the watcher again, but now at 8 characters, so
                    // the trimming does not repeat. The cursor is moved to the end.
                    etContent.setText(s);
                    etContent.setSelection(8);
                }

                /**
                 * 判断状态是否改变
                */
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    etContent.setBackground(getResources().getDrawable(R.drawable.bg_edit_content));
                    sureView.setBackground(getResources().getDrawable(R.drawable.bg_button));
                    sureView.setTextColor(getResources().getColor(R.color.not_select_text_color));
                } else {
                    etContent.setBackground(getResources().getDrawable(R.drawable.bg_edit_select_content));
                    etContent.setTextColor(getResources().getColor(R.color.blue_0af));
                    sureView.setBackground(getResources().getDrawable(R.drawable.bg_button_select));
                    sureView.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Updates selection state when a history tag is clicked. With typeid 1, group-1 items behave
     * as single choice, and other items toggle freely but selecting one clears item 0 of the full
     * list. With typeid 2, the clicked item becomes the only selected one. Because each loop
     * clears the clicked item before the toggle, clicking an already selected group-1 item (typeid
     * 1) or any item (typeid 2) leaves it selected. Other typeids change only addOnce.
     */
    private void onTagItemClick(FlowSelectAdapter adapter, View view, int position, FlowLayout parent) {
        MeasureReasonListBean o = (MeasureReasonListBean) adapter.getItem(position);
        switch (reasonBean.getTypeid()) {
            case 1:
                for (MeasureReasonListBean measureReasonListBean : reasonBean.getList()) {
                    if (measureReasonListBean.getGroup() == 1) {
                        if (measureReasonListBean.isSelect()) {
                            measureReasonListBean.setSelect(false);
                        }
                    }
                }
                o.setSelect(!o.isSelect());
                if (o.isSelect()) {
                    if (o.getGroup() != 1) {
                        reasonBean.getList().get(0).setSelect(false);
                    }
                }
                break;
            case 2:
                for (MeasureReasonListBean measureReasonListBean : reasonBean.getList()) {
                    measureReasonListBean.setSelect(false);
                }
                o.setSelect(!o.isSelect());
                break;
        }
        // addOnce follows the selection, and saveCustomReason keeps a custom item only when select
        // or addOnce is set.
        if (o.isSelect()) {
            o.setAddOnce(true);
        } else {
            o.setAddOnce(false);
        }
        adapter.notifySelectionChanged();
    }

    /**
     * Does the same as the confirm button, so the close icon also saves and reports code 3.
     */
    private void onSureClick(EditText etContent, FlowSelectAdapter adapter, ArrayList reasonListBeans, View v) {
        saveCustomReason(etContent, adapter, reasonListBeans);
        clickListener.onResult(3,reasonBean.getTypeid());
    }

    private void onClearHistory(FlowSelectAdapter adapter,View v) {
        // Removes every "custom" item from the shared list. The history list bound to the adapter
        // is a separate ArrayList.
        Iterator<MeasureReasonListBean> iterator = reasonBean.getList().iterator();
        while (iterator.hasNext()) {
            MeasureReasonListBean next = iterator.next();
            if ("custom".equals(next.getTag())) {
                iterator.remove();
            }
        }
        TraceLogger.log("" + reasonBean.getList().size());
        // typeid 1 stores under HISTORY_DATA_BECAUSE and every other typeid under
        // HISTORY_DATA_STATE, the same keys saveCustomReason uses.
        if (reasonBean.getTypeid() == 1) {
            SpUtils.put("HISTORY_DATA_BECAUSE", reasonBean);
        } else {
            SpUtils.put("HISTORY_DATA_STATE", reasonBean);
        }
        adapter.notifySelectionChanged();
        dismiss();
        clickListener.onResult(2,reasonBean.getTypeid());
    }

    /**
     * Returns the custom-tagged items newest first, at most 15. New items are inserted late in the
     * list, so reversing puts them first. Example: with 20 custom items c1 to c20, the result is
     * c20 down to c6. A null list gives an empty result.
     */
    public final ArrayList<MeasureReasonListBean> getRecentCustomReasons(MeasureReasonBean bean) {
        ArrayList<MeasureReasonListBean> beans = new ArrayList<>();
        ArrayList<MeasureReasonListBean> resultBeans = new ArrayList<>();
        if (bean.getList() != null) {
            for (MeasureReasonListBean reason : bean.getList()) {
                if ("custom".equals(reason.getTag())) {
                    beans.add(reason);
                }
            }
        }
        TraceLogger.log(beans.size());
        Collections.reverse(beans);// 将数据倒序
        if (beans.size() > 15) {
            for (int i = 0; i < 15; i++) {
                resultBeans.add(beans.get(i));
            }
        } else {
            resultBeans.addAll(beans);
        }
        return resultBeans;
    }

    /**
     * Must be called before the popup is created, because onCreate reads this bean straight away.
     */
    public void setBean(MeasureReasonBean bean) {
        this.reasonBean = bean;
    }

    public void setOnClickPopListener(OnIntPairCallback listener) {
        this.clickListener = listener;
    }


    /**
     * Every id looked up in onCreate must exist in this layout.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.item_bottom_popup_state;
    }


    /**
     * Two styles for the confirm button: highlighted when anything is selected, plain otherwise.
     */
    public final void setButtonSelected(TextView sureView, boolean isSelect) {
        if (isSelect) {
            sureView.setBackground(getResources().getDrawable(R.drawable.bg_button_select));
            sureView.setTextColor(getResources().getColor(R.color.white));
        } else {
            sureView.setBackground(getResources().getDrawable(R.drawable.bg_button));
            sureView.setTextColor(getResources().getColor(R.color.not_select_text_color));
        }
    }

    /**
     * Applies the typed text to the shared list, persists it and prunes it. The popup is dismissed
     * first, then the rest runs on the in-memory bean. Matching compares each reason to the typed
     * text with equals, so several duplicates can all match.
     */
    public final void saveCustomReason(EditText etContent, FlowSelectAdapter<MeasureReasonListBean> adapter, ArrayList<MeasureReasonListBean> rBeans) {
        /**
         * 获取布局数据
         * */
        dismiss();
        ArrayList<MeasureReasonListBean> reasonListBeans = reasonBean.getList();

        /**
         * 是否是选中状态
        */
        if ("测量原因".equals(reasonBean.getTypename())) {
            boolean isFind = false;
            for (int i = 0; i < reasonListBeans.size(); i++) {
                MeasureReasonListBean measureReasonListBean = reasonListBeans.get(i);
                if (measureReasonListBean.getReason().equals(etContent.getText().toString())) {
                    /**
                     * 改变当前重复的条目为选择
                     * */
                    measureReasonListBean.setSelect(true);
                    // Just after setSelect(true) the inner check is always true. So a match at
                    // index 0 becomes the only selected item, and a match elsewhere deselects item
                    // 0.
                    if (i == 0) {
                        if (measureReasonListBean.isSelect()) {
                            for (int i1 = 0; i1 < reasonListBeans.size(); i1++) {
                                reasonListBeans.get(i1).setSelect(false);
                            }
                            reasonListBeans.get(0).setSelect(true);
                        } else {
                            reasonListBeans.get(0).setSelect(false);
                        }
                    } else {
                        reasonListBeans.get(0).setSelect(false);
                    }
                    isFind = true;
                }
            }
            /**
             * 新增条目
             */
            if (!isFind) {
                // Empty text adds nothing. Group-1 selections are cleared so the new entry is the
                // chosen one in that group.
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    for (int i = 0; i < reasonBean.getList().size(); i++) {
                        MeasureReasonListBean measureReasonListBean = reasonBean.getList().get(i);
                        if (measureReasonListBean.getGroup() == 1) {
                            if (measureReasonListBean.isSelect()) {
                                measureReasonListBean.setSelect(false);
                            }
                        }
                    }
                    if (reasonBean.getTypeid() == 1) {
                        MeasureReasonListBean bean = new MeasureReasonListBean(etContent.getText().toString(), true, true, 0, "custom");
                        // The new item goes in at size - 1, before the last element, so whatever
                        // item is last stays last.
                        reasonBean.getList().add(reasonBean.getList().size() - 1, bean);
                        SpUtils.put("HISTORY_DATA_BECAUSE", reasonBean);
                    } else {
                        MeasureReasonListBean bean = new MeasureReasonListBean(etContent.getText().toString(), true, true, 1, "custom");
                        reasonBean.getList().add(reasonBean.getList().size() - 1, bean);
                        SpUtils.put("HISTORY_DATA_STATE", reasonBean);
                    }
                }
            }

        } else {
            boolean isFind = false;
             reasonListBeans = reasonBean.getList();
            // In this branch a match becomes the only selected item. With duplicates, the last
            // match wins.
            for (int i = 0; i < reasonListBeans.size(); i++) {
                MeasureReasonListBean measureReasonListBean = reasonListBeans.get(i);
                if (measureReasonListBean.getReason().equals(etContent.getText().toString())) {
                    measureReasonListBean.setSelect(true);
                    if (measureReasonListBean.isSelect()) {
                        for (int i1 = 0; i1 < reasonListBeans.size(); i1++) {
                            reasonListBeans.get(i1).setSelect(false);
                        }
                        measureReasonListBean.setSelect(true);
                    } else {
                        measureReasonListBean.setSelect(false);
                    }
                    isFind = true;
                }
            }

            if (!isFind) {
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    for (int i = 0; i < reasonBean.getList().size(); i++) {
                        MeasureReasonListBean measureReasonListBean = reasonBean.getList().get(i);
                        if (measureReasonListBean.getGroup() == 1) {
                            if (measureReasonListBean.isSelect()) {
                                measureReasonListBean.setSelect(false);
                            }
                        }
                    }
                    if (reasonBean.getTypeid() == 1) {
                        MeasureReasonListBean bean = new MeasureReasonListBean(etContent.getText().toString(), true, true, 0, "custom");
                        reasonBean.getList().add(reasonBean.getList().size() - 1, bean);
                        SpUtils.put("HISTORY_DATA_BECAUSE", reasonBean);
                    } else {
                        MeasureReasonListBean bean = new MeasureReasonListBean(etContent.getText().toString(), true, true, 1, "custom");
                        reasonBean.getList().add(reasonBean.getList().size() - 1, bean);
                        SpUtils.put("HISTORY_DATA_STATE", reasonBean);
                    }
                }
            }
        }


        // The bean is stored here even when nothing matched and the text was empty, so selection
        // changes from tag clicks are saved too. This happens before the pruning below.
        reasonListBeans = reasonBean.getList();
        if (reasonBean.getTypeid() == 1) {
            SpUtils.put("HISTORY_DATA_BECAUSE", reasonBean);
        } else {
            SpUtils.put("HISTORY_DATA_STATE", reasonBean);
        }

        for (int i = 0; i < reasonListBeans.size(); i++) {
            MeasureReasonListBean measureReasonListBean = reasonListBeans.get(i);
            TraceLogger.log(measureReasonListBean.getReason() + " " +
                    measureReasonListBean.getTag() + " " +
                    measureReasonListBean.isSelect() + " " +
                    measureReasonListBean.getGroup()
            );
        }
        // Drops custom items that are neither selected nor marked addOnce, so history keeps only
        // the chosen ones and the ones picked this session.
        Iterator<MeasureReasonListBean> iterator = reasonListBeans.iterator();
        while (iterator.hasNext()) {
            MeasureReasonListBean reasonListBean = iterator.next();
            if ("custom".equals(reasonListBean.getTag()) && !reasonListBean.isSelect()  && !reasonListBean.isAddOnce()) {
                iterator.remove();
            }
        }
        // The adapter is given the popup's history list, not the pruned shared list.
        adapter.setItems(rBeans);
    }


    /**
     * Builds one tag view. Only custom items get their reason as text, and the others keep the
     * layout's default text. Unselected styling is applied first, then replaced if the item is
     * selected.
     */
    @SuppressLint("ResourceAsColor")
    public final RelativeLayout createItemView(MeasureReasonListBean reasonBean,TagFlowLayout parent,ArrayList<MeasureReasonListBean> rBeans,TextView sureButton){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        RelativeLayout flowLayout = (RelativeLayout) inflater.inflate(R.layout.layout_item_brain_type_item, parent, false);
        TextView tvTag = flowLayout.findViewById(R.id.item_tag);
        ImageView ivSelect = flowLayout.findViewById(R.id.ivSelect);
        if ("custom".equals(reasonBean.getTag())) {
            tvTag.setText(reasonBean.getReason());
        }
        ivSelect.setVisibility(View.INVISIBLE);
        tvTag.setTextColor(getResources().getColor(R.color.gray_8));
        tvTag.setBackground(getResources().getDrawable(R.drawable.bg_no_select_item));
        if (reasonBean.isSelect()) {
            ivSelect.setVisibility(View.VISIBLE);
            tvTag.setTextColor(getResources().getColor(R.color.blue_0af));
            tvTag.setBackground(getResources().getDrawable(R.drawable.bg_select_item));
        }
        boolean isHaveSelect = false;
        // Any selected item in the history list highlights the button. Every tag build recomputes
        // this, so all builds reach the same result.
        for (int i = 0; i < rBeans.size(); i++) {
            if (rBeans.get(i).isSelect()) {
                isHaveSelect = true;
            }
        }
        setButtonSelected(sureButton, isHaveSelect);
        return flowLayout;
    }
}
