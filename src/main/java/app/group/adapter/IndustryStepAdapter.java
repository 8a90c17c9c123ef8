/*
 * Binds step tabs from IntustryStepBean items. The clicked item gets blue text and a visible
 * underline with the selected background. Every other item gets grey text and a hidden underline.
 */
package app.group.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.group.IntustryStepBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class IndustryStepAdapter extends BaseQuickAdapter<IntustryStepBean, BaseViewHolder> {

    public IndustryStepAdapter(int layoutResId, @Nullable List<IntustryStepBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IntustryStepBean item) {
        // Holders are kept out of the recycled pool, and the style is rebuilt from the click flag
        // on each bind, so changing the flag and notifying the adapter restyles the tab.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tvTitle, item.getContent());
        View vLine = helper.findView(R.id.vLine);
        if(item.isClick()){
            vLine.setBackgroundResource(R.drawable.bg_group_tab_select);

            helper.setTextColor(R.id.tvTitle,getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_explain_blue));
            helper.setVisible(R.id.vLine, true);
        }else{
            vLine.setBackgroundResource(R.drawable.bg_group_tab);
            helper.setTextColor(R.id.tvTitle,getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_sleep));
            helper.setVisible(R.id.vLine, false);
        }
    }

}
