/*
 * Shows each target's name and builds a nested vertical list of its detail entries with
 * DetailListAdapter. BrainReportAdapter and ShareReportAdapter use it for their own nested target
 * lists, so it adds a second level of nesting inside their rows.
 */
package app.report.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.TargetInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TargetInfoAdapter2 extends BaseQuickAdapter<TargetInfoBean, BaseViewHolder> {

    public TargetInfoAdapter2(int layoutResId, List<TargetInfoBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder holder, TargetInfoBean targetInfoBean) {
        holder.setText(R.id.tv_rv_report, targetInfoBean.getInfoname());

        // This view id is looked up inside this adapter's own row layout, separate from the same
        // id used in BrainReportAdapter's row.
        RecyclerView recyclerView = holder.findView(R.id.rv_rv_report);

        // A new adapter and layout manager are made on every bind, so a recycled row never keeps
        // another target's details.
        DetailListAdapter adapter = new DetailListAdapter(R.layout.item_rv_report_item_eight_one, targetInfoBean.getDetaillist());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

}
