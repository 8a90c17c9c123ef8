package app.family.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.myFamily.MyFamilyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import d.i.a.a.a.a_2;

/**
 * Adapter that shows a title and an item text on each row.
 */
public class MyFamilyAdapter extends a_2<MyFamilyBean, BaseViewHolder> {
    public MyFamilyAdapter(int layoutResId, List<MyFamilyBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void o(BaseViewHolder holder, MyFamilyBean item) {
        holder.setText(R.id.tvMyFamily,item.getTitle());
        holder.setText(R.id.tvMyFamily1,item.getItem());
    }
}
