/*
 * Fills each indicator row with the entry's indicator title and indicator item text, using the
 * title and item view ids of the row layout given to the constructor. It adds no logic beyond
 * copying the two strings.
 */
package app.report.adapter2;

import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.report.IndicatorSignalBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IndicatorSignalAdapter extends BaseQuickAdapter<IndicatorSignalBean, BaseViewHolder> {
    public IndicatorSignalAdapter(int layoutResId, @Nullable List<IndicatorSignalBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IndicatorSignalBean item) {
        helper.setText(R.id.tv_rv_indicatortitle, item.getIndicatorTitle());
        helper.setText(R.id.tv_rv_indicatoritem, item.getIndicatorItem());


    }
}
