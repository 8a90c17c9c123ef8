/*
 * Binds report rows for a paged list (LoadMoreModule): a short id cut from the EEG file name, a PC
 * icon, a 1-based row number, the user name, the formatted test time, and either the score with
 * its severity text or a locked state. Delete mode, switched through setDeleteMode, shows a delete
 * icon on every row. isdedution decides between the score and the locked state, and it is forced
 * to 1 whenever the stored "APP_TYPE" (default "TYPE_ZEN") is neither "TYPE_ZEN" nor
 * "TYPE_TAIWAN".
 */
package app.ui.measure;

import android.text.Html;
import android.text.Spanned;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.report.SimpleReportListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.listener.DateUtils;
import androidx.core.content.ContextCompat;
import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.text.DecimalFormat;
import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<SimpleReportListBean, BaseViewHolder> implements LoadMoreModule {

    public ReportListAdapter(int layoutResId, List<SimpleReportListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Read in convert for every row; change it through setDeleteMode so that all rows redraw.
     */
    public boolean isdelete = false;


    @Override
    public void convert(BaseViewHolder holder, SimpleReportListBean item) {
        if (isdelete) {
            holder.setVisible(R.id.ivDelete, true);
        } else {
            holder.setGone(R.id.ivDelete, true);
        }
        String[] split = item.getEegfilename().split("_");
        String filename;
        // The file name is split on "_". A single part uses the whole name, two parts use the second, and
        // longer names take the second part, cut to its last 6 characters when over 10, plus "_"
        // and the second-to-last part. For example "a_12345678901_x_y" gives "678901_x".
        if (split.length <= 2) {
            filename = split.length == 2 ? split[1] : item.getEegfilename();
        } else {
            filename = split[1].length() > 10 ? split[1].substring(split[1].length() - 6) + "_" + split[split.length - 2] : split[1]+ "_" + split[split.length - 2];
        }
        holder.setText(R.id.tv_eeg_file_name, formatLabel("编号:", filename));
        //mobile,PC
        if ("MOBILE".equals(item.getBy02())) {
            // A by02 value other than "MOBILE" or "PC" leaves the icon as it was.
            holder.setGone(R.id.ivRvPc, true);
        } else if ("PC".equals(item.getBy02())) {
            holder.setVisible(R.id.ivRvPc, true);
        }
        int layoutPosition = holder.getLayoutPosition();
        // The layout position starts at 0, so the first row shows "No.1".
        holder.setText(R.id.tvPosition, "No." + (layoutPosition + 1));

        holder.setText(R.id.tv_report_name, formatLabel("用户名称：", item.getUser_name()));
        // cssj is turned into a string, parsed by DateUtils and formatted again for display.
        String s = DateUtils.format(DateUtils.parse(item.getCssj() + ""));
        holder.setText(R.id.tv_test_time, formatLabel("测试时间：", s));

        // "#.#" keeps at most one decimal place, so 7.0 shows as "7" and 7.26 as "7.3".
        holder.setText(R.id.tv_rv_reportList_score, new DecimalFormat("#.#").format(item.getScore()) + "");
        String birthday = item.getBirthday();
        int isdedution = item.getIsdedution();
        String app_type_key = "APP_TYPE";
        String app_type_value = SpUtils.get(app_type_key, "TYPE_ZEN");
        if (!app_type_value.equals("TYPE_ZEN") && !app_type_value.equals("TYPE_TAIWAN")) {
            isdedution = 1;
        }
        // Unlocked: show the numeric score and hide the image.
        if (isdedution == 1) {
            holder.setVisible(R.id.tv_rv_reportList_score, true);
            holder.setGone(R.id.iv_rv_reportList, true);
            holder.setText(R.id.tv_rv_reportList_comprehensive, item.getScoredesription());
            // The color comes from the first severity word found, most severe first, with
            // segment_1 as the fallback.
            if (item.getScoredesription().contains("重度")) {
                holder.setTextColor(R.id.tv_rv_reportList_comprehensive, getContext().getResources().getColor(R.color.segment_4));
            } else if (item.getScoredesription().contains("中度")) {
                holder.setTextColor(R.id.tv_rv_reportList_comprehensive, getContext().getResources().getColor(R.color.segment_3));
            } else if (item.getScoredesription().contains("轻度")) {
                holder.setTextColor(R.id.tv_rv_reportList_comprehensive, getContext().getResources().getColor(R.color.segment_2));
            } else {
                holder.setTextColor(R.id.tv_rv_reportList_comprehensive, getContext().getResources().getColor(R.color.segment_1));
            }
            holder.setText(R.id.tv_rv_reportList_details, "查看详情 ");
            // Both blocks are hidden when DateUtils rejects the birthday or the score is exactly
            // 0.
            if (!DateUtils.isValid(birthday) || item.getScore() == 0) {
                holder.setGone(R.id.ll_rv_reportList_comprehensive, true);
                holder.setGone(R.id.ll_rv_reportList_score, true);
            } else {
                holder.setVisible(R.id.ll_rv_reportList_comprehensive, true);
                holder.setVisible(R.id.ll_rv_reportList_score, true);
            }
        } else {
            // Locked: both blocks show, but the score is replaced by the image and the "未解锁" text
            // in blue.
            holder.setVisible(R.id.ll_rv_reportList_comprehensive, true);
            holder.setVisible(R.id.ll_rv_reportList_score, true);
            holder.setVisible(R.id.iv_rv_reportList, true);
            holder.setGone(R.id.tv_rv_reportList_score, true);
            holder.setText(R.id.tv_rv_reportList_comprehensive, "未解锁");
            holder.setText(R.id.tv_rv_reportList_details, "解锁后查看 ");
            holder.setTextColor(R.id.tv_rv_reportList_comprehensive, ContextCompat.getColor(getContext(), R.color.blue_0bf));
        }
    }

    /**
     * The label keeps the default color and the value follows a space inside a black font tag. The
     * value is placed into the HTML as it is.
     */
    public final Spanned formatLabel(String label, String value) {
        return Html.fromHtml(label + "<font color='#000000'> " + value + "</font>");
    }

    public void setDeleteMode(boolean isdelete) {
        this.isdelete = isdelete;
        notifyDataSetChanged();
    }


}
