/*
 * Shows each coupon as its title plus a count prefixed with x, so a coupon number of 3 reads "x3";
 * no visibility or styling is changed per row.
 */
package app.meldelor.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.newgiftbag.CouponBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CouponCountAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public CouponCountAdapter(int layoutResId, List<CouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CouponBean item) {

        holder.setText(R.id.tvGiftName,item.getCoupontitle());
        holder.setText(R.id.tvGiftNum,"x"+item.getCouponnum());

    }
}
