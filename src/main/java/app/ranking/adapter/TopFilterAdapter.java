/*
 * Binds each filter bean's title into the single text view of a filter row; the adapter holds no
 * selection or other state of its own.
 */
package app.ranking.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.statisticRanking.TopFilterBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class TopFilterAdapter extends BaseQuickAdapter<TopFilterBean, BaseViewHolder> {


    public TopFilterAdapter(int layoutResId, List<TopFilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TopFilterBean item) {
        holder.setText(R.id.tv_top_filter, item.getTitle());

    }
}
