/*
 * Builds one report row per data item. Each row has a title-and-value line, a segmented chart fed
 * with segments the item computes from the context, and a badge naming the target segment. It also
 * has three optional text sections for sample details, analysis result and advice. Every view is
 * set or reset on each bind, because recycled rows otherwise keep what the previous item left.
 */
package app.report.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixravia.zenlibrary.widget.zbt.chart.segment.SegmentBean;
import com.ixravia.zenlibrary.widget.zbt.chart.segment.SegmentView;
import com.melranix.cicada.R;
import com.melranix.cicada.report.ItemSegmentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.core.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据项分段式求值
 */
public class ItemSegmentAdapter extends BaseQuickAdapter<ItemSegmentBean, BaseViewHolder> {

    public ItemSegmentAdapter(int layoutResId, @Nullable List<ItemSegmentBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ItemSegmentBean item) {

        // Only the last row hides its divider; the else branch restores the divider when a
        // recycled last-row view is reused higher up.
        if(helper.getLayoutPosition()==getItemCount()-1){
            helper.setVisible(R.id.v_bottom_line,false);
        }else{
            helper.setVisible(R.id.v_bottom_line,true);
        }

        helper.setText(R.id.tv_value_name,item.getTitle()+" "+item.getValue());

        SegmentView segmentView = helper.getView(R.id.sv_segment);
        ArrayList<SegmentBean> segmentBeans = item.getSegmentBean(getContext());

        segmentView.setDataBeans(segmentBeans);

        TextView estimateView = helper.getView(R.id.tv_estimate);
        // If several segments are marked as targets, the last one wins. If none is marked, the
        // badge is left empty.
        estimateView.setText("");
        estimateView.setBackground(null);
        for(SegmentBean sb:segmentBeans){
            if(sb.isTarget()){
                // Only the text before the first space of the description is shown, e.g. "High
                // 80-100" gives "High"; a description without spaces is shown whole.
                estimateView.setText(sb.getDescriptions().split(" ")[0]);
                // The badge background is a rectangle drawable built from DisplayUtils.scaleWidth
                // with 48, tinted with the target segment's text paint color.
                estimateView.setBackground(DisplayUtils.createRectDrawable(DisplayUtils.scaleWidth(getContext(),48),sb.getTextPaint().getColor()));
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so each section is removed from layout when
        // its text is missing and shown again otherwise.
        if(TextUtils.isEmpty(item.getSampleDetails())){
            helper.setGone(R.id.ll_sample_details,true);
        }else {
            helper.setGone(R.id.ll_sample_details,false);
            helper.setText(R.id.tv_sample_details,item.getSampleDetails());
        }

        if(TextUtils.isEmpty(item.getAnalysisResult())){
            helper.setGone(R.id.ll_analysis_result,true);
        }else {
            helper.setGone(R.id.ll_analysis_result,false);
            helper.setText(R.id.tv_analysis_result,item.getAnalysisResult());
        }

        if(TextUtils.isEmpty(item.getAdvise())){
            helper.setGone(R.id.ll_advice,true);
        }else {
            helper.setGone(R.id.ll_advice,false);
            helper.setText(R.id.tv_advice,item.getAdvise());
        }
    }



}
