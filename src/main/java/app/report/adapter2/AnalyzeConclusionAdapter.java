/*
 * Binds each conclusion entry into a row of the layout passed to the constructor. It writes the
 * entry's name into the title view and its result into the item view, and keeps no state of its
 * own.
 */
package app.report.adapter2;

import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.report.AnalyzeConclusionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AnalyzeConclusionAdapter extends BaseQuickAdapter<AnalyzeConclusionBean, BaseViewHolder> {

    public AnalyzeConclusionAdapter(int layoutResId, @Nullable List<AnalyzeConclusionBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AnalyzeConclusionBean item) {
       helper.setText(R.id.tv_rv_indicatortitle,item.getName());
       helper.setText(R.id.tv_rv_indicatoritem,item.getResult());
    }
}
