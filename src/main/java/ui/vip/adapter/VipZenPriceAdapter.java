/*
 * Renders price plans as Zen membership cards. Each card shows a name badge, a description, the
 * current price and an optional struck-through original price, plus a selected or unselected
 * background. Prices are compared and shown as BigDecimals normalised with
 * stripTrailingZeros().toPlainString().
 */
package ui.vip.adapter;

import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipZenPriceAdapter extends BaseQuickAdapter<VipPriceBean, BaseViewHolder> {

    public VipZenPriceAdapter(int layoutResId, List<VipPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPriceBean item) {
        helper.setText(R.id.tv_rv_zen_fragment_guide,item.getName());
	 helper.setText(R.id.tv_rv_zen_fragment_title,item.getDescription());
	 // The raw text set here is replaced in the discount branch and hidden in the other branch, so
	 // it is never shown as set here.
	 helper.setText(R.id.tv_rv_zen_fragment_realMoney,item.getPrice()+"");
        TextView textView = helper.findView(R.id.tv_rv_zen_fragment_guide);
        if (item.getName().equals("")){
            textView.setBackground(null);
        }
        TextView tvRealMoney = helper.findView(R.id.tv_rv_zen_fragment_realMoney);
        LinearLayout llMember = helper.findView(R.id.ll_rv_zen_fragment_member);
        tvRealMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // One condition covers both no-discount cases: equal normalised prices (19.90 and 19.9
        // both read "19.9") or a discount that reads "0". Then only the price shows, and the
        // original becomes INVISIBLE but keeps its space. Otherwise, for example price 30 with
        // discount 25.50, the money view shows "25.5" and "30" appears struck through.
        if (item.getDiscountprice().stripTrailingZeros().toPlainString().equals(item.getPrice().stripTrailingZeros().toPlainString())||item.getDiscountprice().stripTrailingZeros().toPlainString().equals("0")) {
            helper.setText(R.id.tv_rv_zen_fragment_money,item.getPrice().stripTrailingZeros().toPlainString());
            helper.setVisible(R.id.tv_rv_zen_fragment_realMoney,false);
        }else {
            helper.setVisible(R.id.tv_rv_zen_fragment_realMoney,true);
            helper.setText(R.id.tv_rv_zen_fragment_money,item.getDiscountprice().stripTrailingZeros().toPlainString());
            helper.setText(R.id.tv_rv_zen_fragment_realMoney,item.getPrice().stripTrailingZeros().toPlainString());
        }
	 llMember.setBackgroundResource(item.isSelect() ? R.drawable.bg_fragment_zen_member_money_selected
                : R.drawable.bg_fragment_zen_member_money_not_selected);

    }
}
