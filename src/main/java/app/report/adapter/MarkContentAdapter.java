/*
 * Shows a list of mark texts and highlights the rows whose layout position is true in a
 * SparseBooleanArray. Calling setSelectedPositions swaps the whole map and redraws every row, so
 * selection changes only appear through that call or another refresh.
 */
package app.report.adapter;

import android.annotation.SuppressLint;
import android.util.SparseBooleanArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.MarkContentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Selection is read per row in convert, keyed by layout position, not by item identity.
 */
public class MarkContentAdapter extends BaseQuickAdapter<MarkContentBean, BaseViewHolder> {
    // 选中条目记录
    public SparseBooleanArray selectedPositions = new SparseBooleanArray();

    public MarkContentAdapter(int layoutResId, List<MarkContentBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder helper, MarkContentBean item) {
        TextView tvMarkContent = helper.findView(R.id.tvMarkContent);
        LinearLayout llMarkContent = helper.findView(R.id.llMarkContent);
        // Surrounding whitespace is trimmed before display. getContents must not return null.
        tvMarkContent.setText(item.getContents().trim());
        // With a null or empty map every row gets the unselected colours.
        if (selectedPositions != null && selectedPositions.get(helper.getLayoutPosition())) {
            tvMarkContent.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_explain_blue));
            llMarkContent.setBackgroundResource(R.drawable.bg_mark_content);
        } else {
            tvMarkContent.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.black_title_bar));
            llMarkContent.setBackgroundResource(com.kongzue.dialog.R.color.white);
        }
    }

    /**
     * Keeps the caller's array by reference rather than copying it. A null is accepted and then
     * shows every row as unselected.
     */
    public void setSelectedPositions(SparseBooleanArray selectedPositions) {
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();  // 刷新界面
    }
}
