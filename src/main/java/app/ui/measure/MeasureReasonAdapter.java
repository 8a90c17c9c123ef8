/*
 * Draws groups of measurement reasons as selectable tags, one card per MeasureReasonBean, and
 * keeps the selection state inside the beans. convert labels the card and recounts the selected
 * groups. It then gives each tag a group number from the card's type id, builds the pregnancy
 * questions in the first row, and attaches a FlowSelectAdapter whose clicks pass through
 * onTagClick to handleReasonSelect. Clicks on type 1 and type 2 cards merge their selection into
 * histories stored with SpUtils, and pregnancy answers go under "PREGNANCY_TEXT". The reasons list
 * and countListener must be set before any row binds, because updateCount reads both.
 */
package app.ui.measure;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.flowLayout.FlowLayout;
import com.melranix.cicada.flowLayout.TagFlowLayout;
import com.melranix.cicada.report.MeasureReasonBean;
import com.melranix.cicada.report.MeasureReasonListBean;
import com.melranix.cicada.report.PregnancyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.OnIntIntStringCallback;
import app.core.TraceLogger;
import app.flow.adapter.FlowSelectAdapter;
import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MeasureReasonAdapter extends BaseQuickAdapter<MeasureReasonBean, BaseViewHolder> {

    /**
     * The full set of reason groups that updateCount counts over; it is kept apart from the
     * adapter's own data list.
     */
    public List<MeasureReasonBean> reasons;
    public OnIntIntStringCallback textListener;
    public CountChangeListener countListener;
    public ItemSelectListener selectListener;
    public ReasonClickListener reasonListener;

    /**
     * Invoked for group 2 tags on type 1 and type 2 cards. handleReasonSelect passes the tag index
     * as the third argument and the type id as the fourth.
     */
    public interface ReasonClickListener {
        void onReasonClick(MeasureReasonBean bean, String typeName, int groupIndex, int position);
    }

    public MeasureReasonAdapter(int layoutResId, List<MeasureReasonBean> data) {
        super(layoutResId, data);
    }


    /**
     * Replaces the counted groups and redraws every row, which also runs updateCount again.
     */
    public void setReasons(List<MeasureReasonBean> reasons) {
        this.reasons = reasons;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, MeasureReasonBean item) {
        holder.setText(R.id.tvType, "您的" + item.getTypename());

        ArrayList<MeasureReasonListBean> list = item.getList();
        TraceLogger.log("加载的条目数：" + list.size());
        for (int i = 0; i < list.size(); i++) {
            TraceLogger.log(list.get(i).getReason() + list.get(i).isSelect() + " " + list.get(i).isAddOnce());
        }


        TagFlowLayout tagFlowLayout = holder.getView(R.id.tagTypeItem);

        // Runs before updateGroups and reflects the selection as it stood before this bind.
        // updateGroups must run before the tag adapter is built, because both createView and the
        // click handling read each tag's group.
        updateCount();
        updateGroups(holder, item, list);

        setupPregnancyList(holder);
        // Building the adapter removes unused custom tags from the list in place, so the index
        // given to the click handler matches the shortened list.
        FlowSelectAdapter tagAdapter = createTagAdapter(item, list, tagFlowLayout);
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener((view, index, flowLayout) -> {
            onTagClick(list, holder, item, tagAdapter, view, index, flowLayout);
        });
    }


    /**
     * Mutates item's list and then builds one view per remaining tag. Every tag is first styled as
     * unselected and only switches to the selected style when its group is not 2 and it is
     * selected, so group 2 tags never show a check mark.
     */
    public final FlowSelectAdapter<MeasureReasonListBean> createTagAdapter(MeasureReasonBean item, ArrayList<MeasureReasonListBean> list, TagFlowLayout fl) {
        ArrayList<MeasureReasonListBean> items = item.getList();
        // Drops custom tags that are neither selected nor added once before the adapter is built.
        // list is the same object, so the indexes used by onTagClick match what is drawn.
        Iterator<MeasureReasonListBean> iterator = items.iterator();
        while (iterator.hasNext()) {
            MeasureReasonListBean bean = iterator.next();
            if ("custom".equals(bean.getTag()) && !bean.isSelect() && !bean.isAddOnce()) {
                iterator.remove();
            }
        }
        return new FlowSelectAdapter<MeasureReasonListBean>(items) {
            @Override
            public View createView(FlowLayout parent, int position, MeasureReasonListBean curItem) {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_item_brain_type_item, fl, false);
                TextView tv = layout.findViewById(R.id.item_tag);
                ImageView iv = layout.findViewById(R.id.ivSelect);

                tv.setText(curItem.getReason());

                if (item.getList() != null) {
                    for (MeasureReasonListBean bean : list) {
                        boolean flag = "custom".equals(bean.getTag());
                        if (!flag) {
                            tv.setText(curItem.getReason());
                        }
                    }
                    // Default unselected look: hidden check icon, gray text and the no-select
                    // background.
                    iv.setVisibility(View.INVISIBLE);
                    tv.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.gray_8));
                    tv.setBackground(getContext().getResources().getDrawable(R.drawable.bg_no_select_item));
                    if (curItem.getGroup() != 2 && curItem.isSelect()) {
                        iv.setVisibility(View.VISIBLE);
                        tv.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.blue_0af));
                        tv.setBackground(getContext().getResources().getDrawable(R.drawable.bg_select_item));
                    }

                }


                return layout;
            }
        };
    }

    /**
     * Assigns each tag a group. Group 0 toggles alongside others, group 1 selects exclusively, and
     * group 2 hands off to reasonListener. Type 1: "常规检查" goes to 1, "其他" to 2, anything else to
     * 0, and a null or empty reason keeps its old group. Type 2: every tag goes to 1 except "其他",
     * which goes to 2. Type 3: every tag goes to 1 and the hint is hidden. Any other type id, or
     * an empty list, leaves the groups and the hint as they were.
     */
    public final void updateGroups(BaseViewHolder holder, MeasureReasonBean item, ArrayList<MeasureReasonListBean> list) {
        for (MeasureReasonListBean bean : list) {
            switch (item.getTypeid()) {
                case 1:
                    holder.setVisible(R.id.tvHint, true);

                    if (bean.getReason() == null || bean.getReason().isEmpty()) {
                        // This break leaves the outer switch for this bean only; the loop carries
                        // on with the next tag.
                        break;
                    }
                    switch (bean.getReason()) {
                        case "常规检查":
                            bean.setGroup(1);
                            break;
                        case "其他":
                            bean.setGroup(2);
                            break;
                        default:
                            bean.setGroup(0);
                    }
                    break;
                case 2:
                    holder.setVisible(R.id.tvHint, true);
                    bean.setGroup(1);
                    if (bean.getReason().equals("其他")) {
                        bean.setGroup(2);
                    }
                    break;
                case 3:
                    holder.setVisible(R.id.tvHint, false);
                    bean.setGroup(1);
                    break;
            }
        }
    }

    /**
     * index comes from the flow layout and points into the same list the tag adapter was built
     * from.
     */
    private void onTagClick(ArrayList<MeasureReasonListBean> list, BaseViewHolder holder, MeasureReasonBean item, FlowSelectAdapter tagAdapter, View view, int index, FlowLayout flowLayout) {
        TraceLogger.log(index + "");
        MeasureReasonListBean bean = list.get(index);
        CardView cv = holder.getView(R.id.brainType);
        handleReasonSelect(bean, item, index, item.getTypeid(), cv, tagAdapter);
        if (item.getList() != null) {
            updateCount();
        }
    }

    /**
     * selectListener must be set before a type 1 click reaches this method, or the call throws.
     */
    public final void setCardVisibility(CardView cv, int visibility, boolean isShow) {
        cv.setVisibility(visibility);
        selectListener.onSelectChanged(isShow);
    }

    /**
     * Applies a click according to the card type and the tag's group, then redraws the tags. Type
     * 1 hides or shows the detail card and saves a merged history under "HISTORY_DATA_BECAUSE".
     * Type 2 saves under "HISTORY_DATA_STATE". Every other type only selects exclusively and saves
     * nothing.
     */
    public final void handleReasonSelect(MeasureReasonListBean clickedBean, MeasureReasonBean item, int position, int typeId, CardView cv, FlowSelectAdapter<MeasureReasonListBean> tagAdapter) {
        switch (item.getTypeid()) {
            case 1:
                // Exclusive choice: clear all tags, mark this one selected and added once, and
                // hide the detail card.
                if (clickedBean.getGroup() == 1) {
                    clearSelection(item);
                    clickedBean.setSelect(true);
                    clickedBean.setAddOnce(true);

                    setCardVisibility(cv, View.GONE, false);
                    tagAdapter.notifySelectionChanged();
                } else if (clickedBean.getGroup() == 2) {
                    if (reasonListener != null) {
                        reasonListener.onReasonClick(item, item.getTypename(), position, typeId);
                    }
                } else {
                    // When a group 0 tag is about to turn on, the first tag in the list is turned
                    // off. For example, picking a symptom clears index 0 while other group 0 picks
                    // stay selected.
                    if (!clickedBean.isSelect()) {
                        item.getList().get(0).setSelect(false);
                    }
                    clickedBean.setSelect(!clickedBean.isSelect());
                    item.getList().get(position).setSelect(clickedBean.isSelect());

                    // Only tags with score 2 drive the card. It ends up visible when the tag is
                    // now selected and gone when it is not, and each call also tells
                    // selectListener.
                    if (clickedBean.getScore() == 2) {
                        setCardVisibility(cv, View.VISIBLE, true);
                        if (!clickedBean.isSelect()) {
                            setCardVisibility(cv, View.GONE, false);
                        } else {
                            setCardVisibility(cv, View.VISIBLE, true);
                        }
                    }

                    tagAdapter.notifySelectionChanged();
                }


                // Runs after every type 1 click, group 2 included. It loads the stored bean (an
                // empty one if nothing is stored) and copies each select flag onto stored entries
                // whose reason text matches. Stored entries without a match keep their flag. If no
                // list is stored yet, the whole current item is saved instead.
                MeasureReasonBean measureReasonBean2 = new MeasureReasonBean();
                MeasureReasonBean history_becau = SpUtils.get("HISTORY_DATA_BECAUSE", measureReasonBean2);
                ArrayList<MeasureReasonListBean> measureReasonInfo2 = history_becau.getList();

                if (measureReasonInfo2 != null) {
                    for (int i = 0; i < measureReasonInfo2.size(); i++) {
                        for (int j = 0; j < item.getList().size(); j++) {
                            if (measureReasonInfo2.get(i).getReason().equals(item.getList().get(j).getReason())) {
                                measureReasonInfo2.get(i).setSelect(item.getList().get(j).isSelect());
                            }
                        }
                    }
                    SpUtils.put("HISTORY_DATA_BECAUSE", history_becau);
                } else {
                    SpUtils.put("HISTORY_DATA_BECAUSE", item);
                }
                break;
            case 2:
                // Type 2 has no group 0, so only exclusive picks and "其他" hand-offs change
                // anything here.
                if (clickedBean.getGroup() == 1) {
                    clearSelection(item);

                    clickedBean.setSelect(true);
                    clickedBean.setAddOnce(true);
                    item.getList().get(position).setSelect(true);
                    tagAdapter.notifySelectionChanged();
                } else if (clickedBean.getGroup() == 2) {
                    if (reasonListener != null) {
                        reasonListener.onReasonClick(item, item.getTypename(), position, typeId);
                    }
                }

                for (int i = 0; i < item.getList().size(); i++) {
                    TraceLogger.log(item.getList().get(i).getReason() + " " + item.getList().get(i).isSelect() + " " + item.getList().get(i).getTag());
                }

                // Same merge-by-reason-text as in type 1, kept under its own key.
                MeasureReasonBean cur_sample = new MeasureReasonBean();
                MeasureReasonBean old_sample = SpUtils.get("HISTORY_DATA_STATE", cur_sample);
                ArrayList<MeasureReasonListBean> list = old_sample.getList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < item.getList().size(); j++) {
                            if (list.get(i).getReason().equals(item.getList().get(j).getReason())) {
                                list.get(i).setSelect(item.getList().get(j).isSelect());
                            }
                        }
                    }
                    SpUtils.put("HISTORY_DATA_STATE", old_sample);
                    TraceLogger.log("save:" + list.size());
                } else {
                    SpUtils.put("HISTORY_DATA_STATE", item);
                }
                break;
            default:
                // Type 3 and any other type: exclusive selection with no history written.
                clearSelection(item);
                clickedBean.setSelect(true);
                clickedBean.setAddOnce(true);
                tagAdapter.notifySelectionChanged();
                break;
        }
    }

    /**
     * Only the select flags are reset; addOnce stays set, so custom tags that were picked once
     * survive the next pruning.
     */
    public final void clearSelection(MeasureReasonBean item) {
        for (MeasureReasonListBean bean : item.getList()) {
            bean.setSelect(false);
        }
    }

    /**
     * Only the row at layout position 0 gets the pregnancy questions. Earlier answers are read
     * from "PREGNANCY_TEXT" and written straight back. Questions 0, 1 and 2 are prefilled from the
     * map keys with the same numbers.
     */
    public final void setupPregnancyList(BaseViewHolder holder) {
        if (holder.getLayoutPosition() == 0) {
            RecyclerView pregnancyList = holder.findView(R.id.rvPregnancy);
            Map<Integer, String> map = SpUtils.get("PREGNANCY_TEXT", new HashMap<>());
            SpUtils.put("PREGNANCY_TEXT", map);

            for (int i = 0; i < map.size(); i++) {
                TraceLogger.log(map.get(i));
            }
            ArrayList<PregnancyBean> questions = new ArrayList<>();

            // With an empty head this gives "第1胎" to "第5胎" and then "大于5胎", 6 options. The next
            // two calls give 1 + 48 + 1 = 50 and 1 + 24 + 1 = 26 options.
            ArrayList<String> options1 = buildOptions("", "大于5胎", "第", "胎", 5);
            questions.add(new PregnancyBean(0, "请问您当前是第几胎？", options1, map.get(0)));

            ArrayList<String> options2 = buildOptions("未怀孕", "大于48周", "第", "周", 48);
            questions.add(new PregnancyBean(1, "请问您当前是怀孕第几周？", options2, map.get(1)));

            ArrayList<String> options3 = buildOptions("未生产", "距离上胎生产已超过2年", "", "个月", 24);
            questions.add(new PregnancyBean(2, "请问您当前是上一胎产后第几个月？", options3, map.get(2)));

            PregnancyAdapter adapter = new PregnancyAdapter(R.layout.item_rv_pregnancy, questions);
            pregnancyList.setLayoutManager(new LinearLayoutManager(getContext()));
            pregnancyList.setAdapter(adapter);
            // Each pick in a question's popup is forwarded and saved through savePregnancyText.
            adapter.setTextListener(((index, position, value) -> savePregnancyText(map, index, position, value)));
        }
    }

    /**
     * The head is added only when it is not empty, then the numbered entries 1 to size, then the
     * tail. A size of 0 gives just the head (if any) and the tail.
     */
    public final ArrayList<String> buildOptions(String head, String tail, String pre, String end, int size) {
        ArrayList<String> options = new ArrayList<>();
        if (!"".equals(head)) {
            options.add(head);
        }
        for (int i = 0; i < size; i++) {
            options.add(pre + (i + 1) + end);
        }
        options.add(tail);
        return options;

    }

    /**
     * textListener must be set before the first pick. The callback runs first, then the answer is
     * stored under the question index and the whole map is written back.
     */
    private void savePregnancyText(Map<Integer, String> map, int index, int position, String text) {
        textListener.onResult(index, position, text);
        // Both branches use put, which also adds keys that do not exist yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map.put(index, text);
        } else {
            map.put(index, text);
        }
        SpUtils.put("PREGNANCY_TEXT", map);
        for (int i = 0; i < map.size(); i++) {
            TraceLogger.log(map.get(i));
        }
    }

    /**
     * Counts the groups in reasons that have at least one selected tag other than "其他"; groups
     * with a null list count as none. For example, with three groups where the first has only "其他"
     * selected and the second has one other tag selected, the count is 1 and is passed to
     * countListener.
     */
    public final void updateCount() {
        TraceLogger.log(reasons.size() + "");

        int count = 0;
        for (int i = 0; i < reasons.size(); i++) {
            ArrayList<MeasureReasonListBean> list1 = reasons.get(i).getList();
            boolean flag = false;
            if (list1 != null) {
                for (int j = 0; j < list1.size(); j++) {
                    boolean other = "其他".equals(list1.get(j).getReason());
                    if (!other) {
                        if (list1.get(j).isSelect()) {
                            flag = true;
                        }
                    }
                }
            }
            if (flag) {
                count++;
            }
        }
        TraceLogger.log(count + "");
        countListener.onCountChanged(count);
    }

    public void setTextListener(OnIntIntStringCallback textListener) {
        this.textListener = textListener;
    }

    public void setCountListener(CountChangeListener countListener) {
        this.countListener = countListener;
    }

    public void setSelectListener(ItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setReasonListener(ReasonClickListener listener) {
        this.reasonListener = listener;
    }

    public interface CountChangeListener {
        void onCountChanged(int count);
    }

    public interface ItemSelectListener {
        void onSelectChanged(boolean isShow);
    }
}
