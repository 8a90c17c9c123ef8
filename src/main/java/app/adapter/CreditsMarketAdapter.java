/*
 * Sets only the margins of each credits-market row's root layout, with no other binding here: the
 * first row gets a top margin, the last row a bottom margin, and every other row zero margins.
 */
package app.adapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.actionCreditsMarket.CreditsMarketBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.core.DisplayUtils;

import java.util.List;

/**
 * 积分商城列表适配器
 */

public class CreditsMarketAdapter extends BaseQuickAdapter<CreditsMarketBean,BaseViewHolder> {
    public CreditsMarketAdapter(int layoutResId, List<CreditsMarketBean> data) {
        super(layoutResId,data);
    }

    @Override
    public void convert(BaseViewHolder helper, CreditsMarketBean item) {
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        // The zero-margin branch matters because holders are recycled, so a reused row would keep
        // an old edge margin. With a single item, position 0 matches first and gets only the top
        // margin.
        if(helper.getLayoutPosition()==0){//第一个item顶部留白
            layoutParams.setMargins(0, DisplayUtils.scaleWidth(getContext(),48),0,0);
        }else if(helper.getLayoutPosition()==getItemCount()-1){//最后一个item底部留白
            layoutParams.setMargins(0,0,0,DisplayUtils.scaleWidth(getContext(),48));
        }else{//还原正常
            layoutParams.setMargins(0,0,0,0);
        }
        // Setting the params again makes the view lay itself out anew so the changed margins
        // apply.
        rlRoot.setLayoutParams(layoutParams);
    }
}
