/*
 * Runs the launch screen: it holds start-up until the user agreement is accepted, asks for network
 * and audio permissions, then reacts to connectivity broadcasts by checking for an app update,
 * syncing background music and sending the user on. initPresenter builds the agreement and
 * exit-hint dialogs that loadData shows, and initView creates the binding that loadData reads, so
 * both must run before loadData. Once the user agrees, requestPermissions leads through
 * onRequestPermissionsResult to registerNetworkReceiver, and its receiver calls checkAppVersion or
 * checkGuideAndNavigate and then fetchSleepingMusic. checkAppVersion installs a cached APK, hands
 * off to UpdateManager, or falls through to checkGuideAndNavigate, which opens the guide pages,
 * the menu or the login screen. State persists in SpUtils under IS_AGREE, GUIDE_FINISH, LOGGED and
 * APP_TYPE.
 */
package com.melranix.cicada.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import androidx.core.content.FileProvider;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.bean.APKNewVersionBean;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.gambling.BgMusicBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.VersionLeadImgBean;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.base.AppPaths;
import app.dialog.PolicyDialog;
import app.dialog.WarnDialogBuilder;
import app.listener.PermissionHelper;
import app.listener.UpdateManager;
import app.media.MediaFileScanner;
import api.CicadaServiceFactory;
import app.ui.binding2.ActivityStartBinding;
import d.h.a.download.DownloadTask;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

public class StartActivity extends BaseActivity {

    public ActivityStartBinding binding;
    /**
     * Stays null until the first time an update dialog is needed; on a later version check a
     * non-null manager makes checkAppVersion resume its download instead of building a second
     * dialog.
     */
    public UpdateManager updateManager;
    public NetworkChangeReceiver networkReceiver;
    public Call<CicadaResponse<Object>> requestCall;
    public Call<CicadaResponse<ArrayList<VersionLeadImgBean>>> leadImgCall;
    public AlertDialog serviceHintDialog;
    public AlertDialog agreementDialog;
    /**
     * Holds the most recent "no network" dialog so a later broadcast that reports WiFi or mobile
     * data can dismiss it.
     */
    public AlertDialog networkDialog;
    public String apkPath;

    {
        String sdcardApkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "YFHT" + File.separator + "APK" + File.separator + "BET_CICADA.apk";
        // Location of a previously downloaded update package; checkAppVersion reads its version
        // name to decide whether this file can be installed directly.
        apkPath = AppPaths.APK_DIR + "BET_CICADA.apk";
    }

    /**
     * Handles connectivity broadcasts; each one that reports WiFi or mobile data re-runs the
     * version or guide check and the music sync.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取网络类型
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // WiFi and mobile branches do the same work; the only difference is the log comment,
            // and only an active network of one of these two types lets start-up continue.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                dismissNetworkDialog();
                // wifi网络
                if (!"TYPE_ZEN".equals(SpUtils.get("APP_TYPE", "TYPE_ZEN"))) {
                    // 检查是否显示过引导页面，
                    checkGuideAndNavigate();
                } else {
                    checkAppVersion();
                }
            } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 移动网络
                dismissNetworkDialog();
                if (!"TYPE_ZEN".equals(SpUtils.get("APP_TYPE", "TYPE_ZEN"))) {
                    // 检查是否显示过引导页面，
                    checkGuideAndNavigate();
                } else {
                    checkAppVersion();
                }
            } else {
                // 显示网络连接选项
                networkDialog = new AlertDialog.Builder(StartActivity.this).setTitle("没有可用的网络").setMessage("是否对网络进行设置？").setCancelable(false) // 提示框以外区域无效
                        .setNegativeButton("取消", (dialog, which) -> finishOnCancel(dialog, which))
                        .setPositiveButton("前往设置", (dialog, which) -> openWifiSettings(dialog, which))
                        .show();
                return;
            }
            // Reached only with an active WiFi or mobile network, so the music list request is
            // never made while offline.
            fetchSleepingMusic();
        }

        /**
         * Chosen when the user declines to set up a network, because start-up cannot go on without
         * one.
         */
        private void finishOnCancel(DialogInterface dialog, int which) {
            StartActivity.this.finish();
        }

        private void openWifiSettings(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            // This platform action opens the WiFi network picker; the dialog stays up, and the
            // next connectivity broadcast dismisses it.
            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
            startActivity(intent);
        }
    }

    /**
     * Hands the APK to the system package installer; any failure to start it is only logged, so
     * the caller goes on to finish regardless.
     */
    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, "com.melranix.cicada.file.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the version name stored inside an APK file without installing it; a missing or
     * unreadable file returns an empty string, which checkAppVersion treats as "no cached
     * package".
     */
    public String getApkVersionName(Context context, String apkFilePath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            return packageInfo.versionName;
        }
        return "";
    }

    /**
     * Queues the four permissions on the shared helper before asking for them; the outcome comes
     * back through onRequestPermissionsResult.
     */
    public final void requestPermissions() {
        PermissionHelper.getInstance().addPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        PermissionHelper.getInstance().addPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        PermissionHelper.getInstance().addPermission(Manifest.permission.ACCESS_WIFI_STATE);
        PermissionHelper.getInstance().addPermission(Manifest.permission.CHANGE_WIFI_STATE);
        PermissionHelper.getInstance().requestPermissions(StartActivity.this);
    }

    /**
     * @param url      下载链接
     * @param filePath 要存储的完整的本地路径
     */
    public final void downloadFile(String url, String filePath) {
        DownloadTask downloadTask = new DownloadTask(url, filePath);
        // The listener only logs, so the caller learns nothing about success or failure of each
        // download.
        downloadTask.setListener(finished -> TraceLogger.log(url + "下载完了"));
        downloadTask.execute();
    }

    /**
     * Fetches the latest release info and compares three version names: the running app, the
     * cached APK at apkPath and the online release.
     */
    public final void checkAppVersion() {
        CicadaServiceFactory.createCicadaProtocol().getNewVersionInfo().enqueue(new CicadaCallBack<CicadaResponse<APKNewVersionBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<APKNewVersionBean>> call, Response<CicadaResponse<APKNewVersionBean>> response) {
                APKNewVersionBean apkNewVersionBean = response.body().getResponsedata();
                String curVersionName = UpdateManager.getVersionName(StartActivity.this);
                String apkVersionName = getApkVersionName(StartActivity.this, apkPath);

                TraceLogger.log("本地apk版本号：" + apkVersionName + " 当前版本号：" + curVersionName + " 线上版本号：" + apkNewVersionBean.getVersion());

                // Example: cached "1.2.0", running "1.1.0", online "1.2.0" gives a non-empty
                // cached version that differs from the running one and matches online, so the
                // cached file is installed and this screen closes without downloading again.
                if (!"".equals(apkVersionName) && !apkVersionName.equals(curVersionName) && apkVersionName.equals(apkNewVersionBean.getVersion())) {
                    installApk(new File(apkPath));
                    finish();
                } else {
                    // Reached when there is no usable cached APK; if the online version equals the
                    // running one, or compareVersions(current, online) is above zero, control
                    // drops to checkGuideAndNavigate.
                    if (!apkNewVersionBean.getVersion().equals(curVersionName)){
                        if (UpdateManager.compareVersions(curVersionName, apkNewVersionBean.getVersion()) <= 0){
                            if (updateManager == null) {
                                updateManager = new UpdateManager(StartActivity.this, apkNewVersionBean.getDownloadlink());
                                // The dialog is shown only when no download is already running in
                                // this new manager.
                                if (!updateManager.isDownloading()) {
                                    updateManager.showMessageDialog(apkNewVersionBean.getVersion(), apkNewVersionBean.getVersiondescription(), 0);
                                }
                                // Both the user's update decision and dismissing the dialog end in
                                // logout, so this screen never goes on to the guide or menu once
                                // the update dialog has appeared.
                                updateManager.setDecisionListener(decision -> onDecisionMade(decision));
                                updateManager.setDismissCallback(() -> onDismissed());
                            } else {
                                updateManager.resumeDownload();
                            }
                            // Returning here keeps checkGuideAndNavigate from running while an
                            // update is offered or downloading.
                            return;
                        }
                    }
                    checkGuideAndNavigate();
                }
            }

            private void onDecisionMade(boolean decision) {
                StartActivity.this.logout();
            }

            private void onDismissed() {
                StartActivity.this.logout();
            }

            @Override
            public void onFail(Throwable t) {
                // A failed version request still lets the user in: the error is shown and
                // navigation goes on.
                ToastUtils2.show(t.getMessage());
                checkGuideAndNavigate();
            }
        });
    }

    public final void fetchSleepingMusic() {
        // Requests the music list and passes it to downloadMissingMusic; failures are ignored, so
        // start-up never waits on this request.
        CicadaServiceFactory.createCicadaProtocol().getSleepingMusic(0).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<BgMusicBean>>>() {

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<BgMusicBean>>> call, Response<CicadaResponse<ArrayList<BgMusicBean>>> response) {
                ArrayList<BgMusicBean> list = response.body().getResponsedata();

                downloadMissingMusic(list);
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Asks the server for guide images tied to the running version name; the call is kept in
     * leadImgCall.
     */
    public final void fetchLeadImages() {
        leadImgCall = CicadaServiceFactory.createCicadaProtocol().getVersionLeadImg(UpdateManager.getVersionName(this));
        leadImgCall.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VersionLeadImgBean>>>() {


            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<VersionLeadImgBean>>> call, Response<CicadaResponse<ArrayList<VersionLeadImgBean>>> response) {
                // A non-empty list opens GuidePageActivity with the images; an empty list skips
                // straight to the menu or login screen.
                if (response.body().getResponsedata().size() > 0) {
                    ArrayList<VersionLeadImgBean> list = response.body().getResponsedata();
                    Intent intent = new Intent(StartActivity.this, GuidePageActivity.class);
                    intent.putExtra("list", list);
                    startActivity(intent);
                    finish();
                } else {
                    navigateToMainOrLogin();
                }
            }

            @Override
            public void onFail(Throwable t) {
                StartActivity.this.postMessage(t.getMessage());
                navigateToMainOrLogin();
            }
        });
    }

    /**
     * Downloads only the tracks in list that have no file with the same name in MUSIC_DIR; the
     * scan result is handled on a new thread so matching and starting downloads happen off the
     * caller's thread.
     */
    public final void downloadMissingMusic(ArrayList<BgMusicBean> list) {
        ArrayList<BgMusicBean> unDownloadList = new ArrayList<>(list);
        MediaFileScanner.scanAudioAsync(AppPaths.MUSIC_DIR, new MediaFileScanner.ScanCallback() {
            @Override
            public void onScanComplete(ArrayList<File> audioFiles) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (audioFiles.size() > 0) {
                            // Collects the indices in list whose name matches a scanned file name,
                            // in rising order.
                            ArrayList<Integer> numList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < audioFiles.size(); j++) {
                                    if (audioFiles.get(j).getName().equals(list.get(i).getName())) {
                                        numList.add(i);
                                    }
                                }
                            }
                            // Removing from the highest index down keeps the lower indices valid;
                            // example list [a, b, c] with files a and c gives [0, 2], reversed to
                            // [2, 0], leaving [b].
                            Collections.reverse(numList);
                            for (int k : numList) {
                                // k is a primitive int here, so this removes by position rather
                                // than by matching an Integer object.
                                unDownloadList.remove(k);
                            }
                            TraceLogger.log("缺少：" + unDownloadList.size() + "已存在：" + numList.size());
                            for (BgMusicBean bgMusicBean : unDownloadList) {
                                String musicPath = AppPaths.MUSIC_DIR + bgMusicBean.getName();
                                // Names from the server are joined onto the music directory, so a
                                // name such as "../x.mp3" that resolves outside it is skipped
                                // rather than written elsewhere.
                                if (!isInsideDir(AppPaths.MUSIC_DIR, musicPath)) {
                                    continue;
                                }
                                downloadFile(bgMusicBean.getLink(), musicPath);
                            }
                        } else {
                            // With no local audio at all, every track is downloaded; the reverse
                            // reorders the list passed in, not a copy.
                            Collections.reverse(list);
                            for (BgMusicBean bgMusicBean : list) {
                                TraceLogger.log("沒有音樂没有音乐不同");
                                String musicPath = AppPaths.MUSIC_DIR + bgMusicBean.getName();
                                if (!isInsideDir(AppPaths.MUSIC_DIR, musicPath)) {
                                    continue;
                                }
                                downloadFile(bgMusicBean.getLink(), musicPath);
                            }
                        }
                    }
                }).start();

            }
        });

    }

    /**
     * Compares canonical paths so "..", "." and symbolic links are resolved before the check; any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A separator is appended to the base so that "/music2/x" does not pass as inside
            // "/music"; a base that already ends with one, such as "/", is used as is.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Can be reached more than once (from the permission result and its skip listener), so any
     * earlier receiver is unregistered first to avoid duplicate callbacks; connectivity changes
     * are sticky, so the current state is delivered soon after registering.
     */
    public final void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * The guide images are fetched only until GUIDE_FINISH is set; after that the user goes
     * directly to the menu or login screen.
     */
    public final void checkGuideAndNavigate() {
        Boolean isGuideFinished = SpUtils.get("GUIDE_FINISH", false);
        if (isGuideFinished) {
            navigateToMainOrLogin();
        } else {
            fetchLeadImages();
        }
    }

    /**
     * Uses agreementDialog, so initPresenter must already have run; a user who agreed earlier
     * skips the dialog and goes straight to permissions.
     */
    @Override
    public void loadData() {
        binding.tvVersion.setText(UpdateManager.getVersionName(StartActivity.this));
        Boolean isAgree = SpUtils.get("IS_AGREE", false);
        if (isAgree) {
            requestPermissions();
        } else {
            agreementDialog.show();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        // The binding must exist before loadData writes the version label into it.
        binding = ActivityStartBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setTheme(R.style.AppTheme);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColorInt(R.color.white)
            .transparentNavigationBar()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        playSplashAnimation();

        SystemClock.sleep(20);

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initIntentData() {
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // Writing TYPE_ZEN here sets the APP_TYPE value that the network receiver reads to choose
        // between the version check and the guide check.
        SpUtils.put("APP_TYPE", "TYPE_ZEN");
        // When the app already has a task and this screen is opened again from the launcher icon,
        // it closes so the running task is brought forward instead of a second start screen.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null) {
                if (action.equals(Intent.ACTION_MAIN)) {
                    finish();
                }
            }
        }
    }

    public final void playSplashAnimation() {
        // Fade from fully transparent to fully opaque over 1000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet animation = new AnimationSet(true);
        animation.setDuration(1000);// 设置动画显示时间
        animation.addAnimation(alphaAnimation);
    }

    public final void dismissNetworkDialog() {
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }
    }

    /**
     * The LOGGED flag picks the destination; this screen then finishes so back does not return to
     * it.
     */
    public final void navigateToMainOrLogin() {
        openActivity(SpUtils.get("LOGGED", false) ? MenuActivity.class : LoginActivity.class);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result coming back to this screen re-runs the permission request, which leads again
        // to registering the network receiver.
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        // The receiver is registered with this activity's context and must be unregistered before
        // it is destroyed.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and cancels the pending request if it has started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (requestCall != null && requestCall.isExecuted()) {
                requestCall.cancel();
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the helper reports that not all permissions are granted, its dialog is shown and
        // the network receiver is registered only after the user chooses to skip; otherwise any
        // special permission still pending is requested and start-up goes on at once.
        if (!PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults)) {
            PermissionHelper.getInstance().showPermissionDialog(StartActivity.this);
            PermissionHelper.getInstance().setSkipListener(next -> {
                registerNetworkReceiver();
            });
        } else {
            PermissionHelper.getInstance().requestNextSpecial(StartActivity.this);
            registerNetworkReceiver();
        }

    }

    @Override
    public void initPresenter() {
        // The exit hint appears when the agreement is declined: "think again" reopens the
        // agreement and "disagree and exit" calls logout.
        WarnDialogBuilder serviceHintDialogBuilder = WarnDialogBuilder.create(this);
        serviceHintDialogBuilder.setWidth(DisplayUtils.scaleWidth(this, 680));
        serviceHintDialogBuilder.setTitle("温馨提示");
        serviceHintDialogBuilder.setContent(getResources().getString(R.string.str_service_hint));
        serviceHintDialogBuilder.setPositiveText("再想想");
        serviceHintDialogBuilder.setHeight(8);
        serviceHintDialogBuilder.setPassiveText("不同意并退出");
        serviceHintDialogBuilder.setPositiveListener(view -> showAgreementDialog(view));
        serviceHintDialogBuilder.setPassiveListener(view -> onServiceHintExit(view));
        serviceHintDialog = serviceHintDialogBuilder.build();

        PolicyDialog agreementDialogBuilder = PolicyDialog.create(this);
        agreementDialogBuilder.setWidth(DisplayUtils.scaleWidth(this, 600));
        agreementDialogBuilder.setTitle("用户协议与隐私保护声明");
        agreementDialogBuilder.setPositiveText("同意并继续");
        agreementDialogBuilder.setPassiveText("不同意");
        agreementDialogBuilder.setLinkListener(new PolicyDialog.LinkListener() {
            @Override
            public void onLinkClick(View v, int index) {
                new KnowledgeSchoolIndexBean();
                // The first link (index 0) opens the terms screen with TAG 2, any other link with
                // TAG 1.
                openActivityWithExtra(ServiceTermsActivity.class, "TAG", index == 0 ? 2 : 1);
            }
        });
        agreementDialogBuilder.setPositiveListener(view -> onAgreementAgreed(view));
        agreementDialogBuilder.setPassiveListener(view -> showServiceHintDialog(view));
        agreementDialog = agreementDialogBuilder.build();
    }

    /**
     * The flags are stored before permissions are requested, so the next launch skips the
     * agreement; initUM is called only after this acceptance.
     */
    private void onAgreementAgreed(View view) {
        SpUtils.put("IS_AGREE", true);
        SpUtils.put("IS_OPEN_GUIDE", true);
        requestPermissions();
        agreementDialog.dismiss();
        ZenApplication.app.initUM();

    }

    private void showServiceHintDialog(View view) {
        if (!serviceHintDialog.isShowing()) {
            serviceHintDialog.show();
        }
    }

    private void showAgreementDialog(View view) {
        // Shows the agreement first and then dismisses the hint, so one of the two dialogs is
        // always on screen.
        agreementDialog.show();
        serviceHintDialog.dismiss();
    }

    private void onServiceHintExit(View view) {
        serviceHintDialog.dismiss();
        logout();
    }
}
