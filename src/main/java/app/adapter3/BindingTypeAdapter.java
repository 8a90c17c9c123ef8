/*
 * Binds binding-type rows, showing each item's type name, activity list and binding state. It also
 * sets the visibility of the hint line, the activity-type line and the first row's divider.
 */
package app.adapter3;

import com.melranix.cicada.R;
import com.melranix.cicada.menu.BindingTypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BindingTypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<BindingTypeBean, BaseViewHolder> {

    public BindingTypeAdapter(int layoutResId, List<BindingTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BindingTypeBean item) {
        helper.setText(R.id.tv_binding_name, item.getTypeName());
        helper.setText(R.id.tv_activity_type, item.getActivityList());
        helper.setText(R.id.tv_binding_state, item.getBindingState());

        // The hint is only shown when non-empty and is hidden otherwise, so a recycled
        // row does not keep a hint from an earlier item.
        if (item.getBindingHint() != null && !item.getBindingHint().equals("")) {
            helper.setVisible(R.id.tv_hint, true);
            helper.setText(R.id.tv_hint, item.getBindingHint());
        } else {
            helper.setGone(R.id.tv_hint, true);
        }

        // Bound items hide the activity-type line and unbound items show it. Both cases are set on
        // every bind, so a recycled row reflects the current item.
        if (item.isBinding()) {
            helper.setGone(R.id.tv_activity_type, true);
        } else {
            helper.setVisible(R.id.tv_activity_type, true);
        }

        // Only the row at layout position 0 has vCutOffRule hidden here.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.vCutOffRule, true);
        }
    }
}
