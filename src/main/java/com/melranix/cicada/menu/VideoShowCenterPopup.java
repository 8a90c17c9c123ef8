/*
 * A bottom popup built from item_center_popup_video_show, with a video card and a close button.
 * Tapping the card saves a knowledge-item bean (id 8, type 0) through SpUtils under
 * KNOWLEAGE_ITEM_INFO, then starts ZenKnowledgeExplainActivity from the activity given to the
 * constructor. Tapping close dismisses the popup.
 */
package com.melranix.cicada.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.ZenKnowledgeExplainActivity;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.lxj.xpopup.core.BottomPopupView;

import app.storage.prefs.SpUtils;

@SuppressLint("ViewConstructor")
public class VideoShowCenterPopup extends BottomPopupView {

    @Override
    public int getImplLayoutId() {
        return R.layout.item_center_popup_video_show;
    }

    /**
     * The context used to start the next screen; the constructor sets it.
     */
    public Activity activity;

    public interface ItemListener {

    }

    public void setItemListener(ItemListener itemListener) {
    }

    @Override
    public void onCreate() {
        // Must run first so the layout is inflated before findViewById looks up the views.
        super.onCreate();

        final CardView cvVideo;

        final ImageView ivVideo;

        final ImageView ivClose;

        cvVideo = findViewById(R.id.cvVideo);
        ivVideo = findViewById(R.id.ivVideo);
        ivClose = findViewById(R.id.ivClose);

        cvVideo.setOnClickListener(this::openKnowledgeExplain);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void openKnowledgeExplain(View view) {

        KnowledgeSchoolIndexBean bean = new KnowledgeSchoolIndexBean();
        bean.setId(8);
        bean.setType(0);

        // Saved before startActivity, so the value is already stored when the new screen starts.
        SpUtils.put("KNOWLEAGE_ITEM_INFO", bean);
        Intent intent = new Intent(activity, ZenKnowledgeExplainActivity.class);
        activity.startActivity(intent);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Protected, so only this package or a subclass can create it. It keeps the activity for
     * starting the next screen when the card is tapped.
     */
    protected VideoShowCenterPopup(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
