/*
 * Binds each report indicator to a row with its name, its range printed as "[min" and "max]", the
 * user's value and a level description. An icon is chosen by comparing the value with the range
 * and by checking which severity word the description contains. The value and the description text
 * are colored by RiskColorUtils from the target variable and the description.
 */
package app.report.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.DetailListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.report.RiskColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 风险报告指标风险列表Adapter
 */
public class DetailListAdapter extends BaseQuickAdapter<DetailListBean, BaseViewHolder> {
    public DetailListAdapter(int layoutResId, List<DetailListBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder helper, DetailListBean item) {
        helper.setText(R.id.tv_rv_report_name, item.getTargetname())
                .setText(R.id.tv_rv_report_score_low, "[" + item.getTargetmin())
                .setText(R.id.tv_rv_report_score_up, item.getTargetmax() + "]")
                .setText(R.id.tv_rv_report_risk_score, "" + item.getUservalue())
                .setText(R.id.tv_rv_report_details, item.getLeveldescription());

        // Comparisons are strict, so a value equal to either bound counts as normal. Example: with
        // a range of 2 to 5, a value of 1 and a description containing 中度 gives
        // ic_svg_rv_zhongdu_low, while a value of 5 gives ic_svg_rv_nomal.
        if (item.getUservalue() < item.getTargetmin()) {
            // The words are checked in the order 轻度, 中度, 重度, and the first match wins. A
            // description containing none of them sets no icon in this branch.
            if (item.getLeveldescription().contains("轻度")) {
                helper.setImageResource(R.id.iv_third_report, R.drawable.ic_svg_rv_qingdu_low);
            } else if (item.getLeveldescription().contains("中度")) {
                helper.setImageResource(R.id.iv_third_report, R.drawable.ic_svg_rv_zhongdu_low);
            } else if (item.getLeveldescription().contains("重度")) {
                helper.setImageResource(R.id.iv_third_report, R.drawable.ic_svg_rv_yanzhong_low);
            }
        } else if (item.getUservalue() > item.getTargetmax()) {
            if (item.getLeveldescription().contains("轻度")) {
                helper.setImageResource(R.id.iv_third_report, R.drawable.ic_svg_rv_qingdu_up);
            } else if (item.getLeveldescription().contains("中度")) {
                helper.setImageResource(R.id.iv_third_report, R.drawable.ic_svg_rv_zhongdu_up);
            } else if (item.getLeveldescription().contains("重度")) {
                helper.setImageResource(R.id.iv_third_report, R.drawable.ic_svg_rv_yanzhong_up);
            }
        } else {
            helper.setImageResource(R.id.iv_third_report, R.drawable.ic_svg_rv_nomal);
        }

        // The same color string is computed twice, once for the score text and once for the
        // details text.
        helper.setTextColor(R.id.tv_rv_report_risk_score, Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getLeveldescription())))
                .setTextColor(R.id.tv_rv_report_details, Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getLeveldescription())));
    }
}
