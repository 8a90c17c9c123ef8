/*
 * Shared permission coordinator for an Android activity. addPermission sorts requests into two
 * queues: a normal queue, which requestPermissions sends in one batch, and a special queue for the
 * write-settings and overlay permissions, which can only be granted on system settings screens.
 * requestNextSpecial walks the special queue one entry at a time and fires Callback2 once every
 * entry is granted. onRequestPermissionsResult remembers the last denied permission, and
 * showPermissionDialog turns it into a description in a cached dialog. That dialog's buttons open
 * the app details screen or report through skipListener and settingsListener.
 */
package app.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ixravia.zenlibrary.R;

import app.common.callback.PermissionCallback;
import app.common.callback.SettingsCallback;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.QuickDialog;

import java.util.ArrayList;

public class PermissionHelper {


   public PermissionHelper(){}

    public static class PermissionHelperHolder {

        public  static final PermissionHelper INSTANCE = new PermissionHelper();

        public static PermissionHelper getInstance() { return INSTANCE;}
    }



    public static PermissionHelper getInstance(){
        return PermissionHelperHolder.getInstance();
    }

    /**
     * Normal permissions, kept free of duplicates by addPermission and sent together by
     * requestPermissions.
     */
    public ArrayList<String> pendingPermissions = new ArrayList<>();
    public ArrayList<String> specialPermissions = new ArrayList<>();
    // 特殊权限待申请队列

    public int specialIndex = 0;
    // 特殊权限集合下标

    // 添加待申请的权限
    public PermissionHelper addPermission(String permission) {
        // A name already in the normal queue is ignored; the two special names are checked against
        // their own list instead, so each list holds each name at most once.
        boolean isContain = false;
        for (String item : pendingPermissions) {
            if (item.equals(permission)) { isContain = true; break; }
        }
        if (isContain == false) {
            if (permission.equals("android.permission.WRITE_SETTINGS") ||
                    permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
                isContain = false;
                for (String item : specialPermissions) {
                    if (item.equals(permission)) { isContain = true; break; }
                }
                if (isContain) return this;
                specialPermissions.add(permission);
            } else {
                pendingPermissions.add(permission);
            }
        }
        return this;
    }

    // 申请用户权限
    public void requestPermissions(Activity activity) {
        // Android 6.0+ 动态申请普通权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            // The whole pending list goes in one call with request code 2022, which the activity's
            // result handler receives; below Android 6.0 nothing is requested at runtime.
            String[] _pp = pendingPermissions.toArray(new String[]{});
            ActivityCompat.requestPermissions(activity, _pp, 2022);
        }
    }




    public Callback2 callback;


    // 权限结果回调
    public interface Callback2 {
        public void onAllGranted();
    }



    // 判断权限集合
    public boolean onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // Returns true only if no entry is denied, so an empty result array also gives true; when
        // several are denied, lastDeniedPermission ends up holding the one at the highest index.
        boolean isAllGranted = true;

        // 判断是否所有的权限都已经授予了

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
                TraceLogger.log(permissions[i] + ":授权失败");

                lastDeniedPermission = permissions[i];
            }

        }
        return isAllGranted;
    }





    // 执行下一个特殊权限申请
    public void requestNextSpecial(Activity activity) {
        // Recursion moves specialIndex past entries that are already granted. When a settings
        // screen is needed, it shows the dialog and returns without advancing, so the next call
        // re-checks the same entry. specialIndex is not reset here, so once the walk has finished,
        // later calls go straight to the callback.
        if (specialPermissions.size() > 0 && specialIndex < specialPermissions.size()) {
            String permission = specialPermissions.get(specialIndex);
            // Below Android 6.0 the walk stops at this entry without advancing and without calling
            // the callback.
            if (permission.equals("android.permission.WRITE_SETTINGS")) {
                // Android 6.0+ 系统设置权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
                if (Settings.System.canWrite(activity) == false) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    // Request codes 2222 and 2223 tell the activity which settings screen has
                    // returned.
                    showSpecialPermissionDialog(activity, "修改系统设置", intent, 2222);
                    return;
                }
            } else if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
                // Android 6.0+ 悬浮窗权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
                if (Settings.canDrawOverlays(activity) == false) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    showSpecialPermissionDialog(activity, "悬浮窗设置", intent, 2223);
                    return;
                }
            } else {
                // An unrecognised name in the special queue stops the walk for good, because
                // specialIndex never moves past it.
                return;
            }
            specialIndex++;
            requestNextSpecial(activity);
        } else if (callback != null) {
            callback.onAllGranted();
        }
    }


    // 展示开启权限对话框
    public final void showSpecialPermissionDialog(final Activity activity, String permissionName, final Intent intent, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("授权申请");
        builder.setMessage("我们的应用需要您授权\"" + permissionName + "\"的权限,请点击\"权限设置\"确认开启");
        // Cancel finishes the whole activity; since the dialog is not cancelable, this and the
        // settings button are the only ways to close it.
        builder.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        builder.setPositiveButton("权限设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivityForResult(intent, requestCode);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }









    // 通用权限弹框
    public AlertDialog dialog;
    public void setSkipListener(PermissionCallback listener) { skipListener = listener; }



    /**
     * Unknown names, including the initial empty lastDeniedPermission, get the generic text.
     */
    public final String getPermissionDescription(String name) {
        switch (name) {
            case "android.permission.ACCESS_FINE_LOCATION": { return "允许应用访问精确的位置"; }
            case "android.permission.WRITE_EXTERNAL_STORAGE": { return "允许应用程序写入外部存储"; }

            case "android.permission.MODIFY_AUDIO_SETTINGS": { return "允许应用修改全局音频设置"; }
            case "android.permission.CHANGE_WIFI_STATE": { return "允许应用更改Wi-Fi连接状态"; }
            case "android.permission.ACCESS_WIFI_STATE": { return "允许应用访问有关Wi-Fi网络的信息"; }
            case "android.permission.ACCESS_NETWORK_STATE": { return "允许应用程序访问有关网络的信息"; }
        }
        return "应用权限";
    }


    public String lastDeniedPermission = "";

    public PermissionCallback skipListener;


    public boolean isDialogShowing() { return dialog != null && dialog.isShowing(); }


    public void showPermissionDialog(Activity activity) {
        final String packageName = activity.getPackageName();
        String desc = getPermissionDescription(lastDeniedPermission);

        // The dialog is built once and its text is fixed at build time, so a newer denial only
        // shows after dismissDialog has cleared it; every button dismisses first, so the next call
        // rebuilds it with the current description.
        if (dialog == null) {
            final QuickDialog builder = QuickDialog.create(activity);
            builder.setWidth(DisplayUtils.scaleWidth(activity,680));
            builder.setTitle(activity.getString(R.string.hint));
            builder.setContent("您需要 "+desc+" ,才能继续使用本应用相关功能");
            builder.setCloseEnabled(true);
            builder.setPositiveText(activity.getString(R.string.go_set));
            builder.setPassiveText(activity.getString(R.string.go_on));
            builder.setPositiveListener(view -> openAppSettings(packageName, activity, view));
            builder.setPassiveListener(view -> onSkipClick(view));
            builder.setCloseListener(view -> onLaterClick(view));
            dialog = builder.build();
            dialog.setCancelable(false);
        }

        if (dialog.isShowing() == false) { dialog.show(); }
    }



    /**
     * Setting dialog to null is what lets showPermissionDialog rebuild with fresh text and lets
     * isDialogShowing report false.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }


    private void openAppSettings(String package_name, Activity activity, View view) {
        dismissDialog();
        Uri packageUri = Uri.parse("package:" + package_name);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageUri);
        // settingsListener is told true as soon as the settings screen is launched, before the
        // user has changed anything; request code 1 identifies this return in the activity.
        activity.startActivityForResult(intent, 1);
        if (settingsListener != null) settingsListener.onResult(true);
    }

    private void onSkipClick(View view) {
        dismissDialog();
        if (skipListener != null) skipListener.onResult(true);
    }

    /**
     * Closing the dialog reports to skipListener exactly as skipping does.
     */
    private void onLaterClick(View view) {
        dismissDialog();
        if (skipListener != null) skipListener.onResult(true);
    }




    public SettingsCallback settingsListener;

}
