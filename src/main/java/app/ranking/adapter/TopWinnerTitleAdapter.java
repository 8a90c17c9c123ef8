/*
 * Draws a strip of title tabs in which one position can be marked selected. selectedPosition
 * starts at -1 and so matches no row at first. setSelectedPosition stores the index and rebinds
 * every row. convert then styles the matching row at 33dp, bold and in one fixed hex colour, and
 * the rest at 26dp, normal weight and a second fixed hex colour.
 */
package app.ranking.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.statisticRanking.TopWinnerTitleBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.core.DisplayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TopWinnerTitleAdapter extends BaseQuickAdapter<TopWinnerTitleBean, BaseViewHolder> {
    public int selectedPosition = -1;

    public TopWinnerTitleAdapter(int layoutResId, List<TopWinnerTitleBean> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder holder, TopWinnerTitleBean item) {
        holder.setText(R.id.tv_rv_playerTop_item, item.getTitleName());
        // The cast below requires the text view's parent to be a RelativeLayout, as the shared
        // item layout id is also used by TopPlayerTitleAdapter.
        TextView textView = holder.findView(R.id.tv_rv_playerTop_item);
        // Each branch writes height, colour and typeface, so no styling from a previously selected
        // row survives recycling.
        if (selectedPosition == holder.getLayoutPosition()) {
            //修改高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(33.0F);
            textView.setLayoutParams(layoutParams);//修改之后使生效
            textView.setTextColor(Color.parseColor("#339EFE"));
            textView.setTypeface(Typeface.DEFAULT_BOLD);//加粗
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(26.0F);
            textView.setLayoutParams(layoutParams);//修改之后使生效
            textView.setTextColor(Color.parseColor("#353535"));
            textView.setTypeface(Typeface.DEFAULT);//不加粗
        }

    }

    /**
     * A full notifyDataSetChanged is what clears the former selection's style; passing -1 leaves
     * no tab highlighted.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

  
}
