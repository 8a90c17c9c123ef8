/*
 * Binds each ModeTaiWanBean row using the same layout IDs from the zenlibrary R class: image
 * resource, mode text, and a checkbox set from the bean. Selection therefore lives in the beans,
 * not in the views.
 */
package eeg.device;

import android.widget.CheckBox;

import com.ixravia.zenlibrary.R;
import com.melranix.cicada.brainTest.ModeTaiWanBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ModeTaiWanAdapter extends BaseQuickAdapter<ModeTaiWanBean, BaseViewHolder> {

    public ModeTaiWanAdapter(int layoutResId, List<ModeTaiWanBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ModeTaiWanBean item) {
        helper.setImageResource(R.id.iv_mode, item.getImgRes())
                .setText(R.id.tv_mode, item.getMode());
        CheckBox cbCheck = helper.getView(R.id.cb_mode_check);
        cbCheck.setChecked(item.isChecked());

    }

}
