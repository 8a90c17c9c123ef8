/*
 * Binds SettingBean items into BaseQuickAdapter rows, using the layout id passed to the
 * constructor: each row shows the item's title and a center-cropped image that Glide loads from
 * getImgId.
 */
package app.adapter3;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.menu.SettingBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter<SettingBean, BaseViewHolder> {

    public SettingAdapter(int layoutResId, List<SettingBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SettingBean item) {
        helper.setText(R.id.tv_setting,item.getTitle());
        ImageView imageView=helper.getView(R.id.iv_setting);
        // The load runs on every bind, so a recycled row always shows the current item's image.
        Glide.with(getContext())
                .load(item.getImgId())
                .centerCrop()
                .into(imageView);
    }

}
