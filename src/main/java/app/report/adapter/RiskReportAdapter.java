/*
 * Binds each risk entry to a card with a title header on the first row only, an image, a name, a
 * colored risk level, analysis text, a nested segment chart and a feedback link. Consecutive
 * ranges that share a region name are merged before they go to SegmentDataAdapter. The feedback
 * link carries a FeedbackBean for the row to IndicatorsFeedbackActivity. It is visible only when
 * the stored report's uid and the stored user's uid pass the != check as equal.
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
import com.melranix.cicada.dao.bean.ThirdReport.Snlist;
import com.melranix.cicada.dao.bean.ThirdReport.Statisticslist;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.report.RiskColorUtils;
import app.storage.prefs.SpUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险分析Adapter
 */
public class RiskReportAdapter extends BaseQuickAdapter<Snlist, BaseViewHolder> {
    /**
     * Read on every bind into both header text views, so setTitle must be called before rows are
     * bound for the header to show it.
     */
    public String title = "";
    /**
     * Reassigned on every bind, so it holds the nested list of whichever row was bound last.
     */
    public RecyclerView reportRecycler;

    public RiskReportAdapter(int layoutResId, List<Snlist> data) {
        super(layoutResId, data);
    }

    /**
     * 报告指标吐槽
     */
    private void openFeedbackPage(FeedbackBean data, View v) {
        // Stores CLICK_REFRESH as false in SpUtils before starting the page. The bean travels as
        // the FEEDBACK extra.
        SpUtils.put("CLICK_REFRESH", false);
        Intent intent = new Intent(getContext(), IndicatorsFeedbackActivity.class);
        intent.putExtra("FEEDBACK", data);
        getContext().startActivity(intent);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void convert(BaseViewHolder helper, Snlist item) {
        RelativeLayout lay = helper.findView(R.id.rlRvReportTitleIndex);
        LinearLayout lay1 = helper.findView(R.id.ll_rv_report_title_index1);
        reportRecycler = (RecyclerView) helper.findView(R.id.rv_rv_report);
        // Only the row at layout position 0 shows the title header. Other rows set it to GONE,
        // which also clears the header from a recycled first-row view.
        if (helper.getLayoutPosition() == 0) {
            lay.setVisibility(View.VISIBLE);
        } else {
            lay.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_rv_report_title_index, getTitle());
        helper.setText(R.id.tv_rv_report_title_index_hint, getTitle());
        lay1.setVisibility(View.GONE);


        ImageView ivRiskReport = helper.findView(R.id.iv_rv_third_report);
        String mPicImage = item.getImgurl();

        RequestOptions options_report1 = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(20));

        // A null URL falls back to ic_svg_rv_question. Otherwise Glide loads the image
        // center-cropped, with RoundedCorners of radius 20 applied through the request options.
        if (mPicImage != null) {
            ((com.bumptech.glide.RequestBuilder) Glide.with(getContext()).load(mPicImage).centerCrop()).apply(options_report1).into(ivRiskReport);
        } else {
            ivRiskReport.setImageResource(R.drawable.ic_svg_rv_question);
        }


        helper.setText(R.id.tv_rv_report_title, item.getSickname());
        helper.setText(R.id.tv_rv_report_risklevel, item.getRisklevel());
        // The drawable fetched here is mutated, so setColor does not change its color for other
        // users of the same resource.
        GradientDrawable bg_drawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_rv_report_index_three).mutate();
        bg_drawable.setColor(Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getRisklevel())));
        TextView tvlevel = helper.findView(R.id.tv_rv_report_risklevel);
        tvlevel.setBackground(bg_drawable);

        helper.setText(R.id.tv_rv_report_riskanalyze, item.getRiskanalyze());
        item.getImpacttarget();
        ArrayList<Trlist> trlist = item.getTrlist();
        ArrayList<Trlist> mList = new ArrayList<>();
        int j = 0;
        // Merges runs of consecutive entries that have the same region name. When step i starts,
        // mList holds i - j entries, so mList.get(i - j - 1) is its last entry. On a match, j
        // grows and that last entry is replaced by one built from the current entry's
        // getMaxregion() and the last entry's getMinregion(). Example: A with 0 to 10, A with 10
        // to 20, then B gives one A entry built from min 0 and max 20, followed by B. Entries with
        // the same name that are not adjacent stay separate.
        for (int i = 0; i < trlist.size(); i++) {
            if (i != 0) {
                if (mList.get(i - j - 1).getRegionname().equals(trlist.get(i).getRegionname())) {
                    Trlist trlistBean2 = null;
                    j++;
                    trlistBean2 = new Trlist(trlist.get(i).getMaxregion(), mList.get(i - j).getMinregion(), trlist.get(i).getRegionname());
                    mList.remove(i - j);
                    mList.add(trlistBean2);
                } else {
                    mList.add(trlist.get(i));
                }
            } else {
                mList.add(trlist.get(i));
            }
        }

        ArrayList<ItemSegmentDataBean> mBeanList = new ArrayList<>();

        // The chart gets a single bean for this entry. getIndexlevel() fills two arguments and the
        // last two strings are empty.
        mBeanList.add(new ItemSegmentDataBean(item.getSickname(), mList, item.getIndexlevel(), item.getIndexlevel(), item.getTargetvar(),
                item.getRisklevel(), "", ""));


        SegmentDataAdapter segmentDataAdapter = new SegmentDataAdapter(R.layout.item_rv_segment_chart_data, mBeanList);
        segmentDataAdapter.setDisplayMode(2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        reportRecycler.setLayoutManager(linearLayoutManager);
        reportRecycler.setAdapter(segmentDataAdapter);


        TextView tvRvReportFeedback = helper.findView(R.id.tvRvReportFeedback);
        // Built at bind time and captured by the click lambda below. Each row's link therefore
        // sends its own name, level, analysis, color int and image URL, along with the EEGFILENAME
        // value read from SpUtils.
        FeedbackBean indexFeedbackData = new FeedbackBean(SpUtils.get("EEGFILENAME", ""), item.getSickname(),
                item.getRisklevel(), "", item.getRiskanalyze(), new ArrayList<Statisticslist>(),
                item.getTargetvar(),
                Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getRisklevel())),
                mPicImage, 0);

        ThirdReportBean report = SpUtils.get("THIRD_REPORT", new ThirdReportBean());
        UserInformationBean user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // INVISIBLE keeps the link's space in the layout, so a card has the same height whether or
        // not the link shows.
        if (report.getUid() != user.getUid()) {
            tvRvReportFeedback.setVisibility(View.INVISIBLE);
        } else {
            tvRvReportFeedback.setVisibility(View.VISIBLE);
        }
        tvRvReportFeedback.setOnClickListener(v -> openFeedbackPage(indexFeedbackData, v));
    }
}
