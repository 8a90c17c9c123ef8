/*
 * Binds AllHyDataByParent items as selectable rows. Each row shows its name. A selected item shows
 * the check icon and the library's blue text colour; an unselected item shows no icon and grey
 * text.
 */
package app.group.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.group.AllHyDataByParent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ParentRegionAdapter extends BaseQuickAdapter<AllHyDataByParent, BaseViewHolder> {

    public ParentRegionAdapter(int layoutResId, @Nullable List<AllHyDataByParent> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, AllHyDataByParent item) {

        baseViewHolder.setText(R.id.tvCity, item.getName());

        // Icon and colour are set on every bind, so a recycled row never keeps the previous item's
        // selection.
        boolean select = item.isSelect();
        baseViewHolder.setGone(R.id.ivCheck, !select);
        baseViewHolder.setTextColor(R.id.tvCity, select ? getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_explain_blue)
                : getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_sleep));

    }
}
