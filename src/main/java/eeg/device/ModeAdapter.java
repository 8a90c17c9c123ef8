/*
 * Binds each ModeBean row to an image, a mode label and a checkbox. The check state is always
 * taken from the bean's isChecked, so recycled rows show the bean's value rather than a stale one.
 */
package eeg.device;

import android.widget.CheckBox;

import com.ixravia.zenlibrary.R;
import com.melranix.cicada.brainTest.ModeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ModeAdapter extends BaseQuickAdapter<ModeBean, BaseViewHolder> {
    public ModeAdapter(int layoutResId, List<ModeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ModeBean item) {
        helper.setImageResource(R.id.iv_mode, item.getImgRes())
                .setText(R.id.tv_mode, item.getMode());
        CheckBox cbCheck = helper.getView(R.id.cb_mode_check);
        cbCheck.setChecked(item.isChecked());
    }

}
