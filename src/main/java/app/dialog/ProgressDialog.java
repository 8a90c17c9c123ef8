/*
 * A frameless progress dialog: the constructor inflates a fixed progress layout into the window
 * and centers it. Showing and dismissing use the guarded versions in SafeDialog.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.R;

public class ProgressDialog extends SafeDialog {
    /**
     * Hides SafeDialog's field of the same name; both hold the same context.
     */
    public Context context;

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_progress_nobg, null);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
    }
}
