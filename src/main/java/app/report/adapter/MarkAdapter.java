/*
 * Binds selectable mark items, each with a title and a star image. The checked state comes from a
 * SparseBooleanArray keyed by layout position, not from the items. Callers change the selection by
 * passing a new array to setCheckedPositions, which redraws every row.
 */
package app.report.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.MarkBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MarkAdapter extends BaseQuickAdapter<MarkBean, BaseViewHolder> {
    /**
     * Keyed by layout position. SparseBooleanArray.get returns false for a missing key, so
     * positions never put in the array show as unchecked.
     */
    public SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public MarkAdapter(int layoutResId, List<MarkBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder holder, MarkBean item) {
        ImageView iv = holder.findView(R.id.ivStar);
        TextView textView = holder.findView(R.id.tvMark);
        holder.setText(R.id.tvMark, item.getTitle());
        ((RequestBuilder) Glide.with(getContext()).load(item.getSrc()).centerCrop()).into(iv);
        Glide.with(getContext()).clear(iv);

        // Checked rows use the item's checked image for this position. The title ends up black
        // because textView is the same tvMark view and its setTextColor call runs after the blue
        // one.
        if (checkedPositions.get(holder.getLayoutPosition())) {
            iv.setImageResource(item.getImgChecked(holder.getLayoutPosition()));
            holder.setTextColor(R.id.tvMark, ContextCompat.getColor(getContext(), com.ixravia.zenlibrary.R.color.zen_report_blue));
            textView.setTextColor(Color.BLACK);

        } else {
            holder.setTextColor(R.id.tvMark, Color.parseColor("#96A8BD"));
            // This overrides the grey set above.
            textView.setTextColor(ContextCompat.getColor(getContext(), com.ixravia.zenlibrary.R.color.black_44));
            iv.setImageResource(item.getImgNocheck(holder.getLayoutPosition()));
        }
    }

    /**
     * Replaces the whole array instead of merging into the old one. notifyDataSetChanged then
     * rebinds all rows against it.
     */
    public void setCheckedPositions(SparseBooleanArray checkedPositions) {
        this.checkedPositions = checkedPositions;
        notifyDataSetChanged();
    }
}
