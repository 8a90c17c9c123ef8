/*
 * Binds report list entries, each with a title and an icon. Selection is tracked in checkedMap,
 * which maps layout positions to checked flags. The constructor fills the map with false for every
 * index of the initial list. setCheckedMap swaps in a new map and redraws every row.
 */
package app.report.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdReportListAdapter extends BaseQuickAdapter<ThirdReportListBean, BaseViewHolder> {
    /**
     * Holds the same list reference that is passed to the base adapter. initCheckedMap sizes the
     * map from this list.
     */
    public List<ThirdReportListBean> data;
    public Map<Integer, Boolean> checkedMap = new HashMap<>();

    public ThirdReportListAdapter(int layoutResId, List<ThirdReportListBean> data) {
        super(layoutResId, data);
        this.data = data;
        initCheckedMap();
    }

    @Override
    public void convert(BaseViewHolder holder, ThirdReportListBean item) {

        holder.setText(R.id.tv_rv_third_report_list, item.getTitle());
        ImageView iv = holder.findView(R.id.iv_rv_third_report_list);
        LinearLayout layout = holder.findView(R.id.ll_rv_third_report_list);
        ((RequestBuilder) Glide.with(getContext()).load(item.getImg()).centerCrop()).into(iv);

        // Selected rows get the checked image, the zen_report_blue title color and a tinted
        // background. Other rows get the unchecked image, a fixed title color and a white
        // background. Because both branches set all three, a recycled row keeps nothing from its
        // previous item.
        if (checkedMap.get(holder.getLayoutPosition())) {
            iv.setImageResource(item.getImgChecked(holder.getLayoutPosition()));

            holder.setTextColor(R.id.tv_rv_third_report_list, ContextCompat.getColor(getContext(), com.ixravia.zenlibrary.R.color.zen_report_blue));
            layout.setBackgroundColor(Color.parseColor("#25339EFE"));
        } else {
            holder.setTextColor(R.id.tv_rv_third_report_list, Color.parseColor("#96A8BD"));
            layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            iv.setImageResource(item.getImgNocheck(holder.getLayoutPosition()));
        }
    }

    public final void initCheckedMap() {

        // For a list of 3 items this puts keys 0, 1 and 2, all set to false.
        for (int i = 0; i < data.size(); i++) {
            checkedMap.put(i, false);
        }

    }

    /**
     * 设置选中项状态
     */
    public void setCheckedMap(Map<Integer, Boolean> map) {
        checkedMap = map;
        notifyDataSetChanged();
    }
}
