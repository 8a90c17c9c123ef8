/*
 * Shows each string in the list as the text of one row's tvHeadringCode view; the items are
 * displayed exactly as given, with no formatting.
 */
package app.family.adapter;

import com.melranix.cicada.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FamilyShareCodeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public FamilyShareCodeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String item) {
        baseViewHolder.setText(R.id.tvHeadringCode,item);
    }
}
