/*
 * Binds UserTradeOrderDetail orders into list rows and enables the library's load-more paging
 * through LoadMoreModule. Each bind fills the text fields, maps the string trade status to a state
 * label and a refund label, and loads the product image. It then sets the rebuy and apply-for
 * buttons from two flags. It also attaches click handlers: rebuy opens MemberActivity with an "id"
 * extra chosen from the product name, and copy puts the order-number text on the clipboard.
 */
package app.adapter3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.MemberActivity;
import com.melranix.cicada.dao.bean.integral.UserTradeOrderDetail;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;

public class TradeOrderAdapter extends BaseQuickAdapter<UserTradeOrderDetail, BaseViewHolder> implements LoadMoreModule {

    public TradeOrderAdapter(int layoutResId, ArrayList<UserTradeOrderDetail> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, final UserTradeOrderDetail order) {

       holder.setText(R.id.tv_order_num,"订单号："+order.getTradeno());
       holder.setText(R.id.tv_product_name,order.getProductname());
       holder.setText(R.id.tv_product_color,order.getProducttypename());
       holder.setText(R.id.tv_order_time,order.getCreatetime());
       // Trade type 2 shows a fixed label in place of a price. Other types show the price with
       // stripTrailingZeros then toPlainString, so 30.00 becomes "30" rather than the "3E+1" that
       // plain toString would give, and 12.50 becomes "12.5".
       holder.setText(R.id.tv_product_price,
               order.getTradetype() == 2 ? "积分兑换" :
       "￥ "+ order.getActualpayprice().stripTrailingZeros().toPlainString());
        // Codes are compared as strings, and only "0" and "1" count as not failed. Every branch
        // sets tv_refund visibility explicitly, so a recycled row never keeps a refund label from
        // an earlier order.
        if (order.getTradestatus().equals("0")){
            holder.setText(R.id.tv_product_state,"未支付");
            holder.setVisible(R.id.tv_refund,false);
        }else if (order.getTradestatus().equals("1")){
            holder.setText(R.id.tv_product_state,"已完成");
            holder.setVisible(R.id.tv_refund,false);
        }else {
            // The failure label is followed by getActivename, separated by a space.
            holder.setText(R.id.tv_product_state,"支付失败 "+order.getActivename());
            // Only "3", "4" and "5" set the refund label. Any other non-paid status hides
            // tv_refund.
            if (order.getTradestatus().equals("4")){
                holder.setText(R.id.tv_refund,"已退款");
                holder.setVisible(R.id.tv_refund,true);
            }else if (order.getTradestatus().equals("3")){
                holder.setText(R.id.tv_refund,"退款中");
                holder.setVisible(R.id.tv_refund,true);
            }else if (order.getTradestatus().equals("5")){
                holder.setText(R.id.tv_refund,"退款失败");
                holder.setVisible(R.id.tv_refund,true);
            }else {
                holder.setVisible(R.id.tv_refund,false);
            }
        }
        ImageView imageView=holder.itemView.findViewById(R.id.iv_trade);
        TextView again=  holder.findView(R.id.tv_again);
        TextView copy=  holder.findView(R.id.tv_copy);
        // The copy handler reads this view's displayed text at click time, so it copies exactly
        // what the row shows.
        TextView tvOrderNum=  holder.findView(R.id.tv_order_num);

        // The same drawable serves as placeholder and error image. DiskCacheStrategy.ALL keeps
        // both the fetched and the decoded image on disk.
        Glide.with(getContext())
                .load(order.getProducturl())
                .placeholder(R.drawable.ic_zen_head)
                .error(R.drawable.ic_zen_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        // The two flags have opposite senses: isrebuy 0 shows rebuy, while isreback 0 hides
        // apply-for.
        if (order.getIsrebuy()==0)
            holder.setVisible(R.id.tv_again,true);
        else holder.setVisible(R.id.tv_again,false);

        if (order.getIsreback()==0)
            holder.setVisible(R.id.tv_apply_for,false);
        else holder.setVisible(R.id.tv_apply_for,true);

        // Listeners are set again on every bind and capture the final order parameter, so a
        // recycled row acts on the order it currently shows.
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context  context = getContext();
                Intent intent = new Intent();
                intent.setClass(context, MemberActivity.class);
                // True when the product name contains any of the three substrings; the result is
                // passed to MemberActivity as "id" with value 1, otherwise 0.
                boolean isSvip= order.getProductname().contains("SVIP")||order.getProductname().contains("小禅家庭会员")||order.getProductname().contains("解锁家庭成员上限");
                intent.putExtra("id",isSvip ? 1 : 0);
                context.startActivity(intent);
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip gets a null label; only the text is used.
                ClipboardManager cm = (ClipboardManager)getContext().getSystemService(Context. CLIPBOARD_SERVICE) ;
                ClipData clipData = ClipData.newPlainText(null, tvOrderNum.getText().toString());
                cm.setPrimaryClip(clipData);
                ToastUtils.showShort("订单号复制成功");
            }
        });
    }


}
