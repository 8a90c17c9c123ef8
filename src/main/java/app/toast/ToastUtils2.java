/*
 * Shows a toast from any thread, posting to a main-thread Handler when needed; every other show
 * method passes its message straight to show.
 */
package app.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melranix.cicada.application.ZenApplication;

/**
 * Shows a short android.widget.Toast with the application context. It can be called from any
 * thread: the toast itself is always shown on the main thread.
 */
public class ToastUtils2 {

    /**
     * One Handler on the main looper serves every call and is made when the class loads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        // On the main thread the toast is shown at once, without a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ZenApplication.app, message, Toast.LENGTH_SHORT).show();
        } else {
            // From other threads the toast is made inside the posted task, because a Toast must be
            // created on a thread that has a looper.
            MAIN.post(() -> Toast.makeText(ZenApplication.app, message, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showShort(String message) {
        show(message);
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showTip(String message) {
        show(message);
    }

    public static void showInfo(String message) {
        show(message);
    }

    public static void showNotice(String message) {
        show(message);
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void showWarning(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }
}
