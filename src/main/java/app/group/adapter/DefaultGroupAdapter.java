/*
 * Binds DefaultGroupBean rows of a group list. The check area appears only in checked mode. The
 * title gets the member count in brackets unless the count is zero. Groups flagged as the default
 * group are greyed out, while the others keep the title's original colours.
 */
package app.group.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.userManageGroup.DefaultGroupBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DefaultGroupAdapter extends BaseQuickAdapter<DefaultGroupBean, BaseViewHolder> {

    /**
     * Same list the base adapter was built with; convert reads its size to find the last row.
     */
    public List<DefaultGroupBean> items;

    public DefaultGroupAdapter(int layoutResId, @Nullable List<DefaultGroupBean> data) {
        super(layoutResId, data);
        this.items = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DefaultGroupBean item) {
        // Example: group "Friends" with num 3 shows "Friends(3)"; with num 0 it shows just
        // "Friends".
        helper.setText(R.id.tvTitle, item.getNum() == 0 ? item.getGroup_name() : item.getGroup_name() + "(" + item.getNum() + ")");
        helper.setGone(R.id.rlCheck, !item.isCheckedMode());

        CheckBox cbCheck = helper.findView(R.id.cbCheck);
        TextView title = helper.findView(R.id.tvTitle);
        // The title's original colour list is cached in its own tag on first bind, so a recycled
        // row that was greyed can be given its normal colours back.
        if (title.getTag(R.id.tvTitle) == null) title.setTag(R.id.tvTitle, title.getTextColors());
        cbCheck.setChecked(item.isSelected());
        if (helper.getLayoutPosition() == items.size() - 1)
            helper.setGone(R.id.llDiverLine, true);
        if (item.getDefaultGroup() == 1) {//未分组默认样式
            title.setTextColor(Color.parseColor("#C4C4C6"));
        } else {
            title.setTextColor((ColorStateList) title.getTag(R.id.tvTitle));
        }
    }
}
