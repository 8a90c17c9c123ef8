/*
 * Lists member privileges as a title in tv_rv_member_title above an icon in iv_rv_member_icon. The
 * icon is loaded by URL with Glide and centre-cropped, and titles of items whose isenabled is 0
 * are greyed.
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

public class VipPrivilegesMemberAdapter extends BaseQuickAdapter<VipPrivilegesIconBean, BaseViewHolder> {

    public VipPrivilegesMemberAdapter(int layoutResId, List<VipPrivilegesIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPrivilegesIconBean item) {
        helper.setText(R.id.tv_rv_member_title, item.getTitle());
        ImageView view = helper.getView(R.id.iv_rv_member_icon);
        // tvExplain is the title view set just above. It turns gray_d only when isenabled is 0;
        // any other value keeps the colour it already has.
        TextView tvExplain = helper.getView(R.id.tv_rv_member_title);
        if (item.getIsenabled()==0){
            tvExplain.setTextColor(getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.gray_d));
        }
        Glide.with(getContext()).load(item.getUrl())
                .centerCrop()
                .into(view);
    }
}
