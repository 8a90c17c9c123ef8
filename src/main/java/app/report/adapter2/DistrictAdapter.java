/*
 * Draws a list of district labels, each row being a rounded color swatch next to the district
 * name.
 */
package app.report.adapter2;

import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.report.DistrictBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 区域标签
 */
public class DistrictAdapter extends BaseQuickAdapter<DistrictBean, BaseViewHolder> {

    public DistrictAdapter(int layoutResId, @Nullable List<DistrictBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DistrictBean item) {
        RoundedImageView image = helper.getView(R.id.riv_label);
        // The value is passed straight to setBackgroundColor, so it is applied as a packed color
        // int, for example 0xFF36CA98, and is not looked up as a resource.
        image.setBackgroundColor(item.getColorRes());
        helper.setText(R.id.tv_label,item.getDistrictName());
    }
}
