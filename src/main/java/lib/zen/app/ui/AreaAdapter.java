package lib.zen.app.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melranix.cicada.R;
import com.melranix.cicada.lib.AreaBean;

import java.util.List;

/**
 * Brain-state zones of the brightness lab: each row shows a zone's name and the share of all
 * samples so far that fell into it.
 */
public class AreaAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {

    private int areaCount;

    public AreaAdapter(int layoutResId, List<AreaBean> data) {
        super(layoutResId, data);
    }

    /**
     * The number of samples the shares are taken of.
     */
    public void setAreaCount(int areaCount) {
        // Rows already drawn keep their old percentages until the list is refreshed.
        this.areaCount = areaCount;
    }

    @Override
    public void convert(BaseViewHolder helper, AreaBean item) {
        // Integer division rounds down: 7 of 30 samples gives 23%, so the rows may add up to less
        // than 100. With no samples, 0% is shown instead of dividing by zero.
        int percent = areaCount == 0 ? 0 : item.getStatistics() * 100 / areaCount;
        helper.setText(R.id.tvName, item.getAreaName());
        helper.setText(R.id.tvValue, percent + "%");
    }
}
