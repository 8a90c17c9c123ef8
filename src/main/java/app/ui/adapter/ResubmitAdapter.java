package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixravia.zenlibrary.dao.ResubmitBean;
import com.melranix.cicada.R;

import java.util.List;

/**
 * Rows of the info and resubmit dialogs: a label such as "年龄: " and its value.
 */
public class ResubmitAdapter extends BaseQuickAdapter<ResubmitBean, BaseViewHolder> {

    /**
     * The layout must hold views with ids tvName and tvValue.
     */
    public ResubmitAdapter(int layoutResId, List<ResubmitBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ResubmitBean item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvValue, item.getValue());
    }
}
