/*
 * Fills each payment-option row of a popup list from a PopupPayBean: an icon, a title and a
 * secondary line.
 */
package ui.vip.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.member.PopupPayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class PopupPayAdapter extends BaseQuickAdapter<PopupPayBean, BaseViewHolder> {

    public PopupPayAdapter(int layoutResId, ArrayList<PopupPayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PopupPayBean item) {
        // getIcon() is used as a drawable resource id, not as a URL, so the image is set directly
        // with no loading step.
        helper.setImageResource(R.id.iv_rv_pop_icon,item.getIcon());
        helper.setText(R.id.tv_rv_pop_title,item.getTitle());
        helper.setText(R.id.tv_rv_pop_item,item.getItem());
    }
}
