/*
 * Lists pregnancy questions, each with its current answer. Tapping a question's title opens an
 * XPopup bottom list of that question's options. A pick replaces the answer text and reports the
 * question's own index, the option position and the option text through textListener, which must
 * be set before any pick.
 */
package app.ui.measure;

import android.view.View;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.report.PregnancyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.loopeer.shadow.ShadowView;
import com.lxj.xpopup.impl.BottomListPopupView;

import app.callback.OnIntIntStringCallback;
import app.listener.SafeClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class PregnancyAdapter extends BaseQuickAdapter<PregnancyBean, BaseViewHolder> {


    /**
     * Holds the most recently opened popup; each tap replaces it.
     */
    public BottomListPopupView popupView;
    public OnIntIntStringCallback textListener;

    public PregnancyAdapter(int layoutResId, List<PregnancyBean> data) {
        super(layoutResId, data);
    }
    @Override
    public void convert(BaseViewHolder holder, PregnancyBean item) {
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvItem, item.getText());
        ShadowView shadowView = holder.findView(R.id.svTitle);
        TextView tv = holder.findView(R.id.tvItem);
        ArrayList<String> items = item.getItem();
        // The options are copied into an array once per bind, and the click listener reuses that
        // array.
        String[] temp = new String[items.size()];
        items.toArray(temp);
        shadowView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                final XPopup.Builder builder = new XPopup.Builder(getContext());
                builder.maxHeight(800);
                popupView = builder.asBottomList("请选择", temp, null, (position,text)-> {
                    onOptionPicked(tv, item, position, text);
                });

                popupView.show();
            }

            private void onOptionPicked(TextView tv, PregnancyBean item, int position, String text) {
                tv.setText(text);
                // item.getIndex() is the question number set when the bean was built, not the row
                // position, so the receiver can key answers by question.
                textListener.onResult(item.getIndex(), position, text);
            }
        });
    }

    public void setTextListener(OnIntIntStringCallback textListener) {
        this.textListener = textListener;
    }

}
