/*
 * Runs in-app updates: it shows an update prompt, downloads the APK into a local directory through
 * DownloadDialog, then launches the system installer for it. setDownloadUrl, or the two-argument
 * constructor, must run first because it sets the context and builds apkPath from the URL. The
 * show methods set versionName and appName, which startDownload uses in its progress label. Button
 * handlers open the URL in another app when external storage is not mounted, and the "later" path
 * reports through decisionListener. compareVersions and the other static helpers do not touch
 * instance state.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ixravia.zenlibrary.R;

import app.common.callback.PermissionCallback;
import app.core.DisplayUtils;
import app.dialog.DownloadDialog;
import app.dialog.UpdateDialog;
import app.dialog.ZenDialogBuilder;
import app.ui.base.AppPaths;

import java.io.File;
import java.math.BigDecimal;

/**
 * @ClassName: UpdateManager
 * @Description: 版本更新管理
 */
public class UpdateManager {
    public Context context;
    public AlertDialog updateDialog;
    /**
     * Starts as the download directory and becomes the full file path once setDownloadUrl appends
     * the file name.
     */
    public String apkPath = AppPaths.downloadDir;//保存更新apk目录
    public String downloadUrl, versionName, appName;
    public PermissionCallback decisionListener;
    public InstallListener installListener;
    public DownloadDialog downloadDialog;

    public UpdateManager() {
    }

    public UpdateManager(Context context, String url) {
        setDownloadUrl(context, url);
        /* 若已下载的安装包版本不高于当前应用版本，则删除该安装包 */
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null when no parseable APK is at apkPath, so a missing
        // earlier download is skipped.
        final PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            int versionCode = info.versionCode;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                int localVersionCode = packageInfo.versionCode;
                // An archive whose versionCode is not above the installed one is deleted; a newer
                // one is kept for reuse.
                if (localVersionCode >= versionCode) {//已经更新则删除原来的安装包
                    File apkFile = new File(apkPath);
                    apkFile.delete();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否安装某应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept; a
            // failed lookup means not installed.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取当前应用的版本号
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package yields an empty name rather than null.
            return "";
        }
    }

    /**
     * Compares two versions segment by segment from the first; a missing segment or one without
     * leading digits counts as 0.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // "1.10" against "1.9" compares 1 with 1, then 10 with 9, and returns a positive value.
        // "2.0" against "2" returns 0 because the missing segment counts as 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = versionPart(x, i).compareTo(versionPart(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static BigDecimal versionPart(String[] parts, int i) {
        // The regex keeps only leading digits, so "3beta" gives 3 and "rc1" gives 0. BigDecimal
        // lets very long digit runs compare without overflow.
        String digits = i < parts.length ? parts[i].replaceAll("^(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits);
    }

    /**
     * 安装apk
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N a file Uri in an intent throws FileUriExposedException, so a FileProvider
        // content Uri with a read grant is used. Its authority must match a provider declared in
        // the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Add this line to grant read permission
            uri = FileProvider.getUriForFile(context, "com.melranix.cicada.file.provider", new File(apkPath));
        } else {
            uri = Uri.fromFile(new File(apkPath));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the installer started, and installListener must be set through
        // setDismissCallback before a download finishes.
        installListener.onInstall();
    }

    /**
     * 绑定ui
     */
    private void bindDialogViews(String version, View view) {
        TextView tv_dialog_message = view.findViewById(R.id.tv_dialog_message);
        TextView tv_dialog_hint = view.findViewById(R.id.tv_dialog_hint);
        tv_dialog_message.setText("您尚未安装《" + appName + "》，是否前往下载？");
        tv_dialog_hint.setText("版本号:" + version);
    }

    /**
     * 立即更新选择事件
     */
    private void onUpdateClick(View v) {
        // Without mounted external storage the APK cannot be saved, so the URL is handed to
        // whatever app handles it.
        if (!isSdCardMounted()) {
            // 外部存储不可用
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            return;
        }
        startDownload();
    }

    /**
     * 强制更新
     */
    private void onForceUpdateClick(View v) {
        if (!isSdCardMounted()) {
            // 外部存储不可用
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            return;
        }
        startDownload();
    }

    /**
     * 以后再说选择事件
     */
    private void onLaterClick(View v) {
        if (null != decisionListener) {
            // The close action reports true to decisionListener, if one is set.
            decisionListener.onResult(true);
        }
    }

    /**
     * 是否正在下载
     */
    public boolean isDownloading() {
        // downloadDialog is only assigned in startDownload and never cleared, so this stays true
        // once a download has started.
        return downloadDialog != null;
    }

    /**
     * 设置下载地址
     */
    public UpdateManager setDownloadUrl(Context context, String url) {
        this.context = context;
        this.downloadUrl = url;
        // The file name is the text after the last '/', e.g. a URL ending in "/files/app.apk"
        // gives the download directory plus "app.apk". Because it appends, call this only once per
        // instance.
        String[] split = url.replace("http://", "").split("/");
        apkPath += split[split.length - 1];
        return this;
    }

    /**
     * 外部存储是否可用
     */
    public final boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 安装回调
     */
    public UpdateManager setDismissCallback(InstallListener installListener) {
        this.installListener = installListener;
        return this;
    }

    //关闭当前对话框
    public void dismissDialog() {
        // updateDialog is only set by showMessageDialog, so that must have run first.
        if (updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    /**
     * 继续下载：再次显示下载框并恢复下载
     */
    public void resumeDownload() {
        // Does nothing when no download has been started.
        if (downloadDialog != null) {
            downloadDialog.show();
            downloadDialog.resume();
        }
    }

    /**
     * 选择回调
     */
    public void setDecisionListener(PermissionCallback listener) {
        decisionListener = listener;
    }

    public final void startDownload() {
        DownloadDialog dialog = DownloadDialog.create(context);
        dialog.setUrl(downloadUrl);
        dialog.setPath(apkPath);
        // appName and versionName come from the last show method; before either has run, the label
        // reads "null null".
        dialog.setSpeedPrefix(appName + " " + versionName);
        dialog.setFinishAction(this::installApk);
        // Stored before show so isDownloading reports true from here on.
        downloadDialog = dialog;
        dialog.show();
    }

    /**
     * 显示版本更新对话框
     */
    public void showUpdateDialog(String version) {
        versionName = version;
        appName = "大脑深度学习训练系统";
        ZenDialogBuilder builder = ZenDialogBuilder.create(context);
        builder.setWidth(DisplayUtils.scaleWidth(context, 680));
        builder.setTitle(context.getResources().getString(R.string.message));
        builder.setLayout(R.layout.dialog_item_update);
        // Fills the custom layout with appName and the version once it is inflated.
        builder.setContentListener(view -> bindDialogViews(version, view));
        builder.setContent("下载");
        builder.setPositiveText(context.getResources().getString(R.string.cancel));
        // The positive button leads to onUpdateClick, which downloads or opens the URL.
        builder.setPositiveListener(this::onUpdateClick);
        // This dialog is not kept in updateDialog, so dismissDialog does not close it.
        AlertDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 显示更新对话框
     */
    public void showMessageDialog(String version, String content, int type) {
        versionName = version;
        appName = context.getResources().getString(R.string.app_name);
        // Any earlier prompt is dismissed first so only one is on screen.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        UpdateDialog dialog = UpdateDialog.create(context);
        dialog.setWidth(DisplayUtils.scaleWidth(context, 550));
        dialog.setHeight(DisplayUtils.scaleWidth(context, 750));
        dialog.setContent(content);
        dialog.setCommitListener(this::onForceUpdateClick);
        dialog.setCloseListener(this::onLaterClick);
        updateDialog = dialog.build();
        // Not cancelable, so back press or an outside touch cannot close it; only the commit and
        // close actions do.
        updateDialog.setCancelable(false);
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    public interface InstallListener {

        /**
         * 安装apk动作
         */
        void onInstall();
    }
}
