/*
 * Binds integral filter options into rows, each showing the option's label and its hint text. It
 * keeps no selection state and sets no click handling, so it only renders what the list holds.
 */
package app.adapter3;

import com.melranix.cicada.R;
import com.melranix.cicada.menu.ChallengeFiltratePopIntegralBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ChallengeFiltrateIntegralAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ChallengeFiltratePopIntegralBean, BaseViewHolder> {

    public ChallengeFiltrateIntegralAdapter(int layoutResId, List<ChallengeFiltratePopIntegralBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChallengeFiltratePopIntegralBean item) {
        helper.setText(R.id.tv_rv_filtrate, item.getFiltrate());
        helper.setText(R.id.tv_rv_hint, item.getHint());
    }
}
