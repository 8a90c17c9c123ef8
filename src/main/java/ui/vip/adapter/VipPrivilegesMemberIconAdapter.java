/*
 * Lists VIP privileges as icon tiles with titles. Each icon is loaded by URL with a centre crop,
 * and titles whose isenabled is 0 are greyed. The icon view is also registered as a child click
 * view, so taps on it go to the adapter's item-child click listener, which is given the row
 * position.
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

public class VipPrivilegesMemberIconAdapter extends BaseQuickAdapter<VipPrivilegesIconBean, BaseViewHolder> {

    public VipPrivilegesMemberIconAdapter(int layoutResId, List<VipPrivilegesIconBean> data) {
        super(layoutResId, data);
        // registers the icon view id with the base adapter
        addChildClickViewIds(R.id.iv_rv_member_icon);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPrivilegesIconBean item) {
        helper.setText(R.id.tv_rv_member_title, item.getTitle());
        ImageView view = helper.getView(R.id.iv_rv_member_icon);
        TextView tvExplain = helper.getView(R.id.tv_rv_member_title);
        // Only an isenabled value of 0 changes the title colour, setting it to gray_d; any other
        // value leaves the colour untouched.
        if (item.getIsenabled()==0){
            tvExplain.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.gray_d));
        }
        // Glide loads the icon from getUrl() and centre-crops it to fill the view, ignoring the
        // image's own aspect ratio.
        Glide.with(getContext()).load(item.getUrl())
                .centerCrop()
                .into(view);
    }
}
