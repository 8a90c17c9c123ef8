/*
 * An XPopup bottom sheet that shows an analysis text and an advice text, with a close icon that
 * dismisses it.
 */
package com.melranix.cicada.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ParaphraseBottomPopup extends BottomPopupView {
    public TextView analyzeView, adviceView;

    public ParaphraseBottomPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_bottom_popup_paraphrase;
    }

    /**
     * Looks up both text views after inflation; the setters below rely on them, so call those only
     * after onCreate.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        analyzeView = findViewById(R.id.tv_analyze);
        adviceView = findViewById(R.id.tv_advice);

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null or empty advice is replaced by a fixed encouraging message instead of leaving the view
     * blank.
     */
    public void setAdviceText(String text){
        if(TextUtils.isEmpty(text)){
            adviceView.setText("很好，请您继续保持！");
        }else{
            adviceView.setText(text);
        }
    }

    /**
     * Same rule as the advice: null or empty input shows a fixed placeholder.
     */
    public void setAnalyzeText(String text){
        if(TextUtils.isEmpty(text)){
            analyzeView.setText("无");
        }else{
            analyzeView.setText(text);
        }
    }
}
