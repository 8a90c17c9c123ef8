/*
 * Lists filter options as check boxes with at most one checked at a time, keeping each one's
 * checked flag on its bean in the shared list. Tapping an option toggles it and reports the new
 * state, row position and text to the listener set with setListener, which must be set before the
 * first tap.
 */
package app.adapter3;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;

import com.melranix.cicada.R;
import com.melranix.cicada.menu.ChallengeFiltratePopBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.OnBoolIntStringCallback;

import java.util.List;

public class ChallengeFiltrateAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ChallengeFiltratePopBean, BaseViewHolder> {

    /**
     * The same list instance given to the base adapter, so the flags changed here are the ones
     * convert reads back.
     */
    public List<ChallengeFiltratePopBean> items;
    public OnBoolIntStringCallback listener;

    public ChallengeFiltrateAdapter(int layoutResId, List<ChallengeFiltratePopBean> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    public void convert(BaseViewHolder helper, ChallengeFiltratePopBean item) {
        helper.setText(R.id.tv_rv_filtrate, item.getFiltrate());

        CheckBox checkBox = helper.findView(R.id.tv_rv_filtrate);
        // Checked state and colour are reapplied on every bind, so a recycled box does not keep an
        // earlier row's state.
        checkBox.setChecked(items.get(helper.getLayoutPosition()).isChecked());
        checkBox.setTextColor(Color.parseColor(items.get(helper.getLayoutPosition()).isChecked()
                ?"#339EFE"
                :"#323332"));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = false;
                // Example with rows A, B, C and B checked: tapping C clears every flag, checks C,
                // redraws all rows and reports (true, 2, "C"). Tapping C again only unchecks it in
                // place and reports (false, 2, "C").
                if (items.get(helper.getLayoutPosition()).isChecked()) {
                    items.get(helper.getLayoutPosition()).setChecked(false);
                    checkBox.setChecked(false);
                    checkBox.setTextColor(Color.parseColor("#323332"));
                } else {
                    for (ChallengeFiltratePopBean bean : items) {
                        bean.setChecked(false);
                    }

                    items.get(helper.getLayoutPosition()).setChecked(true);
                    notifyDataSetChanged();
                    selected = true;
                }
                listener.onResult(selected, helper.getLayoutPosition(), item.getFiltrate());
            }
        });

    }

    public void setListener(OnBoolIntStringCallback listener) {
        this.listener = listener;
    }

}
