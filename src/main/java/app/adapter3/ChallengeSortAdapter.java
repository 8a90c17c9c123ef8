/*
 * Renders a row of sort options in which the bean holding the click flag gets the highlight text
 * color and a different arrow icon. Tapping an unselected row clears the flag on every bean, sets
 * it on the tapped one, redraws all rows and reports true with the position to the callback.
 * Tapping the selected row clears its flag, marks it second-clicked and reports false. It then
 * updates only that row's icon and color in place.
 */
package app.adapter3;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.menu.ChallengeSortBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.OnToggleViewCallback;
import app.listener.SafeClickListener;

import java.util.List;

/**
 * 挑战排序适配器
 */
public class ChallengeSortAdapter extends BaseQuickAdapter<ChallengeSortBean, BaseViewHolder> {

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    public OnToggleViewCallback clickListener;
    /**
     * This is the same list handed to the base class, so flag changes made through beans are
     * changes to the adapter's data.
     */
    public List<ChallengeSortBean> beans;

    public void setClickListener(OnToggleViewCallback clickListener) {
        this.clickListener = clickListener;
    }

    public ChallengeSortAdapter(int layoutResId, List<ChallengeSortBean> data) {
        super(layoutResId, data);
        this.beans = data;
    }

    @Override
    public void convert(BaseViewHolder holder, ChallengeSortBean bean) {
        holder.setText(R.id.tv_challenge_sort,bean.getTitle());

        ImageView imageView = holder.findView(R.id.iv_challenge_sort);
        LinearLayout linearLayout = holder.findView(R.id.ll_challenge_sort);
        TextView textView = holder.findView(R.id.tv_challenge_sort);
        String color = "#666666";
        // The flag is read by layout position from beans, the list passed to the constructor, not
        // from the bean argument.
        if (beans.get(holder.getLayoutPosition()).isClick()){
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_svg_arrow_down));
            color = "#339EFE";
        }else{
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.bg_challenge_bottom));
        }
        textView.setTextColor(Color.parseColor(color));

        linearLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (beans.get(holder.getLayoutPosition()).isClick()){
                    beans.get(holder.getLayoutPosition()).setClick(false);
                    beans.get(holder.getLayoutPosition()).setSecondClick(true);
                    // This branch does not call notifyDataSetChanged, so the icon and text color
                    // are changed directly on this row's views.
                    clickListener.onResult(false,view,holder.getLayoutPosition());
                    imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_svg_arrow_up));
                    textView.setTextColor(Color.parseColor("#339EFE"));
                }else {
                    for (ChallengeSortBean bean : beans){
                        bean.setClick(false);
                    }
                    beans.get(holder.getLayoutPosition()).setClick(true);
                    // A full refresh is needed because the previously selected row, wherever it
                    // sits, must redraw with the unselected icon and color.
                    notifyDataSetChanged();
                    clickListener.onResult(true,view,holder.getLayoutPosition());
                }
            }
        });
    }
}
