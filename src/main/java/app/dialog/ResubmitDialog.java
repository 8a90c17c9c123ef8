/*
 * Shows a titled list of ResubmitBean rows in a popup. Setters store the title, width and items
 * and return this; buildDialog binds the items to a vertical RecyclerView through ResubmitAdapter,
 * sets the title and wraps the view in an AlertDialog kept in the dialog field. The close icon and
 * the resubmit label only dismiss the dialog. The window is centered when shown, and any non-zero
 * width or height is applied then.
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
import com.ixravia.zenlibrary.dao.ResubmitBean;

import app.ui.adapter.ResubmitAdapter;

import java.util.ArrayList;

public class ResubmitDialog {
    public String title;
    public int width, height;
    public Context context;
    public AlertDialog dialog;
    /**
     * Passed to the adapter as it is when buildDialog runs; a later setItems call does not reach
     * an already built list.
     */
    public ArrayList<ResubmitBean> items;

    public ResubmitDialog(Context context) {
        this.context = context;
    }

    public static ResubmitDialog create(Context context) {
        return new ResubmitDialog(context);
    }

    public AlertDialog buildDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_item_resubmit, null);
        RecyclerView rv = dialogView.findViewById(R.id.rv_dialog_resubmit);
        TextView titleTv = dialogView.findViewById(R.id.tv_dialog_title);

        // Uses the item_rv_resubmit row layout; InfoDialog builds the same adapter with a
        // different row layout.
        ResubmitAdapter adapter = new ResubmitAdapter(R.layout.item_rv_resubmit, items);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        // Written without an emptiness check, so the layout's title text is always replaced.
        titleTv.setText(title);

        // Both views get a null listener, so a tap only dismisses the dialog and triggers nothing
        // else.
        bindClick(dialogView.findViewById(R.id.iv_close), null);
        bindClick(dialogView.findViewById(R.id.tv_dialog_resubmit), null);

        dialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        // transparent window background so only the layout's own background shows
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable());
        // Outside taps are ignored; the dialog closes through the close icon, the resubmit label
        // or the back key.
        dialog.setCanceledOnTouchOutside(false);
        // center the dialog and apply the custom size only when one was set
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Reads width and height at show time; 0 keeps the default, so setWidth(640) gives
                // a window 640 pixels wide.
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

    public ResubmitDialog setItems(ArrayList<ResubmitBean> items) {
        this.items = items;
        return this;
    }

    public ResubmitDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ResubmitDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    // dismisses the dialog first, then forwards the click if a listener is given
    public final void bindClick(View view, final OnDialogClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog field is read at tap time, after buildDialog has assigned it.
                dialog.dismiss();
                if(listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    public interface OnDialogClickListener {
        void onClick(View view);
    }
}
