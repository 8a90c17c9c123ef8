/*
 * Renders VIP price plans as cards. Each card has a name badge, a description, an optional bonus
 * measurement count, and a price area that shows a struck-through original price only when there
 * is a real discount. Prices are BigDecimals, normalised with stripTrailingZeros().toPlainString()
 * before they are compared or shown. The item's selected flag picks the card background.
 */
package ui.vip.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.core.TraceLogger;

import java.util.List;

public class VipPriceAdapter extends BaseQuickAdapter<VipPriceBean, BaseViewHolder> {

    public VipPriceAdapter(int layoutResId, List<VipPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPriceBean item) {
        helper.setText(R.id.tv_rv_fragment_guide,item.getName());
	 helper.setText(R.id.tv_rv_fragment_title,item.getDescription());
	 // A count of 0 hides the bonus line with GONE; the text "赠送N次测量" is set in either case.
	 if (item.getCs_times()==0){
	 	helper.setGone(R.id.tv_cs_times,true);
	 }else {
	 	helper.setGone(R.id.tv_cs_times,false);
	 }
	 helper.setText(R.id.tv_cs_times,"赠送"+item.getCs_times()+"次测量");
        TextView textView = helper.findView(R.id.tv_rv_fragment_guide);
        if ("".equals(item.getName())){
            textView.setBackground(null);
        }
        TextView tvRealMoney = helper.findView(R.id.tv_rv_fragment_realMoney);
        LinearLayout llMember = helper.findView(R.id.ll_rv_fragment_member);
        // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing, so
        // the original price is always drawn crossed out.
        tvRealMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // The prices are compared as normalised text, so 30.00 and 30.0 both become "30" and count
        // as equal; toPlainString keeps 100 as "100" rather than "1E+2". When they are equal only
        // the price shows, and the struck line becomes INVISIBLE but keeps its space.
        if (item.getDiscountprice().stripTrailingZeros().toPlainString().equals(item.getPrice().stripTrailingZeros().toPlainString())) {
	 	TraceLogger.log("vipPriceBean:"+item.getDiscountprice().stripTrailingZeros().toPlainString());
	 	TraceLogger.log("vipPriceBean:"+item.getPrice().stripTrailingZeros().toPlainString());
            helper.setText(R.id.tv_rv_fragment_money,item.getPrice().stripTrailingZeros().toPlainString());
            tvRealMoney.setVisibility(View.INVISIBLE);
        }else {
			// A discount that reads "0" counts as no discount. Otherwise, for example with price
			// 30.00 and discount 19.90, the money view reads "19.9" and the struck line reads
			// "30".
			if (item.getDiscountprice().stripTrailingZeros().toPlainString().equals("0")){
				helper.setText(R.id.tv_rv_fragment_money,item.getPrice().stripTrailingZeros().toPlainString());
				tvRealMoney.setVisibility(View.INVISIBLE);
			}else{
				tvRealMoney.setVisibility(View.VISIBLE);
				helper.setText(R.id.tv_rv_fragment_money,item.getDiscountprice().stripTrailingZeros().toPlainString());
				helper.setText(R.id.tv_rv_fragment_realMoney,item.getPrice().stripTrailingZeros().toPlainString());
			}
		}
	 llMember.setBackgroundResource(item.isSelect() ? R.drawable.bg_fragment_member_money_selected
                : R.drawable.bg_fragment_member_money_not_selected);

    }
}
