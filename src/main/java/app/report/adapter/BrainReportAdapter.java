/*
 * Fills one row of the individual brain report list from a Braincompstatistics item: photo,
 * personal details, score, overall evaluation, and two nested vertical lists for per-category
 * statistics and target details. The evaluation text picks one colour resource, which tints the
 * score views and also goes into a FeedbackBean. Tapping the feedback view opens
 * IndicatorsFeedbackActivity with that bean. Two values stored in SpUtils, the saved third report
 * and the current user, decide whether that feedback entry is shown.
 */
package app.report.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.IndicatorsFeedbackActivity;
import com.melranix.cicada.dao.bean.ThirdReport.Braincompstatistics;
import com.melranix.cicada.dao.bean.ThirdReport.FeedbackBean;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.storage.prefs.SpUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.text.DecimalFormat;
import java.util.List;

/***
 * @ Describe 个体报告单个item控件填充
 */
public class BrainReportAdapter extends BaseQuickAdapter<Braincompstatistics, BaseViewHolder> {

    /**
     * Read on every bind: true shows the share icon, false makes it INVISIBLE, so it still takes
     * its space in the layout.
     */
    public boolean shareVisible;

    public BrainReportAdapter(int layoutResId, List<Braincompstatistics> data) {
        super(layoutResId, data);
    }

    /**
     * Passes the bean as the "FEEDBACK" extra; the activity is started from the adapter's context.
     */
    private void openFeedback(FeedbackBean bean, View view) {
        Intent intent = new Intent(getContext(), IndicatorsFeedbackActivity.class);
        intent.putExtra("FEEDBACK", bean);
        getContext().startActivity(intent);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder helper, Braincompstatistics item) {
        LinearLayout headTv = helper.findView(R.id.ll_rv_report_title_index1);
        RecyclerView thirdRv = helper.findView(R.id.rv_rv_report);
        RecyclerView detailRv = helper.findView(R.id.rv_rv_report_index);
        TextView contentTv = helper.findView(R.id.tv_rv_report_content);
        TextView tvFeedback = helper.findView(R.id.tvRvReportFeedback);
        ImageView mShare = helper.findView(R.id.iv_rv_third_share);
        // This title row is hidden on every bind, whatever the item holds.
        headTv.setVisibility(View.GONE);

        ImageView imageView = helper.findView(R.id.iv_rv_third_report);
        String imageUrl = item.getImgurl();
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        // A null URL shows the built-in placeholder drawable. Otherwise Glide centre-crops the
        // image and then applies 20-pixel rounded corners.
        if (imageUrl != null) {
            RequestBuilder<?> loadAvatar = (RequestBuilder<?>) Glide.with(getContext()).load(imageUrl).centerCrop();
            loadAvatar.apply(options).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.ic_svg_rv_question);
        }
        helper.setText(R.id.tv_rv_report_name, "姓名：" + item.getUname() +
                "\n性别：" + item.getUsex() + " 年龄：" + item.getUage());
        helper.setText(R.id.tv_rv_report_title_index, item.getReportName());
        helper.setText(R.id.tv_rv_report_title_index_hint, item.getReportName());
        helper.setText(R.id.tv_rv_report_title, item.getModelname());
        // Keeps at most one decimal digit and drops a trailing zero, so 85.0 prints as "85" and
        // 72.46 as "72.5".
        DecimalFormat df = new DecimalFormat("#.#");
        helper.setText(R.id.tv_rv_report_risklevel, df.format(item.getScore()) + "");//风险级别/综合得分
        helper.setText(R.id.tv_rv_report_total, df.format(item.getScore()) + "");//综合得分分值
        helper.setText(R.id.tv_rv_report_comprehensive_assessment, item.getCompevaluation());//综合评估

        // The first match wins, in the order 重度, 中度, 轻度, so text containing both 中度 and 重度 gets
        // segment_4. Anything else gets segment_1. The evaluation must not be null, or contains
        // throws.
        int pix;
        if (item.getCompevaluation().contains("重度")) {
            pix = R.color.segment_4;
        } else if (item.getCompevaluation().contains("中度")) {
            pix = R.color.segment_3;
        } else if (item.getCompevaluation().contains("轻度")) {
            pix = R.color.segment_2;
        } else {
            pix = R.color.segment_1;
        }
        // The resolved colour is applied to all three views, so the evaluation, risk level and
        // total always share one colour.
        helper.setTextColor(R.id.tv_rv_report_comprehensive_assessment,
                getContext().getResources().getColor(pix));
        helper.setTextColor(R.id.tv_rv_report_risklevel,
                getContext().getResources().getColor(pix));
        helper.setTextColor(R.id.tv_rv_report_total,
                getContext().getResources().getColor(pix));
        String content = "本次共检测大脑健康指标" + item.getTotaltestnum() + "项，具体情况如下：";
        contentTv.setText(content);
        // A new adapter and layout manager are made on every bind, so each row's nested list
        // always shows this item's own data.
        StatisticsAdapter myAdapter = new StatisticsAdapter(R.layout.item_rv_report_item_six, item.getStatisticslist());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        thirdRv.setLayoutManager(linearLayoutManager);
        thirdRv.setAdapter(myAdapter);
        TargetInfoAdapter2 myAdapter2 = new TargetInfoAdapter2(R.layout.item_rv_report_item_eight, item.getTargetInfoBean());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        detailRv.setLayoutManager(linearLayoutManager2);
        detailRv.setAdapter(myAdapter2);
        if (shareVisible) {
            mShare.setVisibility(View.VISIBLE);
        } else {
            mShare.setVisibility(View.INVISIBLE);
        }
        // Same sentence as the summary above, plus a trailing newline, for the feedback screen.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("本次共检测大脑健康指标").append(item.getTotaltestnum()).append("项，具体情况如下：").append("\n");
        // pix goes in as the colour resource id, not the resolved colour. The score carries a "分"
        // suffix here, unlike the views above.
        final FeedbackBean bean = new FeedbackBean(SpUtils.get("EEGFILENAME", ""), item.getModelname(),
                "综合得分", df.format(item.getScore()) + "分",
                stringBuilder.toString(), item.getStatisticslist(), item.getTargetvar(), pix, imageUrl, 1);
        // Feedback is offered only when the uid of the stored third report matches the uid of the
        // stored user. If a key is missing, a fresh bean supplies that uid instead.
        ThirdReportBean reportBean = SpUtils.get("THIRD_REPORT", new ThirdReportBean());
        UserInformationBean userBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        long oldUid = reportBean.getUid();
        long currentUid = userBean.getUid();
        if (oldUid != currentUid) {
            tvFeedback.setVisibility(View.INVISIBLE);
        } else {
            tvFeedback.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind, so a recycled row opens feedback for its current
        // item and not a stale one.
        tvFeedback.setOnClickListener(view -> openFeedback(bean, view));
    }
}
