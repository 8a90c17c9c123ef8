/*
 * Binds UploadFileBean records into card rows that show device, duration, size and time range,
 * plus a status area. Margins are reset on every bind: the first row gets a top margin, the last
 * row gets extra bottom spacing, and every row gets side margins. The integer status then picks
 * one of three looks, each setting the progress bar, the progress label, all text colours and the
 * status icon. A value of -1 shows a querying state and 0 shows an upload action; every other
 * value renders as uploaded.
 */
package app.upload;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.dao.UploadFileBean;
import com.melranix.cicada.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.core.DisplayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class UploadAdapter extends BaseQuickAdapter<UploadFileBean, BaseViewHolder> {

    public UploadAdapter(int layoutResId, List<UploadFileBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UploadFileBean bean) {
        CardView cardView = helper.getView(R.id.cv_root);
        // The cast holds only while cv_root is the row's root view placed directly in the
        // RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        // Both values come from 12 and 48 through DisplayUtils.scaleWidth; their unit
        // follows that method.
        int margin = DisplayUtils.scaleWidth(getContext(), 12);
        int end = DisplayUtils.scaleWidth(getContext(), 48);

        // Holders move between positions, so every branch sets all four margins. With 5 rows,
        // position 0 gets the top margin, position 4 gets the bottom spacing and positions 1 to 3
        // get side margins only. A single row takes the first branch.
        if(helper.getLayoutPosition() == 0) {
            params.setMargins(margin, margin, margin, 0);
        } else if (helper.getLayoutPosition() == getItemCount() - 1) {
            params.setMargins(margin, 0, margin, end);
        } else {
            params.setMargins(margin, 0, margin, 0);
        }

        cardView.setLayoutParams(params);

        helper.setText(R.id.tv_device_name, bean.getDeviceName());
        helper.setText(R.id.tv_duration, bean.getDuration());
        helper.setText(R.id.tv_size, bean.getSize());
        helper.setText(R.id.tv_start, bean.getStartTime());
        helper.setText(R.id.tv_end, bean.getEndTime());

        // The four colours are looked up on each bind; primary and light are used for pending
        // states and gray for the finished state.
        int status = bean.getStatus();
        int primary = androidx.core.content.ContextCompat.getColor(getContext(), com.ixravia.zenlibrary.R.color.black_bb);
        int gray = androidx.core.content.ContextCompat.getColor(getContext(), com.ixravia.zenlibrary.R.color.black_66);
        int light = androidx.core.content.ContextCompat.getColor(getContext(), com.ixravia.zenlibrary.R.color.black_77);
        int blue = androidx.core.content.ContextCompat.getColor(getContext(), R.color.blue_0bf);

        ProgressBar progressBar = helper.getView(R.id.pb_upload);

        // -1 shows an empty bar, the querying label and the loading icon, with times in the
        // lighter colour.
        if(status == -1) {
            progressBar.setProgress(0);
            helper.setText(R.id.tv_progress, "查询中");
            helper.setTextColor(R.id.tv_start, light);
            helper.setTextColor(R.id.tv_end, light);
            helper.setTextColor(R.id.tv_device_name, primary);
            helper.setTextColor(R.id.tv_duration, primary);
            helper.setTextColor(R.id.tv_size, primary);
            helper.setTextColor(R.id.tv_progress, primary);
            helper.setImageDrawable(R.id.iv_upload_status, androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_svg_loading));

        } else if (status == 0) {
            progressBar.setProgress(0);
            helper.setText(R.id.tv_progress, "上传");
            helper.setTextColor(R.id.tv_start, light);
            helper.setTextColor(R.id.tv_end, light);
            helper.setTextColor(R.id.tv_device_name, primary);
            helper.setTextColor(R.id.tv_duration, primary);
            helper.setTextColor(R.id.tv_size, primary);
            helper.setTextColor(R.id.tv_progress, blue);
            helper.setImageDrawable(R.id.iv_upload_status, androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_svg_upload));

        } else {
            progressBar.setProgress(100);
            helper.setText(R.id.tv_progress, "已上传");
            helper.setTextColor(R.id.tv_start, gray);
            helper.setTextColor(R.id.tv_end, gray);
            helper.setTextColor(R.id.tv_device_name, gray);
            helper.setTextColor(R.id.tv_duration, gray);
            helper.setTextColor(R.id.tv_size, gray);
            helper.setTextColor(R.id.tv_progress, gray);
            helper.setImageDrawable(R.id.iv_upload_status, androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_svg_success));
        }
    }
}
