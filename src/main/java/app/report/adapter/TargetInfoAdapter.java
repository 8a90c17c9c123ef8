/*
 * Binds each analysis entry to a card with an image, a name, a colored level tag, analysis text, a
 * pie chart of its ranges when it has any, a nested list of detail indicators and a feedback link.
 * Clicks on a detail row pass through a debounced listener to detailListener, carrying both the
 * card's position and the detail's position. The feedback link carries a FeedbackBean for the
 * entry to IndicatorsFeedbackActivity. It is visible only when the stored report's uid and the
 * stored user's uid pass the != check as equal.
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
import com.melranix.cicada.dao.bean.ThirdReport.Statisticslist;
import com.melranix.cicada.dao.bean.ThirdReport.Targetdetails;
import com.melranix.cicada.dao.bean.ThirdReport.Targetinfo;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import app.callback.OnViewPositionCallback;
import app.media.DebouncedItemClickListener;
import app.report.RiskColorUtils;
import app.storage.prefs.SpUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 总体分析和其他指标名称item布局Adapter
 */
public class TargetInfoAdapter extends BaseQuickAdapter<Targetinfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives detail clicks. It is called without a null check, so it must be set through
     * setDetailListener before any detail row is clicked.
     */
    public OnViewPositionCallback detailListener;

    public TargetInfoAdapter(int layoutResId, List<Targetinfo> data) {
        super(layoutResId, data);
    }

    /**
     * 设置回调
     */
    public void setDetailListener(OnViewPositionCallback listener) {
        detailListener = listener;

    }

    /**
     * 报告指标吐槽
     */
    private void openFeedbackPage(FeedbackBean data, View v) {
        // Stores CLICK_REFRESH as false in SpUtils and sends the bean as the FEEDBACK extra.
        SpUtils.put("CLICK_REFRESH", false);
        Intent intent = new Intent(getContext(), IndicatorsFeedbackActivity.class);
        intent.putExtra("FEEDBACK", data);
        getContext().startActivity(intent);
    }


    @Override
    public void convert(BaseViewHolder helper, Targetinfo item) {
        String mPicImage = item.getImgurl();
        ImageView ivRiskReport = helper.findView(R.id.iv_rv_third_report);
        RequestOptions options_report1 = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20));

        // A null URL shows ic_svg_rv_question. Otherwise Glide loads the image center-cropped,
        // with RoundedCorners of radius 20.
        if (mPicImage != null) {
            ((com.bumptech.glide.RequestBuilder) Glide.with(getContext()).load(mPicImage).centerCrop()).apply(options_report1).into(ivRiskReport);
        } else {
            ivRiskReport.setImageResource(R.drawable.ic_svg_rv_question);
        }
        TextView tv_score_low = helper.findView(R.id.tv_rv_report_risk);

        RelativeLayout lay = helper.findView(R.id.rlRvReportTitleIndex);
        LinearLayout lay1 = helper.findView(R.id.ll_rv_report_title_index1);
        RecyclerView recyclerView = helper.findView(R.id.rv_rv_report_single);
        RecyclerView recyclerView_more = helper.findView(R.id.rv_rv_report);

        // The risk text view and both title header layouts are hidden on every card. The section
        // label is always set to the same fixed text.
        tv_score_low.setVisibility(View.GONE);
        lay.setVisibility(View.GONE);
        lay1.setVisibility(View.GONE);
        helper.setText(R.id.tv_rv_report_fxfx, "指标详情");

        helper.setText(R.id.tv_rv_report_title, item.getTiredname());
        helper.setText(R.id.tv_rv_report_risklevel, item.getTiredtype());
        helper.setText(R.id.tv_rv_report_riskanalyze, item.getAnalyzeresult());
        //等级背景
        GradientDrawable bg_drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_rv_report_index_three).mutate();
        // mutate() gives this row its own copy of the drawable, so the level color set here does
        // not spread to other views using bg_rv_report_index_three.
        bg_drawable.setColor(Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getTiredtype())));
        TextView tvlevel = helper.findView(R.id.tv_rv_report_risklevel);
        tvlevel.setBackground(bg_drawable);


        item.getImpacttarget();
        ArrayList<Trlist> trlist = item.getTrlist();
        // The chart is only made visible when there are ranges and is hidden otherwise, so
        // a recycled view does not keep an older chart.
        if (trlist != null && trlist.size() > 0) {
            PieChart chart = helper.findView(R.id.pc);
            chart.setVisibility(View.VISIBLE);

            // 每个分区的百分比均相等
            // 将每个分区的横坐标与百分比相绑定，存储至PieEntry集合中
            List<PieEntry> list = new ArrayList<>();
            for (Trlist bean : trlist) {
                // Every range gets the value 1, so N ranges give N equal slices, each labelled
                // with its region name. For example, 3 ranges each take a third of the chart.
                list.add(new PieEntry(1, bean.getRegionname()));
            }
            // The helper receives the same level text and targetvar that pick the level color
            // above.
            new PieChartHelper().setupChart(chart, list, item.getTiredtype(), item.getTargetvar(), getContext());
        } else {
            helper.setGone(R.id.pc, true);
        }

        // A new TargetDetailAdapter is created on every bind. The nested list therefore always
        // shows this entry's details, and its click listener captures this item and holder.
        BaseQuickAdapter<Targetdetails, BaseViewHolder> moreIndexAdapter = new TargetDetailAdapter(R.layout.item_rv_report_tired_more, item.getTargetdetails());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_more.setLayoutManager(linearLayoutManager);
        recyclerView_more.setAdapter(moreIndexAdapter);


        moreIndexAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // helper.getLayoutPosition() is read when the click happens, so it gives the
                // card's current position. position indexes this entry's detail list, and that
                // detail's target name is passed along.
                detailListener.onResult(view, helper.getLayoutPosition(), position, item.getTargetdetails().get(position).getTargetname());
                SpUtils.put("CLICK_REFRESH", false);
            }
        });


        TextView tvRvReportFeedback = helper.findView(R.id.tvRvReportFeedback);
        // Captured by the click lambda below, so each card sends its own name, level, analysis,
        // color int and image URL. The EEGFILENAME value is read from SpUtils when the row is
        // bound.
        FeedbackBean indexFeedbackData = new FeedbackBean(SpUtils.get("EEGFILENAME", ""), item.getTiredname(),
                item.getTiredtype(), "", item.getAnalyzeresult(), new ArrayList<Statisticslist>(),
                item.getTargetvar(),
                Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getTiredtype())),
                mPicImage, 0);


        ThirdReportBean report = SpUtils.get("THIRD_REPORT", new ThirdReportBean());
        UserInformationBean user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // INVISIBLE keeps the link's space, so the card layout does not shift when the link is
        // hidden.
        if (report.getUid() != user.getUid()) {
            tvRvReportFeedback.setVisibility(View.INVISIBLE);
        } else {
            tvRvReportFeedback.setVisibility(View.VISIBLE);
        }


        tvRvReportFeedback.setOnClickListener(v -> openFeedbackPage(indexFeedbackData, v));
    }


}
