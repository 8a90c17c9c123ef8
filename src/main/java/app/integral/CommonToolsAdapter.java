/*
 * Binds a tool card: title, description, a Glide-loaded centre-cropped icon, and a count badge
 * that is shown only when the count is nonzero.
 */
package app.integral;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.menu.CommonToolsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommonToolsAdapter extends BaseQuickAdapter<CommonToolsBean, BaseViewHolder> {
    public CommonToolsAdapter(int layoutResId, List<CommonToolsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonToolsBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_item,item.getNum()+"");
        helper.setText(R.id.tv_welfare,item.getDescribe());
        ImageView iv_icon =helper.getView(R.id.iv_icon);
        Glide.with(getContext()).load(item.getImgUrl()).centerCrop().into(iv_icon);
        // A count of 0 sets the badge to GONE rather than invisible, so it frees its layout space;
        // its text has still been set above, to "0".
        if (item.getNum()!=0){
            helper.setVisible(R.id.tv_item,true);
        }else {
            helper.setGone(R.id.tv_item,true);
        }
    }
}
