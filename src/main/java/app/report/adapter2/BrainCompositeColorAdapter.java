/*
 * Renders brain composite index rows. For each entry it passes the name, level and upper value to
 * the row's vertical progress bar and shows the entry's picture. The level then picks a two-color
 * gradient, a level icon and a level label. Levels 2, 3 and 4 each get their own styling, and
 * every other level falls back to the first style. Colors are fixed hex values parsed at bind
 * time.
 */
package app.report.adapter2;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.report.BrainCompositeIndexBean;
import com.melranix.cicada.report.comparison.VerticalProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BrainCompositeColorAdapter extends BaseQuickAdapter<BrainCompositeIndexBean, BaseViewHolder> {
    /**
     * Labels indexed by style: index 0 is for the fallback case, and indexes 1 to 3 are for levels
     * 2 to 4, so level n uses index n - 1.
     */
    public String[] levelNames=new String[]{"正常","轻度","中度","重度"};
    /**
     * Holds whichever row's bar was bound last; convert overwrites it on every bind and uses it
     * only within that call.
     */
    public VerticalProgressBar progressBar;

    public BrainCompositeColorAdapter(Context context, int layoutResId, @Nullable List<BrainCompositeIndexBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BrainCompositeIndexBean item) {
        progressBar = (VerticalProgressBar) helper.getView(R.id.vpb_rv_report_index);
        progressBar.setProgress(item.getValueName(),item.getValueLevel(),item.getValueUpper());
        helper.setImageResource(R.id.iv_attr_pic,item.getSrc());
        String levelName;
        switch (item.getValueLevel()) {
            case 2:
                int[] colors = new int[]{
                        Color.parseColor( "#36CA98"),
                        Color.parseColor( "#33FFBA")
                };
                progressBar.setColorArray(colors);
                helper.setImageResource(R.id.iv_rv_report_index,R.drawable.ic_svg_qingdu);
                levelName=levelNames[1];
                break;
            case 3:
                colors = new int[]{
                        Color.parseColor( "#FE881D"),
                        Color.parseColor( "#FCB81F")
                };
                progressBar.setColorArray(colors);
                helper.setImageResource(R.id.iv_rv_report_index,R.drawable.ic_svg_zhongdu);
                levelName=levelNames[2];
                break;
            case 4:
                colors = new int[]{
                        Color.parseColor( "#FF5980"),
                        Color.parseColor( "#FFB18F")
                };
                progressBar.setColorArray(colors);
                helper.setImageResource(R.id.iv_rv_report_index,R.drawable.ic_svg_yanzhong);
                levelName=levelNames[3];
                break;
            // Reached by any level other than 2, 3 or 4, such as 0, 1 or 5, and all of these
            // display with the normal icon and the label at index 0.
            default:
                colors = new int[]{
                        Color.parseColor( "#1F89FE"),
                        Color.parseColor( "#61CEFD")
                };
                progressBar.setColorArray(colors);
                helper.setImageResource(R.id.iv_rv_report_index,R.drawable.ic_svg_zhengchang);
                levelName=levelNames[0];
                break;
        }
        helper.setText(R.id.tv_rv_report_index,levelName);
    }
}
