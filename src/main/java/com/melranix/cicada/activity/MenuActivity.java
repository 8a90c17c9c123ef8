/*
 * Runs the main menu. It fills the mode cards and the settings grid for the stored app type,
 * refreshes the user record from the server, and routes card and grid taps by position to the
 * measurement, meditation, sleep, training, market and report screens. initPresenter reads stored
 * state and builds the lists and dialogs that initView, setListeners and loadData then use. Many
 * requests show a progress view, lock the card container and enqueue a Retrofit call with a stored
 * Bearer token. When the call ends they restore both and route LOGGED_ON_OTHER_DEVICE to login.
 * Bluetooth checks run on a background HandlerThread and report to the main-thread uiHandler,
 * while guide overlays, a gift popup and profile dialogs run in sequence, gated by guideShowing.
 */
package com.melranix.cicada.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.dao.BrainField;
import com.ixravia.zenlibrary.dao.ResubmitBean;
import com.binioter.guideview.GuideBuilder;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.userManage.CreateMemberActivity;
import com.melranix.cicada.activity.userManage.UserInfoDetailActivity;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.bleSetting.BluetoothBondReceiver;
import com.melranix.cicada.dao.bean.CarouselDetails;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.SignBean;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.UserIsInGamblingBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.gambling.GamblingBalanceBean;
import com.melranix.cicada.dao.bean.gambling.GamblingRSABody;
import com.melranix.cicada.dao.bean.member.VipInfos;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipResultBean;
import com.melranix.cicada.dao.bean.newgiftbag.CouponBean;
import com.melranix.cicada.dao.bean.newgiftbag.NewMeldeLorBean;
import com.melranix.cicada.dao.bean.newgiftbag.NewMeldeLorPopup;
import com.melranix.cicada.dao.bean.scale.ScaleBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.dao.retrofit.CicadaProtocol;
import com.melranix.cicada.menu.IntroduceBean;
import com.melranix.cicada.menu.ModeBean;
import com.melranix.cicada.menu.SettingBean;
import com.melranix.cicada.xpfweb.GaugeWebActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;

import app.storage.prefs.SpUtils;
import app.core.TraceLogger;
import app.core.DisplayUtils;
import app.dialog.ZenDialogBuilder;
import app.dialog.ConfirmDialog;
import app.dialog.QuickDialog;
import app.dialog.ResubmitDialog;
import app.listener.UpdateManager;
import app.listener.NetworkUtils2;
import app.listener.PermissionHelper;
import app.listener.DateUtils;
import d.c.a.h.filesystem.FileUtils;
import app.listener.SafeClickListener;
import app.ui.base.AppPaths;
import app.guide.GuideFinalPage;
import app.guide.GuideFourPage;
import app.guide.GuideSecondPage;
import app.guide.GuideThirdPage;
import app.guide.FriendsLayerPage;
import app.media.DebouncedItemClickListener;
import app.meldelor.adapter.CouponTitleAdapter;
import app.meldelor.adapter.CouponCountAdapter;
import app.ui.binding2.MenuBinding;
import app.member.pay.MemberPayManager;
import app.wechat.WechatHelper;
import app.adapter3.ModeAdapter;
import app.adapter3.SettingAdapter;
import com.blankj.utilcode.util.BrightnessUtils;
import d.c.a.h.soap.SoapRequest;
import d.c.a.h.soap.ResponseListenerAdapter;
import api.CicadaServiceFactory;
import account.viewmodel.MemberViewModel;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 主菜单
 */
public class MenuActivity extends BaseActivity {
    /**
     * View binding for the menu layout, inflated in initView. The handlers, guides and loaders
     * below reach every view through it, so none of them may run before initView has set it.
     */
    public MenuBinding binding;

    /**
     * Gate for opening the EEG device search when a permission result arrives. The Bluetooth icon
     * tap and the unpaired-dialog confirm set it true. initPresenter, the automatic permission
     * request in onActivityResult and a denied permission result set it false, so background
     * requests do not open the search screen.
     */
    public boolean canStartEeg = true;
    /**
     * 感兴趣模式集合
     */
    public ArrayList<ModeBean> modeList;
    /**
     * 设置集合
     */
    public ArrayList<SettingBean> settingList;
    /**
     * 功能介绍集合
     */
    public ArrayList<IntroduceBean> introduceList;

    /**
     * Adapter for the horizontal mode cards. The card click handler switches on position, so the
     * order in which initPresenter, loadData or loadScaleReport add cards decides what a tapped
     * position does.
     */
    public ModeAdapter modeAdapter;

    /**
     * Adapter for the four-column settings grid. As with the cards, the grid handler maps
     * positions to screens, and loadScaleReport rebuilds this list for the report-driven app
     * types.
     */
    public SettingAdapter settingAdapter;

    /**
     * Percent formatter set up in initView with at least one fraction digit and used for download
     * progress text; a ratio of 0.25 formats as 25.0% in an English locale.
     */
    public NumberFormat percentFormat;

    /**
     * Authority of the content provider that receives the account row in the training-card
     * handler; the handler checks which package owns it before inserting.
     */
    public String contentAuthority = "com.teacher.contentprovider";

    /**
     * Epoch milliseconds of the last back press that showed the exit prompt. It starts at 0, so
     * the first press of a session is always more than 2000 ms after it and only prompts.
     */
    public long lastBackPressTime;

    /**
     * Open-market prompt, created on first use by buildOpenGameDialog and reused afterwards.
     */
    public Dialog openGameDialog;

    /**
     * Insert target built from contentAuthority plus the tb path. contentAuthority must stay
     * declared above this field, because an instance initializer cannot read a later field by its
     * simple name.
     */
    public Uri contentUri = Uri.parse("content://" + contentAuthority + "/tb");

    /**
     * Layout variant, read from APP_TYPE in initPresenter with TYPE_ZEN as default and possibly
     * rewritten by loadScaleReport. Card lists, tap routing and guide endings all branch on it,
     * and equals is called on it directly, so it must be set before initView and the listeners
     * run.
     */
    public String appType;

    /**
     * Local user record. initPresenter and checkUserInfoDialogs reload it from storage.
     * loadVipUserInfo copies server values onto it and saves it back under USER_INFORMATION.
     */
    public UserInformationBean userInfo;

    /**
     * Last user record returned by the server. It feeds the account dialog, the credits payment
     * popup and the mid check on the market card, and stays null until loadVipUserInfo first
     * succeeds.
     */
    public UserInformationBean serverUserInfo;

    /**
     * Service-status result from the last purchaseVip reply, passed on to the payment popups.
     */
    public VipResultBean vipResult;

    /**
     * Settlement progress dialog. queryGamblingStatus builds a new one whenever a game is pending,
     * and every settlement callback dismisses it through dismissCommitGameDialog.
     */
    public Dialog commitGameDialog;

    /**
     * Set by a tap on the market card. The next status reply with status 0 shows the open-game
     * dialog and clears this flag, so status queries that run without that tap stay silent.
     */
    public boolean showOpenGamePrompt = false;

    /**
     * Prompt to complete a missing name or gender, built once in initPresenter; its confirm opens
     * member creation with the stored profile.
     */
    public AlertDialog lackInfoDialog;

    /**
     * Prompt to pair a sensor; its confirm arms canStartEeg and requests permissions, which leads
     * to the device search.
     */
    public AlertDialog unpairedDialog;

    /**
     * Shown when mid is 0 and the stored birthday is more than 100 years back; its skip stores the
     * per-user age flag.
     */
    public AlertDialog ageDialog;

    /**
     * Shown when mid is 0 and the birthday is less than a year ago; its skip stores the per-user
     * birthday flag.
     */
    public AlertDialog birthdayDialog;

    /**
     * Built by loadVipUserInfo after each successful refresh and shown from the market card when
     * the server mid is not 0; it is null until the first refresh.
     */
    public AlertDialog accountDialog;

    /**
     * Makes checkBluetoothEnable ask the adapter to turn on at most once. Nothing in this class
     * resets it, so later calls made while Bluetooth is off only log.
     */
    public boolean enableRequested = false;

    /**
     * Set once Bluetooth permission is granted, or at once below API 31. onResume and the bond
     * receiver's Bluetooth-on callback run the bonded-device check only while it is true.
     */
    public boolean pendingBtEnable = false;

    /**
     * Market opening status from the last status query. With 0 the armed open-game prompt is
     * shown, with 1 the market card opens the market directly, and with any other value the card
     * queries again.
     */
    public int healthMarketStatus;

    /**
     * Selects what the market card does; initPresenter sets BRAIN_GRAVITATION.
     */
    public TrainMode trainMode;

    /**
     * Default adapter, set in initPresenter. It is null on hardware without Bluetooth, in which
     * case card taps are ignored and checkBluetoothEnable does nothing.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Background thread whose looper runs btHandler, keeping the bonded-device scan off the main
     * thread.
     */
    public HandlerThread discoverThread;
    /**
     * Runs message 3, the bonded-device check, and reports the outcome to uiHandler as 2029 or
     * 2030.
     */
    public Handler btHandler;

    /**
     * Receiver created and registered by registerBondReceiver and unregistered in onDestroy.
     */
    public BluetoothBondReceiver bondReceiver;

    /**
     * Expected location of the downloaded game installer in the public Downloads directory. The
     * training card checks for this file before downloading, and the download completion handler
     * installs from it.
     */
    public final String apkPath = com.blankj.utilcode.util.PathUtils.getExternalDownloadsPath() + File.separator + "BetGameCentre.apk";

    /**
     * True while a guide overlay step is up. checkUserInfoDialogs returns early while it is set,
     * so profile dialogs do not open over the guide.
     */
    public boolean guideShowing = false;

    /**
     * Whether to run the first-launch guide. initPresenter reads it from IS_OPEN_GUIDE and then
     * stores false, so the guide runs once each time the stored flag is set to true.
     */
    public boolean openGuide = true;

    /**
     * Shared protocol instance created at the start of loadData. Methods using this field must not
     * run earlier, while several others build their own instance through CicadaServiceFactory.
     */
    public CicadaProtocol api;

    /**
     * The two behaviours of the market card: a deep link into the external game app, or the in-app
     * market flow.
     */
    public enum TrainMode {
        BRAIN_GRAVITATION,   //脑力引力
        BRAIN_DEEP_LEARN     //大脑深度学习
    }

    /**
     * Main-thread handler. It is built with the looper-less constructor during field
     * initialization, which happens on the thread that constructs the activity, so it can change
     * views for messages posted from btHandler's thread. It also runs the carousel timer.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // 2029 reports that no bonded device matches the stored name, and 2030 reports that
            // one does; these codes are used only between btHandler, checkUserInfoDialogs and this
            // callback.
            switch (message.what) {
                case 2029:
                    //未连接设备
                    binding.ivBluetooth.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.bg_circle_gray, null));
                    binding.ivBluetooth.setImageResource(R.drawable.ic_svg_ble_search);
                    // Writing the not-set marker makes isBtDeviceNameSet false, so after a failed
                    // bonded check the card taps and profile checks go to the unpaired flow.
                    SpUtils.put("BT_EEG_SENSOR_DEVICE_NAME", "未设置");
                    break;
                case 2030://已连接设备
                    binding.ivBluetooth.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.bg_circle_blue, null));
                    binding.ivBluetooth.setImageResource(R.drawable.ic_svg_ble_searched);
                    break;
            }
            // Returning false lets Handler also call its own handleMessage, which is not
            // overridden, so the return value changes nothing here.
            return false;
        }
    });

    /**
     * Positive action of the open-game dialog. It builds a price bean with id 20 and the service
     * type name, and purchaseVip sends that id to the market payment popup instead of the
     * service-count or credits flow.
     */
    private void onVipPriceClick(View view) {
        VipPriceBean bean = new VipPriceBean();
        bean.setId(20);
        bean.setTypename("健康股市服务");
        purchaseVip(bean);
    }

    /**
     * Secondary action of the open-game dialog, opening the market introduction screen.
     */
    private void onHealthStockIntroClick(View view) {
        openActivityForResult(HealthyStockMarkeIntroduceActivity.class, 1);
    }

    /**
     * Reached from the service-times confirmation; TYPE_TAIWAN gets its own measurement screen and
     * every other type gets BrainTestActivity.
     */
    private void onBrainTestClick(View view) {
        if (appType.equals("TYPE_TAIWAN")) {
            openActivityForResult(BrainTestTaiWanActivity.class, 1);
        } else {
            openActivityForResult(BrainTestActivity.class, 1);
        }
    }

    /**
     * Confirm action of the unpaired dialog. canStartEeg is set before the request so that a fully
     * granted permission result opens the device search.
     */
    private void onUnpairedConfirmClick(View view) {
        canStartEeg = true;
        requestRuntimePermissions();
    }

    /**
     * Birthday skip. It stores the flag keyed by the uid followed by 0 (uid 42 gives key 420), so
     * checkUserInfoDialogs goes to the pairing check instead of this dialog, then reruns that
     * check at once.
     */
    private void onBirthdaySkipClick(View view) {
        SpUtils.put(String.valueOf(userInfo.getUid()) + "0", true);
        checkUserInfoDialogs();
    }

    /**
     * Opens member creation with a fresh member bean. buildUserGroupMembers is called twice, once
     * for the log and once for the extra, and each call reads storage again.
     */
    private void onBirthdayConfirmClick(View view) {
        TraceLogger.log("infobean：" + helper.toJson(buildUserGroupMembers()));
        openActivityWithData(CreateMemberActivity.class, "infobean", buildUserGroupMembers(), 1);
    }

    /**
     * Age skip. It stores the flag keyed by the uid followed by 100 (uid 42 gives key 42100), then
     * reruns the profile checks so the pairing check comes next.
     */
    private void onAgeSkipClick(View view) {
        SpUtils.put(String.valueOf(userInfo.getUid()) + "100", true);
        checkUserInfoDialogs();
    }

    /**
     * Same destination as the birthday confirm, so the birthday can be corrected in member
     * creation.
     */
    private void onAgeConfirmClick(View view) {
        TraceLogger.log("infobean：" + helper.toJson(buildUserGroupMembers()));
        openActivityWithData(CreateMemberActivity.class, "infobean", buildUserGroupMembers(), 1);
    }

    /**
     * Lack-info confirm: opens member creation so the missing name or gender can be filled in.
     */
    private void onLackInfoConfirmClick(View view) {
        TraceLogger.log("infobean：" + helper.toJson(buildUserGroupMembers()));
        openActivityWithData(CreateMemberActivity.class, "infobean", buildUserGroupMembers(), 1);
    }

    /**
     * If Bluetooth is on, queues message 3 on btHandler to check bonded devices. If it is off,
     * asks the adapter to turn on once; when the adapter comes up, the bond receiver's
     * onBluetoothOn calls back here, provided pendingBtEnable is set, and this time the check is
     * queued. Without an adapter nothing happens.
     */
    public final void checkBluetoothEnable() {
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                btHandler.sendEmptyMessage(3);
            } else {
                TraceLogger.log("not enable");
                if (!enableRequested) {
                    enableRequested = true;
                    bluetoothAdapter.enable();
                }
            }
        }
    }

    /*申请权限*/
    public final void requestRuntimePermissions() {
        // PermissionHelper is a shared instance that collects the permissions before a single
        // request. The answer comes back through onRequestPermissionsResult, which decides from
        // canStartEeg whether to open the device search.
        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        permissionHelper.addPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        permissionHelper.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionHelper.addPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        permissionHelper.addPermission(Manifest.permission.ACCESS_WIFI_STATE);
        permissionHelper.addPermission(Manifest.permission.CHANGE_WIFI_STATE);
        permissionHelper.requestPermissions(this);
    }

    /**
     * Downloads the game installer with FileDownloader into the Downloads directory, shows
     * progress on mode card 3 and opens the installer from apkPath once the download completes.
     * Reached from the training card when the game is neither installed nor already downloaded.
     */
    public final void downloadApk(String url) {
        // setup must run before getImpl is used to create the task.
        com.liulishuo.filedownloader.FileDownloader.setup(this);
        if (url != null) {
            // Deletes any file left at the library's default save path for this URL before the new
            // task starts.
            com.liulishuo.filedownloader.util.FileDownloadUtils.deleteTargetFile(com.liulishuo.filedownloader.util.FileDownloadUtils.getDefaultSaveFilePath(url));
        }
        com.liulishuo.filedownloader.BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url);
        task.setPath(com.blankj.utilcode.util.PathUtils.getExternalDownloadsPath(), true);
        task.setCallbackProgressTimes(1000);
        task.setMinIntervalUpdateSpeed(1000);
        task.setListener(new com.liulishuo.filedownloader.FileDownloadListener() {
            @Override
            public void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                TraceLogger.log("completed:");
                // Card index 3 is the training card in the six-card TYPE_ZEN and TYPE_TAIWAN list.
                // The loading flag set in pending is cleared before the installer opens.
                modeAdapter.getData().get(3).setLoading(false);
                modeAdapter.notifyDataSetChanged();
                openApkInstaller(new File(apkPath));
            }

            @Override
            public void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                // Errors are only logged; no message is shown to the user.
                TraceLogger.log("error:" + e.getMessage());
            }

            @Override
            public void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                TraceLogger.log("paused:" + soFarBytes);
            }

            @Override
            public void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                TraceLogger.log("pending:" + soFarBytes);
                // pending marks the training card as loading until completed clears the flag.
                modeAdapter.getData().get(3).setLoading(true);
                modeAdapter.notifyDataSetChanged();
            }

            @Override
            public void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                TraceLogger.log("progress:");
                // 1.0f forces float division: 512 of 2048 bytes gives 0.25, shown as 25.0% by
                // percentFormat. A totalBytes of 0 yields NaN or infinity rather than an
                // exception.
                float percent = 1.0f * soFarBytes / totalBytes;
                // The maximum is set on each callback, so the adapter's bar follows the total
                // reported by the download.
                modeAdapter.setMax(totalBytes);
                String progressText = "正在下载... " + percentFormat.format(percent);
                modeAdapter.setProgress(soFarBytes, progressText);
            }

            @Override
            public void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                TraceLogger.log("warn:");
            }
        });
        task.start();
    }

    /**
     * Asks the SOAP service for the game's current version and download address. When the reply
     * has the form version|url, it shows the update dialog for that URL. The market card uses this
     * in deep-link mode when the game is not installed.
     */
    public final void checkAppVersion() {
        SoapRequest request = SoapRequest.create(this);
        request.setMethodName("GetVersion");
        request.setProperty("pStr", "BET_GAME");
        request.setListener(new ResponseListenerAdapter() {
            @Override
            public void onResponse(String result) {
                if (result != null) {
                    // split takes a regular expression, so the pipe is escaped. A reply such as
                    // 2.1|u gives two parts; a reply with no pipe, or with more than one, gives
                    // another count and is ignored.
                    String ret[] = result.split("\\|");
                    if (ret.length == 2) {
                        final String version = ret[0];
                        final String url = ret[1];
                        // The listener may be called off the main thread, so the update dialog is
                        // built inside runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UpdateManager updateManager = new UpdateManager();
                                updateManager.setDownloadUrl(MenuActivity.this, url);
                                updateManager.showUpdateDialog(version);
                            }
                        });
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * Back-to-exit rule. A press more than 2000 ms after the last prompt shows the prompt again
     * and restarts the window; a press inside the window ends the process. Example: a press at
     * 10000 ms prompts, a press at 11500 exits, while a press at 12500 would prompt again.
     */
    public final void exitOnDoubleBack() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastBackPressTime > 2000) {
            postMessage("再点一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // System.exit ends the whole process with status 1 instead of finishing the activity,
            // so onDestroy does not run on this path.
            System.exit(1);
        }
    }

    /**
     * Filter for btStateReceiver, registered in loadData. Connection-state broadcasts match it but
     * fall into the receiver's default branch.
     */
    public final IntentFilter createBtStateFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * 加载字典表
     */
    public final void loadDictAll() {
        // Caches the whole dictionary under DICT_ALL for other screens. On failure it follows the
        // shared pattern: LOGGED_ON_OTHER_DEVICE opens the base login dialog, the exact no-network
        // text is replaced by R.string.net, and any other message is shown as is.
        api.getDictAll().enqueue(new CicadaCallBack<CicadaResponse<DictBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<DictBean>> call, Response<CicadaResponse<DictBean>> response) {
                CicadaResponse<DictBean> body = response.body();
                SpUtils.put("DICT_ALL", body.getResponsedata());
            }

            @Override
            public void onFail(Throwable e) {
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (e.getMessage().equals("暂无网络连接")) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * Opens the external game through a custom-scheme deep link that carries the stored contact,
     * password, device name and a fixed source value. setPackage limits resolution to the game's
     * package, and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    public final void launchBetGameApp() {
        String deeplinkUrl = "bet://game.example/betgamecentre?telephone=" + userInfo.getContactinformation() +
                "&password=" + userInfo.getPassword() + "&deviceName=" + SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "") + "&source=" + "1123";
        Intent deeplinkIntent = new Intent();
        deeplinkIntent.setData(Uri.parse(deeplinkUrl));
        deeplinkIntent.setPackage("com.bitbrain.betgamecentre");
        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(deeplinkIntent);
    }

    /**
     * Fills the quote and author lines from the carousel endpoint; periodicCarouselTask calls it
     * every 15 minutes.
     */
    public final void loadCarousel() {
        api.getCarouselDetails().enqueue(new CicadaCallBack<CicadaResponse<CarouselDetails>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<CarouselDetails>> call, Response<CicadaResponse<CarouselDetails>> response) {
                // Network is checked again when the reply arrives; if the device is offline, the
                // reply is dropped and a message is shown.
                if (NetworkUtils2.isNetworkAvailable(MenuActivity.this)) {
                    if (response.body().getResponsedata() != null) {
                        CarouselDetails body = response.body().getResponsedata();
                        binding.tvContent.setText(body.getFirst_row().trim());
                        binding.tvAuther.setText(body.getLast_row().trim());
                    }
                } else {
                    postMessage("暂无网络连接");
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Only these two errors produce a message; any other failure of the periodic
                // refresh shows nothing.
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (e.getMessage().equals("暂无网络连接")) {
                    postMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * 加载健康曲线概览
     */
    public final void loadTargetTrends() {
        // Reads the stored record rather than the field, because loadVipUserInfo calls this right
        // after saving the refreshed record.
        UserInformationBean userInfo = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        String token = userInfo.getToken();
        int gender;
        // Gender maps to 1 only for the stored value 女; any other value, including null, maps to
        // 0.
        if ("女".equals(userInfo.getGender())) {
            gender = 1;
        } else {
            gender = 0;
        }
        CicadaServiceFactory.createCicadaProtocol().getTargetTrendsField("Bearer " + token, userInfo.getAgeOfTheMoon(), gender).enqueue(
                new CicadaCallBack<CicadaResponse<ArrayList<BrainField>>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<BrainField>>> call, Response<CicadaResponse<ArrayList<BrainField>>> response) {
                        ArrayList<BrainField> data = response.body().getResponsedata();
                        TraceLogger.log(helper.toJson(data));
                        // Stored under BRAIN_FIELDS for other screens.
                        SpUtils.put("BRAIN_FIELDS", data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载报告数值渲染颜色
     */
    public final void loadReadReportColors() {
        // Caches the report colour settings under REPORT_COLORS, with the same error routing as
        // loadDictAll.
        api.getReadReportColors().enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                CicadaResponse<String> body = response.body();
                SpUtils.put("REPORT_COLORS", body.getResponsedata());
            }

            @Override
            public void onFail(Throwable e) {
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (e.getMessage().equals("暂无网络连接")) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取结算数据
     */
    public final void fetchGamblingBalance() {
        // Settles a pending game that has no saved result file by requesting the server's balance
        // for an empty submission. The token is read from storage, but the uid comes from the
        // userInfo field.
        CicadaProtocol api = CicadaServiceFactory.createCicadaProtocol();
        UserInformationBean sp = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        Call<CicadaResponse<GamblingBalanceBean>> call = api.getCommitNullGamblingData("Bearer "
                + sp.getToken(), userInfo.getUid());
        call.enqueue(new CicadaCallBack<CicadaResponse<GamblingBalanceBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<GamblingBalanceBean>> call, Response<CicadaResponse<GamblingBalanceBean>> response) {
                // The settlement dialog built by queryGamblingStatus is closed on both outcomes
                // before anything else is shown.
                dismissCommitGameDialog();
                // A null payload is reported with the server's message instead of the result
                // dialog.
                if (response.body().getResponsedata() == null) {
                    postMessage(response.body().getResponsemessage());
                } else {
                    showGamblingResult(response);
                }
            }

            @Override
            public void onFail(Throwable e) {
                dismissCommitGameDialog();
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (e.getMessage().equals("暂无网络连接")) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * Creates and registers the bond receiver. Only onBluetoothOn acts: when Bluetooth comes on
     * while pendingBtEnable is set, it reruns checkBluetoothEnable, which now finds the adapter
     * enabled and queues the bonded-device check.
     */
    public final void registerBondReceiver() {
        bondReceiver = new BluetoothBondReceiver();
        bondReceiver.setListener(new BluetoothBondReceiver.BondStateListener() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {
            }

            @Override
            public void onDiscoveryStarted() {
            }

            @Override
            public void onBluetoothOn() {
                if (pendingBtEnable) {
                    checkBluetoothEnable();
                }
            }

            @Override
            public void onDiscoveryFinished() {
            }

            @Override
            public void onBondStateChanged(BluetoothDevice device) {
            }
        });

        // 注册配对状态的广播接收者
        IntentFilter filter = new IntentFilter();
        // Only adapter state changes are registered for this receiver.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bondReceiver, filter);
    }

    public final void dismissCommitGameDialog() {
        // Precondition: commitGameDialog is non-null, which holds after queryGamblingStatus has
        // found a pending game and built it.
        if (commitGameDialog.isShowing()) {
            commitGameDialog.dismiss();
        }
    }

    public final void doNothing() {
    }

    /**
     * 领取礼包
     */
    public final void receiveMeldeLor() {
        // Claims the new-user gift with the progress view shown and card taps locked. On success
        // the server message is shown as a toast, and checkUserInfoDialogs continues with the
        // profile and pairing checks. On failure taps are unlocked and the error is shown.
        setTabVisibilityAndClick(View.VISIBLE, false);
        CicadaProtocol api = CicadaServiceFactory.createCicadaProtocol();
        UserInformationBean sp = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        String token = sp.getToken();
        Call<CicadaResponse<String>> call = api.getReceiveUserMeldeLor("Bearer " + token);
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                setTabVisibilityAndClick(View.GONE, true);
                String msg = response.body().getResponsemessage();
                app.toast.ToastUtils2.showToast(msg);
                checkUserInfoDialogs();
            }

            @Override
            public void onFail(Throwable e) {
                setTabVisibilityAndClick(View.GONE, true);
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    app.toast.ToastUtils2.showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * 设置可视和可点击
     */
    public final void setTabVisibilityAndClick(int visibility, boolean canClick) {
        // Pairs the progress view with the container's child clickability. Callers pass VISIBLE
        // and false when a request starts, and GONE and true in both callbacks, so taps stay
        // blocked while a request is in flight.
        binding.svProgress.setVisibility(visibility);
        binding.ccll.setChildClickable(canClick);
    }

    /**
     * 构建打开游戏对话框
     */
    public final void buildOpenGameDialog() {
        // Builds the dialog on the first call and keeps it in openGameDialog, so later calls only
        // show it again if it is not already visible.
        if (openGameDialog == null) {
            QuickDialog builder = QuickDialog.create(this);
            builder.setWidth(DisplayUtils.scaleWidth(this, 680));
            builder.setTitle(getResources().getString(R.string.message));
            builder.setContent(getResources().getString(R.string.dialog_open_game));
            builder.setPositiveText(getResources().getString(R.string.go_open));
            builder.setPassiveText(getResources().getString(R.string.know_more));
            builder.setPositiveListener(v -> {
                onVipPriceClick(v);
            });
            builder.setPassiveListener(v -> {
                onHealthStockIntroClick(v);
            });
            openGameDialog = builder.build();
        }

        if (!openGameDialog.isShowing()) {
            openGameDialog.show();
        }
    }

    /**
     * Turns a settlement reply into label/value rows in a fixed order: type, method, opponent,
     * result, rank, stake, coins, penalty and final totals. It shows them in a ResubmitDialog and
     * expects a non-null payload.
     */
    public final void showGamblingResult(Response<CicadaResponse<GamblingBalanceBean>> response) {
        // The #.# pattern keeps at most one decimal place and drops a trailing zero: 12.0 prints
        // as 12 and 2.5 as 2.5.
        DecimalFormat df = new DecimalFormat("#.#");
        GamblingBalanceBean body = response.body().getResponsedata();
        ArrayList<ResubmitBean> beanList = new ArrayList<ResubmitBean>();
        beanList.add(new ResubmitBean("挑战类型：", body.getGambling_type_name()));
        beanList.add(new ResubmitBean("挑战方式：", body.getGambling_method_name()));
        beanList.add(new ResubmitBean("挑战对手：", body.getTarget_user_name()));
        if (body.isIs_win()) {
            beanList.add(new ResubmitBean("挑战结果：", "胜利"));
        } else {
            beanList.add(new ResubmitBean("挑战结果：", "失败"));
        }
        // Rank row: a game_level of 0 shows no change; otherwise a win shows +1 star and a loss -1
        // star.
        beanList.add(new ResubmitBean("段位变化：", body.getGame_level() == 0 ? "无变化" : body.isIs_win() ? "+1星" : "-1星"));
        beanList.add(new ResubmitBean("投资积分：", df.format(body.getGambling_score()) + ""));
        // The coin row gets a plus sign only on a win. On a loss the value is printed as
        // formatted, so a negative value keeps its own minus sign.
        beanList.add(new ResubmitBean(getResources().getString(R.string.zen_coin) + "：", "" + (body.isIs_win() ? "+" + df.format(body.getGambling_exchange_score()) : df.format(body.getGambling_exchange_score()))));
        // The penalty and final rows add a plus only to positive values: 3 prints +3, -3 prints -3
        // and 0 prints 0.
        beanList.add(new ResubmitBean("提前退出惩罚：", "兑换积分" + (body.getPunishcont() > 0 ? "+" + df.format(body.getPunishcont()) : df.format(body.getPunishcont()))));
        beanList.add(new ResubmitBean("最终结算：", "兑换积分" + (body.getGame_exchange_score() > 0 ? "+" + df.format(body.getGame_exchange_score()) : df.format(body.getGame_exchange_score())) + "，\n投资积分" + (body.getGame_score() > 0 ? "+" + df.format(body.getGame_score()) : df.format(body.getGame_score()))));
        ResubmitDialog dialog1 = ResubmitDialog.create(this);
        dialog1.setWidth(DisplayUtils.scaleWidth(this, 680));
        dialog1.setTitle("健康股市结算");
        dialog1.setItems(beanList);
        dialog1.buildDialog().show();
    }

    /**
     * 获取健康股市服务价格
     */
    public final void loadUnitPrice() {
        // Fetches a price bean (query argument 5) with taps locked and hands it to purchaseVip.
        // The measurement card reaches this for TYPE_ZEN and TYPE_TAIWAN.
        setTabVisibilityAndClick(View.VISIBLE, false);
        api.getUnitPrice("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), 5)
                .enqueue(new CicadaCallBack<CicadaResponse<VipPriceBean>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<VipPriceBean>> call, Response<CicadaResponse<VipPriceBean>> response) {
                        setTabVisibilityAndClick(View.GONE, true);
                        if (NetworkUtils2.isNetworkAvailable(MenuActivity.this)) {
                            if (response.body().getResponsedata() != null) {
                                VipPriceBean price = response.body().getResponsedata();
                                TraceLogger.log(helper.toJson(price));
                                purchaseVip(price);
                            }
                        } else {
                            postMessage("暂无网络连接");
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        setTabVisibilityAndClick(View.GONE, true);
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else if (e.getMessage().equals("暂无网络连接")) {
                            postMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 查询是否执行过大脑游戏
     */
    public final void queryGamblingStatus() {
        // Asks the server whether the stored user has opened the market and has a game awaiting
        // settlement. It stores the opening status, and if a market-card tap armed the prompt and
        // the status is 0, it shows the open-game dialog. When a game is pending it shows a
        // progress dialog and submits the saved result file, or fetches the balance for an empty
        // result.
        CicadaProtocol api = CicadaServiceFactory.createCicadaProtocol();
        UserInformationBean sp = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        String token = sp.getToken();
        Call<CicadaResponse<UserIsInGamblingBean>> call = api.getUserIsInGambling("Bearer " + token, SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid());
        call.enqueue(new CicadaCallBack<CicadaResponse<UserIsInGamblingBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<UserIsInGamblingBean>> call, Response<CicadaResponse<UserIsInGamblingBean>> response) {
                UserIsInGamblingBean body = response.body().getResponsedata();
                // A null payload stops here and leaves healthMarketStatus and the prompt flag as
                // they were.
                if (body == null) return;
                healthMarketStatus = body.getIsopenhealthmarket();
                if (healthMarketStatus == 0) {
                    if (showOpenGamePrompt) {
                        showOpenGamePrompt = false;
                        buildOpenGameDialog();
                    }
                }
                TraceLogger.log("是否开通健康股市：" + healthMarketStatus);
                // An isingambling value of 1 means a game awaits settlement: a fresh progress
                // dialog is shown and one of three submissions runs.
                if (body.getIsingambling() == 1) {//显示结算对话框
                    ConfirmDialog builder = ConfirmDialog.create(MenuActivity.this);
                    builder.setWidth(DisplayUtils.scaleWidth(MenuActivity.this, 680));
                    builder.setTitle("准备结算");
                    builder.setContentLayout(R.layout.dialog_item_commit_game);
                    commitGameDialog = builder.build();
                    if (!commitGameDialog.isShowing()) {
                        commitGameDialog.show();
                        // A non-empty suol file for this uid is submitted first; otherwise a
                        // non-empty jit file is tried, and with neither the empty-result balance
                        // is fetched. Each submitter deletes its file on success, so the next
                        // query does not send it again.
                        String suol_value = FileUtils.read(AppPaths.baseDir + "suol_" + userInfo.getUid() + ".txt");
                        if (!"".equals(suol_value)) {
                            GamblingRSABody bodyRSA = new GamblingRSABody();
                            bodyRSA.setGambling(suol_value);
                            postOpponentRsa(bodyRSA);
                        } else {
                            String jit_value = FileUtils.read(AppPaths.baseDir + "jit_" + userInfo.getUid() + ".txt");
                            if (!"".equals(jit_value)) {
                                GamblingRSABody bodyRSA = new GamblingRSABody();
                                bodyRSA.setGambling(jit_value);
                                postOpponentJitRsa(bodyRSA);
                            } else {
                                fetchGamblingBalance();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (e.getMessage().equals("暂无网络连接")) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * Chooses the app type from the user's scale report and rebuilds the card and grid lists to
     * match, then stores the type under APP_TYPE so initPresenter starts from it on the next
     * launch.
     */
    public final void loadScaleReport() {
        UserInformationBean userInfo = (UserInformationBean) SpUtils.getValue("USER_INFORMATION");
        Call<CicadaResponse<ScaleBean>> call = CicadaServiceFactory.createAltCicadaProtocol().getUserReportResult("Bearer " + userInfo.getToken(), userInfo.getUid());
        call.enqueue(new CicadaCallBack<CicadaResponse<ScaleBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ScaleBean>> call, Response<CicadaResponse<ScaleBean>> response) {
                TraceLogger.log(response.body().getResponsecode() + "");
                // A 404 response code inside the body falls back to TYPE_ZEN and leaves both lists
                // untouched.
                if (response.body().getResponsecode() == 404) {
                    appType = "TYPE_ZEN";
                } else {
                    ScaleBean body = response.body().getResponsedata();
                    switch (body.getType()) {
                        // Type 1 becomes NO_TYPE: all cards are removed and the grid is
                        // questionnaire then mine, which the grid handler opens as the web gauge
                        // at position 0 and the mine screen at position 1.
                        case 1:
                            appType = "NO_TYPE";
                            modeAdapter.getData().clear();
                            modeAdapter.notifyDataSetChanged();

                            List<SettingBean> settingList = settingAdapter.getData();
                            settingList.clear();
                            settingList.add(new SettingBean(R.drawable.ic_svg_questionnaire, "问卷"));
                            settingList.add(new SettingBean(R.drawable.ic_svg_vip, "我的"));
                            settingAdapter.notifyDataSetChanged();
                            break;
                        // Types 2 and 3 start the grid with report, questionnaire and trend. Group
                        // 10 adds measurement and sleep cards, a sleep item and mine (positions 0
                        // to 4); other groups add one measurement card and mine (positions 0 to
                        // 3). The grid handler's cases are laid out against these orders.
                        case 2:
                        case 3:
                            String group = body.getDic().getGroupNo();
                            List<SettingBean> list = settingAdapter.getData();
                            list.clear();
                            list.add(new SettingBean(R.drawable.ic_svg_record, "报告"));
                            list.add(new SettingBean(R.drawable.ic_svg_questionnaire, "问卷"));
                            list.add(new SettingBean(R.drawable.ic_svg_chart, "趋势"));
                            if (group.equals("10")) {
                                appType = "TYPE_TEST";
                                modeAdapter.getData().clear();
                                modeList.add(new ModeBean("https://assets.example/img/other/shou-11.png", "测量", R.drawable.bg_label_celiang, "每个人都是一本书，先懂自己"));
                                modeList.add(new ModeBean("https://assets.example/img/other/shou-33.png", "睡眠", R.drawable.bg_label_shuimian, "夜光点亮千盏灯火，有一盏为你"));
                                list.add(new SettingBean(R.drawable.ic_svg_sleep, "睡眠"));
                            } else {
                                appType = "TYPE_CONTRAST";
                                modeAdapter.getData().clear();
                                modeList.add(new ModeBean("https://assets.example/img/other/shou-11.png", "测量", R.drawable.bg_label_celiang, "每个人都是一本书，先懂自己"));
                            }
                            modeAdapter.notifyDataSetChanged();
                            list.add(new SettingBean(R.drawable.ic_svg_vip, "我的"));
                            settingAdapter.notifyDataSetChanged();

                            break;
                    }
                }
                // Runs after every successful reply, so a type outside 1 to 3 stores the current
                // appType unchanged.
                SpUtils.put("APP_TYPE", appType);
            }

            @Override
            public void onFail(Throwable e) {
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    app.toast.ToastUtils2.showWarning(e.getMessage());
                }
            }
        });
    }

    /**
     * 构建红包对话框
     */
    public final void buildCouponPopup(ArrayList<CouponBean> couponList) {
        // Shows the gift popup for the coupon list. The views are looked up in onCreated, after
        // the popup's content has been created, and are then wired to claim, read the description,
        // or close.
        NewMeldeLorPopup popup = new NewMeldeLorPopup(this);
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(this);
        builder.isClickThrough(true);
        builder.hasNavigationBar(false);
        builder.hasShadowBg(Boolean.FALSE);
        builder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
            @Override
            public void onCreated(BasePopupView basePopupView) {
                super.onCreated(basePopupView);
                RecyclerView rvGift = popup.findViewById(R.id.rvGift);
                ImageView ivError = popup.findViewById(R.id.ivError);
                TextView tvDescription = popup.findViewById(R.id.tvDescription);
                TextView getGift = popup.findViewById(R.id.getGift);
                tvDescription.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // The third argument, reverseLayout true, lays items out from the bottom of the
                // list.
                rvGift.setLayoutManager(new LinearLayoutManager(MenuActivity.this, LinearLayoutManager.VERTICAL, true));
                RecyclerView.Adapter<BaseViewHolder> adapter;
                // Both conditions together mean more than one coupon: several coupons get the
                // claim-all label and the title adapter, while one coupon gets the single-item
                // layout.
                if (couponList.size() != 0 && couponList.size() > 1) {
                    getGift.setText("一键领取");
                    adapter = new CouponTitleAdapter(R.layout.item_gift, couponList);
                } else {
                    getGift.setText("立即领取");
                    adapter = new CouponCountAdapter(R.layout.single_item_gift, couponList);
                }
                rvGift.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                getGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Claims first and then dismisses; receiveMeldeLor itself continues to the
                        // profile checks on success.
                        receiveMeldeLor();
                        if (popup != null) {
                            popup.dismiss();
                        }
                    }
                });
                tvDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The description link opens the knowledge school and closes the popup
                        // without claiming.
                        openActivityForResult(KnowledgeSchoolActivity.class, 1);
                        if (popup != null) {
                            popup.dismiss();
                        }
                    }
                });
                ivError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing without claiming goes straight on to the profile and pairing
                        // checks.
                        if (popup != null) {
                            popup.dismiss();
                        }
                        checkUserInfoDialogs();
                    }
                });
            }
        });
        builder.asCustom(popup);
        popup.show();
    }

    /**
     * True when the current time is after the first anniversary of the birthday: 2023-05-10
     * becomes 2024-05-10, and the result turns true once that date has passed. A null or empty
     * birthday uses 2000-01-01. A date the parser rejects returns false, but only the parse is
     * inside the try, so a value without three dash-separated parts or with a non-numeric year
     * throws before it.
     */
    public final boolean isPastBirthdayYear(String birthday) {
        if (birthday == null || birthday.equals("")) {
            birthday = "2000-01-01";
        }
        String[] birthArray = birthday.split("-");
        int addYear = Integer.parseInt(birthArray[0]) + 1;
        String nextBirthday = addYear + "-" + birthArray[1] + "-" + birthArray[2];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date now = new Date(System.currentTimeMillis());
        try {
            Date localDate = sdf.parse(nextBirthday);
            if (now.after(localDate)) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public boolean isBtDeviceNameSet() {
        // False while the stored name is missing or still the not-set marker that uiHandler writes
        // for message 2029; any other stored name counts as set, whether or not that device is
        // bonded.
        String btName = (String) SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "未设置");
        if (btName.equals("未设置")) {
            return false;
        }
        return true;
    }

    /**
     * 是否大于100岁
     */
    public final boolean isOlderThan100(String memberBirth, String beginTime) {
        // Splits both dates on dashes into year, month and day, and returns false if either is
        // null or empty. A year gap over 100 is true (1920 against 2024 gives 104). At exactly
        // 100, a later month is true (1924-03 against 2024-05), an earlier month is false, and the
        // same month falls through to a day comparison.
        if (memberBirth == null || "".equals(memberBirth) || beginTime == null || "".equals(beginTime))
            return false;
        String[] memberBeginDate = memberBirth.split("-");
        String[] beginDate = beginTime.split("-");
        if (Integer.parseInt(beginDate[0]) - Integer.parseInt(memberBeginDate[0]) > 100) {
            return true;
        } else if (Integer.parseInt(beginDate[0]) - Integer.parseInt(memberBeginDate[0]) == 100) {
            if (Integer.parseInt(beginDate[1]) - Integer.parseInt(memberBeginDate[1]) > 0) {
                return true;
            } else if (Integer.parseInt(beginDate[1]) - Integer.parseInt(memberBeginDate[1]) == 0) {
                if (Integer.parseInt(beginDate[2]) - Integer.parseInt(memberBeginDate[2]) < 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Builds the member bean for CreateMemberActivity from the stored record. Tag rule:
     * relation_id 0 gives 2; a non-zero relation_id gives 1 with a non-zero mid and 3 with mid 0,
     * so relation 7 with mid 0 gives 3.
     */
    public final UserGroupMembersAsync buildUserGroupMembers() {
        UserGroupMembersAsync infobean = new UserGroupMembersAsync();
        UserInformationBean user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        infobean.setUid(user.getUid());
        infobean.setRelation_uid(user.getRelation_id());
        infobean.setId(user.getMid());
        infobean.setHead_img(user.getHeader_img());
        infobean.setBirthday(user.getBirthday());
        infobean.setUser_name(user.getNickname());
        infobean.setGender(user.getGender());
        infobean.setAddress(user.getProvince());
        infobean.setHy_bm(user.getHy_bm());
        infobean.setJg_bm(user.getJg_bm());
        infobean.setHeight(user.getHeight());
        infobean.setWeight(user.getWeight());
        infobean.setGroup_id(user.getGroup_id());
        infobean.setGroup_name(user.getGroup_name());
        int tag;
        if (user.getRelation_id() != 0) {
            if (user.getMid() != 0) {
                tag = 1;
            } else {
                tag = 3;
            }
        } else {
            tag = 2;
        }
        infobean.setTag(tag);
        TraceLogger.log("gson:" + user.getUid());
        return infobean;
    }

    /**
     * 加载新手礼包
     */
    public final void loadUserMeldeLor() {
        // Loads the new-user gift (query argument 1) with taps locked. A 200 code with at least
        // one coupon opens the coupon popup; a null payload, another code or an empty list ends
        // without a popup.
        setTabVisibilityAndClick(View.VISIBLE, false);
        CicadaProtocol api = CicadaServiceFactory.createCicadaProtocol();
        String token = SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken();
        Call<CicadaResponse<NewMeldeLorBean>> call = api.getUserMeldeLor("Bearer " + token, 1);
        call.enqueue(new CicadaCallBack<CicadaResponse<NewMeldeLorBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<NewMeldeLorBean>> call, Response<CicadaResponse<NewMeldeLorBean>> response) {
                setTabVisibilityAndClick(View.GONE, true);
                if (response.body().getResponsedata() == null) return;
                if (response.body().getResponsecode() == 200) {
                    if (response.body().getResponsedata().getCouponlist().size() > 0) {
                        buildCouponPopup(response.body().getResponsedata().getCouponlist());
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                setTabVisibilityAndClick(View.GONE, true);
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    app.toast.ToastUtils2.showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * 检查用户信息对话
     */
    public final void checkUserInfoDialogs() {
        // Picks at most one profile dialog, after reloading userInfo from storage; nothing opens
        // while a guide step is up. Checks run in this order: missing name or gender, then for mid
        // 0 an age over 100, then for mid 0 a birthday less than a year ago, then an unset device.
        // For the age and birthday cases a stored skip flag replaces the dialog with the unpaired
        // check.
        userInfo = SpUtils.get("USER_INFORMATION", null);
        if (guideShowing) return;
        if (hasIncompleteUserInfo()) {
            if (lackInfoDialog.isShowing()) return;
            lackInfoDialog.show();
        } else {
            if (userInfo.getMid() == 0 && isOlderThan100(userInfo.getBirthday(), DateUtils.getToday())) {//生日是否大于100岁
                // Skip flag written by onAgeSkipClick; for uid 42 the key is 42100.
                if (SpUtils.get(userInfo.getUid() + "100", false)) {
                    if (isBtDeviceNameSet()) return;
                    if (unpairedDialog.isShowing()) return;
                    unpairedDialog.show();
                } else {
                    if (ageDialog.isShowing()) return;
                    ageDialog.show();
                }
            } else if (userInfo.getMid() == 0 && !isPastBirthdayYear(userInfo.getBirthday())) {//生日是否满一年
                // Skip flag written by onBirthdaySkipClick; for uid 42 the key is 420.
                if (SpUtils.get(userInfo.getUid() + "0", false)) {
                    if (isBtDeviceNameSet()) return;
                    if (unpairedDialog.isShowing()) return;
                    unpairedDialog.show();
                } else {
                    if (birthdayDialog.isShowing()) return;
                    birthdayDialog.show();
                }
            } else {
                if (!isBtDeviceNameSet()) {
                    if (unpairedDialog.isShowing()) return;
                    unpairedDialog.show();
                    // Also resets the icon and the stored device name through uiHandler message
                    // 2029.
                    uiHandler.obtainMessage(2029).sendToTarget();
                }
            }
        }
    }

    /**
     * 显示新手引导
     */
    @SuppressLint("ResourceType")
    public void showSettingGuide(View view, View settingView) {
        // Fourth guide step, highlighting the view passed in; showThree supplies the second mode
        // card. The final dismissal decides whether the intro step follows.
        guideShowing = true;
        // One-element array so the skip lambda can change a flag that the dismiss listener reads;
        // a plain local used in a lambda must be effectively final.
        boolean sk[] = {false};
        GuideBuilder builder = new GuideBuilder();
        GuideBuilder guideBuilder = new GuideBuilder();
        builder.setTargetView(view);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setOutsideTouchable(true);
        builder.setExitAnimationId(android.R.anim.fade_out);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // For TYPE_301 and TYPE_SAFETY the guide ends here and card taps are unlocked;
                // other types go on to the intro step unless skip was pressed.
                if (appType.equals("TYPE_301") || appType.equals("TYPE_SAFETY")) {
                    guideShowing = false;
                    binding.ccll.setChildClickable(true);
                } else {
                    if (!sk[0]) {
                        showIntroGuide();
                    } else {
                        guideShowing = false;
                    }
                }
            }
        });
        GuideFourPage fourPage = new GuideFourPage();
        builder.addComponent(fourPage);
        com.binioter.guideview.Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(MenuActivity.this);
        fourPage.setNextHandler(v -> {
            guide.dismiss();
        });
        // Skip sets the flag before dismissing so the dismiss listener ends the chain. It then
        // unlocks card taps and loads the gift, which TYPE_SAFETY does not get; the first three
        // steps skip the same way.
        fourPage.setSkipHandler(v -> {
            sk[0] = true;
            guide.dismiss();
            binding.ccll.setChildClickable(true);
            if (!appType.equals("TYPE_SAFETY")) {
                loadUserMeldeLor();
            }
        });
    }

    /**
     * 加载用户信息
     */
    public final void loadVipUserInfo() {
        // Refreshes the user from the server and merges the result into the local record, so
        // userInfo must be non-null. The listed fields and the ETag header are copied onto
        // userInfo, which is stored before loadTargetTrends reads it back. Then the greeting and
        // VIP label are updated and accountDialog is rebuilt. A null payload changes nothing.
        api.getVipUserInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid()).enqueue
                (new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<UserInformationBean>> call,
                                          Response<CicadaResponse<UserInformationBean>> response) {
                        if (response.body().getResponsedata() != null) {
                            serverUserInfo = response.body().getResponsedata();

                            userInfo.setUid(serverUserInfo.getUid());
                            userInfo.setNickname(serverUserInfo.getNickname());
                            userInfo.setTel(serverUserInfo.getContactinformation());
                            userInfo.setBirthday(serverUserInfo.getBirthday());
                            userInfo.setGender(serverUserInfo.getGender());
                            userInfo.setJg_bm(serverUserInfo.getJg_bm());
                            userInfo.setHy_bm(serverUserInfo.getHy_bm());
                            userInfo.setProvince(serverUserInfo.getProvince());
                            userInfo.setFamily_id(serverUserInfo.getFamily_id());
                            userInfo.setVip_level(serverUserInfo.getVip_level());
                            userInfo.setTicketscount(serverUserInfo.getTicketscount());
                            userInfo.setCreatetime(serverUserInfo.getCreatetime());
                            userInfo.setCredits(serverUserInfo.getCredits());
                            userInfo.setExchangeable_credits(serverUserInfo.getExchangeable_credits());
                            userInfo.setRecharge_total(serverUserInfo.getRecharge_total());
                            userInfo.setHeader_img(serverUserInfo.getHeader_img());
                            userInfo.setHeight(serverUserInfo.getHeight());
                            userInfo.setWeight(serverUserInfo.getWeight());
                            userInfo.setIsshowsimulationreport(serverUserInfo.getIsshowsimulationreport());
                            userInfo.setVipinfos(serverUserInfo.getVipinfos());
                            userInfo.setIsshared2family(serverUserInfo.getIsshared2family());
                            userInfo.setServicetimes(serverUserInfo.getServicetimes());
                            userInfo.setAuth_group(serverUserInfo.getAuth_group());
                            userInfo.setMid(serverUserInfo.getMid());
                            userInfo.setRelation_id(serverUserInfo.getRelation_id());
                            userInfo.setGroup_id(serverUserInfo.getGroup_id());
                            userInfo.setGroup_name(serverUserInfo.getGroup_name());
                            userInfo.setSubtype(serverUserInfo.getSubtype());
                            userInfo.setSubacountnum(serverUserInfo.getSubacountnum());
                            userInfo.setRemarkname(serverUserInfo.getRemarkname());
                            // The response's ETag header is kept on the stored record alongside
                            // the copied fields.
                            userInfo.seteTag(response.headers().get("ETag"));

                            TraceLogger.log("gson:" + userInfo.getUid());
                            SpUtils.put("USER_INFORMATION", userInfo);
                            //加载个人健康曲线
                            loadTargetTrends();

                            ArrayList<VipInfos> vipinfos = serverUserInfo.getVipinfos();
                            binding.tvHello.setText(DateUtils.getGreeting() + "好，" + userInfo.getNickname() + "！");
                            TraceLogger.log("size:" + vipinfos.size());
                            // VIP label rules. No entries shows not opened. One entry shows its
                            // code in upper case (vip gives VIP) unless it is svip with 0 days,
                            // which shows not opened. With several entries only svip entries
                            // change the label, to VIP at 0 days or SVIP otherwise, so a list with
                            // no svip entry keeps the previous text.
                            switch (vipinfos.size()) {
                                case 0:
                                    binding.tvVipLevel.setText("VIP未开通");
                                    break;
                                case 1:
                                    VipInfos info = vipinfos.get(0);
                                    if ("svip".equals(info.getVip_bm())) {
                                        if (info.getVip_days() == 0) {
                                            binding.tvVipLevel.setText("VIP未开通");
                                        } else {
                                            binding.tvVipLevel.setText(info.getVip_bm().toUpperCase());
                                        }
                                    } else {
                                        binding.tvVipLevel.setText(info.getVip_bm().toUpperCase());
                                    }
                                    break;
                                default:
                                    for (VipInfos vipInfo : vipinfos) {
                                        if ("svip".equals(vipInfo.getVip_bm())) {
                                            if (vipInfo.getVip_days() == 0) {
                                                binding.tvVipLevel.setText("VIP");
                                            } else {
                                                binding.tvVipLevel.setText(vipInfo.getVip_bm().toUpperCase());
                                            }
                                        }
                                    }
                                    break;
                            }
                            String message, positiveText, passiveText;
                            // A linked account (non-zero relation_id) gets the separate-accounts
                            // message with confirm and an empty passive text; an unlinked one is
                            // offered account creation or cancel.
                            if (userInfo.getRelation_id() != 0) {
                                message = getString(R.string.separate_accounts);
                                positiveText = getResources().getString(R.string.confirm);
                                passiveText = "";
                            } else {
                                message = getString(R.string.no_separate_accounts);
                                positiveText = getResources().getString(R.string.create_an_account);
                                passiveText = getResources().getString(R.string.cancel);
                            }
                            QuickDialog builder = QuickDialog.create(MenuActivity.this);
                            builder.setWidth(DisplayUtils.scaleWidth(MenuActivity.this, 680));
                            builder.setTitle(getResources().getString(R.string.hint));
                            builder.setContent(message);
                            builder.setPositiveText(positiveText);
                            builder.setPassiveText(passiveText);
                            builder.setPositiveListener(v -> {
                                // Only the unlinked case acts on confirm: it opens the member
                                // detail screen with a bean built from the server record, using
                                // the same tag rule as buildUserGroupMembers plus the remark name.
                                if (userInfo.getRelation_id() == 0) {
                                    TraceLogger.log("gson:" + serverUserInfo.getUid());
                                    UserGroupMembersAsync infobean = new UserGroupMembersAsync();
                                    infobean.setUid(serverUserInfo.getUid());
                                    infobean.setRelation_uid(serverUserInfo.getRelation_id());
                                    infobean.setId(serverUserInfo.getMid());
                                    infobean.setHead_img(serverUserInfo.getHeader_img());
                                    infobean.setBirthday(serverUserInfo.getBirthday());
                                    infobean.setUser_name(serverUserInfo.getNickname());
                                    infobean.setGender(serverUserInfo.getGender());
                                    infobean.setAddress(serverUserInfo.getProvince());
                                    infobean.setHy_bm(serverUserInfo.getHy_bm());
                                    infobean.setJg_bm(serverUserInfo.getJg_bm());
                                    infobean.setHeight(serverUserInfo.getHeight());
                                    infobean.setWeight(serverUserInfo.getWeight());
                                    infobean.setGroup_id(serverUserInfo.getGroup_id());
                                    infobean.setGroup_name(serverUserInfo.getGroup_name());
                                    infobean.setRemark(serverUserInfo.getRemarkname());
                                    int tag;
                                    if (serverUserInfo.getRelation_id() != 0) {
                                        if (serverUserInfo.getMid() != 0) {
                                            tag = 1;
                                        } else {
                                            tag = 3;
                                        }
                                    } else {
                                        tag = 2;
                                    }
                                    infobean.setTag(tag);
                                    TraceLogger.log("infobean：" + helper.toJson(infobean));
                                    openActivityWithData(UserInfoDetailActivity.class, "infobean", infobean, 1);
                                }
                            });
                            builder.setPassiveListener(v -> {
                            });
                            accountDialog = builder.build();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else if (e.getMessage().equals("暂无网络连接")) {
                            postMessage(getResources().getString(R.string.net));
                        } else {
                            postMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 检查是否有未完善信息
     */
    public final boolean hasIncompleteUserInfo() {
        // Missing name or gender counts as incomplete. As a side effect this shows lackInfoDialog
        // if it is not already up, so a caller that gets true only needs to stop.
        if (TextUtils.isEmpty(userInfo.getInfo_name()) || TextUtils.isEmpty(userInfo.getGender())) {
            if (lackInfoDialog.isShowing()) return true;
            lackInfoDialog.show();
            return true;
        }
        return false;
    }

    /**
     * 显示功能简介
     */
    public void showIntroGuide() {
        // Last guide step, highlighting the school entry. Any dismissal unlocks card taps and
        // clears guideShowing; the next button also loads the gift, except for TYPE_SAFETY.
        guideShowing = true;
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.giv);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setOutsideTouchable(true);
        builder.setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                binding.ccll.setChildClickable(true);
                guideShowing = false;
            }
        });

        GuideFinalPage finalPage = new GuideFinalPage();
        builder.addComponent(finalPage);
        com.binioter.guideview.Guide guide = builder.createGuide();
        guide.show(MenuActivity.this);
        finalPage.setNextHandler(v -> {
            guide.dismiss();
            if (!appType.equals("TYPE_SAFETY")) {
                loadUserMeldeLor();
            }
        });
    }

    /**
     * 显示第二个步骤
     */
    public void showTwo(View targetView) {
        // Second guide step, highlighting the first mode card; unless skipped, its dismissal
        // passes the first grid item to showThree.
        guideShowing = true;
        boolean sk[] = {false};
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.setAlpha(150);
        builder.setHighTargetCorner(80);
        builder.setHighTargetPadding(18);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The grid view is looked up at dismissal time, after the list has been laid out.
                View settingView = settingAdapter.getViewByPosition(0, R.id.cd_setting);
                if (!sk[0]) {
                    showThree(settingView);
                } else {
                    guideShowing = false;
                }
            }
        });
        GuideSecondPage secondPage = new GuideSecondPage();
        builder.addComponent(secondPage);
        com.binioter.guideview.Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(MenuActivity.this);
        secondPage.setNextHandler(v -> {
            guide.dismiss();
        });
        secondPage.setSkipHandler(v -> {
            sk[0] = true;
            guide.dismiss();
            binding.ccll.setChildClickable(true);
            if (!appType.equals("TYPE_SAFETY")) {
                loadUserMeldeLor();
            }
        });
    }

    /**
     * 显示第三个步骤
     */
    public void showThree(View targetView) {
        // Third guide step, highlighting the first grid item; unless skipped, its dismissal passes
        // the second mode card to showSettingGuide.
        guideShowing = true;
        boolean sk[] = {false};
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                View modeView = modeAdapter.getViewByPosition(1, R.id.cv_root);
                View settingView = settingAdapter.getViewByPosition(0, R.id.cd_setting);
                if (!sk[0]) {
                    showSettingGuide(modeView, settingView);
                } else {
                    guideShowing = false;
                }
            }
        });
        GuideThirdPage thirdPage = new GuideThirdPage();
        builder.addComponent(thirdPage);
        com.binioter.guideview.Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(MenuActivity.this);
        thirdPage.setNextHandler(v -> {
            guide.dismiss();
        });
        thirdPage.setSkipHandler(v -> {
            sk[0] = true;
            guide.dismiss();
            binding.ccll.setChildClickable(true);
            if (!appType.equals("TYPE_SAFETY")) {
                loadUserMeldeLor();
            }
        });
    }

    /**
     * 显示第一个步骤
     */
    public void showModeGuide() {
        // First guide step, highlighting the Bluetooth icon. Unless skipped, its dismissal passes
        // the first mode card to showTwo. Each of the first four steps either advances on
        // dismissal or, after a skip, clears guideShowing.
        guideShowing = true;
        boolean sk[] = {false};
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.ivBluetooth);
        builder.setAlpha(150);
        builder.setHighTargetCorner(20);
        builder.setOutsideTouchable(true);
        builder.setHighTargetPadding(5);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                View modeView = modeAdapter.getViewByPosition(0, R.id.cv_root);
                if (!sk[0]) {
                    showTwo(modeView);
                } else {
                    guideShowing = false;
                }
            }
        });
        FriendsLayerPage friendsPage = new FriendsLayerPage();
        builder.addComponent(friendsPage);
        com.binioter.guideview.Guide guide = builder.createGuide();
        guide.show(MenuActivity.this);
        friendsPage.setNextHandler(v -> {
            guide.dismiss();
        });
        friendsPage.setSkipHandler(v -> {
            sk[0] = true;
            guide.dismiss();
            binding.ccll.setChildClickable(true);
            if (!appType.equals("TYPE_SAFETY")) {
                loadUserMeldeLor();
            }
        });
    }

    /**
     * Submits the saved suol payload. On success it stores the commit flag, closes the settlement
     * dialog, shows the result and deletes the file; a failure leaves the file in place for the
     * next status query.
     */
    public final void postOpponentRsa(GamblingRSABody bodyRSA) {
        CicadaProtocol api = CicadaServiceFactory.createCicadaProtocol();
        UserInformationBean sp = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        Call<CicadaResponse<GamblingBalanceBean>> call = api.postOpponentRSA("Bearer " + sp.getToken(), bodyRSA);
        call.enqueue(new CicadaCallBack<CicadaResponse<GamblingBalanceBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<GamblingBalanceBean>> call, Response<CicadaResponse<GamblingBalanceBean>> response) {
                // The key is stored exactly as written, trailing space included, so readers must
                // use the identical string.
                SpUtils.put("IS_GAME_COMMIT_SUCCESS ", true);
                dismissCommitGameDialog();
                showGamblingResult(response);
                FileUtils.delete(AppPaths.baseDir + "suol_" + userInfo.getUid() + ".txt");
            }

            @Override
            public void onFail(Throwable e) {
                dismissCommitGameDialog();
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (e.getMessage().equals("暂无网络连接")) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * Submits the saved jit payload the same way. This path stores no commit flag and deletes the
     * jit file on success.
     */
    public final void postOpponentJitRsa(GamblingRSABody bodyRSA) {
        CicadaProtocol api = CicadaServiceFactory.createCicadaProtocol();
        UserInformationBean sp = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        Call<CicadaResponse<GamblingBalanceBean>> call = api.postOpponentJitRSA("Bearer " + sp.getToken(), bodyRSA);
        call.enqueue(new CicadaCallBack<CicadaResponse<GamblingBalanceBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<GamblingBalanceBean>> call, Response<CicadaResponse<GamblingBalanceBean>> response) {
                dismissCommitGameDialog();
                showGamblingResult(response);
                FileUtils.delete(AppPaths.baseDir + "jit_" + userInfo.getUid() + ".txt");
            }

            @Override
            public void onFail(Throwable e) {
                dismissCommitGameDialog();
                if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (e.getMessage().equals("暂无网络连接")) {
                    postMessage(getResources().getString(R.string.net));
                } else {
                    postMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * 购买VIP
     */
    public final void purchaseVip(VipPriceBean body) {
        // Queries service status for the price id and user with taps locked. Id 20, the market
        // bean from onVipPriceClick, opens the market payment popup and hands over the progress
        // view and container. For other ids, a positive remaining service count asks to use one
        // service; a count of zero opens the credits payment popup with the server record.
        setTabVisibilityAndClick(View.VISIBLE, false);
        api.getVIPStatusWithResult("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                body.getId(), userInfo.getUid()).
                enqueue(new CicadaCallBack<CicadaResponse<VipResultBean>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<VipResultBean>> call, Response<CicadaResponse<VipResultBean>> response) {
                        setTabVisibilityAndClick(View.GONE, true);
                        if (response.body().getResponsedata() != null) {
                            vipResult = response.body().getResponsedata();
                            if (body.getId() == 20) {
                                MemberPayManager payManager = new MemberPayManager();
                                payManager.showWechatPayPopup(MenuActivity.this, 0, vipResult, "", body, binding.svProgress, binding.ccll, "HEALTHY_MARKET");
                            } else {
                                if (vipResult.getServicetimes() > 0) {
                                    TraceLogger.log(vipResult.getServicetimes());
                                    showServiceTimesConfirm(vipResult);
                                } else {
                                    MemberPayManager payManager = new MemberPayManager();
                                    payManager.showCreditsPayPopup(MenuActivity.this, 0, vipResult, "", body, serverUserInfo, binding.svProgress, binding.ccll);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        setTabVisibilityAndClick(View.GONE, true);
                        if (e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            postMessage(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 安装已下载的apk
     */
    public void openApkInstaller(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(this, "com.melranix.cicada.file.provider", file);
        } else {
            apkUri = Uri.fromFile(file);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to use one measurement service. The message names the main account when
     * isshared2family is 0 and the family account otherwise, with the remaining count inserted,
     * for example 3. Confirm opens the measurement screen that matches the app type.
     */
    public final void showServiceTimesConfirm(VipResultBean serviceBean) {
        TraceLogger.log("SHANG:" + userInfo.getIsshared2family());
        String message;
        if (userInfo.getIsshared2family() == 0) {
            message = "尊敬的用户，您的主账户“脑状态测量”服务剩余" + serviceBean.getServicetimes() + "次，是否消耗1次服务机会？";
        } else {
            message = "尊敬的用户，您的家庭账户“脑状态测量”服务剩余" + serviceBean.getServicetimes() + "次，是否消耗1次服务机会？";
        }
        QuickDialog builder = QuickDialog.create(this);
        builder.setWidth(DisplayUtils.scaleWidth(this, 680));
        builder.setTitle(getResources().getString(R.string.zen_hint));
        builder.setContent(message);
        builder.setPositiveText(getResources().getString(R.string.confirm));
        builder.setPassiveText(getResources().getString(R.string.cancel));
        builder.setPositiveListener(v -> {
            onBrainTestClick(v);
        });
        builder.build().show();
        overridePendingTransition(R.anim.zoom_bigger_enter, R.anim.zoom_bigger_exit);
    }

    /**
     * Last startup hook. It creates the shared api and refreshes the user, then starts either the
     * guide or the profile and gift checks. It loads the dictionary, report colours and settlement
     * status, registers the Bluetooth receivers, adjusts the cards for the app type and starts the
     * carousel timer.
     */
    @Override
    public void loadData() {
        // Must come first: loadVipUserInfo and the other loaders below use the api field.
        api = CicadaServiceFactory.createCicadaProtocol();
        loadVipUserInfo();

        if (openGuide) {
            // Posting to the icon's view defers the guide until that view is attached, so the
            // highlighted views have a position; card taps are locked for the duration of the
            // guide.
            binding.ivBluetooth.post(new Runnable() {
                @Override
                public void run() {
                    binding.ccll.setChildClickable(false);
                    showModeGuide();
                }
            });
        } else {
            // Without a guide, the profile checks run at once and the gift is loaded, except for
            // TYPE_SAFETY.
            checkUserInfoDialogs();
            if (!appType.equals("TYPE_SAFETY")) {
                loadUserMeldeLor();
            }
        }
        //加载字典表
        loadDictAll();

        doNothing();

        loadReadReportColors();

        queryGamblingStatus();

        // Registered here, after initPresenter has created the adapter and handlers that the
        // callbacks use.
        registerBondReceiver();
        registerReceiver(btStateReceiver, createBtStateFilter());
        // TYPE_301 and TYPE_SAFETY get a fixed four-card list (measurement, monitoring, sleep,
        // lab). Other types besides TYPE_ZEN and TYPE_TAIWAN ask loadScaleReport to rebuild the
        // cards and grid.
        if (!appType.equals("TYPE_ZEN") && !appType.equals("TYPE_TAIWAN")) {
            if (appType.equals("TYPE_301") || appType.equals("TYPE_SAFETY")) {
                modeAdapter.getData().clear();
                modeList.add(new ModeBean("https://assets.example/img/other/shou-11.png", "脑状态测量", R.drawable.bg_label_celiang, "每个人都是一本书，先懂自己"));
                modeList.add(new ModeBean("https://assets.example/img/other/shou-22.png", "实时监测", R.drawable.bg_label_mingxiang, "寻觅真理的路上，与智慧并行"));
                modeList.add(new ModeBean("https://assets.example/img/other/shou-33.png", "睡眠诱导", R.drawable.bg_label_shuimian, "夜光点亮千盏灯火，有一盏为你"));
                modeList.add(new ModeBean("https://assets.example/img/other/shou-66.png", "实验室", R.drawable.bg_label_shiyanshi, "科学源自探索，创新始于热爱"));
                modeAdapter.notifyDataSetChanged();
            } else {
                loadScaleReport();
            }
        }
        // A delay of 0 runs the first carousel load on a later turn of the main loop; the task
        // then reschedules itself.
        uiHandler.postDelayed(periodicCarouselTask, 0);
    }

    /**
     * Reposts itself every 15 × 60 × 1000 = 900000 ms, before each load; onDestroy stops it by
     * clearing uiHandler's callbacks.
     */
    public Runnable periodicCarouselTask = new Runnable() {
        @Override
        public void run() {
            uiHandler.postDelayed(this, 15 * 60 * 1000);
            loadCarousel();
        }
    };

    /**
     * Needs appType, modeList and settingList from initPresenter. It hides the VIP label and the
     * school entry for TYPE_301 and TYPE_SAFETY, then binds the card and grid adapters to those
     * lists.
     */
    @Override
    public void initView() {
        binding = MenuBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ViewModelProvider provider = new ViewModelProvider(this);
        MemberViewModel model = provider.get(MemberViewModel.class);

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitle)
                .init();

        if (appType.equals("TYPE_301") || appType.equals("TYPE_SAFETY")) {
            binding.tvVipLevel.setVisibility(View.INVISIBLE);
            binding.giv.setVisibility(View.GONE);
        }

        modeAdapter = new ModeAdapter(R.layout.item_rv_menu_card, modeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvMode.setLayoutManager(layoutManager);
        binding.rvMode.setAdapter(modeAdapter);

        settingAdapter = new SettingAdapter(R.layout.item_rv_setting, settingList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MenuActivity.this, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvSetting.setLayoutManager(gridLayoutManager);
        binding.rvSetting.setAdapter(settingAdapter);

        // Card taps stay locked while the guide runs; the last guide step or a skip unlocks them.
        if (openGuide) {
            binding.ccll.setChildClickable(false);
        }

        // One minimum fraction digit makes progress read 25.0% rather than 25%.
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(1); // 百分比长度
    }

    /**
     * Attaches the tap handlers. The Bluetooth icon and the school entry log an analytics event
     * before acting, and the card and grid handlers route by position and app type.
     */
    @Override
    public void setListeners() {
        binding.ivBluetooth.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                HashMap<String, String> properior = new HashMap<>();
                properior.put("click_time", DateUtils.getCurrentTime());
                properior.put("uid", userInfo.getUid() + "");
                properior.put("bluetooth", "蓝牙");
                MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                // Icon path to the device search: with canStartEeg true, a fully granted
                // permission result opens EEGDeviceFoundingActivity.
                canStartEeg = true;
                requestRuntimePermissions();
            }
        });

        binding.giv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                HashMap<String, String> properior = new HashMap<>();
                properior.put("click_time", DateUtils.getCurrentTime());
                properior.put("uid", userInfo.getUid() + "");
                properior.put("cicada_college", "小禅学堂");
                MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                openActivityForResult(KnowledgeSchoolActivity.class, 1);
                overridePendingTransition(R.anim.zoom_bigger_enter, R.anim.zoom_bigger_exit);
            }
        });

        binding.rvSetting.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.rvSetting.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        modeAdapter.addChildClickViewIds(R.id.ivIntroduce);
        modeAdapter.setOnItemChildClickListener(new ItemClickHandler(this));

        // Card taps pass several gates before the position switch. Without an adapter the tap is
        // ignored. A disabled adapter is asked to turn on and the tap is dropped. An incomplete
        // profile shows the lack-info dialog, and an unset device name shows the unpaired dialog.
        modeAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (bluetoothAdapter != null) {
                    if (!bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.enable();
                        return;
                    }
                    // Reads the stored record into a local that shadows the field; the uid logged
                    // below comes from this copy.
                    UserInformationBean userInfo = (UserInformationBean) SpUtils.getValue("USER_INFORMATION");
                    if (hasIncompleteUserInfo())
                        return;
                    HashMap<String, String> properior = new HashMap<>();
                    properior.put("click_time", DateUtils.getCurrentTime());
                    properior.put("uid", userInfo.getUid() + "");
                    if (isBtDeviceNameSet()) {
                        // Positions follow the card order for the current type. In the six-card
                        // TYPE_ZEN and TYPE_TAIWAN list, 0 is measurement, 1 meditation, 2 sleep,
                        // 3 training, 4 market and 5 lab.
                        switch (position) {
                            case 0://测量
                                if (!NetworkUtils2.isNetworkAvailable(MenuActivity.this)) {
                                    postMessage("暂无网络连接");
                                    return;
                                }
                                // TYPE_ZEN logs the event and TYPE_TAIWAN does not; both then fall
                                // through to loadUnitPrice. TYPE_301 does nothing, and other types
                                // open BrainTestActivity directly.
                                if (appType.equals("TYPE_ZEN")) {
                                    properior.put("brain_measure", "大脑测量");
                                    MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                                } else if (appType.equals("TYPE_TAIWAN")) {

                                } else if (appType.equals("TYPE_301")) {
                                    return;
                                } else {
                                    openActivityForResult(BrainTestActivity.class, 1);
                                    return;
                                }
                                loadUnitPrice();
                                break;
                            case 1://数字冥想
                                // In TYPE_TEST position 1 is the sleep card, so it saves the
                                // brightness under SLEEP_BRIGHTNESS and opens the sleep screen;
                                // other types treat position 1 as meditation.
                                if (appType.equals("TYPE_TEST")) {
                                    int brightness = BrightnessUtils.getBrightness();
                                    TraceLogger.log("保存的屏幕亮度：" + brightness);
                                    SpUtils.put("SLEEP_BRIGHTNESS", brightness);
                                    openActivityForResult(SleepActivity.class, 1);
                                } else {
                                    properior.put("digital_meditation", "数字冥想");
                                    MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                                    openActivityForResult(ZenActivity.class, 1);
                                }
                                overridePendingTransition(R.anim.zoom_bigger_enter, R.anim.zoom_bigger_exit);
                                break;
                            case 2://睡眠
                                properior.put("sleep_inducing", "睡眠诱导");
                                MobclickAgent.onEvent(MenuActivity.this, "10001", properior);

                                int brightness = BrightnessUtils.getBrightness();
                                TraceLogger.log("保存的屏幕亮度：" + brightness);
                                SpUtils.put("SLEEP_BRIGHTNESS", brightness);
                                openActivityForResult(SleepActivity.class, 1);
                                overridePendingTransition(R.anim.zoom_bigger_enter, R.anim.zoom_bigger_exit);
                                break;
                            case 3: {//脑力训练
                                properior.put("brain_training", "脑力训练");
                                MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                                // An installed game is opened by deep link; otherwise the
                                // installer at apkPath is opened if the file exists, or the
                                // installer is downloaded first.
                                if (com.blankj.utilcode.util.AppUtils.isAppInstalled("com.bitbrain.betgamecentre")) {//是否安装了apk
                                    launchBetGameApp();
                                } else {
                                    if (com.blankj.utilcode.util.FileUtils.isFileExists(apkPath)) {
                                        openApkInstaller(new File(apkPath));
                                    } else {
                                        String url = "https://assets.example/app/V1/BetGameCentre.apk";
                                        downloadApk(url);
                                    }
                                }
                                // The account goes only to the game's own provider, not to another app
                                // that declares its authority.
                                ProviderInfo provider = getPackageManager().resolveContentProvider(contentAuthority, 0);
                                // resolveContentProvider returns null when nothing declares the
                                // authority, which covers the case where the game is not
                                // installed, so the insert runs only when the game's own package
                                // owns the provider.
                                if (provider == null || !"com.bitbrain.betgamecentre".equals(provider.packageName)) break;
                                ContentResolver resolver = getContentResolver();
                                ContentValues values = new ContentValues();
                                // The row's single name column joins contact, password and device
                                // name with underscores; values a, b and c give a_b_c.
                                values.put("name", userInfo.getContactinformation() + "_" +
                                        userInfo.getPassword() + "_" +
                                        SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", ""));
                                Uri uri = resolver.insert(contentUri, values);
                                // parseId reads the trailing numeric segment of the returned URI;
                                // a positive id is logged as added.
                                long id = ContentUris.parseId(uri);
                                TraceLogger.log(id > 0 ? "添加成功" : "添加失败");
                                break;
                            }
                            case 4://健康股市
                                if (appType.equals("TYPE_301") || appType.equals("TYPE_SAFETY")) {
                                    openActivityForResult(BrainLibActivity.class, 1);
                                    overridePendingTransition(R.anim.zoom_bigger_enter, R.anim.zoom_bigger_exit);
                                } else {
                                    // BRAIN_DEEP_LEARN reads telephone and password from their own
                                    // stored keys and uses the app name as the source; if the game
                                    // is missing it runs the version check and update dialog
                                    // instead.
                                    if (trainMode == TrainMode.BRAIN_DEEP_LEARN) {
                                        String deepLinkUrl = "bet://game.example/betgamecentre?telephone=" + SpUtils.get("TELEPHONE", "") +
                                                "&password=" + SpUtils.get("PASSWORD", "") + "&deviceName=" + SpUtils.getValue("BT_EEG_SENSOR_DEVICE_NAME") + "&source=" + getString(R.string.app_name);
                                        Intent deeplinkIntent = new Intent();
                                        deeplinkIntent.setData(Uri.parse(deepLinkUrl));
                                        deeplinkIntent.setPackage("com.bitbrain.betgamecentre");
                                        if (UpdateManager.isPackageInstalled(getBaseContext(), "com.bitbrain.betgamecentre")) {
                                            startActivity(deeplinkIntent);
                                        } else {
                                            checkAppVersion();
                                        }
                                    } else if (trainMode == TrainMode.BRAIN_GRAVITATION) {
                                        // In BRAIN_GRAVITATION a server mid of 0 arms the
                                        // open-game prompt. Status 1 opens the market at once;
                                        // other statuses rerun queryGamblingStatus, whose reply
                                        // shows the prompt when the status is 0. A non-zero mid
                                        // shows the account dialog once loadVipUserInfo has built
                                        // it.
                                        if (serverUserInfo.getMid() == 0) {
                                            showOpenGamePrompt = true;
                                            if (healthMarketStatus != 1) {
                                                queryGamblingStatus();
                                            } else {
                                                properior.put("fitness_market", "健康股市");
                                                MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                                                openActivityForResult(HealthyStockMarketActivity.class, 1);
                                                overridePendingTransition(R.anim.zoom_bigger_enter, R.anim.zoom_bigger_exit);
                                            }
                                        } else if (accountDialog != null && !accountDialog.isShowing()) {
                                            accountDialog.show();
                                        }
                                    }
                                }
                                break;
                            // Position 5 exists only in the six-card TYPE_ZEN and TYPE_TAIWAN
                            // list.
                            case 5:
                                properior.put("lab", "实验室");
                                MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                                openActivityForResult(BrainLibActivity.class, 1);
                                overridePendingTransition(R.anim.zoom_bigger_enter, R.anim.zoom_bigger_exit);
                                break;
                        }
                    } else {
                        if (unpairedDialog.isShowing()) return;
                        unpairedDialog.show();
                    }
                }
            }
        });

        // Grid positions map to screens by app type. With the lists built in initPresenter and
        // loadScaleReport, position 0 is the report list (or the web gauge for the NO_TYPE
        // questionnaire), and the last position of each list opens the mine screen.
        settingAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HashMap<String, String> properior = new HashMap<>();
                properior.put("click_time", DateUtils.getCurrentTime());
                properior.put("uid", userInfo.getUid() + "");
                switch (position) {
                    case 0: {
                        properior.put("lab", "实验室");
                        MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                        if (appType.equals("NO_TYPE")) {
                            openActivityForResult(GaugeWebActivity.class, 1);
                            return;
                        } else {
                            SignBean bean = new SignBean();
                            bean.setChange(1);
                            bean.setTag(0);
                            bean.setUid(userInfo.getUid());
                            bean.setMid(userInfo.getMid());
                            openActivityWithData(ReportListActivity.class, "TAG", bean, 1);
                        }
                        break;
                    }
                    // Position 1 is trend in the four-item grid, mine for NO_TYPE, and the
                    // questionnaire for the report-driven types, which open the web gauge and
                    // return before the bottom transition.
                    case 1: {
                        properior.put("Index_trend", "趋势");
                        MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                        if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN") || appType.equals("TYPE_301") | appType.equals("TYPE_SAFETY")) {
                            openActivityForResult(BrainParameterTrendAnalysisActivity.class, 1);
                        } else if (appType.equals("NO_TYPE")) {
                            openActivityForResult(MyActivity.class, 1);
                        } else {
                            openActivityForResult(GaugeWebActivity.class, 1);
                            return;
                        }
                        break;
                    }
                    // Position 2 is sleep in the four-item grid and trend for TYPE_TEST and
                    // TYPE_CONTRAST.
                    case 2: {
                        properior.put("sleep_report", "睡眠");
                        MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                        if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN") || appType
                                .equals("TYPE_301") || appType.equals("TYPE_SAFETY")) {
                            openActivityForResult(SleepReportQuickActivity.class, 1);
                        } else {
                            openActivityForResult(BrainParameterTrendAnalysisActivity.class, 1);
                        }
                        break;
                    }
                    // Position 3 is mine, except in TYPE_TEST, where it is the sleep item.
                    case 3: {
                        properior.put("my_interface", "我的");
                        MobclickAgent.onEvent(MenuActivity.this, "10001", properior);
                        if (appType.equals("TYPE_TEST")) {
                            openActivityForResult(SleepReportQuickActivity.class, 1);
                        } else {
                            openActivityForResult(MyActivity.class, 1);
                        }
                        break;
                    }
                    // Position 4 exists only in the TYPE_TEST grid, where it is mine.
                    case 4:
                        openActivityForResult(MyActivity.class, 1);
                        break;
                    default:
                        return;
                }
                // Reached only by the cases that break, so the web-gauge openings, which return
                // early, keep the default transition.
                overridePendingTransition(R.anim.zoom_bigger_enter_bottom, R.anim.zoom_bigger_exit_bottom);
            }
        });
    }

    /**
     * Logs whether the device is a phone and whether it runs in television UI mode; nothing else
     * depends on these values.
     */
    @Override
    public void initIntentData() {
        boolean isPhone = com.blankj.utilcode.util.PhoneUtils.isPhone();
        TraceLogger.log(isPhone ? "是手机" : "不是手机");
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        int mode = uiModeManager.getCurrentModeType();
        if (mode == Configuration.UI_MODE_TYPE_TELEVISION) {
            TraceLogger.log("Running on a TV Device");
        } else {
            TraceLogger.log("Running on a non-TV Device");
        }
    }

    /**
     * First setup hook. It loads the stored user, app type and guide flag, requests Bluetooth
     * permissions when no guide is pending, builds the card, grid and intro lists and the profile
     * dialogs, and starts the Bluetooth worker thread.
     */
    @Override
    public void initPresenter() {
        // Starts false so the result of the startup permission request does not open the device
        // search.
        canStartEeg = false;
        SpUtils.put("SECONDARY_CONFIMATION_TYPE", "MENU_ACTIVITY");
        userInfo = SpUtils.get("USER_INFORMATION", null);
        TraceLogger.log(" token:" + (userInfo == null || userInfo.getToken() == null ? "null" : "***"));
        // APP_TYPE falls back to TYPE_ZEN when nothing is stored yet.
        appType = SpUtils.get("APP_TYPE", "TYPE_ZEN");
        // Read before being reset below, so a true value gives exactly one guided launch.
        openGuide = SpUtils.get("IS_OPEN_GUIDE", false);
        TraceLogger.log(" isOpenShowGuideView:" + openGuide);
        if (!openGuide) {
            // On API 31 and later the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions are
            // requested, and a grant sets pendingBtEnable so onResume runs the bonded check. Older
            // levels set the flag directly and request the other permission set.
            if (Build.VERSION.SDK_INT >= 31) {
                app.data.PermissionHelper.requestPermission(this, "权限申请提示", "该应用需要你的蓝牙权限",
                        new app.data.PermissionHelper.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                TraceLogger.log("onSuccess");
                                pendingBtEnable = true;
                            }

                            @Override
                            public void onDenied() {
                                pendingBtEnable = false;
                            }
                        }, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
            } else {
                pendingBtEnable = true;
                canStartEeg = false;
                requestRuntimePermissions();
            }
        }
        SpUtils.put("IS_OPEN_GUIDE", false);
        // Without a stored user the session is cleared and login is started; the rest of this
        // method still runs.
        if (userInfo == null) {
            logout();
            startActivityWithAnim(LoginActivity.class);
        }
        trainMode = TrainMode.BRAIN_GRAVITATION;
        // Six cards are added only for TYPE_ZEN and TYPE_TAIWAN; other types start empty and are
        // filled by loadData or loadScaleReport.
        modeList = new ArrayList<>();
        if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN")) {
            modeList.add(new ModeBean("https://assets.example/img/other/shou-11.png", "大脑测量", R.drawable.bg_label_celiang, "每个人都是一本书，先懂自己"));
            modeList.add(new ModeBean("https://assets.example/img/other/shou-22.png", "数字冥想", R.drawable.bg_label_mingxiang, "寻觅真理的路上，与智慧并行"));
            modeList.add(new ModeBean("https://assets.example/img/other/shou-33.png", "睡眠诱导", R.drawable.bg_label_shuimian, "夜光点亮千盏灯火，有一盏为你"));
            modeList.add(new ModeBean("https://assets.example/img/other/shou-88.png", "脑力训练", R.drawable.bg_label_xunlian, "锲而舍之，朽木不折；锲而不舍，金石可镂"));
            modeList.add(new ModeBean("https://assets.example/img/other/shou-44.png", "健康股市", R.drawable.bg_label_yinian, "播种健康，耕耘幸福，收获理想"));
            modeList.add(new ModeBean("https://assets.example/img/other/shou-66.png", "实验室", R.drawable.bg_label_shiyanshi, "科学源自探索，创新始于热爱"));
        }
        // These four types get the four-item grid; the report-driven types start empty until
        // loadScaleReport fills the grid.
        settingList = new ArrayList<>();
        if (appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN") || appType.equals("TYPE_301") || appType.equals("TYPE_SAFETY")) {
            settingList.add(new SettingBean(R.drawable.ic_svg_record, "报告"));
            settingList.add(new SettingBean(R.drawable.ic_svg_chart, "趋势"));
            settingList.add(new SettingBean(R.drawable.ic_svg_sleep, "睡眠"));
            settingList.add(new SettingBean(R.drawable.ic_svg_vip, "我的"));
        }
        // One intro entry for each feature in the six-card list, with description, price note and
        // the explanation screen.
        introduceList = new ArrayList<>();
        introduceList.add(new IntroduceBean("脑状态测量", "它是大脑专属体检中心能够帮助了解睡眠质量、理解情绪状态、掌握大脑疲劳程度、明确大脑能力，明晰用脑习惯。\n" +
                "●利用专利算法从脑电波中破译提取抑郁、睡眠、左右脑等客观指标\n●改变了人类对心理情绪主观判断和经验判断的传统方法，创造了全新的脑功能评价体系，帮助人们了解大脑功能状态并提前预警", "每次测量收取10元或价值10元" + getResources().getString(R.string.zen_coin) + "，并赠送价值10元的投资积分\nVIP免费使用！", ZenKnowledgeExplainActivity.class));
        introduceList.add(new IntroduceBean("数字冥想", "冥想与科学相结合，让冥想变得更加简单，帮助用户快速抓住冥想的感觉。系统会分析用户当前状态，进行语音引导，逐渐进入完美冥想状态！", "VIP免费使用！", ZenKnowledgeExplainActivity.class));
        introduceList.add(new IntroduceBean("睡眠诱导", "欢迎来到数字化睡眠训练中心！在这里小禅和你一起解除疲惫放松身心，快速进入睡眠状态，当您放松时，音乐大小和环境声都将随着您的大脑状态发生变化。如果您感觉困了，请摘下头戴，关掉app，呼呼大睡吧！", "免费使用！", ZenKnowledgeExplainActivity.class));
        introduceList.add(new IntroduceBean("脑力训练", "学习、工作注意力不集中，迟迟无法进入状态怎么办？大脑训练来帮忙，用大脑状态玩游戏，娱乐训练两不误，大人小孩都能玩。帮助我们训练大脑的控制能力，提升专注力、睡眠感知力、自律性等能力。", "免费使用！", ZenKnowledgeExplainActivity.class));
        introduceList.add(new IntroduceBean("健康股市", "健康股市是一个让用户能够通过对自己大脑健康改善来赚取收益的平台，以大脑数据竞技游戏的形式，寓教于乐，改善用户的大脑健康状态！", "使用投资积分参与游戏获取" + getResources().getString(R.string.zen_coin) + "，投资积分由系统赠送或付费服务赠送，" + getResources().getString(R.string.zen_coin) + "可换取服务或奖励！", ZenKnowledgeExplainActivity.class));
        introduceList.add(new IntroduceBean("实验室", "脑科学实验室是新形态产品研发展示中心，在这里你可以免费体验到我们所创造的新产品功能，我们可以把想法变成可能，把可能变成现实。", "免费使用！", ZenKnowledgeExplainActivity.class));

        //创建完善用户信息对话框
        ZenDialogBuilder lackInfoBuilder = ZenDialogBuilder.create(this);
        // The lack-info dialog has a single action, bound to member creation.
        lackInfoBuilder.setWidth(DisplayUtils.scaleWidth(this, 680));
        lackInfoBuilder.setTitle(getResources().getString(R.string.hint));
        lackInfoBuilder.setLayout(R.layout.dialog_item_lack_user_info);
        lackInfoBuilder.setContent(getResources().getString(R.string.confirm));
        lackInfoBuilder.setPositiveText(getResources().getString(R.string.cancel));
        lackInfoBuilder.setPositiveListener(v -> {
            onLackInfoConfirmClick(v);
        });
        lackInfoDialog = lackInfoBuilder.build();

        //创建年龄对话框
        ZenDialogBuilder ageBuilder = ZenDialogBuilder.create(this);
        // Age dialog: confirm opens member creation and the passive action stores the age skip
        // flag.
        ageBuilder.setWidth(DisplayUtils.scaleWidth(this, 680));
        ageBuilder.setTitle(getResources().getString(R.string.hint));
        ageBuilder.setLayout(R.layout.dialog_item_age);
        ageBuilder.setContent(getResources().getString(R.string.go_config));
        ageBuilder.setPositiveText(getResources().getString(R.string.no_problem));
        ageBuilder.setPositiveListener(v -> {
            onAgeConfirmClick(v);
        });
        ageBuilder.setPassiveListener(v -> {
            onAgeSkipClick(v);
        });
        ageDialog = ageBuilder.build();

        //创建生日对话框
        QuickDialog birthBuilder = QuickDialog.create(this);
        // Birthday dialog: confirm opens member creation and the passive action stores the
        // birthday skip flag.
        birthBuilder.setWidth(DisplayUtils.scaleWidth(this, 680));
        birthBuilder.setTitle(getResources().getString(R.string.hint));
        birthBuilder.setContent(getString(R.string.birthHint));
        birthBuilder.setPositiveText(getResources().getString(R.string.go_config));
        birthBuilder.setPassiveText(getResources().getString(R.string.no_problem));
        birthBuilder.setPositiveListener(v -> {
            onBirthdayConfirmClick(v);
        });
        birthBuilder.setPassiveListener(v -> {
            onBirthdaySkipClick(v);
        });
        birthdayDialog = birthBuilder.build();

        //创建未配对设备对话框
        ZenDialogBuilder unPairedBuilder = ZenDialogBuilder.create(this);
        // Unpaired dialog: its single action arms the device search and requests permissions.
        unPairedBuilder.setWidth(DisplayUtils.scaleWidth(this, 680));
        unPairedBuilder.setTitle(getResources().getString(R.string.message));
        unPairedBuilder.setLayout(R.layout.dialog_item_unpaired);
        unPairedBuilder.setContent(getResources().getString(R.string.to_pair));
        unPairedBuilder.setPositiveText(getResources().getString(R.string.cancel));
        unPairedBuilder.setPositiveListener(v -> {
            onUnpairedConfirmClick(v);
        });
        unpairedDialog = unPairedBuilder.build();

        // Application-level speech setup, released again in onDestroy.
        ZenApplication.app.initBaiduTTS();

        // Registers this activity with WechatHelper under the configured app id.
        WechatHelper.getInstance().registerApp2(this, "WECHAT_APP_ID");

        // Null on hardware without Bluetooth; the later checks test for that.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The thread must be started before getLooper is called, since getLooper returns null for
        // a thread that is not alive.
        discoverThread = new HandlerThread("discover");
        discoverThread.start();
        // Runs on discoverThread. Message 3 reads the stored device name (the not_set string if
        // missing) and scans the bonded devices; with Bluetooth off the bonded set is empty. The
        // verdict is posted to uiHandler so the icon changes on the main thread.
        btHandler = new Handler(discoverThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case 3: {
                        boolean connected = false;
                        String btName = (String) SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", getString(R.string.not_set));
                        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                        // If there were paired devices
                        if (pairedDevices.size() > 0) {
                            // Loop through paired devices
                            for (BluetoothDevice device : pairedDevices) {
                                if (device.getName() == null) {
                                    continue;
                                }
                                // Only names with the fixed prefix are compared, and a match also
                                // needs equality with the stored name.
                                if (device.getName().startsWith("YFHT")) {
                                    if (btName.equals(device.getName())) {
                                        connected = true;
                                    }
                                }
                            }
                        }
                        // 2030 when a match was found; otherwise 2029, which also resets the
                        // stored name to the not-set marker.
                        uiHandler.obtainMessage(connected ? 2030 : 2029).sendToTarget();
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // PermissionHelper returns false when not every permission was granted; in that case its
        // dialog is shown and the device search is blocked. Otherwise the search opens only when
        // no helper dialog is up and canStartEeg is true, that is after an icon tap or an
        // unpaired-dialog confirm.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TraceLogger.log("正常");
        if (!PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults)) {
            // 权限未全部通过时弹框提示
            PermissionHelper.getInstance().showPermissionDialog(this);
            TraceLogger.log("不正常");
            canStartEeg = false;
        }
        if (!PermissionHelper.getInstance().isDialogShowing()) {
            if (canStartEeg) {
                openActivityForResult(EEGDeviceFoundingActivity.class, 1);
                overridePendingTransition(R.anim.zoom_bigger_enter, R.anim.zoom_bigger_exit);
            }
        }

    }

    /**
     * With pendingBtEnable set, each return to the menu checks Bluetooth and the bonded device
     * again. The user record is refreshed on every resume, which also rebuilds the account dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        TraceLogger.log("onResume" + pendingBtEnable);
        if (pendingBtEnable) {
            checkBluetoothEnable();
        }
        loadVipUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs when any child screen opened with request code 1 returns, and before onResume, so
        // below API 31 the pendingBtEnable set here is seen by the onResume that follows.
        // Permissions are requested again on each return.
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= 31) {
            app.data.PermissionHelper.requestPermission(this, "权限申请提示", "该应用需要你的蓝牙权限",
                    new app.data.PermissionHelper.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            TraceLogger.log("onSuccess");
                            pendingBtEnable = true;
                        }

                        @Override
                        public void onDenied() {
                            pendingBtEnable = false;
                        }
                    }, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            pendingBtEnable = true;
            canStartEeg = false;
            requestRuntimePermissions();
        }
        // Reruns the profile checks, the settlement check and the gift load (except for
        // TYPE_SAFETY), so changes made in a child screen show up on return.
        checkUserInfoDialogs();
        queryGamblingStatus();
        if (!appType.equals("TYPE_SAFETY")) {
            loadUserMeldeLor();
        }
        TraceLogger.log(appType);
        // The report-driven types reload the scale report, so their cards and grid can change
        // after returning.
        if (!appType.equals("TYPE_ZEN") && !appType.equals("TYPE_TAIWAN") && !appType.equals("TYPE_SAFETY")) {
            loadScaleReport();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TraceLogger.log("onDestroy");

        // Releases the speech engine set up in initPresenter.
        ZenApplication.app.releaseTTS();

        discoverThread.quit();
        // A discovery still in progress is cancelled before the adapter reference is dropped.
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter = null;
        }
        if (btHandler != null) {
            // Pending bonded-device checks are dropped before the handler reference is cleared.
            btHandler.removeCallbacksAndMessages(null);
            btHandler = null;
        }
        if (discoverThread != null) {
            discoverThread.quitSafely();
            discoverThread = null;
        }
        if (uiHandler != null) {
            // Clearing every callback stops the 15-minute carousel task and any pending icon
            // updates.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (bondReceiver != null) {
            // Unregisters the receiver registered in registerBondReceiver.
            unregisterReceiver(bondReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and passed to exitOnDoubleBack, so back never simply finishes
        // the activity; only a second press inside the window ends the process.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitOnDoubleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drives the progress overlay from adapter state broadcasts. TURNING_ON shows it and locks
     * card taps, ON hides it and unlocks them, so an enable call made by a card tap shows progress
     * until the adapter is up. Other states are only logged.
     */
    public BroadcastReceiver btStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra reads as 0, which matches none of the cases below.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            TraceLogger.log("STATE_OFF");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            TraceLogger.log("STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            setTabVisibilityAndClick(View.GONE, true);
                            TraceLogger.log("STATE_ON");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            TraceLogger.log("STATE_TURNING_ON");
                            setTabVisibilityAndClick(View.VISIBLE, false);
                            break;
                        case BluetoothAdapter.STATE_CONNECTING:
                            TraceLogger.log("STATE_CONNECTING");
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
