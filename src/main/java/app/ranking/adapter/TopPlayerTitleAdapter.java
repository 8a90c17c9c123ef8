/*
 * Draws a strip of title tabs in which one position can be marked selected. selectedPosition
 * starts at -1, which matches no row, so every tab begins in the plain style. setSelectedPosition
 * stores the index and rebinds all rows. convert then gives the matching row a 33dp height, the
 * report colour and bold text, and every other row 26dp, the explain colour and normal weight.
 */
package app.ranking.adapter;

import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.statisticRanking.TopPlayerTitleBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.core.DisplayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TopPlayerTitleAdapter extends BaseQuickAdapter<TopPlayerTitleBean, BaseViewHolder> {
    public int selectedPosition = -1;

    public TopPlayerTitleAdapter(int layoutResId, List<TopPlayerTitleBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TopPlayerTitleBean item) {
        holder.setText(R.id.tv_rv_playerTop_item, item.getTitleName());
        // The layout params are cast to RelativeLayout.LayoutParams in both branches, so the text
        // view's parent in the item layout has to be a RelativeLayout or the cast throws.
        TextView textView = holder.findView(R.id.tv_rv_playerTop_item);

        // Both branches set height, colour and typeface, so a recycled view that was selected
        // returns fully to the plain style.
        if (selectedPosition == holder.getLayoutPosition()) {
            //修改高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(33.0F);
            textView.setLayoutParams(layoutParams);//修改之后使生效

            //修改颜色和加粗字体
            textView.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_report_blue));
            textView.setTypeface(Typeface.DEFAULT_BOLD);

        } else {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(26.0F);
            textView.setLayoutParams(layoutParams);//修改之后使生效

            //修改颜色和不加粗字体
            textView.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_explain_black_3));
            textView.setTypeface(Typeface.DEFAULT);
        }

    }

    /**
     * notifyDataSetChanged rebinds every row, which is what clears the old highlight as well as
     * drawing the new one; passing -1 deselects all tabs.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();

    }


}
