/*
 * Binds each detail indicator to a row with its name, its status name cut to two characters and
 * its value. The value and status are colored from RiskColorUtils, and the value gets a faint
 * background of the same color.
 */
package app.report.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.Targetdetails;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.report.RiskColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * 总体指标详情Adapter
 */
public class TargetDetailAdapter extends BaseQuickAdapter<Targetdetails, BaseViewHolder> implements LoadMoreModule {
    public TargetDetailAdapter(int layoutResId, List<Targetdetails> data) {
        super(layoutResId, data);
    }

    /**
     * Returns the first maxLength characters when content is longer than that, and otherwise
     * returns content unchanged, including null. Example: (2, "ABCD") gives "AB", and (2, "AB")
     * gives "AB".
     */
    public final String truncateText(int maxLength, String content) {
        if (content != null && content.length() > maxLength) {
            return content.substring(0, maxLength);
        } else {
            return content;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Targetdetails item) {
        helper.setText(R.id.tv_rv_report_more_name, item.getTargetname());

        String text=truncateText(2,item.getStatusname());

        helper.setText(R.id.tv_rv_report_more_state,text);
        helper.setText(R.id.tv_rv_report_more_num, "" + item.getTargetvalue());

        // The color depends only on targetvar and the full status name, so the number, the status
        // text and the background all get one color.
        helper.setTextColor(R.id.tv_rv_report_more_num, Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getStatusname())));
        helper.setTextColor(R.id.tv_rv_report_more_state, Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getStatusname())));

        TextView tv_num = helper.findView(R.id.tv_rv_report_more_num);
        //设置数值背景
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_rv_report_index_zreo).mutate();
        drawable.setColor(Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getStatusname())));
        // Alpha 20 on the 0 to 255 scale leaves the fill mostly transparent. Because of mutate(),
        // this color and alpha do not reach other views that use bg_rv_report_index_zreo.
        drawable.setAlpha(20);
        tv_num.setBackground(drawable);


    }

}
