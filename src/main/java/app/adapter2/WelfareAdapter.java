/*
 * Binds each WelfareBean to a list row with its money text, description and credits. The tvYuan
 * view is shown beside the price unless the money text equals the literal "代金卷".
 */
package app.adapter2;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.WelfareBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class WelfareAdapter extends BaseQuickAdapter<WelfareBean, BaseViewHolder> {
    public WelfareAdapter(int layoutResId, List<WelfareBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder holder, WelfareBean item) {
        // Both branches set the same price text and differ only in tvYuan. setGone removes tvYuan
        // from the layout, so no gap is left beside that label.
        if (!"代金卷".equals(item.getMoneys())) {
            holder.setText(R.id.tvPrice, item.getMoneys());
            holder.setVisible(R.id.tvYuan, true);
        } else {
            holder.setText(R.id.tvPrice, item.getMoneys() );
            holder.setGone(R.id.tvYuan, true);
        }

        holder.setText(R.id.tvDescrible, item.getWelfaredescrible());
        holder.setText(R.id.tvCreditesInfo, item.getCredits());
    }
}
