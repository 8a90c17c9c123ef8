/*
 * Lists limit-history records as one text line each, showing the creation time and the battle
 * count. Tapping the line recolors it and reports the text view, its layout position and the
 * record's limit id as a string to the listener. It also saves the record's creation time under
 * CREATE_TIME.
 */
package app.adapter3;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.gambling.GamblingLimitHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.callback.OnTextViewCallback;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * 挑战记录适配器
 */
public class GamblingLimitHistoryAdapter extends BaseQuickAdapter<GamblingLimitHistoryBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Must be assigned before a row is tapped, because the click handler calls it without a null
     * check.
     */
    public OnTextViewCallback listener;

    public void setListener(OnTextViewCallback listener) {
        this.listener = listener;
    }

    public GamblingLimitHistoryAdapter(int layoutResId, List<GamblingLimitHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, GamblingLimitHistoryBean bean) {
        holder.setText(R.id.tv_rv_history,bean.getCreate_time()+"\t\t"+"累计战斗"+bean.getGame_count()+"次");
        TextView textView = holder.findView(R.id.tv_rv_history);
        textView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // convert never resets this color, so it stays on the view until something else
                // changes it.
                textView.setTextColor(Color.parseColor("#339EFE"));
                listener.onResult(textView,holder.getLayoutPosition(),String.valueOf(bean.getLimit_id()));
                SpUtils.put("CREATE_TIME",bean.getCreate_time());
            }
        });
    }
}
