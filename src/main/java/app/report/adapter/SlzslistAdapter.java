/*
 * Binds each Slzslist item to a report row and nests a one-item SegmentDataAdapter inside it to
 * draw the target's segment chart. Before the chart data is built, adjacent Trlist ranges with the
 * same region name are merged into one range. Header views can appear only on the row at layout
 * position 0, with showTitleHeader deciding whether the outer title shows too. indexTitle and
 * indexHint supply the header texts. Taps on the nested chart are debounced and forwarded to
 * segmentClickListener. The feedback button is visible only when the cached report's uid matches
 * the cached user's, and it opens IndicatorsFeedbackActivity with a FeedbackBean.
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
import com.bumptech.glide.request.RequestOptions;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.IndicatorsFeedbackActivity;
import com.melranix.cicada.dao.bean.ThirdReport.FeedbackBean;
import com.melranix.cicada.dao.bean.ThirdReport.ItemSegmentDataBean;
import com.melranix.cicada.dao.bean.ThirdReport.Slzslist;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.OnViewPositionCallback;
import app.media.DebouncedItemClickListener;
import app.report.RiskColorUtils;
import app.storage.prefs.SpUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class SlzslistAdapter extends BaseQuickAdapter<Slzslist, BaseViewHolder> {


    /**
     * Receives segment taps from the nested chart. It is called without a null check, so it must
     * be set before any chart item can be tapped.
     */
    public OnViewPositionCallback segmentClickListener;
    /**
     * When true, row 0 shows the outer title block as well as the sub-title block; when false, row
     * 0 shows only the sub-title block. Rows after 0 show neither.
     */
    public boolean showTitleHeader = false;
    /**
     * Written into both the title view and the title-hint view on every bind, while indexHint goes
     * to the sub-title view.
     */
    public String indexTitle = "";
    public String indexHint = "";

    public SlzslistAdapter(int layout, List<Slzslist> data) {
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
    public void convert(BaseViewHolder holder, Slzslist data) {
        //脑地形图
        ImageView ivRvThirdReport = holder.findView(R.id.iv_rv_third_report);
        // A null URL shows the question-mark drawable; a non-null URL is loaded by Glide,
        // center-cropped and clipped to corners of radius 20.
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
        //静息状态标题
        LinearLayout llRvReportTitleIndex1 = holder.findView(R.id.ll_rv_report_title_index1);
        //条形图（三列样式图）
        RecyclerView rvRvReportSingle = holder.findView(R.id.rv_rv_report_single);
        //五列样式图
        RecyclerView rvRvReport = holder.findView(R.id.rv_rv_report);
        //风险等级文本
        TextView tvRvReportRisk = holder.findView(R.id.tv_rv_report_risk);
        //四个风险全部隐藏
        tvRvReportRisk.setVisibility(View.GONE);
        // Hidden first because holders are recycled; the header branch below then sets the
        // sub-title's final visibility for this position.
        llRvReportTitleIndex1.setVisibility(View.GONE);
        rvRvReport.setVisibility(View.GONE);
        //三列头部标题隐藏
        if (showTitleHeader) {
            //显示标题
            if (holder.getLayoutPosition() != 0) {
                rlRvReportTitleIndex.setVisibility(View.GONE);
                llRvReportTitleIndex1.setVisibility(View.GONE);
            } else {
                rlRvReportTitleIndex.setVisibility(View.VISIBLE);
                llRvReportTitleIndex1.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.getLayoutPosition() != 0) {
                rlRvReportTitleIndex.setVisibility(View.GONE);
                llRvReportTitleIndex1.setVisibility(View.GONE);
            } else {
                rlRvReportTitleIndex.setVisibility(View.GONE);
                llRvReportTitleIndex1.setVisibility(View.VISIBLE);
            }
        }

        //标题
        holder.setText(R.id.tv_rv_report_fxfx, "指标详情");

        holder.setText(R.id.tv_rv_report_title_index, getIndexTitle());
        holder.setText(R.id.tv_rv_report_title_index_hint, getIndexTitle());
        holder.setText(R.id.tv_rv_report_title_index1, getIndexHint());
        //指标名称
        holder.setText(R.id.tv_rv_report_title, data.getTargetname());
        //风险文本
        holder.setText(R.id.tv_rv_report_risklevel, data.getTargetstatus());
        //风险解释
        holder.setText(R.id.tv_rv_report_riskanalyze, data.getAnalysizeresult());
        // mutate() keeps this row's tint from changing the shared background drawable used by
        // other rows. Color.parseColor throws if the returned color string cannot be parsed.
        GradientDrawable riskGradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_rv_report_index_three).mutate();
        riskGradientDrawable.setColor(Color.parseColor(RiskColorUtils.getReportColor(getContext(), data.getTargetvar(), data.getTargetstatus())));
        TextView textView1 = holder.findView(R.id.tv_rv_report_risklevel);
        textView1.setBackground(riskGradientDrawable);
        // An empty string hides the analysis, and any other non-null text shows it. A null result
        // changes nothing, so the view keeps whatever visibility the holder had from its previous
        // bind.
        if ("".equals(data.getAnalysizeresult())) {
            holder.setGone(R.id.tv_rv_report_riskanalyze, true);
        } else if (data.getAnalysizeresult() != null) {
            holder.setGone(R.id.tv_rv_report_riskanalyze, false);
        }
        List<ItemSegmentDataBean> mDataList = new ArrayList<>();

        //同名覆值
        ArrayList<Trlist> trlist = data.getTrlist();
        // At the start of each pass, trlistTemp holds i - trlistTempMinus entries, so index i -
        // trlistTempMinus - 1 is its last entry. Only adjacent runs merge; a name that reappears
        // after another region stays a separate entry. An empty trlist yields an empty trlistTemp.
        ArrayList<Trlist> trlistTemp = new ArrayList<>();
        int trlistTempMinus = 0;
        for (int i = 0; i < trlist.size(); i++) {
            //头部
            if (i == 0) {
                trlistTemp.add(trlist.get(i));
            } else {
                // When the names match, the tail is replaced by a range running from the tail's
                // minregion to the current maxregion; the constructor order is max, min, name.
                // Example: A(0–1), A(1–2), B(2–3). At i=1, A(0–1) becomes A(0–2) and
                // trlistTempMinus becomes 1. At i=2, index 2-1-1=0 holds A, which differs from B,
                // so B is appended, giving A(0–2), B(2–3).
                if (trlistTemp.get(i - trlistTempMinus - 1).getRegionname().equals(trlist.get(i).getRegionname())) {
                    // After this increment, i - trlistTempMinus points at that same last entry,
                    // which is read and then removed.
                    trlistTempMinus += 1;
                    Trlist trlistDataTemp = new Trlist(trlist.get(i).getMaxregion(),
                            trlistTemp.get(i - trlistTempMinus).getMinregion(),
                            trlist.get(i).getRegionname());
                    //提前删除
                    trlistTemp.remove(i - trlistTempMinus);
                    //添加自定义对象
                    trlistTemp.add(trlistDataTemp);
                } else {
                    trlistTemp.add(trlist.get(i));
                }
            }


        }

        //整合集合
        mDataList.add(new ItemSegmentDataBean(data.getTargetname(),//标题
                trlistTemp,//trlist集合
                data.getIndexlevel(),//指标等级
                data.getTargetvalue(),//指标值
                data.getTargetstatus(),//指标风险状态
                data.getTargetvar(),//指标风险等级
                data.getBrainindexdescription(),//指标解释
                data.getAnalysizeresult())//风险分析
        );
        //初始化适配器
        SegmentDataAdapter segmentDataAdapter = new SegmentDataAdapter(R.layout.item_rv_segment_chart_data, mDataList);
        //初始化布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //绑定布局管理器
        segmentDataAdapter.setDisplayMode(4);
        // A new layout manager and nested adapter are created on every bind, so the inner list
        // reflects the current item rather than the one the recycled holder showed before.
        rvRvReportSingle.setLayoutManager(linearLayoutManager);
        rvRvReportSingle.setAdapter(segmentDataAdapter);
        segmentDataAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // holder.getLayoutPosition() is read at tap time and gives the outer row's current
                // position, while position is the tapped item inside the nested list.
                // CLICK_REFRESH is cleared after the callback returns.
                segmentClickListener.onResult(view, holder.getLayoutPosition(), position, mDataList.get(0).getTitle());
                SpUtils.put("CLICK_REFRESH", false);
            }

        });

        //隐藏风险等级
        tvRvReportRisk.setVisibility(View.GONE);

        //指标反馈
        TextView tvRvReportFeedback = holder.findView(R.id.tvRvReportFeedback);
        //生成对象
        FeedbackBean feedbackBean = new FeedbackBean(
                SpUtils.get("EEGFILENAME", ""),
                data.getTargetname(),
                data.getTargetstatus(),
                data.getTargetvalue() + "",
                data.getAnalysizeresult(),
                new ArrayList<>(),
                data.getTargetvar(),
                Color.parseColor(RiskColorUtils.getReportColor(getContext(), data.getTargetvar(), data.getTargetstatus())),
                imgUrl, 0);
        // Each SpUtils read is given a new bean as its default. A uid mismatch leaves the button
        // INVISIBLE, so it still takes up its layout space.
        ThirdReportBean thirdReportBean = SpUtils.get("THIRD_REPORT", new ThirdReportBean());
        UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        if (thirdReportBean.getUid() != userInformationBean.getUid()) {
            tvRvReportFeedback.setVisibility(View.INVISIBLE);
        } else {
            tvRvReportFeedback.setVisibility(View.VISIBLE);
        }
        // The listener captures this bind's feedbackBean, and a rebind replaces it.
        tvRvReportFeedback.setOnClickListener(v -> openFeedback(feedbackBean, v));
    }


    public String getIndexTitle() {
        return indexTitle;
    }

    public String getIndexHint() {
        return indexHint;
    }

    public void setSegmentClickListener(OnViewPositionCallback segmentClickListener) {
        this.segmentClickListener = segmentClickListener;
    }

    /**
     * Takes effect the next time row 0 is bound; a row already on screen changes only after the
     * adapter rebinds it.
     */
    public void setShowTitleHeader(boolean showTitleHeader) {
        this.showTitleHeader = showTitleHeader;
    }

    public void setIndexTitle(String indexTitle) {
        this.indexTitle = indexTitle;
    }

    public void setIndexHint(String indexHint) {
        this.indexHint = indexHint;
    }
}
