/*
 * Binds the reasons of one group inside MeasureReasonAdapter's nested list. Reason text is shown
 * only for items whose isSelect() is true, so each group lists just the selected reasons.
 */
package app.report.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.report.MeasureReasonListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MeasureReasonItemAdapter extends BaseQuickAdapter<MeasureReasonListBean, BaseViewHolder> {

    public MeasureReasonItemAdapter(int layoutResId, List<MeasureReasonListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MeasureReasonListBean item) {
        // Unselected reasons are hidden. A recycled view is made visible again for selected reasons.
        if (item.isSelect()) {
            holder.setGone(R.id.tv_rv_report_item, false);
            // Text is set only in the selected branch; a hidden view keeps whatever text it had
            // before.
            holder.setText(R.id.tv_rv_report_item, item.getReason());
        }else {
            holder.setGone(R.id.tv_rv_report_item, true);
        }
    }
}
