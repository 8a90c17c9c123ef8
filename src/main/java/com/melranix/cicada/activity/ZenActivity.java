/*
 * Runs a guided meditation session around a Bluetooth EEG headset: a greeting, a device connection
 * step, an electrode contact check, then a timed test that streams raw samples to a server and
 * receives level values back over a socket. Raw bytes arrive in the EEG client listener and go to
 * the uplink socket, the wave view and, during the test, a data file. Level messages from the
 * downlink are posted to handler4, which updates the text, chart, band percentages, background
 * volume, breathing scale and ring colours. The step field gates most of these callbacks, and
 * handler4 moves work from device, socket, FTP and wave-view callbacks onto the main thread. When
 * the test ends the data file is rotated and uploaded over FTP if large, and the session record is
 * posted before the report screen opens.
 */
package com.melranix.cicada.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Chronometer;

import androidx.core.content.ContextCompat;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.dao.UploadFileBean;
import com.ixravia.zenlibrary.net.socket.QuickSocketService;
import com.ixravia.zenlibrary.net.socket.SocketHelper;
import com.ixravia.zenlibrary.utils.countDown.HintBean;
import com.ixravia.zenlibrary.wave.ZenSurfaceWaveView;
import com.blankj.utilcode.util.ThreadUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.bean.zenReport.MeditationRecordBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.views.bean.BgAudioInfo;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.sb.quicttst.TTSHelper;

import app.config.AppConfig;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.base.AppPaths;
import app.dialog.ZenDialogBuilder;
import d.c.a.h.connection.DeviceUtils;
import app.ftp.EmptyUploadListener;
import app.ftp.FtpUploader;
import d.c.a.h.soap.ResponseListener;
import d.c.a.h.soap.SoapRequest;
import app.listener.ColorEvaluator;
import app.listener.DateUtils;
import app.listener.FileLogger;
import support.common.app.util.FileSizeUtils;
import app.listener.NetworkUtils2;
import app.listener.PermissionHelper;
import app.listener.SafeClickListener;
import app.listener.StartupHelper;
import support.common.app.util.audio.MediaPlayerHelper;
import app.permission.countdown.CountDownHelper;
import support.common.app.util.player.MediaPlayerUtils;
import app.toast.ToastUtils2;
import app.storage.prefs.SpUtils;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicCacheInterceptor;
import com.tencent.sonic.sdk.SonicSessionConnection;
import com.tencent.sonic.sdk.SonicSessionConnectionInterceptor;
import com.tencent.sonic.sdk.SonicSessionConfig;
import eeg.device.BluetoothEegClient;
import app.ui.binding2.ZenBinding;
import app.media.MediaFileScanner;
import app.media.TtsProgressQueue;
import api.CicadaServiceFactory;
import app.report.MediaListHelper;
import app.config.BgMusicPlayer;
import support.zen.app.web.SonicClientImpl;
import support.zen.app.web.SonicJsBridge;
import support.zen.app.web.SonicRuntimeImpl;
import support.zen.app.web.SonicSessionCallback;
import support.zen.app.web.SonicSupport;
import widget.alert.dialog.ZenDialog;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class ZenActivity extends BaseActivity {
    /**
     * Message codes handled by handler4. The 202x group comes from device, wave-view and socket
     * callbacks, and the 10xx group from the upload and report path. MSG_DEVICE_HINT is posted to
     * handler, not handler4, so handler4 has no case for it.
     */
    private static final int MSG_DEVICE_HINT = 2020;
    private static final int MSG_START_CHECK_WAVE = 2022;
    private static final int MSG_TIME_COUNT = 2023;
    private static final int MSG_WAVE_INVALID = 2024;
    private static final int MSG_WAVE_VALID = 2025;
    private static final int MSG_SOCKET_MESSAGE = 2026;
    private static final int MSG_GUIDE_HINT = 2027;
    private static final int MSG_UPLOAD_START = 1076;
    private static final int MSG_UPLOAD_FAILED = 1078;
    private static final int MSG_UPLOAD_DONE = 1079;
    private static final int MSG_REPORT_FAILED = 1084;

    /**
     * Session phases in the order the screen moves through them: GUIDE at start, OPEN_DEVICE or
     * CHECK_WAVE after the next button, START_TEST once contact is good, and TEST_END when a
     * countdown runs out.
     */
    public enum Step {
        GUIDE, OPEN_DEVICE, CHECK_WAVE, START_TEST, TEST_END
    }

    public ZenBinding binding;

    /**
     * Current phase. Device, socket and timer callbacks read it, so changing it changes which of
     * their messages take effect; for example, level messages are dropped outside START_TEST.
     */
    public Step step;

    public String deviceName;
    /**
     * Derived from deviceName in initPresenter. Downlink messages are accepted only when they
     * begin with this id and a pipe, with or without a leading hash.
     */
    public int deviceId;

    /**
     * Set true by the EEG client's onConnected and false by any error that carries a message.
     * Decides whether the next button goes straight to the contact check.
     */
    public boolean socketConnected;

    /**
     * Local asset pages for the background: bgUrl is the animated page loaded through loadWebPage,
     * and bgBlackUrl is the plain page used when animation is off.
     */
    public String bgUrl = "file:///android_asset/zen_bg.html";
    public String bgBlackUrl = "file:///android_asset/zen_bg_black.html";

    /**
     * Countdown length in minutes last applied by updateTimer. 0 means no countdown has been
     * applied, and an unchanged setting makes updateTimer return early.
     */
    public int settingMinutes = 0;

    public String musicPath = AppPaths.MUSIC_PATH + "meditationmusic.mp3";

    /**
     * maxSli is the reference top level for the volume and breathing scale in applySliValue;
     * currentSli holds the last parsed level.
     */
    public float maxSli = 99f, currentSli;
    public BrainTestActivity.TestMode testMode;
    /**
     * Lowest level seen so far, starting at 99. refreshChart lowers the left axis floor to it once
     * it drops below the axis minimum of 55.
     */
    public int minSli = (int) maxSli;
    /**
     * Last value computed by updateLevelFromTick. It starts at -1, so the first tick always counts
     * as a change.
     */
    public int lastSliLevel = -1;
    public Timer timer;
    public TimerTask timerTask;
    public BluetoothEegClient eegManager;
    public SocketHelper upSocket, downSocket;
    public ServiceConnection socketConnection;
    /**
     * The player whose volume follows the level. It is also handed to BgMusicPlayer and released
     * in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public MediaPlayerHelper bgAudioHelper;

    public ValueAnimator breathAnimator;
    public int lastColor;
    /**
     * Entries counted in each band: above 86, 70 to 86, 30 to 69, and 29 or below. They include
     * the seed entry of 100 added in setupChart and are divided by the chart entry count to give
     * percentages.
     */
    public int count100, count85, count60, count30;
    public UploadFileBean uploadFile;
    public boolean animating;

    public long startTime;
    /**
     * hintTimer plays the greeting during GUIDE and checkTimer plays the wearing hints started by
     * startCheckWave. Both are created in setListeners.
     */
    public CountDownTimer hintTimer, checkTimer;
    public UserInformationBean userInfo;
    /**
     * Scale reached by the previous breathing animations. The next animation starts from it, so
     * successive ScaleAnimations continue without a jump.
     */
    public float lastScaleX = 1f, lastScaleY = 1f;
    /**
     * Built in a field initializer with no explicit looper, so it binds to the thread that
     * constructs the activity, which is the main thread. Callbacks from the device, sockets, FTP
     * and wave view post here so that every view update runs on the UI thread.
     */
    public Handler handler4 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_CHECK_WAVE:
                    startCheckWave();
                    break;
                case MSG_TIME_COUNT:
                    // The wave view's elapsed count arrives boxed as an Integer in msg.obj.
                    final int elapsed = (Integer) msg.obj;
                    updateLevelFromTick(elapsed);
                    break;
                case MSG_WAVE_INVALID:
                    // A contact problem shows as the button prompt while checking and as a toast
                    // once the test runs; in other steps it is dropped.
                    if (step == Step.CHECK_WAVE) {
                        binding.nextText.setText("提示：" + msg.obj.toString());
                        showStartButton();
                    } else if (step == Step.START_TEST) {
                        ToastUtils2.showToast(msg.obj.toString());
                    }
                    break;
                case MSG_WAVE_VALID:
                    if (step == Step.CHECK_WAVE) {
                        // Tag 1 marks the button as active, matching the solid background set
                        // next. showStartButton and startOpenDeviceStep reset it to 0.
                        binding.nextText.setTag(1);
                        binding.nextText.setBackground(DisplayUtils.createRectDrawable(DisplayUtils.scaleWidth(getBaseContext(), 48), waveColor));
                        binding.nextText.setText(msg.obj.toString());
                        binding.nextText.setOnClickListener(null);
                        // From now on a tap starts the test instead of only repeating the prompt.
                        // In landscape the wave view is hidden, as onConfigurationChanged also
                        // does during the test.
                        binding.nextText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                binding.nextText.setVisibility(View.GONE);
                                binding.moreText.setVisibility(View.GONE);
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                                    binding.waveView.setVisibility(View.GONE);
                                startMeditationTest();
                            }
                        });
                    }
                    break;
                case MSG_UPLOAD_START:
                    reportDialog.setTitle("准备上传");
                    break;
                // Turns the end dialog into a retry dialog. The positive button resends the upload
                // order over the downlink, and the passive button closes the dialog and leaves the
                // screen. The dialog cannot be cancelled, so one of the buttons must be chosen.
                case MSG_REPORT_FAILED:
                    reportDialog.setTitle("报告获取失败");
                    reportDialog.setContent("服务器未响应，请检查网络连接！");
                    reportDialog.setPositiveText("重新发送");
                    reportDialog.setPositiveListener(new ZenDialog.ButtonListener() {
                        @Override
                        public void onClick(ZenDialog zenDialog) {
                            sendUploadOrder();
                        }
                    });
                    reportDialog.setCloseVisible(true);
                    reportDialog.setPassiveText("退出评测");
                    reportDialog.setPassiveListener(new ZenDialog.ButtonListener() {
                        @Override
                        public void onClick(ZenDialog zenDialog) {
                            reportDialog.dismiss();
                            finishWithTransition();
                        }
                    });
                    reportDialog.setDialogType(1);
                    reportDialog.setCancelable(false);
                    break;
                // A failed FTP upload falls back to posting the record directly.
                case MSG_UPLOAD_FAILED:
                    reportDialog.dismiss();
                    submitReport();
                    break;
                // The record is still posted after a successful FTP upload. submitReport's
                // progress-bar guard makes a call that arrives while a request is pending return
                // at once.
                case MSG_UPLOAD_DONE:
                    reportDialog.setTitle("请稍候");
                    reportDialog.setContent("等待服务器更新数据...");
                    submitReport();
                    break;
                case MSG_SOCKET_MESSAGE:
                    // Downlink text has the form id|code|value, optionally prefixed with #. With
                    // deviceId 12, "12|6|75" carries level 75, while "13|6|75" is ignored here.
                    String message = msg.obj.toString();
                    if (!message.startsWith(deviceId + "|") &&
                            !message.startsWith("#" + deviceId + "|"))
                        return false;
                    TraceLogger.log("msgRead:" + message);
                    String[] items = message.split("\\|");
                    // Only codes B0 and 6 are handled; any other code passes through with no
                    // effect. items[2] is read directly, so handled messages need at least three
                    // fields.
                    switch (items[1]) {
                        case "B0":
                            if (!hintSent) {
                                requestBrainReport(items[2]);
                                hintSent = true;
                            }
                            break;
                        case "6":
                            // Level messages that arrive before the test starts or after it ends
                            // are discarded.
                            if (step == Step.START_TEST) {
                                // applySliValue sets the player volume first, but updateVolume
                                // below sets it again from the band curve, so that later value is
                                // the one in effect. What applySliValue leaves behind here is the
                                // breathing scale.
                                applySliValue(items[2]);
                                int currentLevelTemp = Integer.parseInt(items[2]);
                                showSliLevel(currentLevelTemp);
                                //冥想等级
                                binding.keepText.setText("冥想等级 " + getLevelGrade(currentLevelTemp));
                                long millis = System.currentTimeMillis();
                                long timestamp = millis - startTime;
                                // Each entry's x is its index, its y is the level and its data is
                                // the milliseconds since startTime, which the x-axis formatter
                                // turns into mm:ss. The entry is added before updateSliPercents,
                                // so the new count and the total both include it.
                                sliDataSet.addEntry(new Entry(sliDataSet.getEntryCount(), currentLevelTemp, timestamp));
                                updateSliPercents(currentLevelTemp);
                                refreshChart();
                                updateVolume(currentLevelTemp);
                                setWaveColorAnimated(getLevelColor(currentLevelTemp));
                            }
                            break;
                    }
                    break;
                // Text posted with MSG_GUIDE_HINT replaces the guide line.
                case MSG_GUIDE_HINT:
                    final String guideMessage = msg.obj.toString();
                    binding.stvGuide.setTruncatedText(guideMessage);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // on a plain Handler. The same applies to the early return for messages meant for
            // other devices.
            return false;
        }
    });


    /**
     * Tracks whether the count-up chronometer base has been set, so a repeat call to updateTimer
     * keeps the running time instead of resetting it.
     */
    public boolean timerStarted;

    public AlertDialog backDialog;
    public ZenDialog reportDialog;

    /**
     * Builds the exit confirmation and the session-end dialog that becomes reportDialog. It runs
     * from initView, before any callback can show either one.
     */
    private void initDialogs() {
        //退出确认弹窗
        ZenDialogBuilder trainFinishBd = ZenDialogBuilder.create(this);
        trainFinishBd.setWidth(DisplayUtils.scaleWidth(this, 680));
        trainFinishBd.setTitle(getResources().getString(R.string.hint));
        trainFinishBd.setLayout(R.layout.dialog_item_zen_back);
        trainFinishBd.setContent(getResources().getString(R.string.confirm));
        trainFinishBd.setPositiveText(getResources().getString(R.string.cancel));
        // The back dialog's positive button ends a running test by rotating the data file and
        // starting the upload. Before the test it just leaves the screen.
        trainFinishBd.setPositiveListener(new ZenDialogBuilder.ClickListener() {
            @Override
            public void onClick(View v) {
                if (step == Step.START_TEST) {
                    stopRecordingLog();
                    prepareUpload();
                } else {
                    finishWithTransition();
                }
            }
        });
        backDialog = trainFinishBd.build();

        //转向报告弹窗
        ZenDialogBuilder reportBd = ZenDialogBuilder.create(this);
        reportBd.setWidth(DisplayUtils.scaleWidth(this, 680));
        reportBd.setTitle(getResources().getString(R.string.hint));
        reportBd.setLayout(R.layout.dialog_item_zen_to_report);
        reportBd.setContent(getResources().getString(R.string.to_report));
        reportBd.setPositiveText(getResources().getString(R.string.cancel));
        reportBd.setPositiveListener(new ZenDialogBuilder.ClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
        reportBd.build();


        //冥想结束弹窗
        ZenDialog endDialog = new ZenDialog(this, 2);
        endDialog.setTitle("冥想结束");
        endDialog.setContent("点击查看报告");
        endDialog.setPassiveText("退出冥想");
        endDialog.setPassiveListener(new ZenDialog.ButtonListener() {
            @Override
            public void onClick(ZenDialog zenDialog) {
                prepareUpload();
                reportDialog.dismiss();
                finishWithTransition();
            }
        });
        endDialog.setPositiveText("查看报告");
        endDialog.setPositiveListener(new ZenDialog.ButtonListener() {
            @Override
            public void onClick(ZenDialog zenDialog) {
                reportDialog.openReport();
                prepareUpload();
            }
        });
        endDialog.setCloseVisible(false);
        reportDialog = endDialog;
        endDialog.setCancelable(false);

    }

    /**
     * Set once the countdown finishes. While it is true, returning from another screen does not
     * resume the background music.
     */
    public boolean keepRecording = false;

    /**
     * Waiting state for when the headset is not yet connected. The button gets tag 0 and a
     * translucent background, and a tap moves on to the contact check only if the device has
     * connected by then. onConnected also moves on by itself while this step is active.
     */
    public final void startOpenDeviceStep() {
        step = Step.OPEN_DEVICE;
        binding.nextText.setTag(0);
        binding.nextText.setBackground(DisplayUtils.createRoundRectDrawable(DisplayUtils.scaleWidth(getBaseContext(), 48), this.waveColor, 0xBB));
        binding.stvGuide.setTruncatedText("请开启您的" + getResources().getString(R.string.wearing_name));
        binding.nextText.setText("检测中...");
        binding.moreText.setText("如何开启？");
        binding.nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (socketConnected) {
                    startCheckWave();
                } else {
                    ToastUtils2.showToast("请开启您的" + getResources().getString(R.string.wearing_name));
                }
            }
        });
    }

    /**
     * Stops music and speech, then passes the item id, end flag and type to the knowledge screen
     * through shared preferences, because that screen is opened with request code 2002 and no
     * extras.
     */
    public final void openKnowledgeItem(int id, int isEnd, int type) {
        releaseRecording();
        KnowledgeSchoolIndexBean item = new KnowledgeSchoolIndexBean();
        item.setId(id);
        item.setIs_end(isEnd);
        item.setType(type);
        SpUtils.put("KNOWLEAGE_ITEM_INFO", item);
        openActivityForResult(ZenKnowledgeExplainActivity.class, 2002);
    }

    public final void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.zoom_smaller_enter, R.anim.zoom_smaller_exit);
    }

    /**
     * Called with the report URL from the SOAP reply. Closes the dialog, stops music and speech,
     * saves the URL under REPORT, cancels the java.util.Timer, and replaces this screen with the
     * report screen.
     */
    public final void onReportReady(String url) {
        if (reportDialog != null && reportDialog.isShowing())
            reportDialog.dismiss();
        releaseRecording();
        SpUtils.put("REPORT", url);
        cancelTimers();
        openActivity(ZenReportActivity.class);
        this.finish();
    }

    /**
     * Index of the guided speech reached when speech was last stopped. onActivityResult removes
     * that many entries from the front of guideTexts so speaking resumes from that point.
     */
    public int speakedCount;

    /**
     * Enters START_TEST. Points the file logger at a new data file named from the parsed device
     * name, the user id and a timestamp; wires the wave view's tick to handler4; and switches the
     * layout to the test panels for the current orientation. USER_INFORMATION must be stored,
     * because its uid is read directly.
     */
    public final void startMeditationTest() {
        step = Step.START_TEST;

        UserInformationBean user = SpUtils.get("USER_INFORMATION", null);
        FileLogger.getInstance().setFile(AppPaths.DATA_PATH
                + DeviceUtils.parseValue(deviceName)
                + File.separator
                + DeviceUtils.parseValue(deviceName)
                + "_MEDITATION_"
                + user.getUid()
                + "_" + DateUtils.getTimeStamp() + ".v");

        binding.waveView.setOnTimeCountListener(new ZenSurfaceWaveView.TimeCountListener() {
            @Override
            public void onTimeCount(int elapsed) {
                handler4.obtainMessage(MSG_TIME_COUNT, elapsed).sendToTarget();
            }
        });
        binding.waveView.resetRingHead();

        binding.titleBar.setVisibility(View.VISIBLE);

        binding.statusText.setVisibility(View.VISIBLE);
        binding.mindText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        binding.mindText.setText("检测中");
        binding.keepText.setText("请保持 睁眼");

        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE)
            binding.statistics3Layout.setVisibility(View.VISIBLE);
        else if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            binding.statistics1Layout.setVisibility(View.VISIBLE);
            binding.statistics2Layout.setVisibility(View.VISIBLE);
        }

        binding.chart.setVisibility(View.VISIBLE);
        binding.timer.setVisibility(View.VISIBLE);
        // updateTimer acts only in START_TEST, so it must run after step is set above. It starts a
        // countdown or a count-up depending on the saved setting.
        updateTimer();

        // Guided speech starts only here, because syncSpeechState ignores every step except
        // START_TEST.
        syncSpeechState();
        // Orientation is locked to portrait by initIntentData and only unlocked once the test starts.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Sends the lock status with type 2 to the server; the reply is only logged.
        reportLockStatus(2);
    }

    /**
     * One alpha per animated ring, in the same order as animatedViews. applyBackgroundColors
     * indexes both with one counter, so this array needs at least as many entries as there are
     * views.
     */
    public int[] alphaLevels;
    /**
     * Last colour applied to the rings. The breathing animator copies it into lastColor when it
     * ends or is cancelled.
     */
    public int bgColor;
    /**
     * Volume anchors for computeLevelFactor. The curve passes through ratioHigh at level 100,
     * ratioMid at 86, ratioLow at 69 and ratioMid again at 29, and reaches the literal 0.01 at
     * level 0. ratioMin is returned only when the loop never runs.
     */
    public double ratioHigh = 0.8;
    public double ratioMid = 0.6;
    public double ratioLow = 0.3;
    public double ratioMin = 0.01;

    // 根据Sli等级计算背景音乐音量
    public final float computeLevelFactor(int level) {
        // Walks i from 100 down to level and keeps only the last segment value, so the result is a
        // piecewise geometric curve evaluated at level. Level 87 gives 0.8 × (0.6/0.8) = 0.6,
        // level 70 gives 0.6 × (0.3/0.6) = 0.3, and level 30 gives 0.3 × (0.6/0.3) = 0.6. A level
        // above 100 skips the loop and returns ratioMin.
        double r1 = Math.pow((double) ratioMid / ratioHigh, 1.0 / 13);
        double r2 = Math.pow((double) ratioLow / ratioMid, 1.0 / 16);
        double r3 = Math.pow((double) ratioMid / ratioLow, 1.0 / 39);
        double r4 = Math.pow(0.01 / ratioMid, 1.0 / 29);
        double k = ratioMin;
        for (int i = 100; i >= level; i--) {
            double tmp;
            if (i >= 87) {
                tmp = ratioHigh * Math.pow(r1, 100 - i);
            } else if (i >= 70) {
                tmp = ratioMid * Math.pow(r2, 86 - i);
            } else if (i >= 30) {
                tmp = ratioLow * Math.pow(r3, 69 - i);
            } else {
                tmp = ratioMid * Math.pow(r4, 29 - i);
            }
            k = tmp;
        }
        return (float) k;
    }

    /**
     * Set once the first B0 message has requested the brain report and never reset, so later B0
     * messages are ignored.
     */
    public volatile boolean hintSent = false;

    public ArrayList<String> guideTexts;

    /**
     * Sets up everything that does not need views: the guide text list, saved settings, the EEG
     * client and its listener, the socket service binding and the breathing animator. The device
     * listener and service callback keep feeding samples and level messages into the activity
     * until onDestroy releases them.
     */
    @Override
    public void initPresenter() {
        FileLogger.getInstance().setLogFile(AppPaths.LOG_PATH + deviceName + "-LOG.txt");
        FileLogger.getInstance().appendLog("---------冥想---------");

        socketConnected = false;
        //引导
        step = Step.GUIDE;
        // Reference time for chart entry timestamps. It is taken at activity start, not when the
        // test begins, so chart times include the guide and check phases.
        startTime = System.currentTimeMillis();

        ZenApplication.app.setSpeakMode(TTSHelper.SPEAK_MODE.GUIDE_ZEN);
        TtsProgressQueue.setSpeaking(false);

        // Sentences for guided speech, handed to TtsProgressQueue once the test starts.
        // onActivityResult removes already spoken items from the front, so this list shrinks
        // during a session.
        guideTexts = new ArrayList<>();
        guideTexts.add("开始欣赏音乐");
        guideTexts.add("放松您的身心");
        guideTexts.add("想象自己身处春天的海边");
        guideTexts.add("海面上风平浪静");
        guideTexts.add("波浪缓缓起伏");
        guideTexts.add("空气清新自然");
        guideTexts.add("天空阳光明媚");
        guideTexts.add("身心越来越松");
        guideTexts.add("越来越松");
        guideTexts.add("将意识集中于您的双腿");
        guideTexts.add("双腿开始放松");
        guideTexts.add("双脚开始发热");
        guideTexts.add("将意识集中于您的腹部");
        guideTexts.add("腹部开始放松");
        guideTexts.add("丹田开始发热");
        guideTexts.add("将意识集中于您的胸部");
        guideTexts.add("胸部开始放松");
        guideTexts.add("双肩开始松弛");
        guideTexts.add("将意识集中于您的双臂");
        guideTexts.add("双臂开始放松");
        guideTexts.add("双手开始松弛");
        guideTexts.add("将意识集中于您的颈部");
        guideTexts.add("颈部开始放松");
        guideTexts.add("背部肌肉逐渐松弛");
        guideTexts.add("将意识集中于您的眼部");
        guideTexts.add("眼皮逐渐松弛");
        guideTexts.add("眼睛渐渐放松");
        guideTexts.add("将意识集中于您的双耳");
        guideTexts.add("你的听力变得清晰了");
        guideTexts.add("灵敏了");
        guideTexts.add("你的丹田发热了");
        guideTexts.add("呼吸顺畅了");
        guideTexts.add("");

        // deviceName and the parsed deviceId must be set before the client and sockets are
        // configured below, since both use them.
        deviceName = SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "");
        testMode = SpUtils.get("TEST_MODE", BrainTestActivity.TestMode.STANDARD);
        deviceId = DeviceUtils.parseLowByte(deviceName);
        createTimer();

        // The interpolator is shared by every ScaleAnimation from animateScale and by the property
        // animators. The listener flips animationIdle, so applySliValue does not start new
        // breathing scales while one is running.
        interpolator = new AccelerateDecelerateInterpolator();
        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationIdle = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIdle = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        mediaPlayer = MediaPlayerUtils.createPlayer(this);

        MediaPlayerHelper audioHelper = new MediaPlayerHelper();
        audioHelper.attach(this);
        bgAudioHelper = audioHelper;

        StartupHelper.start(this);

        // The background music player uses the same MediaPlayer whose volume updateVolume and
        // applySliValue adjust.
        BgMusicPlayer.getInstance().setMediaPlayer(mediaPlayer);

        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        permissionHelper.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionHelper.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result arrives in onRequestPermissionsResult, which then scans the music folder and
        // starts the playlist.
        permissionHelper.requestPermissions(this);

        BluetoothEegClient client = BluetoothEegClient.getInstance();
        client.setDeviceName(deviceName);
        client.setListener(new BluetoothEegClient.EegListener() {
            @Override
            public void onError(final Exception e) {
                // Errors are told apart by message prefix. An error with no message is ignored
                // completely and does not even clear socketConnected.
                if (e.getMessage() == null)
                    return;

                socketConnected = false;
                // A closed socket and a read timeout fall through to the reconnect at the end.
                // Device-not-found and unknown errors return before it, so they leave the device
                // disconnected.
                if (e.getMessage().startsWith("bt socket closed")) {
                    String hint = "☬ " + "通讯中断，正在重新连接蓝牙"
                            + getResources().getString(R.string.wearing_name);
                    FileLogger.getInstance().appendLog(hint);
                    handler.obtainMessage(MSG_DEVICE_HINT, hint).sendToTarget();
                } else if (e.getMessage().startsWith("read failed, socket might closed or timeout")) {
                    String hint = "☬ " + "连接超时，蓝牙" + getResources().getString(R.string.wearing_name) + "已关闭或超出距离";
                    FileLogger.getInstance().appendLog(hint);
                    // The timeout hint is always logged but is posted to the screen only after the
                    // greeting phase.
                    if (step != Step.GUIDE)
                        handler.obtainMessage(MSG_DEVICE_HINT, hint).sendToTarget();
                } else if (e.getMessage().startsWith("The selected bluetooth EEG sensor was not found")) {
                    String hint = "☬ " + "连接失败，未找到蓝牙"
                            + getResources().getString(R.string.wearing_name)
                            + deviceName;
                    FileLogger.getInstance().appendLog(hint);
                    handler.obtainMessage(MSG_DEVICE_HINT, hint).sendToTarget();
                    return;
                } else {
                    String hint = "☬ " + "连接失败，未知原因：" + e.getMessage();
                    FileLogger.getInstance().appendLog(hint);
                    e.printStackTrace();
                    return;
                }

                // eegManager is null after releaseEegManager in onDestroy, so a late error does
                // not reconnect a released client.
                if (eegManager == null)
                    return;
                // 重新连接设备
                eegManager.connectIfEnabled();
            }

            @Override
            public void onData(byte[] datas) {
                if (upSocket != null)
                    upSocket.enqueue(datas);
                if (binding != null)
                    binding.waveView.feed(datas);
                if (step == Step.START_TEST)
                    FileLogger.getInstance().write(datas);
            }

            @Override
            public void onConnected() {
                socketConnected = true;
                String hint = "☬ " + "连接成功 " + deviceName;
                FileLogger.getInstance().appendLog(hint);
                if (step == Step.OPEN_DEVICE) {
                    handler4.obtainMessage(MSG_START_CHECK_WAVE).sendToTarget();
                }
            }
        });
        client.registerStateReceiver(this);
        // The returned manager is kept so onError can reconnect and onDestroy can release it.
        eegManager = client.connectIfEnabled();

        socketConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                SocketHelper uplink = new SocketHelper();
                uplink.start();
                uplink.setHost(AppConfig.getServerHost("203.0.113.10"));
                uplink.setPort(DeviceUtils.getCodeA(deviceName));
                uplink.setMode(SocketHelper.MODE.UP_LINK);
                uplink.setListener(new SocketHelper.SocketListener() {

                    @Override
                    public void onConnecting() {
                        FileLogger.getInstance().appendLog("↑ " + "上行通道连接 中...");
                    }

                    @Override
                    public void onActive() {
                        FileLogger.getInstance().appendLog("↑ " + "上行通道连接 成功");
                    }

                    @Override
                    public void onDisconnect(Throwable throwable) {
                        String hint;
                        if (throwable != null)
                            hint = "↑ " + "上行通道连接 断开" + throwable.getMessage();
                        else
                            hint = "↑ " + "上行通道连接 断开";

                        FileLogger.getInstance().appendLog(hint);
                    }

                    @Override
                    public void onMessage(String s) {

                    }
                });
                uplink.connect();
                upSocket = uplink;


                TraceLogger.log("端口号：" + DeviceUtils.getCodeB(deviceName) + ",地址：" + AppConfig.getServerHost("203.0.113.10"));
                SocketHelper downlink = new SocketHelper();
                downlink.setHost(AppConfig.getServerHost("203.0.113.10"));
                downlink.setPort(DeviceUtils.getCodeB(deviceName));
                downlink.setMode(SocketHelper.MODE.DOWN_LINK);
                downlink.setListener(new SocketHelper.SocketListener() {

                    @Override
                    public void onConnecting() {
                        FileLogger.getInstance().appendLog("↓ " + "下行通道连接 中...");
                    }

                    @Override
                    public void onActive() {
                        FileLogger.getInstance().appendLog("↓ " + "下行通道连接 成功");
                    }

                    @Override
                    public void onDisconnect(Throwable throwable) {
                        String hint;
                        if (throwable != null)
                            hint = "↓ " + "下行通道连接 断开 " + throwable.getMessage();
                        else
                            hint = "↓ " + "下行通道连接 断开";
                        FileLogger.getInstance().appendLog(hint);
                    }

                    @Override
                    public void onMessage(String s) {
                        handler4.obtainMessage(MSG_SOCKET_MESSAGE, s).sendToTarget();
                    }
                });
                downlink.connect();
                downSocket = downlink;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // BIND_AUTO_CREATE creates the service if needed; releaseSockets unbinds it.
        bindService(new Intent(this, QuickSocketService.class), socketConnection, BIND_AUTO_CREATE);

        // Drives ring colour transitions. Each update blends between waveColor and lastColor by
        // the animated fraction over 1234 ms, and setWaveColorAnimated restarts it for every new
        // level.
        breathAnimator = ValueAnimator.ofFloat(0, 1);
        breathAnimator.setDuration(1234);
        breathAnimator.setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Enters CHECK_WAVE. Shows the wave view, starts the wearing hints, and leaves the button
     * inactive until the wave view reports good contact through MSG_WAVE_VALID.
     */
    public final void startCheckWave() {
        step = Step.CHECK_WAVE;
        binding.waveView.setVisibility(View.VISIBLE);
        binding.nextText.setText("检测中...");
        binding.moreText.setText("如何确认？");
        checkTimer.start();
        showStartButton();
    }

    /**
     * True while no breathing scale animation is running. animationListener sets it and
     * applySliValue checks it.
     */
    public volatile boolean animationIdle = true;

    /**
     * Arithmetic mean of the entry levels; for levels 100, 80 and 60 it returns 80. From
     * getMeditationRecord the list always includes the seed entry of 100. An empty list gives NaN
     * from the float division 0/0.
     */
    public final float averageSli(List<Entry> entries) {
        float sum = 0;
        for (int i = 0; i < entries.size(); i++) {
            sum += entries.get(i).getY();
        }
        return sum / entries.size();
    }

    /**
     * Ends the session on the server side and sends the data file. It reports the end of real-time
     * monitoring, builds the upload descriptor for the logger's current file, and picks a path by
     * file size. A size above 50 goes through FTP, whose listener reports to handler4, where both
     * success and failure lead to submitReport. Anything smaller is posted directly.
     */
    public final void prepareUpload() {
        reportRealTimeStatus();
        reportDialog.setTitle("请稍候");
        reportDialog.setContent("上传准备中...");

        uploadFile = new UploadFileBean(FileLogger.getInstance().getFile(), 917);
        TraceLogger.log(uploadFile.getUploadUrl());
        double size = FileSizeUtils.getFileSize(uploadFile.getFile().getPath(), 2);
        TraceLogger.log("大小：" + size);

        if (size > 50) {
            FtpUploader ftp = FtpUploader.getInstance();
            ftp.setServer(AppConfig.getServerHost("203.0.113.10"), 917);
            ftp.setCredentials("FTP_USER", "FTP_PASSWORD");
            ftp.setListener(new EmptyUploadListener() {
                @Override
                public void onUploadStart() {
                    handler4.obtainMessage(MSG_UPLOAD_START).sendToTarget();
                }

                @Override
                public void onResult(boolean result) {
                    super.onResult(result);
                    TraceLogger.log("onLogined");
                    if (!result) {
                        onIoError(new Exception("FTP 服务器登录失败！"));
                    } else {
                        FtpUploader.getInstance().upload(uploadFile.getFile(), uploadFile.getFTPPath(), 500);
                    }
                }

                @Override
                public void onComplete() {
                    handler4.sendEmptyMessageDelayed(MSG_UPLOAD_DONE, 500);
                }

                @Override
                public void onIoError(Exception e) {
                    handler4.obtainMessage(MSG_UPLOAD_FAILED).sendToTarget();
                }

            });
            ftp.prepare();

            // connect runs on a new thread because Android does not allow network I/O on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ftp.connect();
                }
            }).start();

        } else {
            submitReport();
        }
    }



    /**
     * Builds the record posted to the server. Fields are filled only when the chart holds more
     * than one entry, meaning at least one level message beyond the seed; otherwise an empty
     * record is returned. Band shares are percentages of all entries: with 10 entries and count100
     * of 4, area_100 is 40.0. userInfo must already be loaded, as submitReport and setListeners
     * do.
     */
    public final MeditationRecordBean getMeditationRecord() {
        MeditationRecordBean report = new MeditationRecordBean();

        if (sliDataSet.getValues().size() > 1) {
            report.setUid(userInfo.getUid());
            report.setSli_list(helper.toJson(sliDataSet.getValues()));
            report.setSli_avg(new BigDecimal(averageSli(sliDataSet.getValues())));

            report.setArea_100(new BigDecimal(count100 * 100.0f / sliDataSet.getEntryCount()));
            report.setArea_85(new BigDecimal(count85 * 100.0f / sliDataSet.getEntryCount()));
            report.setArea_60(new BigDecimal(count60 * 100.0f / sliDataSet.getEntryCount()));
            report.setArea_30(new BigDecimal(count30 * 100.0f / sliDataSet.getEntryCount()));
        }
        TraceLogger.log("MeditationRecordBean:" + helper.toJson(report));

        return report;
    }

    /**
     * Sends the upload request order built by uploadFile over the downlink. It needs uploadFile
     * from prepareUpload and a non-null downSocket.
     */
    public final void sendUploadOrder() {
        //发送上传指令
        String orderMsg = uploadFile.getUploadRequestOrder();
        downSocket.sendCommand(orderMsg);
    }

    /**
     * Puts the button in its inactive state: tag 0, a translucent background, and a tap that only
     * repeats the current prompt as a toast. MSG_WAVE_VALID later replaces this listener.
     */
    public final void showStartButton() {
        binding.nextText.setTag(0);
        binding.nextText.setBackground(DisplayUtils.createRoundRectDrawable(DisplayUtils.scaleWidth(getBaseContext(), 48), this.waveColor, 0xBB));
        binding.nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils2.showToast(binding.nextText.getText().toString());
            }
        });
    }

    /**
     * Posts the meditation record. The visible progress bar doubles as an in-flight flag, so a
     * call made while a request is pending returns at once, and clicks stay disabled until the
     * reply. On success both dialogs close, the response data is stored under ZEN_REPORT, and the
     * report screen replaces this one. A LOGGED_ON_OTHER_DEVICE failure opens login; other
     * failures are shown as a toast.
     */
    public final void submitReport() {
        if (binding.progress.getVisibility() == View.VISIBLE)
            return;

        binding.progress.setVisibility(View.VISIBLE);
        binding.clickableLayout.setChildClickable(false);
        userInfo = SpUtils.get("USER_INFORMATION", null);
        CicadaServiceFactory.createCicadaProtocol()
                .postMeditationAdd("Bearer " + userInfo.getToken(), getMeditationRecord())
                .enqueue(new CicadaCallBack<CicadaResponse<MeditationRecordBean>>() {

                    @Override
                    public void onFail(Throwable throwable) {
                        binding.progress.setVisibility(View.GONE);
                        binding.clickableLayout.setChildClickable(true);
                        if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE"))
                            showLoginDialog(LoginActivity.class);
                        else
                            ToastUtils2.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<MeditationRecordBean>> call, Response<CicadaResponse<MeditationRecordBean>> response) {
                        binding.progress.setVisibility(View.GONE);
                        binding.clickableLayout.setChildClickable(true);
                        if (backDialog.isShowing())
                            backDialog.dismiss();

                        if (reportDialog.isShowing())
                            reportDialog.dismiss();

                        TraceLogger.log(helper.toJson(response.body()));

                        SpUtils.put("ZEN_REPORT", response.body().getResponsedata());

                        openActivity(ZenReportActivity.class);
                        finish();
                    }

                });
    }

    /**
     * Level history. Each entry's x is its index, its y the level and its data the elapsed
     * milliseconds. It starts with a seed entry of 100 from setupChart.
     */
    public LineDataSet sliDataSet;

    public ArrayList<View> animatedViews;

    /**
     * Spreads the views evenly over half a turn and spins each a full turn per cycle, in the
     * direction given by the sign of mode. With two views and mode -1 the step is 90, so one view
     * turns 0 to -360 and the other -90 to -450. With three views and mode 1 the step is 60 and
     * the starts are 0, 60 and 120. The step uses integer division.
     */
    public final void startRotationAnimations(ArrayList<View> rotationViews, int angle, int mode) {
        int rotation = 180 / rotationViews.size();//初始化角度
        for (int i = 0; i < rotationViews.size(); i++) {
            View v = rotationViews.get(i);
            int rotate = i * mode * rotation;//根据个数自动设置初始位置
            animateRotation(v, angle, rotate, mode * 360 + rotate);
        }
    }

    /**
     * Pulses the breathing layout between full size and 0.912, with a different period on each
     * axis, so the two scales drift in and out of step.
     */
    public final void startScaleAnimations() {
        animateProperty(binding.breatheLayout, "scaleX", 3456, 0.912f);
        animateProperty(binding.breatheLayout, "scaleY", 4567, 0.912f);
    }

    /**
     * Target ring colour. initView sets it from resources and setWaveColorAnimated updates it for
     * each level. The next button backgrounds also use it.
     */
    public int waveColor;

    public int textColor, lineColor;
    public AccelerateDecelerateInterpolator interpolator;
    public Animation.AnimationListener animationListener;

    /**
     * Inflates the layout, builds the dialogs and starts the ring animations. The six views in
     * animatedViews (two counter-clockwise rings, three clockwise rings and the centre) get their
     * backgrounds from applyBackgroundColors. lastColor is seeded with the starting colour so the
     * first colour transition has a start point.
     */
    @Override
    public void initView() {
        binding = ZenBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init();

        initDialogs();
        this.textColor = getResources().getColor(R.color.white);
        this.lineColor = getResources().getColor(R.color.white_6);
        this.waveColor = getResources().getColor(R.color.zen_white);

        //设置各个同心圆透明度
        alphaLevels = new int[]{0x22, 0x33, 0x44, 0x55, 0x66, 0xFF};
        //逆时针
        ArrayList<View> rotationViews = new ArrayList<>();
        rotationViews.add(binding.ovalOne);
        rotationViews.add(binding.ovalTwo);
        startRotationAnimations(rotationViews, 6000, -1);
        //顺时针
        ArrayList<View> reverseViews = new ArrayList<>();
        reverseViews.add(binding.ovalThree);
        reverseViews.add(binding.ovalFour);
        reverseViews.add(binding.ovalFive);
        startRotationAnimations(reverseViews, 12000, 1);

        this.animatedViews = new ArrayList<>(rotationViews);
        this.animatedViews.addAll(reverseViews);
        this.animatedViews.add(binding.ovalCenter);

        binding.nextText.setTag(1);

        applyBackgroundColors(waveColor, animatedViews, alphaLevels);

        this.lastColor = waveColor;//动画基准色

        startScaleAnimations();

        binding.waveView.setBackgroundMode(true);
        binding.waveView.setWaveColor(getResources().getColor(R.color.white_a));
        // setupChart also seeds the data set, so it must run before any level message or
        // updateSliPercents call.
        setupChart();

        binding.titleBar.setVisibility(View.GONE);
    }

    public String pendingMessage;

    /**
     * Wires all UI handlers and the two hint sequences. USER_INFORMATION is read again and its
     * nickname used directly, so a user must be stored. hintTimer holds the greeting lines;
     * checkTimer holds the wearing hints that startCheckWave starts.
     */
    @Override
    public void setListeners() {
        binding.leftIcon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showBackDialog();
            }
        });
        userInfo = SpUtils.get("USER_INFORMATION", null);

        //启动引导
        ArrayList<HintBean> hintBeans = new ArrayList<>();
        hintBeans.add(new HintBean(DateUtils.getGreeting() + "好，" + userInfo.getNickname() + "！", 0.5f));
        hintBeans.add(new HintBean("欢迎来到冥想！", 1.5f));
        hintBeans.add(new HintBean("这是科学与意识研究的创意结合", 2.5f));
        hintBeans.add(new HintBean("数据化呈现您的冥想过程", 2.0f));
        hintBeans.add(new HintBean("启迪全新智慧，提升大脑效率", 2.0f));
        hintBeans.add(new HintBean("开启思维探索之旅！", 2.0f));

        hintTimer = CountDownHelper.createHintTimer(hintBeans, binding.stvGuide);

        ArrayList<HintBean> deviceHBs = new ArrayList<>();
        deviceHBs.add(new HintBean("请您佩戴好"
                + getResources().getString(R.string.wearing_name), 0.5f));
        deviceHBs.add(new HintBean("确认电极与皮肤是否接触良好", 2.0f));

        checkTimer = CountDownHelper.createHintTimer(deviceHBs, binding.stvGuide);

        // The greeting starts after a layout pass of the guide view. Without a network connection
        // the listener stays registered and shows a toast on each later layout. Once a pass finds
        // the network, it removes itself and starts the greeting.
        binding.stvGuide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!NetworkUtils2.isNetworkConnected(ZenActivity.this)) {
                    ToastUtils2.showToast("请检查网络连接，然后重试");
                    return;
                }
                binding.stvGuide.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                hintTimer.start();
            }
        });

        // Each frame blends between the new waveColor and the previous colour and repaints all
        // rings. On end or cancel, lastColor takes the last applied colour, so a restart in the
        // middle of a transition begins from the colour currently shown.
        breathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentColor = ColorEvaluator.evaluate(waveColor, lastColor, valueAnimator.getAnimatedFraction());
                applyBackgroundColors(currentColor, animatedViews, alphaLevels);
            }
        });
        breathAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                lastColor = bgColor;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                lastColor = bgColor;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Guide-step button. It needs a network connection, stops the greeting, and goes to the
        // contact check if the device is already connected or to the waiting step otherwise. Later
        // steps replace this listener.
        binding.nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils2.isNetworkConnected(ZenActivity.this)) {
                    ToastUtils2.showToast("请检查网络连接，然后重试");
                    return;
                }

                hintTimer.cancel();
                if (socketConnected) {
                    startCheckWave();
                } else {
                    startOpenDeviceStep();
                }
            }
        });
        binding.moreText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opens knowledge item 20 when the link shows the label compared here, and item 18
                // for any other label, such as the help prompts set by the device steps.
                int knowledgeItem;
                if (!binding.moreText.getText().toString().equals("了解更多"))
                    knowledgeItem = 18;
                else
                    knowledgeItem = 20;
                openKnowledgeItem(knowledgeItem, 1, 1);
            }
        });

        // Each contact verdict from the wave view is posted to handler4 as text. MSG_WAVE_VALID
        // enables the start button and MSG_WAVE_INVALID shows which electrode has a problem.
        binding.waveView.setOnInvalidListener(new ZenSurfaceWaveView.InvalidListener() {
            @Override
            public void onIdle() {
                handler4.obtainMessage(MSG_WAVE_VALID, "接触良好，点击开始冥想").sendToTarget();
            }

            @Override
            public void onBothChannelsLoud(float avg0, float avg1) {
                handler4.obtainMessage(MSG_WAVE_INVALID, "两侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onChannel1Loud(float avg1) {
                handler4.obtainMessage(MSG_WAVE_INVALID, "右侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onChannel0Loud(float avg0) {
                handler4.obtainMessage(MSG_WAVE_INVALID, "左侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onFlatWave(float valueZero) {
                handler4.obtainMessage(MSG_WAVE_INVALID, "电极接触短路").sendToTarget();
            }

            @Override
            public void onAmplitude(int amplitude) {

            }
        });

        // During the test, tapping the title bar shows or hides the chart, and in portrait the
        // wave view as well.
        binding.titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == Step.START_TEST) {
                    toggleViewFromClick(binding.chart);
                    if (getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_PORTRAIT)
                        toggleViewFromClick(binding.waveView);
                }
            }
        });
        // Shows the record so far without ending the session. The current record is stored under
        // ZEN_REPORT and the report screen opens with request 2001. Music and speech are paused
        // here and picked up again in onActivityResult.
        binding.reportLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                releaseRecording();
                SpUtils.put("ZEN_REPORT", getMeditationRecord());
                openActivityForResult(ZenReportActivity.class, 2001);
            }
        });

        binding.settingLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                releaseRecording();
                openActivityForResult(ZenSettingActivity.class, 1001);
            }
        });
    }

    /**
     * Only GONE counts as hidden: a GONE view becomes VISIBLE, and a visible or INVISIBLE view
     * becomes GONE.
     */
    public final void toggleViewFromClick(View view) {
        if (view.getVisibility() == View.GONE)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    /**
     * Pauses the music at once and stops speech in two passes 300 ms apart. Each pass first saves
     * the queue's current index into speakedCount, so the value kept is the one read on the second
     * pass.
     */
    public final void releaseRecording() {
        BgMusicPlayer.getInstance().pausePlayback();
        ThreadUtils.runOnUiThreadDelayed(() -> resetSpeechDelayed(), 300L);
    }

    private void resetSpeechDelayed() {
        speakedCount = TtsProgressQueue.getCurrentIndex();
        ZenApplication.app.stopSpeaking();
        ThreadUtils.runOnUiThreadDelayed(() -> recordSpeechProgress(), 300L);
    }

    private void recordSpeechProgress() {
        speakedCount = TtsProgressQueue.getCurrentIndex();
        ZenApplication.app.stopSpeaking();
    }

    //animator
    public void animateScale(final View view, float ssx, float esx, long mAnimationDuration) {
        // Scales the view about its centre from ssx to esx on both axes and keeps the end scale
        // through setFillAfter, so the next call can start from it. Every call shares
        // animationListener, which sets animationIdle false on start and true on end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(ssx, esx,
                ssx, esx, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(mAnimationDuration);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(interpolator);

        scaleAnimation.setAnimationListener(animationListener);
        view.startAnimation(scaleAnimation);
    }

    /**
     * Animates a float property from 1 to end and back without stopping. A repeat count of -1 is
     * ValueAnimator.INFINITE, and REVERSE makes each repeat run back the other way.
     */
    public final void animateProperty(final View view, final String property, final int duration, final float end) {

        ObjectAnimator frequencyAnimator = ObjectAnimator.ofFloat(view, property, 1f, end);
        frequencyAnimator.setDuration(duration);
        frequencyAnimator.setInterpolator(interpolator);
        frequencyAnimator.setRepeatCount(-1);
        frequencyAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        frequencyAnimator.start();
    }

    /**
     * Spins the view linearly between two angles and jumps back to the first angle on each repeat.
     * The jump is invisible when the range is a full turn, as in startRotationAnimations.
     */
    public final void animateRotation(View view, int duration, int from, int to) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", (float) from, (float) to);
        rotationAnimator.setDuration(duration);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(-1);
        rotationAnimator.start();
    }

    public SonicSession webSession;

    @Override
    public void loadData() {
    }

    /**
     * The screen stays on while this window is visible, for the whole session.
     */
    @Override
    public void initIntentData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置竖屏模式
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Loads the animated background page through a Sonic session, creating the engine instance the
     * first time. When SonicSupport reports 0, the session gets a cache interceptor that returns
     * no cached data and a connection built by SonicClientImpl. If a session exists, its callback
     * drives the load and the WebView client hands every resource request to it; otherwise the URL
     * is loaded directly.
     */
    public final void loadWebPage() {
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }

        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        sessionConfigBuilder.setSupportLocalServer(true);

        int checkSupport = SonicSupport.checkSupport(this);
        SonicSessionCallback callback = null;
        if (checkSupport == 0) {
            sessionConfigBuilder.setCacheInterceptor(new SonicCacheInterceptor(null) {

                @Override
                public String getCacheData(SonicSession session) {
                    return null;
                }
            });
            sessionConfigBuilder.setConnectionInterceptor(
                    new SonicSessionConnectionInterceptor() {

                        @Override
                        public SonicSessionConnection getConnection(SonicSession session, Intent intent) {
                            return new SonicClientImpl(ZenActivity.this, session, intent);
                        }
                    }
            );
        }
        SonicSession session = SonicEngine.getInstance().createSession(bgUrl, sessionConfigBuilder.build());
        webSession = session;
        if (null != session) {
            callback = new SonicSessionCallback();
            session.bindClient(callback);
        }

        // The view stays invisible until onPageFinished, then fades in over one second.
        binding.webView.setVisibility(View.INVISIBLE);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (null != webSession)
                    return (WebResourceResponse) webSession.getSessionClient().requestResource(url);
                return null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != webSession) {
                    webSession.getSessionClient().pageFinish(url);
                }
                binding.webView.setVisibility(View.VISIBLE);
                //淡入显示
                ObjectAnimator anim = ObjectAnimator.ofFloat(binding.webView, "alpha", 0f, 1f);
                anim.setDuration(1000);
                anim.start();
            }
        });

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // The load time is stored in the activity's intent, which is given to the JavaScript
        // bridge registered as sonic.
        Intent intent = getIntent();
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        binding.webView.addJavascriptInterface(new SonicJsBridge(callback, intent), "sonic");

        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        WebView webView = binding.webView;
        if (null != callback) {
            callback.bindWebView(webView);
            callback.clientReady();
        } else {
            webView.loadUrl(bgUrl);
        }
    }

    /**
     * Acts only during the test. With a positive ZEN_SETINGTIME it starts a countdown whose base
     * lies that many minutes ahead (5 minutes puts it 300000 ms ahead), unless that length is
     * already running. When the base is reached, the step becomes TEST_END and showBackDialog
     * opens the end dialog. With no setting it counts up, and the base is set only on the first
     * call.
     */
    public final void updateTimer() {
        if (step == Step.START_TEST) {
            if (SpUtils.get("ZEN_SETINGTIME", 0) > 0) {
                if (SpUtils.get("ZEN_SETINGTIME", 0) == settingMinutes)
                    return;

                timerStarted = false;
                settingMinutes = SpUtils.get("ZEN_SETINGTIME", 0);
                binding.timer.setBase(SystemClock.elapsedRealtime() + settingMinutes * 60 * 1000);
                binding.timer.start();
                updateChronometer(binding.timer);
                binding.timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        updateChronometer(chronometer);

                        // Elapsed time has reached the base. The chronometer is stopped and the
                        // step changed, so the end sequence runs once.
                        if (SystemClock.elapsedRealtime() - chronometer.getBase() >= 0) {
                            chronometer.stop();
                            step = Step.TEST_END;
                            showBackDialog();
                            chronometer.setText("计时：00:00");
                            animating = false;
                            keepRecording = true;
                            //暂停背景音乐播放
                            releaseRecording();
                        }
                    }
                });
            } else {
                // Count-up mode: any countdown tick listener is removed so the chronometer's own
                // elapsed text shows.
                binding.timer.setOnChronometerTickListener(null);
                if (!timerStarted) {
                    timerStarted = true;
                    binding.timer.start();
                    binding.timer.setBase(SystemClock.elapsedRealtime());
                } else {
                    binding.timer.start();
                    binding.timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            if (SystemClock.elapsedRealtime() - chronometer.getBase() < 0) {//计时器正在倒计时
                                updateChronometer(chronometer);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the time left until the base as mm:ss. The difference is formatted as a UTC date from
     * the epoch, so 125000 ms prints 02:05.
     */
    public final void updateChronometer(Chronometer chronometer) {
        long time = -(SystemClock.elapsedRealtime() - chronometer.getBase());
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String minutes = dateFormat.format(date);
        chronometer.setText("计时：" + minutes);
    }

    /**
     * Tells the server that real-time monitoring has ended for the stored user. The device name is
     * sent only for the safety and zen app types, with default text if none is saved, and as an
     * empty string for any other type. Success is only logged.
     */
    public final void reportRealTimeStatus() {
        String appType = SpUtils.get("APP_TYPE", "TYPE_ZEN");
        String deviceType = "";
        if (appType.equals("TYPE_SAFETY") ||
                appType.equals("TYPE_ZEN")) {
            deviceType = SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "未设置");
        }

        CicadaServiceFactory.createCicadaProtocol()
                .getEndRealTimeMonitor("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid(),
                        deviceType)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {

                    @Override
                    public void onFail(Throwable throwable) {
                        if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE"))
                            showLoginDialog(LoginActivity.class);
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        TraceLogger.log(response.body().getResponsemessage());
                    }
                });
    }

    /**
     * Resolves each picked media item to a file, trying the real path first and the Android Q copy
     * path when that is empty. Only files that still exist are kept, so deleted images drop out.
     */
    public final ArrayList<File> toFileList(ArrayList<LocalMedia> list) {
        ArrayList<File> imageFiles = new ArrayList<>();
        for (LocalMedia localMedia : list) {
            String path = localMedia.getRealPath();
            if (TextUtils.isEmpty(path))
                path = localMedia.getAndroidQToPath();

            File file = new File(path);
            if (file.exists())
                imageFiles.add(file);
        }
        return imageFiles;
    }

    /**
     * Scans the music folder in the background. When the scan is done, it sets the bundled track
     * and saved playlist and requests the server's music list; the granted flag is passed along
     * either way.
     */
    public final void onPermissionsGranted(boolean granted) {
        //读取音频文件
        MediaFileScanner.scanAudioAsync(AppPaths.MUSIC_PATH, new MediaFileScanner.ScanCallback() {
            @Override
            public void onScanComplete(ArrayList<File> list) {
                addMusicInfo(granted, musicPath);
                loadBackgroundMusic(granted);
            }
        });
    }

    /**
     * Sends the given status type with the user, the stored UUID and the device name, using the
     * same device-name rules as reportRealTimeStatus. startMeditationTest calls it with type 2.
     */
    public final void reportLockStatus(int type) {
        TraceLogger.log("zenType:" + type);
        String appType = SpUtils.get("APP_TYPE", "TYPE_ZEN");
        String deviceName = "";
        if (appType.equals("TYPE_SAFETY") ||
                appType.equals("TYPE_ZEN")) {
            deviceName = SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "未设置");
        }

        CicadaServiceFactory.createCicadaProtocol()
                .getLockUserStatus("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid(),
                        type,
                        SpUtils.get("UUID", null),
                        deviceName)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE"))
                            showLoginDialog(LoginActivity.class);
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        TraceLogger.log(response.body().getResponsemessage());
                    }
                });
    }

    /**
     * Maps a level to a grade using the same cut points as getLevelColor: 95 to 98 is C, 90 to 94
     * B, 85 to 89 A, 60 to 84 S, 50 to 59 SS and 30 to 49 SSS. Both 99 and above and anything
     * below 30 give D.
     */
    public final String getLevelGrade(int level) {
        if (level >= 99) {
            return "D";
        } else if (level >= 95) {
            return "C";
        } else if (level >= 90) {
            return "B";
        } else if (level >= 85) {
            return "A";
        } else if (level >= 60) {
            return "S";
        } else if (level >= 50) {
            return "SS";
        } else if (level >= 30) {
            return "SSS";
        }
        return "D";
    }

    /**
     * Blends the ring colour between adjacent band colours by the level's position inside its
     * band. For 97, the band 95 to 99 gives a ratio of (97-95)/4 = 0.5 between zen_d and zen_c.
     * For 15, the ratio is 15/30 = 0.5 between zen_sss and zen_sleep. Levels of 99 and above
     * return plain zen_white.
     */
    public final int getLevelColor(int level) {
        int[] ranges = new int[]{99, 95, 90, 85, 60, 50, 30, 0};
        int[] colors = new int[]{
                getResources().getColor(R.color.zen_d),
                getResources().getColor(R.color.zen_c),
                getResources().getColor(R.color.zen_b),
                getResources().getColor(R.color.zen_a),
                getResources().getColor(R.color.zen_s),
                getResources().getColor(R.color.zen_ss),
                getResources().getColor(R.color.zen_sss),
                getResources().getColor(R.color.zen_sleep),
        };

        if (level >= ranges[0]) {
            return getResources().getColor(R.color.zen_white);
        } else if (level >= ranges[1]) {
            double ratio = (level - ranges[1]) * 1.0 / (ranges[0] - ranges[1]);
            return DisplayUtils.blendColors(colors[0], colors[1], ratio);
        } else if (level >= ranges[2]) {
            double ratio = (level - ranges[2]) * 1.0 / (ranges[1] - ranges[2]);
            return DisplayUtils.blendColors(colors[1], colors[2], ratio);
        } else if (level >= ranges[3]) {
            double ratio = (level - ranges[3]) * 1.0 / (ranges[2] - ranges[3]);
            return DisplayUtils.blendColors(colors[2], colors[3], ratio);
        } else if (level >= ranges[4]) {
            double ratio = (level - ranges[4]) * 1.0 / (ranges[3] - ranges[4]);
            return DisplayUtils.blendColors(colors[3], colors[4], ratio);
        } else if (level >= ranges[5]) {
            double ratio = (level - ranges[5]) * 1.0 / (ranges[4] - ranges[5]);
            return DisplayUtils.blendColors(colors[4], colors[5], ratio);
        } else if (level >= ranges[6]) {
            double ratio = (level - ranges[6]) * 1.0 / (ranges[5] - ranges[6]);
            return DisplayUtils.blendColors(colors[5], colors[6], ratio);
        } else {
            double ratio = (level - ranges[7]) * 1.0 / (ranges[6] - ranges[7]);
            return DisplayUtils.blendColors(colors[6], colors[7], ratio);
        }
    }

    /**
     * Sets the bundled track at musicPath as the current audio and starts the saved playlist. Any
     * exception is printed and swallowed here.
     */
    public final void addMusicInfo(boolean granted, String musicPath) {
        try {
            BgAudioInfo audioInfo;
            audioInfo = new BgAudioInfo();
            audioInfo.title = "小禅专属音乐";
            audioInfo.path = musicPath;
            audioInfo.isSelect = false;

            BgMusicPlayer.getInstance().setCurrentAudio(audioInfo);

            ArrayList<BgAudioInfo> localSelectList = SpUtils.get("ZEN_MUSIC_LIST", new ArrayList<BgAudioInfo>());
            BgMusicPlayer.getInstance().startPlaylist(localSelectList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the server's background music list with argument 2. The reply is only logged, and a
     * LOGGED_ON_OTHER_DEVICE failure opens the login screen.
     */
    public final void loadBackgroundMusic(boolean granted) {
        CicadaServiceFactory.createCicadaProtocol()
                .getBackGroundMusic(2).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<BgAudioInfo>>>() {
            @Override
            public void onFail(Throwable throwable) {
                if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE"))
                    showLoginDialog(LoginActivity.class);
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<BgAudioInfo>>> call, Response<CicadaResponse<ArrayList<BgAudioInfo>>> response) {
                TraceLogger.log(response.body().getResponsemessage());
            }
        });
    }

    /**
     * Applies the same volume to both channels. A null player, as after onDestroy releases it, is
     * skipped.
     */
    public final void setPlayerVolume(MediaPlayer player, float v) {
        if (player != null)
            player.setVolume(v, v);
    }

    //输出背景颜色
    public final void applyBackgroundColors(int bgColor, ArrayList<View> animatedViews, int[] alphaLevels) {
        // Records the colour in bgColor, then gives each ring an oval of that colour with its own
        // alpha from alphaLevels.
        this.bgColor = bgColor;
        for (int i = 0; i < animatedViews.size(); i++) {
            View v = animatedViews.get(i);
            v.setBackground(DisplayUtils.createOvalDrawable(bgColor, alphaLevels[i]));
        }
    }


    /**
     * Level 0 is raised to 1 before the volume curve, so it gets 0.6 × (0.01/0.6)^(28/29), about
     * 0.0115, instead of exactly 0.01.
     */
    public final void updateVolume(int level) {
        int volumeLevel = level == 0 ? 1 : level;
        setPlayerVolume(mediaPlayer, computeLevelFactor(volumeLevel));
    }

    //更新各区域的比例
    public final void updateSliPercents(int currentLevel) {
        // Counts the new level into its band and shows each band's share of all chart entries in
        // both the portrait and landscape texts. The total is read after the entry was added, so
        // the shares add up to 100. For example, the seed call from setupChart sees 1 entry and
        // shows 100.0% in the top band.
        int total = sliDataSet.getEntryCount();

        if (currentLevel > 86) {
            count100++;
        } else if (currentLevel > 69) {
            count85++;
        } else if (currentLevel > 29) {
            count60++;
        } else {
            count30++;
        }
        //显示历史比例
        binding.area1Text.setText(getResources().getString(R.string.sli_1)
                + String.format("%.1f", count100 * 100.0f / total) + "%");
        binding.area2Text.setText(getResources().getString(R.string.sli_2)
                + String.format("%.1f", count85 * 100.0f / total) + "%");
        binding.area3Text.setText(getResources().getString(R.string.sli_3)
                + String.format("%.1f", count60 * 100.0f / total) + "%");
        binding.area4Text.setText(getResources().getString(R.string.sli_4)
                + String.format("%.1f", count30 * 100.0f / total) + "%");

        //显示历史比例
        binding.area1LandscapeText.setText(getResources().getString(R.string.sli_1)
                + String.format("%.1f", count100 * 100.0f / total) + "%");
        binding.area2LandscapeText.setText(getResources().getString(R.string.sli_2)
                + String.format("%.1f", count85 * 100.0f / total) + "%");
        binding.area3LandscapeText.setText(getResources().getString(R.string.sli_3)
                + String.format("%.1f", count60 * 100.0f / total) + "%");
        binding.area4LandscapeText.setText(getResources().getString(R.string.sli_4)
                + String.format("%.1f", count30 * 100.0f / total) + "%");
    }


    //更新Sli图表
    public final void refreshChart() {
        // Creates the chart data on the first call and limits the visible window to 10 x units;
        // later calls only notify the chart of the appended entry. The left axis floor starts at
        // 55 and drops to minSli when a lower level appears, so low levels stay in view.
        if (binding.chart.getData() != null) {
            binding.chart.getData().notifyDataChanged();
            binding.chart.notifyDataSetChanged();
            if (binding.chart.getAxisLeft().getAxisMinimum() > minSli)
                binding.chart.getAxisLeft().setAxisMinimum(minSli);
        } else {
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<ILineDataSet>();
            lineDataSets.add(sliDataSet);
            LineData data = new LineData(lineDataSets);
            binding.chart.setData(data);
            binding.chart.setVisibleXRangeMaximum(10);
        }
        binding.chart.invalidate();
    }


    /**
     * Picks one of three backgrounds from settings. With ZEN_BG_ANIM on, it uses the animated
     * page, reloaded only if the WebView is not already showing it. With neither option set, it
     * shows the black page. Otherwise it shows the image slideshow, with the black page loaded but
     * hidden. The slide interval setting is in seconds, 16 by default.
     */
    public final void refreshBackground() {
        //设置图片切换间隔
        binding.imageSwap.setSwapMillis(SpUtils.get("ZEN_SETINGMILLIS", 16) * 1000);

        Boolean isBgAnim = SpUtils.get("ZEN_BG_ANIM", true);
        Boolean isBgImage = SpUtils.get("ZEN_BG_IMAGE", false);

        binding.webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        binding.webView.setBackgroundResource(R.drawable.zen_activity_bg);
        if (isBgAnim) {
            binding.imageSwap.setVisibility(View.GONE);
            if (!bgUrl.equals(binding.webView.getUrl()))
                loadWebPage();
        } else if (!isBgImage) {
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.loadUrl(bgBlackUrl);
            binding.imageSwap.setVisibility(View.GONE);
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.webView.loadUrl(bgBlackUrl);
            binding.imageSwap.setVisibility(View.VISIBLE);
            loadBackgroundImages();
        }
    }

    /**
     * Images that still exist go to the slideshow. When there is at least one, the breathing
     * layout is set to 70% alpha; otherwise it is fully opaque.
     */
    public final void loadBackgroundImages() {
        ArrayList<LocalMedia> selectList = SpUtils.get("ZEN_IMAGE_LIST", new ArrayList<LocalMedia>());
        ArrayList<File> imageFiles = toFileList(selectList);
        binding.imageSwap.setPictureList(imageFiles);
        if (imageFiles.size() > 0)
            binding.breatheLayout.setAlpha(0.7f);
        else
            binding.breatheLayout.setAlpha(1.0f);
    }


    /**
     * Styles the chart and creates sliDataSet with a seed entry of 100 at x 0 and time 0, counting
     * it into the band totals. Band limit lines at 100, 86, 69 and 29 match the thresholds used by
     * updateSliPercents and showSliLevel.
     */
    public final void setupChart() {
        binding.chart.setTouchEnabled(true);
        binding.chart.setDragEnabled(true);
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(true);
        //取消两次点击放大
        binding.chart.setDoubleTapToZoomEnabled(false);

        Description description = new Description();
        description.setText("Sli变化趋势");
        description.setTextColor(lineColor);
        description.setTextSize(12);
        binding.chart.setDescription(description);

        binding.chart.setNoDataText("趋势图准备中...");
        binding.chart.setNoDataTextColor(textColor);

        binding.chart.setDrawBorders(true);
        binding.chart.setBorderColor(lineColor);
        binding.chart.setBorderWidth(0.5f);

        binding.chart.getLegend().setEnabled(false);

        sliDataSet = new LineDataSet(new ArrayList<>(), "Sli趋势图");
        sliDataSet.addEntry(new Entry(0, 100, 0L));
        updateSliPercents(100);

        sliDataSet.setColor(textColor);
        sliDataSet.setCircleColor(textColor);
        sliDataSet.setCircleHoleColor(getResources().getColor(R.color.blue_0bf));
        sliDataSet.setValueTextColor(textColor);
        sliDataSet.setLineWidth(1f);//线宽
        sliDataSet.setCircleRadius(3f);//显示的圆形大小
        sliDataSet.enableDashedHighlightLine(12, 8, 0);

        sliDataSet.setHighlightLineWidth(0.5f);
        sliDataSet.setHighlightEnabled(true);
        sliDataSet.setHighLightColor(textColor);

        sliDataSet.setValueTextSize(5f);
        sliDataSet.setDrawFilled(true);

        sliDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置折线圆滑
        sliDataSet.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setTextColor(textColor);
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setGridColor(lineColor);
        xAxis.setAxisLineColor(getResources().getColor(R.color.transparency));
        xAxis.setAxisLineWidth(0.5f);

        // x轴显示测试经过的时间（分:秒）
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Every entry added in this activity carries its elapsed milliseconds as Long
                // data, and value is an entry index. For example, 125000 ms gives 02:05.
                float seconds0 = ((Long) sliDataSet.getEntryForIndex((int) value).getData()).longValue() * 1.0f / 1000.0f;
                int minutes = (int) (seconds0 / 60.0f);
                int seconds = (int) (seconds0 % 60.0f);
                StringBuilder sb = new StringBuilder();
                if (minutes < 10)
                    sb.append("0");
                sb.append(minutes);
                sb.append(":");
                if (seconds < 10)
                    sb.append("0");
                sb.append(seconds);
                return sb.toString();
            }
        });

        YAxis yAxis = binding.chart.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(textColor);
        yAxis.setZeroLineColor(textColor);
        yAxis.setAxisMaximum(100);
        yAxis.setAxisMinimum(55);
        yAxis.setDrawGridLines(false);

        LimitLine limit0 = new LimitLine(100, "");
        LimitLine limit1 = new LimitLine(86, "");
        LimitLine limit2 = new LimitLine(69, "");
        LimitLine limit3 = new LimitLine(29, "");

        LimitLine.LimitLabelPosition rightBottom = LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
        limit0.setLabelPosition(rightBottom);
        limit1.setLabelPosition(rightBottom);
        limit2.setLabelPosition(rightBottom);
        limit3.setLabelPosition(rightBottom);

        limit0.setLabel(getResources().getString(R.string.sli_1));
        limit1.setLabel(getResources().getString(R.string.sli_2));
        limit2.setLabel(getResources().getString(R.string.sli_3));
        limit3.setLabel(getResources().getString(R.string.sli_4));

        limit0.setTextColor(textColor);
        limit1.setTextColor(textColor);
        limit2.setTextColor(textColor);
        limit3.setTextColor(textColor);

        limit0.setTextSize(10);
        limit1.setTextSize(10);
        limit2.setTextSize(10);
        limit3.setTextSize(10);

        limit0.setLineColor(textColor);
        limit1.setLineColor(textColor);
        limit2.setLineColor(textColor);
        limit3.setLineColor(textColor);

        limit0.setLineWidth(0.3f);
        limit1.setLineWidth(0.3f);
        limit2.setLineWidth(0.3f);
        limit3.setLineWidth(0.3f);

        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.addLimitLine(limit0);
        yAxis.addLimitLine(limit1);
        yAxis.addLimitLine(limit2);
        yAxis.addLimitLine(limit3);

        YAxis axisRight = binding.chart.getAxisRight();
        axisRight.setTextColor(textColor);
        axisRight.setZeroLineColor(textColor);
        axisRight.setLabelCount(20);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        //只显示分级线对应的刻度
        axisRight.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only ticks whose integer part is exactly 86, 69 or 29 get a label; all other
                // right-axis ticks stay blank.
                int level0 = (int) value;

                if (level0 == 86 || level0 == 69 || level0 == 29) {
                    String level = "" + level0;
                    return "" + Integer.parseInt(level);
                }

                return "";
            }
        });
    }

    /**
     * Shows the raw level and its band name, using the same >86, >69 and >29 thresholds as
     * updateSliPercents. It also lowers minSli so refreshChart can widen the axis.
     */
    public final void showSliLevel(int sliLevel) {
        binding.statusText.setText("意识 Sli " + sliLevel);

        if (sliLevel > 86) {
            binding.mindText.setText(getResources().getString(R.string.sli_1));
        } else if (sliLevel > 69) {
            binding.mindText.setText(getResources().getString(R.string.sli_2));
        } else if (sliLevel > 29) {
            binding.mindText.setText(getResources().getString(R.string.sli_3));
        } else {
            binding.mindText.setText(getResources().getString(R.string.sli_4));
        }

        if (minSli > sliLevel) {//最小值需要及时更新
            minSli = sliLevel;
        }
    }

    /**
     * Acts only during the test. With ZEN_SEPEAK on, it resumes paused speech or starts the guide
     * list; with it off, it stops speech and clears the speaking flag. It runs at test start and
     * on every resume, so a changed setting takes effect on return.
     */
    public final void syncSpeechState() {
        if (step == Step.START_TEST) {
            if (SpUtils.get("ZEN_SEPEAK", true)) {
                if (TtsProgressQueue.isSpeaking())
                    ZenApplication.app.resumeSpeaking();
                else {
                    TtsProgressQueue.setSpeaking(true);
                    TtsProgressQueue.startSpeaking(guideTexts, handler4);
                }
            } else {
                ZenApplication.app.stopSpeaking();
                TtsProgressQueue.setSpeaking(false);
            }
        }
    }

    /**
     * Runs on return from settings (1001), the report (2001) or knowledge (2002). Only a return
     * from settings re-reads the countdown. Music resumes unless the countdown has already
     * finished. During the test, speech restarts after removing the first speakedCount items from
     * guideTexts; because the list itself shrinks, later counts are relative to the shortened
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            updateTimer();
        }
        PermissionHelper.getInstance().requestNextSpecial(this);
        if (!keepRecording) {
            BgMusicPlayer.getInstance().resumePlayback();
        }
        if (step == Step.START_TEST) {
            ArrayList<String> texts = guideTexts;
            // 从上次播报的位置继续
            if (texts != null && texts.size() > 0 && speakedCount < guideTexts.size()) {
                guideTexts.subList(0, speakedCount).clear();
                TtsProgressQueue.startSpeaking(guideTexts, handler4);
            }
        }
    }

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    /**
     * Android calls this only for changes the activity declares it handles. During the test,
     * landscape hides the wave, chart and portrait statistics and shows the landscape statistics,
     * and portrait does the reverse.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (step == Step.START_TEST) {
                binding.waveView.setVisibility(View.GONE);
                binding.chart.setVisibility(View.GONE);
                binding.statistics1Layout.setVisibility(View.GONE);
                binding.statistics2Layout.setVisibility(View.GONE);
                binding.statistics3Layout.setVisibility(View.VISIBLE);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && step == Step.START_TEST) {
            binding.waveView.setVisibility(View.VISIBLE);
            binding.chart.setVisibility(View.VISIBLE);
            binding.statistics1Layout.setVisibility(View.VISIBLE);
            binding.statistics2Layout.setVisibility(View.VISIBLE);
            binding.statistics3Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Releases the sockets and service binding, the EEG client, the audio helper, the hint timers
     * and breathing animator, speech, the chronometer, the WebView and the player. It also closes
     * both dialogs and disconnects FTP in the background. testMode is written back to TEST_MODE.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.imageSwap.stop();
        binding.waveView.setBackgroundMode(false);
        ZenApplication.app.setSpeakMode(TTSHelper.SPEAK_MODE.NORMAL);
        releaseSockets();
        releaseEegManager();
        releaseAudio();
        FileLogger.getInstance().appendLog("---------结束测试---------");
        cancelCountdowns();
        SpUtils.put("TEST_MODE", testMode);
        ZenApplication.app.stopSpeaking();
        TtsProgressQueue.setSpeaking(false);
        binding.timer.stop();
        timerStarted = false;
        releaseWebView();
        MediaPlayerUtils.release(mediaPlayer);
        mediaPlayer = null;
        backDialog.dismiss();
        reportDialog.dismiss();
        FtpUploader.getInstance().disconnectInBackground();
        BgMusicPlayer.getInstance().releasePlayer();
    }

    /**
     * If any permission is denied, the helper's explanation dialog is shown. The music scan runs
     * either way and receives the result flag.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        if (!PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults)) {
            PermissionHelper.getInstance().showPermissionDialog(ZenActivity.this);
            granted = false;
        }
        onPermissionsGranted(granted);
    }

    /**
     * Removes images deleted since the last visit from the saved list, then rebuilds the
     * background and syncs speech, so changes made on other screens apply on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        ArrayList<LocalMedia> selectImages = SpUtils.get("ZEN_IMAGE_LIST", new ArrayList<LocalMedia>());
        MediaListHelper.filterExistingMedia(selectImages);
        SpUtils.put("ZEN_IMAGE_LIST", selectImages);//更新本地图片列表

        refreshBackground();
        syncSpeechState();
    }

    /**
     * Asks the SOAP service for the report file name for the given send time, passed as
     * TEST|time|. A reply that starts with ERROR and carries code 2001 turns the end dialog into
     * the retry dialog, but only if the device manager still exists; other errors return before
     * any toast. Any other reply is taken as the report URL and opens the report screen.
     */
    public final void requestBrainReport(String sendTime) {
        SoapRequest request = SoapRequest.create(getBaseContext());
        request.setMethodName("GetBrainReport_Phone_FileName");
        request.setProperty("pStr", "TEST|" + sendTime + "|");
        request.setListener(new ResponseListener() {
            @Override
            public void onStart(String requestMsg) {
                TraceLogger.log("requestMsg:" + requestMsg);
            }

            @Override
            public void onResponse(String responseMsg) {
                String message = responseMsg;
                if (responseMsg.startsWith("ERROR")) {
                    String[] items = responseMsg.split("\\|");
                    if (eegManager == null ||
                            !"2001".equals(items[1]))
                        return;
                    handler4.obtainMessage(MSG_REPORT_FAILED, null).sendToTarget();
                } else {
                    onReportReady(responseMsg);
                    message = "测试结束，报告生成成功！";
                }
                ToastUtils2.showToast(message);
            }

            @Override
            public void onBeforeCall() {

            }
        });
        request.execute();
    }

    /**
     * Parses the level and sets the volume to 0.98^(99 - level). If no breathing scale is running,
     * it animates the breathing layout to 0.985^(99 - level), and the info layout to 0.985^(90 -
     * level) at 90 or below, or to 1 otherwise. For level 69, the breathing scale is about 0.635
     * and the info scale about 0.73.
     */
    public final void applySliValue(String sliString) {
        currentSli = Float.parseFloat(sliString);
        if (mediaPlayer != null) {
            setPlayerVolume(mediaPlayer, (float) Math.pow(0.98, maxSli - currentSli));
        }
        //Sli越低，呼吸越舒展（缩放越小）
        if (animationIdle) {
            float nextScaleX = (float) Math.pow(0.985, maxSli - currentSli);
            animateScale(binding.breatheLayout, lastScaleX, nextScaleX, 1234);
            lastScaleX = nextScaleX;
            float nextScaleY = 1f;
            if (currentSli <= 90)
                nextScaleY = (float) Math.pow(0.985, 90 - currentSli);
            animateScale(binding.brainMsgLayout, lastScaleY, nextScaleY, 1234);
            lastScaleY = nextScaleY;
        }
    }

    /**
     * Divides the wave view's elapsed count by 256 and acts only when the result changes. The
     * first result of 0 (elapsed below 256) stops the wearing hints, hides the guide line and sets
     * the level text to its detecting prompt.
     */
    public final void updateLevelFromTick(int elapsed) {
        int levelTemp = (elapsed / 256) % 9999999;
        if (lastSliLevel != levelTemp) {
            lastSliLevel = levelTemp;
            if (levelTemp == 0) {
                checkTimer.cancel();
                binding.stvGuide.setVisibility(View.GONE);
                binding.keepText.setText("冥想等级 检测中");
            } else if (levelTemp == 9999999) {
                lastSliLevel = -1;
                binding.keepText.setText("冥想结束");

                FileLogger.getInstance().stopWriting();
                stopRecordingLog();
                prepareUpload();
            }
        }
    }

    /**
     * Sets the new target colour and restarts the breathing animator. Cancelling a running
     * animator first makes its listener store the colour shown so far as lastColor, so the next
     * blend starts from there.
     */
    public final void setWaveColorAnimated(int color) {
        this.waveColor = color;
        if (breathAnimator != null) {
            if (breathAnimator.isRunning()) {
                breathAnimator.cancel();
            }
            breathAnimator.start();
        }
    }

    /**
     * The java.util.Timer created here is cancelled by cancelTimers when the report opens.
     */
    public final void createTimer() {
        timer = new Timer();
    }

    /**
     * Rotates the logger's data file to a name made of an underscore, a timestamp and .v.
     */
    public final void stopRecordingLog() {
        String fileName = "_" + DateUtils.getTimeStamp() + ".v";
        FileLogger.getInstance().rotateFile(fileName);
    }

    /**
     * All three objects are created in initPresenter and setListeners, so this must not run before
     * them.
     */
    public final void cancelCountdowns() {
        breathAnimator.cancel();
        hintTimer.cancel();
        checkTimer.cancel();
    }

    /**
     * Cancels the timer and any pending task, then nulls both, so a second call does nothing.
     */
    public final void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Unregisters the Bluetooth state receiver and stops the client, then nulls the field so
     * onError no longer reconnects.
     */
    public final void releaseEegManager() {
        if (eegManager != null) {
            eegManager.unregisterStateReceiver(this);
            eegManager.stop();
            eegManager = null;
        }
    }

    /**
     * Stops both channels and unbinds the service. The connection is nulled, so when
     * showBackDialog and onDestroy both call this, the service is unbound only once.
     */
    public final void releaseSockets() {
        releaseSocket(upSocket);
        releaseSocket(downSocket);
        if (socketConnection != null) {
            unbindService(socketConnection);
            socketConnection = null;
        }
    }

    public final void releaseSocket(SocketHelper socket) {
        if (socket != null) {
            socket.stop();
        }
    }

    /**
     * The helper was attached to this activity in initPresenter and is released with it here.
     */
    public final void releaseAudio() {
        if (bgAudioHelper != null) {
            bgAudioHelper.release(this);
        }
    }

    /**
     * Destroys the Sonic session before the WebView, then clears the view's cache and destroys it;
     * the view cannot be used afterwards.
     */
    public final void releaseWebView() {
        if (webSession != null) {
            webSession.destroy();
            webSession = null;
        }
        binding.webView.clearCache(true);
        binding.webView.destroy();
    }

    /**
     * Handles back presses and the end of the countdown. During the test, and before it, the exit
     * confirmation opens if it is not already showing. At TEST_END the data file is rotated, the
     * sockets are closed, and the end dialog is shown with speech paused.
     */
    public final void showBackDialog() {
        if (step == Step.START_TEST) {
            if (backDialog.isShowing()) {
                return;
            } else {
                backDialog.show();
            }
        } else if (step == Step.TEST_END) {
            //结束报告
            stopRecordingLog();
            releaseSockets();
            if (!reportDialog.isShowing()) {
                reportDialog.show();
                ZenApplication.app.pauseSpeaking();
            }
        } else {
            if (backDialog.isShowing()) {
                return;
            } else {
                backDialog.show();
            }
        }
    }

}
