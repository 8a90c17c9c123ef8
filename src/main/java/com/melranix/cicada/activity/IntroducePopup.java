/*
 * Shows a centered popup that fills its title, introduction and rule text from the IntroduceBean
 * given to the constructor, and passes taps on the learn-more view to a listener the caller
 * registers. The bean must be set before onCreate runs, because onCreate reads it to fill the
 * three text views.
 */
package com.melranix.cicada.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melranix.cicada.R;
import com.melranix.cicada.menu.IntroduceBean;
import com.lxj.xpopup.core.CenterPopupView;

public class IntroducePopup extends CenterPopupView {

    public IntroduceBean introduceBean;

    public IntroducePopup(@NonNull Context context,IntroduceBean introduceBean) {
        super(context);
        this.introduceBean=introduceBean;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain tv_introduce, tv_rule, tv_title and tv_learn_more, because
        // onCreate looks each one up by id.
        return R.layout.item_attach_popup_introduce;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView tv_introduce=findViewById(R.id.tv_introduce);
        TextView tv_rule=findViewById(R.id.tv_rule);
        TextView tv_title=findViewById(R.id.tv_title);
        TextView tv_learn_more=findViewById(R.id.tv_learn_more);

        tv_introduce.setText(introduceBean.getIntroduce());
        tv_rule.setText(introduceBean.getRule());
        tv_title.setText(introduceBean.getTitle());

        // The tap is handed straight to itemViewClickListener, so setItemViewClickListener must be
        // called before the learn-more view can be tapped.
        tv_learn_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemViewClickListener.onClick2(view);
            }
        });
    }


    /**
     * 设置绑定对象点击事件监听器
     */
    public OnItemViewClickListener itemViewClickListener;

    /**
     * Single-method callback; onClick2 receives the tapped learn-more view.
     */
    public interface OnItemViewClickListener{
        void onClick2(View view);
    }

    public void setItemViewClickListener(OnItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }
}
