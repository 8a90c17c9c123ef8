/*
 * Binds each Etlist record to one report row: a thumbnail, a pie chart of its regions, a colored
 * status badge, the analysis text and a feedback button. The three public title fields apply to
 * the whole adapter, and only the row at layout position 0 shows them, and only when showTitle is
 * set. The badge and the feedback bean get their color from the same RiskColorUtils lookup on the
 * item's var and status. Tapping feedback goes through openFeedback, which clears the stored
 * CLICK_REFRESH flag and starts IndicatorsFeedbackActivity with a FeedbackBean built during the
 * bind.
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
import com.melranix.cicada.R;
import com.melranix.cicada.activity.IndicatorsFeedbackActivity;
import com.melranix.cicada.dao.bean.ThirdReport.Etlist;
import com.melranix.cicada.dao.bean.ThirdReport.FeedbackBean;
import com.melranix.cicada.dao.bean.ThirdReport.Statisticslist;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import app.report.RiskColorUtils;
import app.storage.prefs.SpUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EtlistReportAdapter extends BaseQuickAdapter<Etlist, BaseViewHolder> {
    /**
     * Shared by every row and read only while a row is bound, so a change reaches rows already on
     * screen only after they are bound again.
     */
    public boolean showTitle = false;
    public String titleIndex = "";
    public String titleIndex1 = "";

    public EtlistReportAdapter(int layoutResId, List<Etlist> data) {
        super(layoutResId, data);
    }

    /**
     * Writes CLICK_REFRESH as false before starting the activity, and hands over the bean as the
     * FEEDBACK extra.
     */
    private void openFeedback(FeedbackBean feedbackBean, View view) {
        SpUtils.put("CLICK_REFRESH", false);
        Intent intent = new Intent(getContext(), IndicatorsFeedbackActivity.class);
        intent.putExtra("FEEDBACK", feedbackBean);
        getContext().startActivity(intent);
    }

    @Override
    public void convert(BaseViewHolder holder, Etlist item) {
        ImageView iv=holder.findView(R.id.iv_rv_third_report);
        String imgUrl = item.getImgurl();
        // Glide's RoundedCorners takes its radius of 20 in pixels, and the radius is applied after
        // the center crop.
        RequestOptions options = RequestOptions.bitmapTransform(
                new RoundedCorners(
                        20));
        // Only null falls back to the placeholder; an empty string is still handed to Glide.
        if (imgUrl!=null){
            Glide.with(getContext()).load(imgUrl).centerCrop().apply(options).into(iv);
        }else {
            iv.setImageResource(R.drawable.ic_svg_rv_question);
        }

        //添加饼图
        ArrayList<Trlist> trlist = item.getTrlist();
        // The pie chart is shown for rows with regions and hidden otherwise, so a recycled holder
        // does not keep an old chart. Slices are equal-weight, one per region.
        PieChart pcSmallRisk = holder.findView(R.id.pc);
        if(trlist!=null&&trlist.size()>0){
            //将 List<Trlist> 转换为 List<PieEntry>
            pcSmallRisk.setVisibility(View.VISIBLE);
            List<PieEntry> pieEntries = new ArrayList<>();
            for (Trlist trlistData: trlist){
                // Every slice weighs 1, so three regions give three slices of a third each,
                // whatever the region bounds are.
                PieEntry pieEntry = new PieEntry(1f,trlistData.getRegionname());
                        pieEntries.add(pieEntry);
            }
            PieChartHelper pieChartHelper = new PieChartHelper();
            pieChartHelper.setupChart(pcSmallRisk, pieEntries, item.getTargetstatus(), item.getTargetvar(), getContext());
        }else {
            pcSmallRisk.setVisibility(View.GONE);
        }
        RelativeLayout rl_rv_report_title=holder.findView(R.id.rlRvReportTitleIndex);
        LinearLayout rl_rv_report_title1=holder.findView(R.id.ll_rv_report_title_index1);
        RecyclerView rv0=holder.findView(R.id.rv_rv_report_single);
        TextView tv_rv_report_risk=holder.findView(R.id.tv_rv_report_risk);
        // The risk text and the nested list are hidden on every bind; this adapter never shows
        // them.
        tv_rv_report_risk.setVisibility(View.GONE);
        rl_rv_report_title1.setVisibility(View.GONE);
        rv0.setVisibility(View.GONE);
        // Both header blocks appear only on the first row and only when showTitle is true; every
        // other row hides them, which also clears a recycled holder that was once the first row.
        if (showTitle&&holder.getLayoutPosition()==0){
            rl_rv_report_title.setVisibility(View.VISIBLE);
            rl_rv_report_title1.setVisibility(View.VISIBLE);
        }else {
            rl_rv_report_title.setVisibility(View.GONE);
            rl_rv_report_title1.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_rv_report_fxfx,"状态分析");
        holder.setText(R.id.tv_rv_report_title_index, getTitleIndex());
        holder.setText(R.id.tv_rv_report_title_index_hint, getTitleIndex());
        holder.setText(R.id.tv_rv_report_title_index1, getTitleIndex1());

        holder.setText(R.id.tv_rv_report_title,item.getTargetname());
        holder.setText(R.id.tv_rv_report_risklevel, item.getTargetstatus());
        // mutate() gives this row its own drawable, so setting its color does not recolor other
        // views built from the same resource. Color.parseColor throws if the lookup returns a
        // string it cannot parse.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_rv_report_index_three).mutate();
        gradientDrawable.setColor(Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getTargetstatus())));
        TextView tv_rv_report_risk_title = holder.findView(R.id.tv_rv_report_risklevel);
        tv_rv_report_risk_title.setBackground(gradientDrawable);
        holder.setText(R.id.tv_rv_report_riskanalyze,item.getTargetannlsis());
        item.getImpacttarget();

        TextView tvRvReportFeedback=holder.findView(R.id.tvRvReportFeedback);
        // Built at bind time, so a click sends this row's values: the stored EEGFILENAME, name,
        // status, analysis, var, the badge color and the image URL, plus an empty fourth field, an
        // empty statistics list and 0.
        FeedbackBean feedbackBean=new FeedbackBean(SpUtils.get("EEGFILENAME", ""),item.getTargetname(),item.getTargetstatus(),"",item.getTargetannlsis(),new ArrayList<Statisticslist>(),item.getTargetvar(),Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getTargetstatus())),imgUrl,0);
        ThirdReportBean report=SpUtils.get("THIRD_REPORT",new ThirdReportBean());
        UserInformationBean bean=SpUtils.get("USER_INFORMATION",new UserInformationBean());
        // The button shows only when the stored report's uid matches the stored user's; INVISIBLE
        // keeps its space in the layout. If either preference is missing, a freshly built bean is
        // used in its place.
        if (report.getUid()!=bean.getUid()){
            tvRvReportFeedback.setVisibility(View.INVISIBLE);
        }else {
            tvRvReportFeedback.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a recycled holder opens the feedback for its
        // current item.
        tvRvReportFeedback.setOnClickListener(v->openFeedback(feedbackBean, v));
    }

    public String getTitleIndex() {
        return titleIndex;
    }

    public String getTitleIndex1() {
        return titleIndex1;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitleIndex(String titleIndex) {
        this.titleIndex = titleIndex;
    }

    public void setTitleIndex1(String titleIndex) {
        this.titleIndex1 = titleIndex;
    }
}
