/*
 * Binds Children items as selectable rows. Each row shows the item's name. The select flag shows
 * or hides the check icon and picks the blue or grey library colour for the name.
 */
package app.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.group.Children;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChildrenAdapter extends BaseQuickAdapter<Children, BaseViewHolder> {

    public ChildrenAdapter(int layoutResId, @Nullable List<Children> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Children item) {

        baseViewHolder.setText(R.id.tvCity, item.getName());

        // Icon and colour are both set from the flag on every bind, so a recycled row never keeps
        // the previous item's selection.
        boolean select = item.isSelect();
        baseViewHolder.setGone(R.id.ivCheck, !select);
        baseViewHolder.setTextColor(R.id.tvCity, select ? getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_explain_blue)
                : getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_sleep));

    }
}
