/*
 * Checks runtime permissions through utilcode's PermissionUtils and reports back through
 * PermissionCallback. When all given permissions are already held it reports success at once;
 * otherwise it reports denied first, then starts a system request. A later grant reports success,
 * and a permanent refusal shows a dialog offering the app's settings page. When the system asks
 * for a rationale, a dialog that cannot be dismissed lets the user retry or stop.
 */
package app.data;

import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.melranix.cicada.R;

import app.core.TraceLogger;
import app.dialog.DialogUtils;

import java.util.List;

public class PermissionHelper {

    /**
     * 检查权限，未授权时发起申请；永久拒绝时提示去设置页开启。
     */
    public static void requestPermission(
            Context context,
            String title,
            String message,
            PermissionCallback callback,
            String... permissions) {
        if (PermissionUtils.isGranted(permissions)) {
            ((TraceLogger) null).log("检测权限已授权");
            callback.onSuccess();
        } else {
            ((TraceLogger) null).log("检测权限未授权");
            // Fires before the request starts, so onDenied means not granted yet rather than
            // final; onSuccess can still follow from onGranted.
            callback.onDenied();
            PermissionUtils.FullCallback fullCallback = new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    callback.onSuccess();
                    ((TraceLogger) null).log("允许了权限" + granted.size());
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    // Only permanent refusals get a response; a permission denied just this once
                    // ends with no further callback.
                    if (deniedForever.size() != 0) {
                        ((TraceLogger) null).log("拒绝了权限");
                        try {
                            // The settings button opens the app's details page, and the decline
                            // button is given no listener.
                            DialogUtils.showDialog(context, title, message, "设置", (dialogInterface, i1) -> PermissionUtils.launchAppDetailsSettings(), "我拒绝", null);
                        } catch (Exception e) {
                            ((TraceLogger) null).log("拒绝且不再询问");
                            // If the dialog cannot be shown, the settings page opens directly
                            // instead.
                            PermissionUtils.launchAppDetailsSettings();
                        }
                    }
                }
            };
            PermissionUtils p = PermissionUtils.permission(permissions);
            p.callback(fullCallback);
            // Shown when the system says a rationale is needed. Calling again(true) repeats the
            // request, and cancelling closes the dialog and ends the request.
            p.rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("授权申请");
                    builder.setMessage("部分手机需要开启位置服才能搜索蓝牙设备，请您开启位置服！");
                    builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        request.again(false);
                    });
                    builder.setPositiveButton("开启位置服务", (dialog, which) -> {
                        request.again(true);
                    });

                    // Not cancelable, so only one of the two buttons can settle the request.
                    builder.setCancelable(false);
                    builder.show();
                }
            });
            // Callback and rationale listener are attached before this call, which starts the
            // system prompt.
            p.request();
        }
    }

    public interface PermissionCallback {
        void onDenied();

        void onSuccess();
    }


}
