/*
 * Binds each assessment remark to one list row, filling its time, text and author views. It also
 * implements the adapter library's load-more module, so pages of remarks can be appended to the
 * same list.
 */
package app.report.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.BrainAssessRemarkBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class BrainAssessRemarkAdapter extends BaseQuickAdapter<BrainAssessRemarkBean, BaseViewHolder> implements LoadMoreModule {
    public BrainAssessRemarkAdapter(int layoutResId, List<BrainAssessRemarkBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BrainAssessRemarkBean item) {
        // The author is shown with a fixed "by:" prefix.
        helper.setText(R.id.tv_remark_time, item.getCreatetime())
                .setText(R.id.tv_remark_content, item.getRemark())
                .setText(R.id.tv_remark_author, "by:" + item.getUname());
    }
}
