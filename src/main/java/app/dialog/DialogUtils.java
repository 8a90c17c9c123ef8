package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain system alert dialogs.
 */
public class DialogUtils {

    /**
     * Shows a dialog with a title, a message and two buttons; a null listener only closes it.
     */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positiveListener,
                                         String negativeText, DialogInterface.OnClickListener negativeListener) {
        // show() builds and displays the dialog at once. The context must be able to show windows,
        // e.g. an Activity. A null button text leaves that button out.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
