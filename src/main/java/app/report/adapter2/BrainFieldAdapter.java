/*
 * Shows each brain field entry as a name and description pair. It writes the parameter name and
 * the parameter description straight into the two text views of the row layout given to the
 * constructor, and transforms nothing.
 */
package app.report.adapter2;

import androidx.annotation.Nullable;

import com.ixravia.zenlibrary.dao.BrainField;
import com.melranix.cicada.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BrainFieldAdapter extends BaseQuickAdapter<BrainField, BaseViewHolder> {

    public BrainFieldAdapter(int layoutResId, @Nullable List<BrainField> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BrainField item) {
        helper.setText(R.id.tv_description_name,item.getParametername());
        helper.setText(R.id.tv_description,item.getParameterdescription());
    }
}
