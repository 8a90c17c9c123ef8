/*
 * Builds a centered, frameless AlertDialog that lists resubmit entries in a vertical RecyclerView,
 * with a title, a close icon and decorative top and bottom images. The visibility field decides
 * the look. When it hides those images, the title is recoloured and Glide loads a header image
 * from imageUrl or from a bundled drawable. build() stores the created dialog, which both the
 * close click and the show-time layout step read.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.R;
import com.ixravia.zenlibrary.dao.ResubmitBean;
import com.bumptech.glide.Glide;

import app.ui.adapter.ResubmitAdapter;

import java.util.ArrayList;

public class ChallengeInfoDialogBuilder {
    /**
     * View visibility constant applied to both the top and bottom images. The default 0 (VISIBLE)
     * skips the header image load and the title recolouring.
     */
    public int visibility;

    public Context context;

    public AlertDialog dialog;

    public String title;

    public ArrayList<ResubmitBean> resubmitItems;

    public ClickListener closeListener;

    public String imageUrl;

    public int width;

    /**
     * No setter assigns height, so unless the field is set directly the window keeps its default
     * height.
     */
    public int height;

    public ChallengeInfoDialogBuilder(Context context){
        this.context = context;
    }

    public static ChallengeInfoDialogBuilder create(Context context){
        ChallengeInfoDialogBuilder builder = new ChallengeInfoDialogBuilder(context);
        return builder;
    }

    public ChallengeInfoDialogBuilder setTitle(String title){
        this.title = title;
        return this;
    }

    public ChallengeInfoDialogBuilder setResubmitItems(ArrayList<ResubmitBean> items){
        this.resubmitItems = items;
        return this;
    }

    public ChallengeInfoDialogBuilder setWidth(int width){
        this.width = width;
        return this;
    }

    public ChallengeInfoDialogBuilder setCloseListener(ClickListener listener){
        this.closeListener = listener;
        return this;
    }

    public ChallengeInfoDialogBuilder setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
        return this;
    }

    public ChallengeInfoDialogBuilder setVisibility(int visibility){
        this.visibility = visibility;
        return this;
    }

    public AlertDialog build(){
        View v = View.inflate(context, R.layout.dialog_item_challenge_info,null);
        TextView tv_dialog_title = v.findViewById(R.id.tv_dialog_title);
        ImageView iv_top = v.findViewById(R.id.iv_top);
        ImageView iv_bottom = v.findViewById(R.id.iv_bottom);
        ImageView iv_info = v.findViewById(R.id.iv_info);
        RecyclerView rv_dialog_info = v.findViewById(R.id.rv_dialog_info);

        // A new adapter and a new vertical layout manager are made on every build(), using the
        // list held at that moment.
        ResubmitAdapter adapter = new ResubmitAdapter(R.layout.item_rv_info, resubmitItems);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(OrientationHelper.VERTICAL);
        rv_dialog_info.setLayoutManager(llm);
        rv_dialog_info.setAdapter(adapter);

        setTextIfNotEmpty(tv_dialog_title, title);

        // The close icon is the only bound view, so apart from the back key it is the one way to
        // close this dialog.
        bindClick(v.findViewById(R.id.iv_close), closeListener);

        // The header image is only loaded when the top and bottom images are hidden.
        if(visibility == View.GONE || visibility == View.INVISIBLE){
            // The color comes from a resource, so the 0 check in setColorIfSet only skips it if
            // that resource resolves to 0.
            setColorIfSet(tv_dialog_title, androidx.core.content.ContextCompat.getColor(context, R.color.gray_6));

            // Example: a null or "" imageUrl loads the bundled drawable. Any other string is
            // fetched with the heading placeholder shown until Glide finishes, then
            // center-cropped.
            if(imageUrl != null && !"".equals(imageUrl)){
                Glide.with(context).load(imageUrl).placeholder(R.drawable.ic_bg_heading).centerCrop().into(iv_info);
            }else {
                Glide.with(context).load(R.drawable.bg_challenge_info_src).placeholder(R.drawable.bg_challenge_info_src).centerCrop().into(iv_info);
            }
        }

        // Applied after the branch for every value, so VISIBLE shows both images, INVISIBLE hides
        // them but keeps their space, and GONE also removes their space.
        iv_top.setVisibility(visibility);
        iv_bottom.setVisibility(visibility);

        dialog = new AlertDialog.Builder(context).setView(v).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setCanceledOnTouchOutside(false);
        // The lambda parameter shadows the field, but applyLayout ignores it and reads
        // this.dialog, which build() has assigned by the time the dialog is shown.
        dialog.setOnShowListener(dialog -> applyLayout(dialog));
        return dialog;
    }

    /**
     * Example: width 720 and height 0 give a centered window 720 pixels wide with the default
     * height.
     */
    private void applyLayout(DialogInterface dialog) {
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        this.dialog.getWindow().setAttributes(lp);
    }

    public final void bindClick(View cv, ClickListener listener) {
        cv.setOnClickListener(v -> dismissAndClick(listener, v));
    }


    /**
     * Dismisses before calling the listener; with a null listener the click only closes the
     * dialog.
     */
    private void dismissAndClick(ClickListener listener, View v) {
        dialog.dismiss();
        if (listener != null) listener.onClick(v);
    }

    public final void setTextIfNotEmpty(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public final void setColorIfSet(TextView view, int color) {
        if (color != 0) {
            view.setTextColor(color);
        }
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
