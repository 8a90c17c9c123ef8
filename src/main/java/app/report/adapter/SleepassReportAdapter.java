/*
 * Binds each Sleepass record to a report row with a thumbnail, a badge colored by the region that
 * holds the user's value, the analysis text, a nested segment chart and a feedback button. Each
 * bind scans the item's regions twice: once to color the badge, and once to merge neighbouring
 * regions with the same name before they feed a one-row SegmentDataAdapter. Taps on the nested
 * chart go to itemClickListener with the outer row position, the inner position and the item's
 * name. The feedback button opens IndicatorsFeedbackActivity with a FeedbackBean whose color comes
 * from the adapter-wide color field.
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
import com.melranix.cicada.dao.bean.ThirdReport.Sleepass;
import com.melranix.cicada.dao.bean.ThirdReport.Statisticslist;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.OnViewPositionCallback;
import app.media.DebouncedItemClickListener;
import app.report.RiskColorUtils;
import app.storage.prefs.SpUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SleepassReportAdapter extends BaseQuickAdapter<Sleepass, BaseViewHolder> {
    public String titleIndex;
    public String titleIndex1;
    /**
     * Shared by the whole adapter and written by the badge loop of whichever row was bound last.
     * When no region contains a row's value, it keeps the earlier row's color, and that value goes
     * into the row's FeedbackBean.
     */
    public int color;
    /**
     * Must be set before a nested chart row is tapped, since the click handler calls it directly.
     */
    public OnViewPositionCallback itemClickListener;

    public SleepassReportAdapter(int layoutResId, List<Sleepass> data) {
        super(layoutResId, data);
    }

    private void openFeedback(FeedbackBean feedbackBean, View view) {
        SpUtils.put("CLICK_REFRESH", false);
        Intent intent = new Intent(getContext(), IndicatorsFeedbackActivity.class);
        intent.putExtra("FEEDBACK", feedbackBean);
        getContext().startActivity(intent);
    }

    @Override
    public void convert(BaseViewHolder holder, Sleepass item) {
        ImageView iv=holder.findView(R.id.iv_rv_third_report);
        String imgUrl = item.getImgurl();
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
        // rv1 and the risk text are hidden on every bind; the nested chart goes into rv instead.
        tv_rv_report_risk.setVisibility(View.GONE);
        rv1.setVisibility(View.GONE);
        holder.setText(R.id.tv_rv_report_title_index, getTitleIndex());
        holder.setText(R.id.tv_rv_report_title_index_hint, getTitleIndex());
        holder.setText(R.id.tv_rv_report_title_index1, getTitleIndex1());

        holder.setText(R.id.tv_rv_report_fxfx,"指标详情");
        holder.setText(R.id.tv_rv_report_title,item.getName());
        holder.setText(R.id.tv_rv_report_risklevel, item.getUsertype());
        holder.setText(R.id.tv_rv_report_riskanalyze,item.getAnalyzeresult());
        // The badge takes the color of the region that contains the user's value
        for (int i = 0; i < item.getTrlist().size(); i++) {
            // Bounds are inclusive, so every region that contains the value paints the badge and
            // the last one wins: a value of 10 with regions 0 to 10 then 10 to 20 ends with the
            // second region's color. When no region matches, no background is set here.
            if (isValueInRange(item.getUservalue(), item.getTrlist().get(i).getMinregion(), item.getTrlist().get(i).getMaxregion())){
                GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_rv_report_index_one).mutate();
                gradientDrawable.setColor(Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getTrlist().get(i).getRegionname())));
                TextView tv_rv_report_risk_title = holder.findView(R.id.tv_rv_report_risklevel);
                tv_rv_report_risk_title.setBackground(gradientDrawable);
                color=Color.parseColor(RiskColorUtils.getReportColor(getContext(), item.getTargetvar(), item.getTrlist().get(i).getRegionname()));
            }
        }
        item.getImpacttarget();
        // Merge neighbouring regions that share the same name into one range
        ArrayList<Trlist> trlist = item.getTrlist();
        ArrayList<Trlist> trlistList = new ArrayList<>();
        int deleteCount=0;
        for (int i = 0; i < trlist.size(); i++) {
            // i-deleteCount-1 is the index of the last kept entry, because after deleteCount
            // merges trlistList holds i-deleteCount entries. Only adjacent entries with equal
            // names merge.
            if (i!=0&&trlistList.get(i-deleteCount-1).getRegionname().equals(trlist.get(i).getRegionname())){
                int max=trlist.get(i).getMaxregion();
                int min=trlistList.get(i-deleteCount-1).getMinregion();
                String title=trlist.get(i).getRegionname();
                // Appends the merged range, then removes the old last entry so the merged one
                // takes its place. Trace A 0 to 10, A 10 to 20, B 20 to 30: after i=1 the list
                // holds one A built from min 0 and max 20, then B is appended, giving two entries.
                trlistList.add(new Trlist(max,min,title));
                trlistList.remove(i-deleteCount-1);
                deleteCount+=1;
            }else {
                trlistList.add(trlist.get(i));
            }
        }

        ArrayList<ItemSegmentDataBean> itemList = new ArrayList<>();
        itemList.add(new ItemSegmentDataBean(
                item.getName(),
                trlistList,
                item.getIndexlevel(),
                item.getUservalue(),
                item.getUsertype(),
                item.getTargetvar(),"",""));
        // A new nested adapter and layout manager are created on each bind. The adapter holds a
        // single ItemSegmentDataBean built from the merged regions, and display mode 4 is set
        // before it is attached.
        SegmentDataAdapter adapter=new SegmentDataAdapter(R.layout.item_rv_segment_chart_data, itemList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setDisplayMode(4);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the outer row through holder.getLayoutPosition() at click time, so a moved
                // row reports where it is now, then writes CLICK_REFRESH as false.
                itemClickListener.onResult(view,holder.getLayoutPosition(),position,item.getName());
                SpUtils.put("CLICK_REFRESH", false);
            }
        });
        TextView tvRvReportFeedback=holder.findView(R.id.tvRvReportFeedback);
        // The user value is sent as text, and the color is the shared field as the badge loop left
        // it.
        FeedbackBean feedbackBean=new FeedbackBean(SpUtils.get("EEGFILENAME", ""),item.getName(),item.getUsertype(),item.getUservalue()+"",item.getAnalyzeresult(),new ArrayList<Statisticslist>(),item.getTargetvar(),color,imgUrl,0);
        ThirdReportBean report=SpUtils.get("THIRD_REPORT",new ThirdReportBean());
        UserInformationBean bean=SpUtils.get("USER_INFORMATION",new UserInformationBean());
        // Feedback is offered only when the stored report's uid matches the stored user's;
        // INVISIBLE keeps the button's space in the layout.
        if (report.getUid()!=bean.getUid()){
            tvRvReportFeedback.setVisibility(View.INVISIBLE);
        }else {
            tvRvReportFeedback.setVisibility(View.VISIBLE);
        }
        tvRvReportFeedback.setOnClickListener(v->openFeedback(feedbackBean, v));
    }

    public String getTitleIndex1() {
        return titleIndex1;
    }

    public String getTitleIndex() {
        return titleIndex;
    }

    /**
     * Accepts the bounds in either order and includes both ends: isValueInRange(5, 8, 2) sees min
     * 2 and max 8 and returns true.
     */
    public boolean isValueInRange(int value, int range1, int range2) {
        int max = Math.max(range1, range2);
        int min = Math.min(range1, range2);

        return value >= min && value <= max;
    }

    public void setTitleIndex1(String titleIndex1) {
        this.titleIndex1 = titleIndex1;
    }

    public void setItemClickListener(OnViewPositionCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setTitleIndex(String titleIndex) {
        this.titleIndex = titleIndex;
    }
}
