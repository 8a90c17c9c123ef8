/*
 * Lists ranking statistics with a metric label chosen by rankType and a medal slot chosen by row
 * position. The first switch formats the score: plain, as a duration, or with a percent sign. The
 * second switch gives the top three rows a background image and later rows a one-based rank
 * number. Implementing LoadMoreModule opts the adapter into the base adapter's load-more support.
 */
package app.ranking.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.statisticRanking.PowerBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.listener.DateUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class RankingStatsAdapter extends BaseQuickAdapter<PowerBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Types 0 and 1 print the score as is, 2 formats it as a duration, and 3 appends a percent
     * sign. Any other value sets neither the result text nor the label.
     */
    public int rankType;

    public RankingStatsAdapter(int rankType, int layoutResId, List<PowerBean> data) {
        super(layoutResId, data);
        this.rankType = rankType;
    }

    @Override
    public void convert(BaseViewHolder holder, PowerBean item) {
        holder.setText(R.id.tv_rv_top_name, item.getName());
        // Clearing the medal text first stops a row reused from rank 4 or lower from keeping its
        // number in a top-three slot.
        holder.setText(R.id.iv_rv_top_medal, "");
        switch (rankType) {
            case 0:
                holder.setText(R.id.tv_rv_top_result, item.getScore() + "");
                holder.setText(R.id.tv_rv_top_class, "连胜");
                break;
            case 1:
                holder.setText(R.id.tv_rv_top_result, item.getScore() + "");
                holder.setText(R.id.tv_rv_top_class, "胜场");
                break;
            case 2:
                // The score is multiplied by 60 before formatting, so a score of 5 is passed to
                // formatDuration as 300.
                holder.setText(R.id.tv_rv_top_result,DateUtils.formatDuration( item.getScore()*60));
                holder.setText(R.id.tv_rv_top_class, "守擂时间");
                break;
            case 3:
                holder.setText(R.id.tv_rv_top_result, item.getScore() + "" + "%");
                holder.setText(R.id.tv_rv_top_class, "胜率");
                break;
        }
        switch (holder.getLayoutPosition()) {
            case 0:
                holder.setBackgroundResource(R.id.iv_rv_top_medal, R.mipmap.bg_top_gold);
                break;
            case 1:
                holder.setBackgroundResource(R.id.iv_rv_top_medal, R.mipmap.bg_top_silver);
                break;
            case 2:
                holder.setBackgroundResource(R.id.iv_rv_top_medal, R.mipmap.bg_top_copper);
                break;
            default:
                // Background 0 removes a medal image left on a reused view. The text is the
                // one-based rank, so position 5 shows "6".
                holder.setBackgroundResource(R.id.iv_rv_top_medal, 0);
                holder.setText(R.id.iv_rv_top_medal, (holder.getLayoutPosition() + 1) + "");
                break;
        }


    }

    /**
     * Only stores the new type and notifies nothing, so the caller has to rebind the list for the
     * new type to show.
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
