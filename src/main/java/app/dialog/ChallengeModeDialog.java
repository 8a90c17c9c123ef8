/*
 * Shows a centered list dialog. build inflates the layout, fills a vertical RecyclerView with one
 * row per string in items, and returns an AlertDialog for the caller to show. Tapping a row or the
 * close icon dismisses the dialog first and then reports to the matching ChallengeItemListener: a
 * row reports its position and the close icon reports 0. Callers use the chained setters before
 * build, and the show listener reads width and height through the static getters to size the
 * window.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class ChallengeModeDialog {
    public Context context;
    public AlertDialog dialog;
    /**
     * Defaults to 0, which is View.VISIBLE, so the horizontal divider shows unless another
     * visibility constant is assigned before build.
     */
    public int dividerVisibility;
    /**
     * Zero means keep the window's own size. Any other value is written into the window attributes
     * on show, including negative LayoutParams constants such as MATCH_PARENT (-1).
     */
    public int width, height;
    public String title;
    public ArrayList<String> items;
    public ChallengeItemListener itemClickListener;
    /**
     * The close icon calls this with onSelected(0), so 0 here does not mean the first row.
     * itemClickListener gets the real row position.
     */
    public ChallengeItemListener closeListener;

    public ChallengeModeDialog(Context context) {
        this.context = context;
    }

    public static AlertDialog getDialog(ChallengeModeDialog challengeModeDialog) {
        return challengeModeDialog.dialog;
    }

    public static int getWidth(ChallengeModeDialog challengeModeDialog) {
        return challengeModeDialog.width;
    }

    public static int getHeight(ChallengeModeDialog challengeModeDialog) {
        return challengeModeDialog.height;
    }

    public static ChallengeModeDialog create(Context context) {
        return new ChallengeModeDialog(context);
    }

    public ChallengeModeDialog setItems(ArrayList<String> items) {
        this.items = items;
        return this;
    }

    public ChallengeModeDialog setItemClickListener(ChallengeItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public ChallengeModeDialog setCloseListener(ChallengeItemListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public ChallengeModeDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * Dismisses before notifying. pos is the adapter position, 0 for the first string in items,
     * and a null listener only closes the dialog.
     */
    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        dialog.dismiss();

        if (itemClickListener != null) {
            itemClickListener.onSelected(pos);
        }
    }

    private void onCloseClick(final ChallengeItemListener closeListener, View view) {
        dialog.dismiss();
        if (closeListener != null) {
            closeListener.onSelected(0);
        }
    }

    /**
     * Reads items, title, dividerVisibility and both listeners once, so setters called after build
     * do not change the dialog already returned. Each call inflates a new view and replaces the
     * dialog field.
     */
    public AlertDialog build() {
        View builderView = View.inflate(context, R.layout.dialog_item_challenge_mode, null);
        TextView tvDialogTitle = builderView.findViewById(R.id.tv_dialog_title);
        RecyclerView rvDialogChallengeMode = builderView.findViewById(R.id.rv_dialog_challenge_mode);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_challenge_mode, items) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_rv_challenge_mode, item);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDialogChallengeMode.setLayoutManager(linearLayoutManager);
        rvDialogChallengeMode.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, pos) -> onItemClick(baseQuickAdapter, view, pos));
        View vLineHorizontal = builderView.findViewById(R.id.v_line_horizontal);
        vLineHorizontal.setVisibility(dividerVisibility);
        View ivClose = builderView.findViewById(R.id.iv_close);
        bindCloseButton(ivClose, closeListener);
        // title has no setter here. It stays null unless assigned directly, and then bindText
        // keeps the layout's own title text.
        bindText(tvDialogTitle, title);
        dialog = new AlertDialog.Builder(context).setView(builderView).create();
        // An empty ColorDrawable replaces the window background, so only the inflated layout's
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Touches outside do not close the dialog. It closes through a row, the close icon or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                WindowManager.LayoutParams params = getDialog(ChallengeModeDialog.this).getWindow().getAttributes();
                params.gravity = Gravity.CENTER;
                // Example: setWidth(900) gives -900 != 0, so params.width becomes 900. With the
                // default 0 the test fails and the window keeps its system width.
                if (-ChallengeModeDialog.getWidth(ChallengeModeDialog.this) != 0) {
                    params.width = ChallengeModeDialog.getWidth(ChallengeModeDialog.this);

                }
                if (ChallengeModeDialog.getHeight(ChallengeModeDialog.this) != 0) {
                    params.height = ChallengeModeDialog.getHeight(ChallengeModeDialog.this);
                }
                // Writing the attributes back is what resizes the window; editing params alone
                // changes nothing on screen.
                getDialog(ChallengeModeDialog.this).getWindow().setAttributes(params);
            }
        });

        return dialog;
    }

    public final void bindText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    public final void bindCloseButton(View ivClose, ChallengeItemListener closeListener) {
        ivClose.setOnClickListener(view -> onCloseClick(closeListener, view));
    }


    public interface ChallengeItemListener {

        void onSelected(int result);
    }
}
