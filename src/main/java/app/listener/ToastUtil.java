/*
 * Shows short centred toasts through one reused Toast object, changing its text rather than
 * creating a new toast for each message.
 */
package app.listener;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static Toast toast = null;
    public static long lastShowTime = 0L;
    public static long currentTime  = 0L;
    public static String lastMessage;

    /**
     * 清除Toast引用
     */
    public   static void cancelToast(){
        // Only drops the reference, so the next showToast creates a fresh toast; a toast already
        // on screen is not cancelled here.
        if (toast != null) toast = null;
    }

    /**
     * 显示一个普通的Toast
     */
    public static void showToast(Context context, String msg) {

        // The first toast does not record lastMessage, so the next call with the same text takes
        // the setText branch.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (msg.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0l) toast.show();
            } else {
                lastMessage = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        lastShowTime = currentTime;


    }

}
