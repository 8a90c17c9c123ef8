/*
 * Binds each tool row by setting its title text and loading its image URL with Glide,
 * center-cropped into the row's ImageView.
 */
package app.adapter3;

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
    public void convert(BaseViewHolder helper, CommonToolsBean data) {
        helper.setText(R.id.tv_rv_my_common_tools,data.getTitle());

        ImageView iv_rv_my_common_tools = helper.getView(R.id.iv_rv_my_common_tools);
        Glide.with(getContext()).load(data.getImgUrl())
                .centerCrop()
                .into(iv_rv_my_common_tools);
    }
}
