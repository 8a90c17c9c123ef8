/*
 * Binds each Etlist item of a report list to one row. The row shows a rounded brain-map image or a
 * placeholder, the target name, status and analysis texts, a status label tinted by
 * RiskColorUtils, and a pie chart with one slice per Trlist region. A feedback button is shown
 * only when the cached third report and the cached user have the same uid. Tapping it clears the
 * CLICK_REFRESH flag in SpUtils and opens IndicatorsFeedbackActivity with a FeedbackBean built
 * from the same item. The public titleIndex is read on every bind, so set it before the list is
 * shown or refreshed.
 */
package app.report.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.IndicatorsFeedbackActivity;
import com.melranix.cicada.dao.bean.ThirdReport.Etlist;
import com.melranix.cicada.dao.bean.ThirdReport.FeedbackBean;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import app.report.RiskColorUtils;
import app.storage.prefs.SpUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class EtlistAdapter extends BaseQuickAdapter<Etlist, BaseViewHolder> {
    /**
     * Text put into the classic-band title view of every row; it is read during each bind, so a
     * change shows only after rows are rebound.
     */
    public String titleIndex = "";


    public EtlistAdapter(int layout, List<Etlist> data) {
        super(layout, data);
    }

    /**
     * Writes CLICK_REFRESH as false before starting the activity, then passes the prepared
     * FeedbackBean under the FEEDBACK extra.
     */
    private void openFeedback(FeedbackBean feedbackBean, View v) {
        //反馈
        SpUtils.put("CLICK_REFRESH", false);
        //反馈跳转
        Intent intent = new Intent(getContext(), IndicatorsFeedbackActivity.class);
        intent.putExtra("FEEDBACK", feedbackBean);
        getContext().startActivity(intent);
    }

    @Override
    public void convert(BaseViewHolder holder, Etlist data) {
        //脑地形图
        ImageView ivRvThirdReport = holder.findView(R.id.iv_rv_third_report);
        // A null URL shows the question-mark drawable; a non-null URL is loaded by Glide,
        // center-cropped and then clipped to corners of radius 20.
        String imgUrl = data.getImgurl();
        RequestOptions imgRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
        if (imgUrl != null) {
            Glide.with(getContext())
                    .load(imgUrl)
                    .centerCrop()
                    .apply(imgRequestOptions)
                    .into(ivRvThirdReport);
        } else {
            ivRvThirdReport.setImageResource(R.drawable.ic_svg_rv_question);
        }
        //最外层大标题
        RelativeLayout rlRvReportTitleIndex = holder.findView(R.id.rlRvReportTitleIndex);
        //经典频段标题
        LinearLayout llRvReportTitleIndex1 = holder.findView(R.id.ll_rv_report_title_index1);
        //条形图（统一样式图）
        RecyclerView rvRvReportSingle = holder.findView(R.id.rv_rv_report_single);
        //风险等级文本
        TextView tvRvReportRisk = holder.findView(R.id.tv_rv_report_risk);

        //四种风险全部隐藏
        tvRvReportRisk.setVisibility(View.GONE);
        // These four blocks are hidden for every Etlist row, and nothing later in convert shows
        // them again.
        rlRvReportTitleIndex.setVisibility(View.GONE);
        rvRvReportSingle.setVisibility(View.GONE);
        llRvReportTitleIndex1.setVisibility(View.GONE);

        //标题
        holder.setText(R.id.tv_rv_report_fxfx, "状态分析");

        //经典频段标题
        holder.setText(R.id.tv_rv_report_title_index1, titleIndex);
        //指标名称
        holder.setText(R.id.tv_rv_report_title, data.getTargetname());
        //风险文本
        holder.setText(R.id.tv_rv_report_risklevel, data.getTargetstatus());
        //风险解释
        holder.setText(R.id.tv_rv_report_riskanalyze, data.getTargetannlsis());

        // mutate() gives this row its own copy of the shared background drawable, so tinting it
        // for one status does not recolor the labels of other rows. Color.parseColor throws
        // IllegalArgumentException if RiskColorUtils returns a string it cannot parse.
        GradientDrawable riskGradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_rv_report_index_three).mutate();
        riskGradientDrawable.setColor(Color.parseColor(RiskColorUtils.getReportColor(getContext(), data.getTargetvar(), data.getTargetstatus())));
        TextView textView1 = holder.findView(R.id.tv_rv_report_risklevel);
        textView1.setBackground(riskGradientDrawable);

        ArrayList<Trlist> trlists = data.getTrlist();
        //圆形统计图
        PieChart pcReportSingle = holder.findView(R.id.pc);
        pcReportSingle.setVisibility(View.VISIBLE);
        List<PieEntry> entries = new ArrayList<>();
        // Every region gets weight 1, so the pie is split into equal slices labelled by region
        // name; for example, three Trlist entries give three thirds. getTrlist must not return
        // null, or the loop throws.
        for (Trlist trlist : trlists) {
            entries.add(new PieEntry(1f, trlist.getRegionname()));
        }
        PieChartHelper pieChartHelper = new PieChartHelper();
        // The status and risk variable are handed to PieChartHelper along with the entries, and
        // the helper styles the chart.
        pieChartHelper.setupChart(pcReportSingle, entries, data.getTargetstatus(), data.getTargetvar(), getContext());

        //影响目标
        ArrayList<String> impactTarget = data.getImpacttarget();

        //指标反馈
        TextView tvRvReportFeedback = holder.findView(R.id.tvRvReportFeedback);
        //生成对象
        FeedbackBean feedbackBean = new FeedbackBean(
                SpUtils.get("EEGFILENAME", ""),
                data.getTargetname(),
                data.getTargetstatus(),
                "",
                data.getTargetannlsis(),
                new ArrayList<>(),
                data.getTargetvar(),
                Color.parseColor(RiskColorUtils.getReportColor(getContext(), data.getTargetvar(), data.getTargetstatus())),
                imgUrl, 0);
        // Each SpUtils read is given a new bean as its default. A uid mismatch makes the button
        // INVISIBLE, which keeps its space in the layout, unlike GONE.
        ThirdReportBean thirdReportBean = SpUtils.get("THIRD_REPORT", new ThirdReportBean());
        UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        if (thirdReportBean.getUid() != userInformationBean.getUid()) {
            tvRvReportFeedback.setVisibility(View.INVISIBLE);
        } else {
            tvRvReportFeedback.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's feedbackBean; rebinding the holder replaces the
        // listener, so a tap opens the item currently shown.
        tvRvReportFeedback.setOnClickListener(v -> openFeedback(feedbackBean, v));
    }
}
