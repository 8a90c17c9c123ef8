/*
 * Builds an info popup with a title, a header image, a list of ResubmitBean rows, a checkbox and
 * two action labels. Setters store fields and return this; buildDialog reads them once, binds the
 * list to a vertical RecyclerView through ResubmitAdapter, loads the header image with Glide and
 * wraps the view in an AlertDialog kept in the dialog field. Click handlers dismiss first and then
 * forward the tapped view to a listener, while the checkbox reports every change to checkListener
 * without closing. Window gravity and any non-zero size are applied when the dialog is shown.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.R;
import com.ixravia.zenlibrary.dao.ResubmitBean;
import com.bumptech.glide.Glide;

import app.ui.adapter.ResubmitAdapter;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class InfoDialog {
    public String title, iconUrl;
    /**
     * Passed directly to setVisibility; the default of 0 equals View.VISIBLE, so the check hint
     * row shows unless a setter changes it.
     */
    public int checkHintVisibility;
    /**
     * Initial checkbox state, applied before the change listener is attached.
     */
    public boolean checked;
    public int width, height;
    public Context context;
    public AlertDialog dialog;
    /**
     * Handed to the adapter as it is when buildDialog runs; calling setItems later does not reach
     * an already built list.
     */
    public ArrayList<ResubmitBean> items;
    /**
     * Captured when buildDialog binds the views, so replacing either listener afterwards does not
     * change an already built dialog.
     */
    public OnDialogClickListener updateListener;
    public OnDialogClickListener sureListener;
    public OnCheckedListener checkListener;

    public InfoDialog(Context context) {
        this.context = context;
    }

    public static InfoDialog create(Context context) {
        return new InfoDialog(context);
    }

    public AlertDialog buildDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_item_info, null);
        TextView titleTv = dialogView.findViewById(R.id.tv_dialog_title);
        ImageView icon = dialogView.findViewById(R.id.iv_info);
        ImageView close = dialogView.findViewById(R.id.iv_close);
        LinearLayout checkHint = dialogView.findViewById(R.id.checkHint);
        TextView sure = dialogView.findViewById(R.id.tvSure);
        TextView update = dialogView.findViewById(R.id.tvUpdateInfo);
        CheckBox cb = dialogView.findViewById(R.id.cb);
        RecyclerView rv = dialogView.findViewById(R.id.rv_dialog_info);

        // Uses the item_rv_info row layout; ResubmitDialog builds the same adapter with a
        // different row layout.
        ResubmitAdapter adapter = new ResubmitAdapter(R.layout.item_rv_info, items);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        // The value should be one of View.VISIBLE, View.INVISIBLE or View.GONE.
        checkHint.setVisibility(checkHintVisibility);
        setTextIfPresent(titleTv, title);

        bindClick(close, null);
        bindClick(sure, sureListener);
        bindClick(update, updateListener);
        // A view holds only one click listener, so this replaces the close binding made just
        // above: tapping close dismisses the dialog and then calls sureListener with the close
        // icon.
        bindClick(close, sureListener);
        // The state is set before the change listener is attached, so this initial value is not
        // reported to checkListener.
        cb.setChecked(checked);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // checkListener is read on each change rather than captured, so a listener set
                // after buildDialog is still called.
                if(checkListener != null) {
                    checkListener.onChecked(compoundButton, b);
                }
            }
        });

        // load the remote icon if given, otherwise the bundled header image
        if(!TextUtils.isEmpty(iconUrl)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                 .load(iconUrl)
                 .placeholder(R.drawable.ic_bg_heading))
                 .centerCrop())
                 .into(icon);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                 .load(R.drawable.ic_bg_heading)
                 .placeholder(R.drawable.ic_bg_heading))
                 .centerCrop())
                 .into(icon);
        }

        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // transparent window background so only the layout's own background shows
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable());
        // Outside taps are ignored; the dialog closes through the bound views or the back key.
        dialog.setCanceledOnTouchOutside(false);
        // center the dialog and apply the custom size only when one was set
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Reads width and height at show time; 0 keeps the default, so a width of 900
                // gives a window 900 pixels wide, centered.
                WindowManager.LayoutParams layoutParams = dialog.getWindow()
                        .getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                if(width != 0) {
                    layoutParams.width = width;
                }
                if(height != 0) {
                    layoutParams.height = height;
                }
                dialog.getWindow()
                        .setAttributes(layoutParams);
            }
        });
        return dialog;
    }

    // dismisses the dialog first, then forwards the click if a listener is given
    public final void bindClick(View view, final OnDialogClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog field is read at tap time, so it refers to the dialog created later
                // in buildDialog.
                dialog.dismiss();
                if(listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public InfoDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public InfoDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public InfoDialog setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public InfoDialog setChecked(boolean isChecked) {
        this.checked = isChecked;
        return this;
    }

    public InfoDialog setCheckListener(OnCheckedListener listener) {
        this.checkListener = listener;
        return this;
    }

    public InfoDialog setItems(ArrayList<ResubmitBean> items) {
        this.items = items;
        return this;
    }

    public InfoDialog setSureListener(OnDialogClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    /**
     * Null or empty values keep the title text from the layout.
     */
    public final void setTextIfPresent(TextView view, String value) {
        if(!TextUtils.isEmpty(value)) {
            view.setText(value);
        }
    }

    public InfoDialog setUpdateListener(OnDialogClickListener listener) {
        this.updateListener = listener;
        return this;
    }

    public InfoDialog setCheckHintVisibility(int visibility) {
        this.checkHintVisibility = visibility;
        return this;
    }

    public interface OnDialogClickListener {
        void onClick(View view);
    }

    /**
     * Receives the checkbox and its new state on each change after buildDialog has attached the
     * listener.
     */
    public interface OnCheckedListener {
        void onChecked(CompoundButton compoundButton, boolean isChecked);
    }
}
