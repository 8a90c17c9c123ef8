package app.widget.toast.core.util;

import app.toast.ToastUtils2;

/**
 * Shows a short toast; the work is done by ToastUtils2, so it can be called from any thread.
 */
public class ToastUtils {

    public static void show(String message) {
        ToastUtils2.show(message);
    }

    /**
     * All three methods do the same thing. showInfo and showToast add no other style.
     */
    public static void showInfo(String message) {
        ToastUtils2.show(message);
    }

    public static void showToast(String message) {
        ToastUtils2.show(message);
    }
}
