package app.util;

import android.view.View;

/**
 * Measurements of views, also before they have been laid out.
 */
public class ViewUtils {

    /**
     * The view's width; a view not laid out yet is measured at its wanted size.
     */
    public static int getViewWidth(View view) {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        // UNSPECIFIED lets the view take any size it wants, so parent limits are ignored. This
        // also overwrites its measured size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredWidth();
    }
}
