/*
 * Puts each string of its list into the tv_userinfo text view of its row, one row per string.
 */
package app.ui.measure;

import com.melranix.cicada.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class StringInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public StringInfoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_userinfo,item);
    }
}
