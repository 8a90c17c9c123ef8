/*
 * Shows each privilege as a tile with a title and an image. Glide loads the image from the item's
 * URL and centre-crops it to the view. Items whose isenabled is 0 get a greyed title.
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

public class VipGiveFriendAdapter extends BaseQuickAdapter<VipPrivilegesIconBean, BaseViewHolder> {

    public VipGiveFriendAdapter(int layoutResId, List<VipPrivilegesIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPrivilegesIconBean item) {
        helper.setText(R.id.tv_give_friend, item.getTitle());
        ImageView view = helper.getView(R.id.iv_give_friend);
        // tvExplain is the same view whose text was just set. An isenabled value of 0 turns it
        // gray_d, and any other value leaves its colour as it is.
        TextView tvExplain = helper.getView(R.id.tv_give_friend);
        if (item.getIsenabled()==0){
            tvExplain.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.gray_d));
        }
        Glide.with(getContext()).load(item.getUrl())
                .centerCrop()
                .into(view);
    }
}
