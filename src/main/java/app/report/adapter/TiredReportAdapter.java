/*
 * Binds each Tiredreportinfo record to a report row. All shown values come from the record's
 * target description, while the header text is the record's report name. A row gets a thumbnail, a
 * status badge, a pie chart with one equal slice per region, a nested one-row segment chart and a
 * feedback button. The badge and the FeedbackBean both take their color from RiskColorUtils on the
 * description's var and user type. Taps on the nested chart go to itemClickListener with the outer
 * and inner positions and the segment title, and the feedback button opens
 * IndicatorsFeedbackActivity.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.IndicatorsFeedbackActivity;
import com.melranix.cicada.dao.bean.ThirdReport.FeedbackBean;
import com.melranix.cicada.dao.bean.ThirdReport.ItemSegmentDataBean;
import com.melranix.cicada.dao.bean.ThirdReport.Statisticslist;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.Tiredreportinfo;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import app.callback.OnViewPositionCallback;
import app.media.DebouncedItemClickListener;
import app.report.RiskColorUtils;
import app.storage.prefs.SpUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TiredReportAdapter extends BaseQuickAdapter<Tiredreportinfo, BaseViewHolder> {

    /**
     * Must be set before the nested chart is tapped, since the click handler calls it directly.
     */
    public OnViewPositionCallback itemClickListener;

    public TiredReportAdapter(int layoutResId, List<Tiredreportinfo> data) {
        super(layoutResId, data);
    }

    private void openFeedback(FeedbackBean feedbackBean, View view) {
        SpUtils.put("CLICK_REFRESH", false);
        Intent intent = new Intent(getContext(), IndicatorsFeedbackActivity.class);
        intent.putExtra("FEEDBACK", feedbackBean);
        getContext().startActivity(intent);
    }

    @Override
    public void convert(BaseViewHolder holder, Tiredreportinfo item) {
        ImageView iv=holder.findView(R.id.iv_rv_third_report);
        // getTargetdescription() is dereferenced here and throughout the bind, so every record
        // must carry one.
        String imgUrl = item.getTargetdescription().getImgurl();
        RequestOptions options = RequestOptions.bitmapTransform(
                new RoundedCorners(
                        20));
        if (imgUrl!=null){
            Glide.with(getContext()).load(imgUrl).centerCrop().apply(options).into(iv);
        }else {
            iv.setImageResource(R.drawable.ic_svg_rv_question);
        }

        RelativeLayout rl_rv_report_title=holder.findView(R.id.rlRvReportTitleIndex);
        LinearLayout rl_rv_report_title1=holder.findView(R.id.ll_rv_report_title_index1);
        RecyclerView rv=holder.findView(R.id.rv_rv_report_single);
        RecyclerView rv1=holder.findView(R.id.rv_rv_report);
        TextView tv_rv_report_risk=holder.findView(R.id.tv_rv_report_risk);
        tv_rv_report_risk.setVisibility(View.GONE);
        // The second title block and the risk text are hidden on every bind; the header text comes
        // from each record rather than from adapter fields.
        rl_rv_report_title1.setVisibility(View.GONE);
        holder.setText(R.id.tv_rv_report_title_index,item.getReportname());
        holder.setText(R.id.tv_rv_report_title_index_hint,item.getReportname());
        holder.setText(R.id.tv_rv_report_fxfx,"指标详情");
        holder.setText(R.id.tv_rv_report_title,item.getTargetdescription().getName());
        holder.setText(R.id.tv_rv_report_risklevel, item.getTargetdescription().getUsertype()+"");
        // mutate() keeps this color change off other views built from the same drawable resource.
        // The string from RiskColorUtils must parse with Color.parseColor, or it throws.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_rv_report_index_three).mutate();
        gradientDrawable.setColor(Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetdescription().getTargetvar(), item.getTargetdescription().getUsertype())));
        TextView tv_rv_report_risk_title = holder.findView(R.id.tv_rv_report_risklevel);
        tv_rv_report_risk_title.setBackground(gradientDrawable);
        holder.setText(R.id.tv_rv_report_riskanalyze,item.getTargetdescription().getAnalyzeresult());
        item.getTargetdescription().getImpacttarget();
        //添加饼图
        ArrayList<Trlist> trlist = item.getTargetdescription().getTrlist();
        // The pie chart is shown for rows with regions and hidden otherwise, so a recycled holder
        // never keeps an earlier row's slices.
        if(trlist!=null && trlist.size() > 0){
            //将 List<Trlist> 转换为 List<PieEntry>
            PieChart pcSmallRisk = holder.findView(R.id.pc);
            pcSmallRisk.setVisibility(View.VISIBLE);
            List<PieEntry> pieEntries = new ArrayList<>();
            for (Trlist trlistData : trlist){
                // Each slice has weight 1, so two regions split the chart in halves regardless of
                // their bounds.
                PieEntry pieEntry = new PieEntry(1f,trlistData.getRegionname());
                pieEntries.add(pieEntry);
            }
            //创建饼图助手类的实例
            PieChartHelper pieChartHelper = new PieChartHelper();
            //调用饼图助手类的方法，设置饼图
            pieChartHelper.setupChart(pcSmallRisk, pieEntries, item.getTargetdescription().getUsertype(), item.getTargetdescription().getTargetvar(), getContext());
        }else {
            // setGone(true) hides the same pc view; the other branch makes it visible again when
            // regions exist.
            holder.setGone(R.id.pc, true);
        }
        // The nested chart gets the description's region list as stored, unmerged, inside one
        // ItemSegmentDataBean. A fresh adapter and layout manager go into rv1 on each bind.
        List<ItemSegmentDataBean> itemList = new ArrayList<>();
        itemList.add(new ItemSegmentDataBean(
                item.getTargetdescription().getName(),
                item.getTargetdescription().getTrlist(),
                item.getTargetdescription().getIndexlevel(),
                item.getTargetdescription().getUservalue(),
                item.getTargetdescription().getUsertype(),
                item.getTargetdescription().getTargetvar(),"",""));
        SegmentDataAdapter adapter=new SegmentDataAdapter(R.layout.item_rv_segment_chart_data, itemList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv1.setLayoutManager(linearLayoutManager);
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the outer row through getLayoutPosition() at click time and sends the
                // title of the single segment bean, then writes CLICK_REFRESH as false.
                itemClickListener.onResult(view,holder.getLayoutPosition(),position,itemList.get(0).getTitle());
                SpUtils.put("CLICK_REFRESH", false);
            }
        });
        TextView tvRvReportFeedback=holder.findView(R.id.tvRvReportFeedback);
        // Captures this row's values at bind time: name, user type, user value as text, analysis,
        // var, the badge color and the image URL, plus an empty statistics list and 0.
        FeedbackBean feedbackBean=new FeedbackBean(SpUtils.get("EEGFILENAME", ""),item.getTargetdescription().getName(),item.getTargetdescription().getUsertype(),item.getTargetdescription().getUservalue()+"",item.getTargetdescription().getAnalyzeresult(),new ArrayList<Statisticslist>(),item.getTargetdescription().getTargetvar(),Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetdescription().getTargetvar(), item.getTargetdescription().getUsertype())),imgUrl,0);
        ThirdReportBean report=SpUtils.get("THIRD_REPORT",new ThirdReportBean());
        UserInformationBean bean=SpUtils.get("USER_INFORMATION",new UserInformationBean());
        // Shown only when the stored report's uid equals the stored user's. INVISIBLE keeps the
        // layout space, and a missing preference is replaced by a new bean.
        if (report.getUid()!=bean.getUid()){
            tvRvReportFeedback.setVisibility(View.INVISIBLE);
        }else {
            tvRvReportFeedback.setVisibility(View.VISIBLE);
        }
        // Replaced on each bind, so a click opens the current item's feedback.
        tvRvReportFeedback.setOnClickListener(v->openFeedback(feedbackBean, v));
    }
    public void setItemClickListener(OnViewPositionCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
