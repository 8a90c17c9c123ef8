/*
 * Binds member contribution entries into list rows. Each row shows the bean's title, item and
 * score text. Its icon is chosen only by the row's position, so the first row looks different from
 * every row after it.
 */
package app.family.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.myFamily.MemberContributionBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MemberContributionAdapter extends BaseQuickAdapter<MemberContributionBean, BaseViewHolder> {
    public MemberContributionAdapter(int layoutResId, List<MemberContributionBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MemberContributionBean item) {
        holder.setText(R.id.tvRvTitle,item.getTitle());
        holder.setText(R.id.tvRvItem,item.getItem());
        holder.setText(R.id.tvRvScore,item.getScore());
        ImageView ivType=holder.getView(R.id.iv);
        // Position 0 loads the investment-integration image and every other position loads the
        // convertible-points image. Both branches set the icon, so a view recycled away from
        // position 0 gets its image replaced.
        if(holder.getLayoutPosition()==0){
            Glide.with(getContext()).load(R.mipmap.family_investment_integration).into(ivType);
        }else {
            Glide.with(getContext()).load(R.mipmap.family_convertible_points).into(ivType);
        }

    }
}
