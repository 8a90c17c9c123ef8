/*
 * Binds each reason group to a row, using its type name as the title. The row also holds a nested
 * vertical list of that group's reasons, shown through MeasureReasonItemAdapter.
 */
package app.report.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.report.MeasureReasonBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MeasureReasonAdapter extends BaseQuickAdapter<MeasureReasonBean, BaseViewHolder> {

    public MeasureReasonAdapter(int layoutResId, List<MeasureReasonBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MeasureReasonBean item) {
        holder.setText(R.id.tv_rv_report_title, item.getTypename());
        RecyclerView recyclerView = holder.findView(R.id.rvRemark);
        // A new inner adapter and layout manager are created on every bind. A recycled row's
        // nested list is therefore fully replaced by the current group's reasons.
        MeasureReasonItemAdapter adapter = new MeasureReasonItemAdapter(R.layout.item_rv_report_special_tip_item, item.getList());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }
}
