/*
 * An XPopup attach popup that shows one text string in its layout, over a custom background
 * drawable.
 */
package com.melranix.cicada.report;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.lxj.xpopup.core.AttachPopupView;

public class ParaphraseAttachPopup extends AttachPopupView {
    public TextView contentView;

    public ParaphraseAttachPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_attach_popup_paraphrase;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public Drawable getBackground() {
        return getResources().getDrawable(R.drawable.dialog_bg_sky);
    }

    /**
     * contentView is looked up in onCreate, so call this only after the popup has been created.
     */
    public void setContentText(String text){
        contentView.setText(text);
    }
}
