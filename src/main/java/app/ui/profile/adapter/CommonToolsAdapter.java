/*
 * Binds tool menu rows: each row shows the bean's title and loads its image URL with Glide into
 * the icon, with no transformation applied.
 */
package app.ui.profile.adapter;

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
    public void convert(BaseViewHolder helper, CommonToolsBean commonToolsBean) {
        helper.setText(R.id.tv_menu_title, commonToolsBean.getTitle());
        // getView expects the icon id to exist in the row layout, so a missing id fails here
        // instead of returning null.
        ImageView iv_menu_ico = helper.getView(R.id.iv_icon);
        Glide.with(getContext()).load(commonToolsBean.getImgUrl()).
                into(iv_menu_ico);
    }
}
