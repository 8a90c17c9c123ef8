/*
 * Lists report times by binding each entry's simple time string into the single time text view of
 * the row layout supplied to the constructor. The adapter keeps no state and does no formatting of
 * its own.
 */
package app.report.adapter2;

import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.report.ZenReportTimeStringBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ZenReportTimeAdapter extends BaseQuickAdapter<ZenReportTimeStringBean, BaseViewHolder> {

    public ZenReportTimeAdapter(int layoutResId, @Nullable List<ZenReportTimeStringBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ZenReportTimeStringBean item) {
        helper.setText(R.id.tv_time_string,item.getSimpleTimeStr());
    }
}
