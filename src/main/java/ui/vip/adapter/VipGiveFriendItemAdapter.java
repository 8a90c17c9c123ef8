/*
 * Renders one privilege tile per VipPrivilegesIconBean: the title goes into tv_give_friend, and
 * the image is fetched from getUrl() by Glide and centre-cropped to iv_give_friend.
 */
package ui.vip.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class VipGiveFriendItemAdapter extends BaseQuickAdapter<VipPrivilegesIconBean, BaseViewHolder> {

    public VipGiveFriendItemAdapter(int layoutResId, List<VipPrivilegesIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPrivilegesIconBean item) {
        helper.setText(R.id.tv_give_friend, item.getTitle());
        ImageView view = helper.getView(R.id.iv_give_friend);
        // The title view is looked up a second time so its colour can change. Only isenabled equal
        // to 0 greys it with gray_d; other values do not touch the colour.
        TextView tvExplain = helper.getView(R.id.tv_give_friend);
        if (item.getIsenabled()==0){
            tvExplain.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.gray_d));
        }
        Glide.with(getContext()).load(item.getUrl())
                .centerCrop()
                .into(view);
    }
}
