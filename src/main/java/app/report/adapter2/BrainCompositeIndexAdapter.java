/*
 * Binds brain composite index rows with a title, a value text, a picture and a vertical progress
 * bar fed the entry's name, level and upper value. The level chooses a two-color gradient, an icon
 * and a label. The colors come from app and library color resources read through the adapter's
 * context, so a row's look follows those resources rather than fixed values. Levels 2, 3 and 4
 * have their own styling, and everything else uses the first segment style.
 */
package app.report.adapter2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.report.BrainCompositeIndexBean;
import com.melranix.cicada.report.comparison.VerticalProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BrainCompositeIndexAdapter extends BaseQuickAdapter<BrainCompositeIndexBean, BaseViewHolder> {
    /**
     * Labels matched to styles: level 2 uses index 1, level 3 index 2, level 4 index 3, and any
     * other level index 0.
     */
    public String[] levelNames=new String[]{"正常","轻度","中度","重度"};
    public VerticalProgressBar progressBar;

    /**
     * Colors are read through the adapter's own getContext() at bind time rather than from the
     * context argument.
     */
    public BrainCompositeIndexAdapter(Context context,int layoutResId, @Nullable List<BrainCompositeIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BrainCompositeIndexBean item) {
        progressBar = helper.getView(R.id.vpb_rv_report_index);
        progressBar.setProgress(item.getValueName(),item.getValueLevel(),item.getValueUpper());
        helper.setText(R.id.tv_attr_name,item.getTitle());
        // Prefixing an empty string makes the value a CharSequence, so the text overload of
        // setText is used whatever the value's type.
        helper.setText(R.id.tv_attr_value,""+item.getValueName());
        helper.setImageResource(R.id.iv_attr_pic,item.getSrc());
        String levelName;
        switch (item.getValueLevel()) {
            case 2:
                int[] colors = new int[]{
                        getContext().getResources().getColor(R.color.segment_2),
                        getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.segment_gradual_2)
                };
                progressBar.setColorArray(colors);
                helper.setImageResource(R.id.iv_rv_report_index,R.drawable.ic_svg_qingdu);
                levelName=levelNames[1];
                break;
            case 3:
                colors = new int[]{
                        getContext().getResources().getColor(R.color.segment_3),
                        getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.segment_gradual_3)
                };
                progressBar.setColorArray(colors);
                helper.setImageResource(R.id.iv_rv_report_index,R.drawable.ic_svg_zhongdu);
                levelName=levelNames[2];
                break;
            case 4:
                colors = new int[]{
                        getContext().getResources().getColor(R.color.segment_4),
                        getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.segment_gradual_4)
                };
                progressBar.setColorArray(colors);
                helper.setImageResource(R.id.iv_rv_report_index,R.drawable.ic_svg_yanzhong);
                levelName=levelNames[3];
                break;
            // Any level other than 2, 3 or 4, for example 0 or 1, gets the first segment colors,
            // the normal icon and the label at index 0.
            default:
                colors = new int[]{
                        getContext().getResources().getColor(R.color.segment_1),
                        getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.segment_gradual_1)
                };
                progressBar.setColorArray(colors);
                helper.setImageResource(R.id.iv_rv_report_index,R.drawable.ic_svg_zhengchang);
                levelName=levelNames[0];
                break;
        }
        helper.setText(R.id.tv_rv_report_index,levelName);
    }
}
