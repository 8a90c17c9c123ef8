/*
 * Renders one credit-change record: "remark - title", its time, the signed health-credit amount
 * and, only when nonzero, a signed exchange-credit amount, plus an icon loaded by Glide.
 */
package app.integral;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.integral.UserCreditsChangeList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.text.DecimalFormat;
import java.util.List;

public class UserCreditsAdapter extends BaseQuickAdapter<UserCreditsChangeList, BaseViewHolder> implements LoadMoreModule {
    public UserCreditsAdapter(int layoutResId, List<UserCreditsChangeList> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserCreditsChangeList item) {
        helper.setText(R.id.tv_title,item.getRemark()+" - "+item.getTitle());
        helper.setText(R.id.tv_createtime,item.getCreatetime());
        double integral = item.getHealthcredits();
        // "#.#" keeps at most one decimal and drops trailing zeros, so 2.46 gives "2.5" and 5.0
        // gives "5". Positive values get a "+" prefix, negatives keep their own minus, and 0 shows
        // "0" with no sign.
        DecimalFormat df = new DecimalFormat("#.#");
        helper.setText(R.id.tv_integral,integral > 0 ? "+"+df.format(item.getHealthcredits()) : "" +df.format(item.getHealthcredits()));
        // A zero exchange amount sets ll_convert to GONE, which removes its space from the layout.
        if (item.getExchangecredits() != 0.0) {
           helper.setVisible(R.id.ll_convert,true);
            helper.setText(R.id.tv_convert,item.getExchangecredits() >0 ? "+"+ df.format(item.getExchangecredits()):""+df.format(item.getExchangecredits()));
        }else {
            helper.setGone(R.id.ll_convert,true);
        }
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Glide.with(getContext()).load(item.getImgurl()).centerCrop().into(iv_icon);
    }
}
