/*
 * Binds each BgAudioInfo row. Its title goes into the marquee TextView, and the tv_state view is
 * shown only while the item's isExist flag is false, so an entry that exists hides that marker.
 */
package app.adapter3;

import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.views.bean.BgAudioInfo;

import java.util.List;

public class BgAudioAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BgAudioInfo, com.chad.library.adapter.base.viewholder.BaseViewHolder> {

    public BgAudioAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BgAudioAdapter(int layoutResId, List<BgAudioInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, BgAudioInfo item) {
        TextView tv = helper.getView(R.id.tvMarqueeOne);
        tv.setText(item.title);
        helper.setVisible(R.id.tv_state,!item.isExist);
    }
}
