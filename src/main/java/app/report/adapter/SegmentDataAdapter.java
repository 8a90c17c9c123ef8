/*
 * Binds each ItemSegmentDataBean to a row with a title-and-value label and a SegmentDataView.
 * displayMode is passed to the bean when it builds its segment data and changes the row layout
 * when it equals 2.
 */
package app.report.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.ixravia.zenlibrary.widget.zbt.chart.segment.SegmentDataView;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.ItemSegmentDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SegmentDataAdapter extends BaseQuickAdapter<ItemSegmentDataBean, BaseViewHolder> {

    /**
     * Also passed to getSegmentDataBean, so the mode shapes the segment data as well as the
     * header.
     */
    public int displayMode = 0;// 显示模式，2 时隐藏标题栏

    public SegmentDataAdapter(int layoutResId, List<ItemSegmentDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ItemSegmentDataBean item) {
        helper.setText(R.id.tv_value_name, item.getTitle() + " " + item.getValue());
        helper.<SegmentDataView>getView(R.id.sv_segment).setDataBeans(item.getSegmentDataBean(getContext(), displayMode));
        // In mode 2 the label is rewritten to the title alone, replacing the "title value" text
        // set above.
        if (displayMode == 2) {
            helper.setText(R.id.tv_value_name, item.getTitle());
            helper.<LinearLayout>getView(com.ixravia.zenlibrary.R.id.llTitle).setVisibility(View.GONE);
        }
    }

    /**
     * Does not refresh the list. Set it before rows are bound, or notify the adapter after
     * changing it.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
