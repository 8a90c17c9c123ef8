/*
 * Binds physiological parameter rows with the value, the name and the lower-upper range text. It
 * then colors the value and picks a status icon by comparing the value with that range.
 */
package app.report.adapter2;

import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.report.PhysiologicalParameterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PhysiologicalParameterAdapter extends BaseQuickAdapter<PhysiologicalParameterBean, BaseViewHolder> {

    public PhysiologicalParameterAdapter(int layoutResId, @Nullable List<PhysiologicalParameterBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PhysiologicalParameterBean item) {
        // Prefixing an empty string turns the value into text so the CharSequence setText is used.
        helper.setText(R.id.tv_parameter_value,""+item.getValue());
        helper.setText(R.id.tv_parameter_name,item.getValueName());
        // Joined with a dash, e.g. lower 60 and upper 100 give "60-100".
        helper.setText(R.id.tv_parameter_range,item.getValueLower()+"-"+item.getValueUpper());
        int resId=0;
        // Bounds are inclusive: with range 60-100, a value of 60 or 100 is green with the leaf
        // icon. A value of 101 is red with the up arrow, and 59 is blue with the down arrow.
        if(item.getValue()>item.getValueUpper()){
            helper.setTextColor(R.id.tv_parameter_value,getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.report_red));
            resId=com.ixravia.zenlibrary.R.drawable.ic_svg_up_2;
        }else if(item.getValue()<item.getValueLower()){
            helper.setTextColor(R.id.tv_parameter_value,getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.report_blue));
            resId=com.ixravia.zenlibrary.R.drawable.ic_svg_down_2;
        }else{
            helper.setTextColor(R.id.tv_parameter_value,getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.report_green));
            resId=R.drawable.ic_svg_leaf;
        }
        helper.setImageResource(R.id.iv_warning,resId);
    }
}
