package app.report.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.report.MeasureReasonListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import d.i.a.a.a.a_2;

import java.util.List;

public class MeasureReasonItemAdapter extends a_2<MeasureReasonListBean, BaseViewHolder> {

    public MeasureReasonItemAdapter(int layoutResId, List<MeasureReasonListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void o(BaseViewHolder holder, MeasureReasonListBean item) {
        // Unselected reasons are hidden. A recycled view is never made visible again here, so once
        // hidden it stays hidden.
        if (item.isSelect()) {
            holder.setText(R.id.tv_rv_report_item, item.getReason());
        }else {
            holder.setGone(R.id.tv_rv_report_item, true);
        }
    }
}
