/*
 * Binds a permission card with a title, item text and an icon that Glide loads from the item's
 * image URL and centre-crops into the view. Unlike CommonToolsAdapter, it has no count badge, and
 * the item text is always shown.
 */
package app.integral;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.integral.CommonToolsPermissionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CommonToolsPermissionAdapter extends BaseQuickAdapter<CommonToolsPermissionBean, BaseViewHolder> {
    public CommonToolsPermissionAdapter(int layoutResId, List<CommonToolsPermissionBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommonToolsPermissionBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_item,item.getItem());
        ImageView iv_icon =helper.getView(R.id.iv_icon);
        Glide.with(getContext()).load(item.getImgUrl()).centerCrop().into(iv_icon);
    }
}
