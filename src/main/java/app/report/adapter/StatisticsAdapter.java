/*
 * Renders each statistics entry as one sentence spread across three text views: its name, its
 * total count and how many items were rated 优.
 */
package app.report.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.Statisticslist;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StatisticsAdapter extends BaseQuickAdapter<Statisticslist, BaseViewHolder> {

    public StatisticsAdapter(int layoutResId, List<Statisticslist> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Statisticslist item) {
        // For a name with totalcount 10 and count 7, the views read the name, "：共10项，其中 " and
        // "7项为优".
        helper.setText(R.id.tv_rv_report_risk_title, item.getName())
                .setText(R.id.tv_rv_report_risk_item, "：共" + item.getTotalcount() + "项，其中 ")
                .setText(R.id.tv_rv_report_risk_great, item.getCount() + "项为优")
        ;
    }
}
