/*
 * Lays out coupon rows in one of two forms chosen by the title text. Titles containing 会员 fold the
 * count into the name and hide the date line. Other titles show the plain name with the
 * valid-number text framed by dash marks.
 */
package app.meldelor.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.newgiftbag.CouponBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CouponTitleAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public CouponTitleAdapter(int layoutResId, List<CouponBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CouponBean item) {
        if(item.getCoupontitle().contains("会员")){
            holder.setText(R.id.tvGiftName,item.getCoupontitle()+" x"+item.getCouponnum());
            // The date view is hidden here and made visible in the other branch; both calls are
            // needed because rows are recycled between the two forms.
            holder.setGone(R.id.tvGiftDate,true);

        }else{
            holder.setText(R.id.tvGiftName,item.getCoupontitle());
            holder.setVisible(R.id.tvGiftDate,true);
            // A valid number of 7 is shown as "——7——".
            holder.setText(R.id.tvGiftDate,"——"+item.getValidnum()+"——");
        }

    }
}
