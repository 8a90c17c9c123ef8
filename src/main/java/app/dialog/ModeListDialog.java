/*
 * Shows a titled list in a popup, with rows supplied by whatever BaseQuickAdapter the caller sets.
 * buildDialog attaches that adapter to a vertical RecyclerView, wraps the view in an AlertDialog
 * and centers the window when it is shown. Unlike the other dialogs in this package, it adds no
 * click handling of its own and closes on outside taps.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ModeListDialog {
    public String title;
    public Context context;
    public AlertDialog dialog;
    /**
     * Row content and row clicks come entirely from this adapter; the dialog itself binds no row
     * behaviour.
     */
    public BaseQuickAdapter adapter;
    public int width;

    public ModeListDialog(Context context) {
        this.context = context;
    }

    public static ModeListDialog create(Context context) {
        return new ModeListDialog(context);
    }

    public AlertDialog buildDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_mode_list, null);
        TextView titleTv = dialogView.findViewById(R.id.tv_dialog_title);
        RecyclerView rv = dialogView.findViewById(R.id.rv_mode);

        // Written without an emptiness check, so the layout's title text is always replaced.
        titleTv.setText(title);

        LinearLayoutManager llm = new LinearLayoutManager(context);

        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);

        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // transparent window background so only the layout's own background shows
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable());
        // Outside taps cancel this dialog, unlike the other dialogs in this package.
        dialog.setCanceledOnTouchOutside(true);
        // center the dialog and apply the custom width only when one was set
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Only the width can be set here and it is read at show time: 0 keeps the default,
                // while 600 gives a window 600 pixels wide.
                WindowManager.LayoutParams layoutParams = dialog.getWindow()
                        .getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                if(width != 0) {
                    layoutParams.width = width;
                }
                dialog.getWindow()
                        .setAttributes(layoutParams);
            }
        });
        return dialog;
    }

    public ModeListDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ModeListDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public ModeListDialog setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        return this;
    }
}
