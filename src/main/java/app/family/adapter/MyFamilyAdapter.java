/*
 * Fills a two-text list row from each family bean, with the title in one text view and the item in
 * the other; nothing else is set per row.
 */
package app.family.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.myFamily.MyFamilyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyFamilyAdapter extends BaseQuickAdapter<MyFamilyBean, BaseViewHolder> {
    public MyFamilyAdapter(int layoutResId, List<MyFamilyBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder holder, MyFamilyBean item) {
        holder.setText(R.id.tvMyFamily,item.getTitle());
        holder.setText(R.id.tvMyFamily1,item.getItem());
    }
}
