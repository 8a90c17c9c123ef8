package app.ranking.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.statisticRanking.TopFilterBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import d.i.a.a.a.a_2;

/**
 * Adapter that shows one filter title per row.
 */
public class TopFilterAdapter extends a_2<TopFilterBean, BaseViewHolder> {


    public TopFilterAdapter(int layoutResId, List<TopFilterBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void o(BaseViewHolder holder, TopFilterBean item) {
        holder.setText(R.id.tv_top_filter, item.getTitle());

    }
}
