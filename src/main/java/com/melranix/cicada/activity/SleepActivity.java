/*
 * Runs a sleep session with an EEG headband, moving step through GUIDE, OPEN_DEVICE, CHECK_WAVE
 * and START. Raw headband bytes go to the uplink socket, the wave view and, during START, the data
 * file. The downlink returns lines carrying the Sli, which uiHandler passes to onSocketMessage to
 * update the stage text, the statistics, the chart and the per-track volumes. Music is either the
 * user's list through BgMusicPlayer or the server's tracks, with one looping MediaPlayer per track
 * in players. Background threads prepare those players, and both the preparation and the teardown
 * synchronize on players and check released. finishSleep ends the session once, keeps SLEEP_REPORT
 * and opens the report; onDestroy stops the sockets, the headband client, speech and every player.
 */
package com.melranix.cicada.activity;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.net.socket.QuickSocketService;
import com.ixravia.zenlibrary.net.socket.SocketHelper;
import com.ixravia.zenlibrary.utils.countDown.HintBean;
import com.ixravia.zenlibrary.wave.ZenSurfaceWaveView;
import com.melranix.cicada.R;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.STEP;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.gambling.BgMusicBean;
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

import api.CicadaServiceFactory;
import app.config.AppConfig;
import app.config.BgMusicPlayer;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.listener.FileLogger;
import app.listener.SafeClickListener;
import app.media.MediaFileScanner;
import app.media.TtsProgressQueue;
import app.permission.countdown.CountDownHelper;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import app.ui.base.AppPaths;
import app.ui.binding2.SleepActivityBinding;
import d.c.a.h.connection.DeviceUtils;
import d.h.a.download.DownloadTask;
import eeg.device.BluetoothEegClient;
import support.common.app.util.player.MediaPlayerUtils;
import widget.alert.dialog.ZenDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 睡眠诱导：引导、开启头环、检测电极接触，然后开始睡眠训练。背景音乐随头环下行的 Sli 变化，
 * 计时（SLEEP_SETINGTIME 分钟，0 为不限）结束或用户结束后，把本次记录存为 SLEEP_REPORT 并打开睡眠报告。
 */
public class SleepActivity extends BaseActivity {
    /**
     * Message codes for uiHandler; headband, socket and wave-view callbacks post with these so
     * that views are changed on the thread that built the activity.
     */
    private static final int MSG_START_CHECK_WAVE = 2022;
    private static final int MSG_WAVE_INVALID = 2024;
    private static final int MSG_WAVE_VALID = 2025;
    private static final int MSG_SOCKET_MESSAGE = 2026;
    private static final int MSG_GUIDE_HINT = 2027;

    public SleepActivityBinding binding;
    /**
     * Current stage of the session; wave results, Sli lines, file writes and the timer all act
     * only in the stages they check for.
     */
    public STEP step;
    /**
     * Set once by finishSleep; afterwards Sli lines are ignored, updateTimer does nothing and back
     * simply leaves.
     */
    public boolean ended = false;
    public String deviceName;
    /**
     * Downlink lines must begin with this number (optionally after "#") to be accepted.
     */
    public int deviceId;
    public boolean deviceConnected;
    public BluetoothEegClient eegClient;
    public SocketHelper upSocket, downSocket;
    public ServiceConnection socketConnection;

    /**
     * The player BgMusicPlayer plays the user's own sleep music list with.
     */
    public MediaPlayer mediaPlayer;
    /**
     * One looping player per server sleep track, keyed "type_sort"; each is heard while the Sli lies
     * in its track's area.
     */
    public final HashMap<String, MediaPlayer> players = new HashMap<>();
    /**
     * Only the players pauseMusic actually stopped, so resumeMusic restarts those and no others.
     */
    public final ArrayList<MediaPlayer> pausedPlayers = new ArrayList<>();
    /**
     * Replaced from network and scan callbacks and read by applyTrackVolumes, hence volatile.
     */
    public volatile ArrayList<BgMusicBean> sleepMusic = new ArrayList<>();
    public boolean playsUserMusic = false;
    /**
     * Set under the players lock by releasePlayers; getPlayer and preparePlayer check it under the
     * same lock, so no player is made or prepared after teardown.
     */
    public volatile boolean released = false;
    /**
     * Stays -1 until the first Sli arrives; applyTrackVolumes treats a negative value as every
     * track being audible.
     */
    public volatile int currentSli = -1;

    public long startTime;
    /**
     * Starts at -1 so that the first updateTimer during START sees any stored value of 0 or more
     * as a change and starts the chronometer.
     */
    public int settingMinutes = -1;
    public LineDataSet sliDataSet;
    /**
     * Samples per Sli band, in the order of showSleepStage; each band's share is its count times
     * 100 divided by the number of chart entries.
     */
    public int count100, count85, count60, count30;
    /**
     * Lowest Sli seen so far, which refreshChart uses to lower the y axis so the lowest point
     * stays visible.
     */
    public int minSli = 100;
    public CountDownTimer hintTimer, checkTimer;
    public ArrayList<String> guideTexts;
    public ZenDialog backDialog;
    public int textColor, lineColor;

    public String bgUrl = "file:///android_asset/zen_bg.html";
    public String bgBlackUrl = "file:///android_asset/zen_bg_black.html";

    /**
     * The wave results act only during CHECK_WAVE, so a late result cannot overwrite the screen
     * once the session has started; returning false leaves the message unconsumed for the Handler.
     */
    public Handler uiHandler = new Handler(msg -> {
        switch (msg.what) {
            case MSG_START_CHECK_WAVE:
                startCheckWave();
                break;
            case MSG_WAVE_INVALID:
                if (step == STEP.CHECK_WAVE) {
                    binding.nextText.setText("提示：" + msg.obj.toString());
                    bindHintClick();
                }
                break;
            case MSG_WAVE_VALID:
                if (step == STEP.CHECK_WAVE) {
                    binding.nextText.setText(msg.obj.toString());
                    // Only a good-contact result lets the next button start the session; a bad one
                    // rebinds it to show the hint as a toast.
                    binding.nextText.setOnClickListener(v -> startSleep());
                }
                break;
            case MSG_SOCKET_MESSAGE:
                onSocketMessage(msg.obj.toString());
                break;
            case MSG_GUIDE_HINT:
                binding.guideText.setTruncatedText(msg.obj.toString());
                break;
        }
        return false;
    });

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        deviceConnected = false;
        step = STEP.GUIDE;
        // The stored headband name, empty by default; the device id, both socket ports and the
        // data file name all derive from it.
        deviceName = SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "");
        deviceId = DeviceUtils.parseLowByte(deviceName);
        FileLogger.getInstance().setLogFile(AppPaths.LOG_PATH + deviceName + "-LOG.txt");
        FileLogger.getInstance().appendLog("---------睡眠---------");

        ZenApplication.app.setSpeakMode(TTSHelper.SPEAK_MODE.GUIDE_SLEEP);
        // Clears the queue's speaking flag so the first syncSpeech starts the guide texts from the
        // top instead of resuming.
        TtsProgressQueue.setSpeaking(false);
        guideTexts = new ArrayList<>();
        guideTexts.add("闭上双眼");
        guideTexts.add("慢慢地深呼吸");
        guideTexts.add("让身体沉入床里");
        guideTexts.add("放松您的额头和眼睛");
        guideTexts.add("放松您的双肩和双臂");
        guideTexts.add("放松您的腹部和双腿");
        guideTexts.add("呼吸越来越慢");
        guideTexts.add("身体越来越沉");
        guideTexts.add("意识越来越模糊");
        guideTexts.add("安心地睡吧");
        // 队列不朗读最后一条
        guideTexts.add("");

        // This player is handed to BgMusicPlayer for the user's own list and is released in
        // onDestroy.
        mediaPlayer = MediaPlayerUtils.createPlayer(this);
        BgMusicPlayer.getInstance().setMediaPlayer(mediaPlayer);

        // The headband and sockets are started here so that data is already flowing when the
        // contact check begins.
        connectDevice();
        bindSocketService();
    }

    @Override
    public void initView() {
        // Keeps the screen awake for the whole session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = SleepActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init();

        textColor = getResources().getColor(R.color.white);
        lineColor = getResources().getColor(R.color.white_6);

        // 同心圆由外向内逐渐变亮，中心不透明
        View[] rings = {binding.oval1View, binding.oval2View, binding.oval3View, binding.oval4View,
                binding.oval5View, binding.ovalCenterView};
        int[] alphaLevels = {0x22, 0x33, 0x44, 0x55, 0x66, 0xFF};
        int ringColor = getResources().getColor(R.color.zen_sleep);
        for (int i = 0; i < rings.length; i++) {
            rings[i].setBackground(DisplayUtils.createOvalDrawable(ringColor, alphaLevels[i]));
        }
        // Different periods for width and height make the breathing circle pulse slightly out of
        // step.
        breathe("scaleX", 3456);
        breathe("scaleY", 4567);

        binding.waveView.setBackgroundMode(true);
        binding.waveView.setWaveColor(getResources().getColor(R.color.white_a));
        // The wave view, the chart, the timer and the statistics stay hidden until the check and
        // sleep stages show them.
        binding.waveView.setVisibility(View.GONE);
        binding.chart.setVisibility(View.GONE);
        binding.timer.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        binding.statistics1Layout.setVisibility(View.GONE);
        binding.statistics2Layout.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.GONE);
        binding.nextText.setText("开始睡眠");
        binding.moreText.setText("了解更多");
        setupChart();
        refreshBackground();
    }

    @Override
    public void loadData() {
        loadMusic();
    }

    @Override
    public void setListeners() {
        binding.leftImage.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onBackPressed();
            }
        });
        binding.reportLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openActivity(SleepReportQuickActivity.class);
            }
        });
        binding.settingLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                pauseMusic();
                ZenApplication.app.pauseSpeaking();
                openActivityForResult(SleepSettingActivity.class, 1001);
            }
        });
        binding.waveLayout.setOnClickListener(v -> {
            if (step == STEP.START) {
                // The raw wave can be toggled only during the session; in CHECK_WAVE it is always
                // visible.
                binding.waveView.setVisibility(binding.waveView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        binding.moreText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // "了解更多" 打开睡眠介绍，其余（如何开启、如何确认）打开头环使用说明
                openKnowledgeItem("了解更多".equals(binding.moreText.getText().toString()) ? 20 : 18);
            }
        });

        UserInformationBean user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        ArrayList<HintBean> hints = new ArrayList<>();
        hints.add(new HintBean(DateUtils.getGreeting() + "好，" + user.getNickname() + "！", 0.5f));
        hints.add(new HintBean("欢迎来到睡眠训练", 1.5f));
        hints.add(new HintBean("音乐会随着您的脑波状态变化", 2.5f));
        hints.add(new HintBean("伴您轻松入眠", 2.0f));
        // Greeting hints shown one after another on guideText; they start on the first layout pass
        // of guideText, and the listener removes itself so they start only once.
        hintTimer = CountDownHelper.createHintTimer(hints, binding.guideText);

        ArrayList<HintBean> deviceHints = new ArrayList<>();
        deviceHints.add(new HintBean("请您佩戴好" + getResources().getString(R.string.wearing_name), 0.5f));
        deviceHints.add(new HintBean("确认电极与皮肤是否接触良好", 2.0f));
        // Contact hints, started by startCheckWave and cancelled by startSleep.
        checkTimer = CountDownHelper.createHintTimer(deviceHints, binding.guideText);

        binding.guideText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.guideText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                hintTimer.start();
            }
        });

        // With the headband already connected, the first tap skips the open-device step and goes
        // straight to the contact check.
        binding.nextText.setOnClickListener(v -> {
            hintTimer.cancel();
            if (deviceConnected) {
                startCheckWave();
            } else {
                startOpenDeviceStep();
            }
        });

        // Every contact result is posted through uiHandler rather than touching views from the
        // callback, and onAmplitude is ignored.
        binding.waveView.setOnInvalidListener(new ZenSurfaceWaveView.InvalidListener() {
            @Override
            public void onIdle() {
                uiHandler.obtainMessage(MSG_WAVE_VALID, "接触良好，点击开始睡眠").sendToTarget();
            }

            @Override
            public void onBothChannelsLoud(float ratio0, float ratio1) {
                uiHandler.obtainMessage(MSG_WAVE_INVALID, "两侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onChannel1Loud(float ratio) {
                uiHandler.obtainMessage(MSG_WAVE_INVALID, "右侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onChannel0Loud(float ratio) {
                uiHandler.obtainMessage(MSG_WAVE_INVALID, "左侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onFlatWave(float ratio) {
                uiHandler.obtainMessage(MSG_WAVE_INVALID, "电极接触短路").sendToTarget();
            }

            @Override
            public void onAmplitude(int level) {

            }
        });
    }

    public final void breathe(String property, int duration) {
        // Scales the circle layout from 1 down to 0.912 and back, repeating forever (-1 is
        // ObjectAnimator.INFINITE).
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.breatheLayout, property, 1f, 0.912f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
    }

    public final void connectDevice() {
        BluetoothEegClient client = BluetoothEegClient.getInstance();
        client.setDeviceName(deviceName);
        client.setListener(new BluetoothEegClient.EegListener() {
            @Override
            public void onData(byte[] data) {
                // upSocket and binding are checked because data can arrive before the socket
                // service binds or the views exist.
                if (upSocket != null) {
                    upSocket.enqueue(data);
                }
                if (binding != null) {
                    binding.waveView.feed(data);
                }
                // Bytes go into the data file only during the session, never during the guide or
                // the contact check.
                if (step == STEP.START) {
                    FileLogger.getInstance().write(data);
                }
            }

            @Override
            public void onError(Exception e) {
                // An error with no message is ignored entirely, leaving deviceConnected unchanged.
                if (e.getMessage() == null) {
                    return;
                }
                deviceConnected = false;
                String hint = "☬ 连接失败：" + e.getMessage();
                FileLogger.getInstance().appendLog(hint);
                // Only a closed socket or a read timeout triggers a reconnect; other messages are
                // logged and leave the headband disconnected.
                if (e.getMessage().startsWith("bt socket closed")
                        || e.getMessage().startsWith("read failed, socket might closed or timeout")) {
                    // 通讯中断或超时，重新连接头环
                    if (eegClient != null) {
                        eegClient.connectIfEnabled();
                    }
                } else if (e.getMessage().startsWith("The selected bluetooth EEG sensor was not found")) {
                    handler.obtainMessage(2020, "☬ 连接失败，未找到蓝牙" + getResources().getString(R.string.wearing_name) + deviceName).sendToTarget();
                }
            }

            @Override
            public void onConnected() {
                deviceConnected = true;
                FileLogger.getInstance().appendLog("☬ 连接成功 " + deviceName);
                // A connection made during OPEN_DEVICE moves straight to the contact check; in
                // GUIDE it only sets the flag, and the next-button tap uses it.
                if (step == STEP.OPEN_DEVICE) {
                    uiHandler.obtainMessage(MSG_START_CHECK_WAVE).sendToTarget();
                }
            }
        });
        client.registerStateReceiver(this);
        eegClient = client.connectIfEnabled();
    }

    /**
     * The uplink carries the raw headband bytes to the server; the downlink brings back the Sli.
     */
    public final void bindSocketService() {
        socketConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                SocketHelper up = new SocketHelper();
                up.start();
                up.setHost(AppConfig.getServerHost("203.0.113.10"));
                up.setPort(DeviceUtils.getCodeA(deviceName));
                up.setMode(SocketHelper.MODE.UP_LINK);
                // The uplink listener posts nothing, while the downlink's forwards each line to
                // uiHandler as MSG_SOCKET_MESSAGE.
                up.setListener(new SocketLogListener("↑ 上行通道连接", null, 0));
                up.connect();
                // Set only after connect, so onData starts enqueueing headband bytes from this
                // point on.
                upSocket = up;

                SocketHelper down = new SocketHelper();
                down.setHost(AppConfig.getServerHost("203.0.113.10"));
                down.setPort(DeviceUtils.getCodeB(deviceName));
                down.setMode(SocketHelper.MODE.DOWN_LINK);
                down.setListener(new SocketLogListener("↓ 下行通道连接", uiHandler, MSG_SOCKET_MESSAGE));
                down.connect();
                downSocket = down;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        bindService(new Intent(this, QuickSocketService.class), socketConnection, BIND_AUTO_CREATE);
    }


    /**
     * Accepts "<deviceId>|6|<sli>" and "#<deviceId>|6|<sli>" while sleeping.
     */
    public final void onSocketMessage(String message) {
        // The trailing "|" stops one id matching the prefix of a longer one: with deviceId 12,
        // "123|6|80" fails both checks.
        if (!message.startsWith(deviceId + "|") && !message.startsWith("#" + deviceId + "|")) {
            return;
        }
        String[] items = message.split("\\|");
        // Only type "6" lines with a third field count, and only while sleeping; for deviceId 12,
        // "#12|6|78" splits into "#12", "6", "78" and yields Sli 78.
        if (items.length > 2 && "6".equals(items[1]) && step == STEP.START && !ended) {
            int sli = Integer.parseInt(items[2].trim());
            currentSli = sli;
            showSleepStage(sli);
            // The x value is the entry count before adding, giving indices 0, 1, 2 and so on, and
            // the entry data holds the elapsed milliseconds that the x-axis formatter prints.
            sliDataSet.addEntry(new Entry(sliDataSet.getEntryCount(), sli, System.currentTimeMillis() - startTime));
            // Called after addEntry so that the total used for the percentages already includes
            // this sample.
            updateStagePercents(sli);
            refreshChart();
            applyTrackVolumes();
        }
    }

    public final void startOpenDeviceStep() {
        step = STEP.OPEN_DEVICE;
        binding.guideText.setTruncatedText("请开启您的" + getResources().getString(R.string.wearing_name));
        binding.nextText.setText("检测中...");
        binding.moreText.setText("如何开启？");
        // In OPEN_DEVICE the button proceeds only when connected; otherwise onConnected advances
        // the step on its own.
        binding.nextText.setOnClickListener(v -> {
            if (deviceConnected) {
                startCheckWave();
            } else {
                ToastUtils2.showToast("请开启您的" + getResources().getString(R.string.wearing_name));
            }
        });
    }

    public final void startCheckWave() {
        step = STEP.CHECK_WAVE;
        binding.waveView.setVisibility(View.VISIBLE);
        binding.nextText.setText("检测中...");
        binding.moreText.setText("如何确认？");
        checkTimer.start();
        // Until a good-contact result rebinds it, the button just repeats its current hint as a
        // toast.
        bindHintClick();
    }

    public final void bindHintClick() {
        binding.nextText.setOnClickListener(v -> ToastUtils2.showToast(binding.nextText.getText().toString()));
    }

    /**
     * Starts the session: the raw data file, the chart and the statistics, the timer, the guide and
     * the volume lock.
     */
    public final void startSleep() {
        step = STEP.START;
        startTime = System.currentTimeMillis();
        checkTimer.cancel();
        UserInformationBean user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // 文件名：设备号_用户_开始时间.v，结束时追加结束时间，成为本地脑波记录
        FileLogger.getInstance().setFile(AppPaths.DATA_PATH + DeviceUtils.parseValue(deviceName) + "_" + user.getUid() + "_" + DateUtils.getTimeStamp() + ".v");

        binding.nextText.setVisibility(View.GONE);
        binding.moreText.setVisibility(View.GONE);
        binding.waveView.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.VISIBLE);
        binding.mindText.setText("检测中");
        binding.keepText.setText("请保持 闭眼");
        binding.statistics1Layout.setVisibility(View.VISIBLE);
        binding.statistics2Layout.setVisibility(View.VISIBLE);
        binding.chart.setVisibility(View.VISIBLE);
        binding.timer.setVisibility(View.VISIBLE);
        // step is already START, so updateTimer and syncSpeech get past their guards here.
        updateTimer();
        syncSpeech();

        // The music volume is raised to its maximum once at the start, and onKeyDown then ignores
        // the volume keys.
        if (SpUtils.get("LOCK_MAX_VOLUME", false)) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }
    }

    /**
     * A preset SLEEP_SETINGTIME (minutes) counts down and ends the session at zero; 0 counts up
     * without end. It restarts only when the setting changed.
     */
    public final void updateTimer() {
        if (step != STEP.START || ended) {
            return;
        }
        int minutes = SpUtils.get("SLEEP_SETINGTIME", 0);
        // An unchanged setting leaves the running chronometer alone, so returning from settings
        // does not restart the count.
        if (minutes == settingMinutes) {
            return;
        }
        settingMinutes = minutes;
        binding.timer.setFormat("计时：%s");
        if (minutes > 0) {
            // A count-down base lies ahead of now, for example 30 minutes sets it 1,800,000 ms
            // ahead, and the tick listener ends the session once it is reached.
            binding.timer.setBase(SystemClock.elapsedRealtime() + minutes * 60 * 1000L);
            binding.timer.setCountDown(true);
        } else {
            binding.timer.setBase(SystemClock.elapsedRealtime());
            binding.timer.setCountDown(false);
        }
        binding.timer.setOnChronometerTickListener(chronometer -> {
            if (settingMinutes > 0 && SystemClock.elapsedRealtime() >= chronometer.getBase()) {
                // 定时结束时用户多半已入睡，报告页以熄屏方式打开
                finishSleep(1);
            }
        });
        binding.timer.start();
    }

    public final void syncSpeech() {
        if (step != STEP.START) {
            return;
        }
        // SLEEP_SPEAK defaults to on; a queue already speaking (paused when settings opened)
        // resumes, otherwise the guide texts start from the first.
        if (SpUtils.get("SLEEP_SPEAK", true)) {
            if (TtsProgressQueue.isSpeaking()) {
                ZenApplication.app.resumeSpeaking();
            } else {
                TtsProgressQueue.setSpeaking(true);
                TtsProgressQueue.startSpeaking(guideTexts, uiHandler);
            }
        } else {
            ZenApplication.app.stopSpeaking();
            TtsProgressQueue.setSpeaking(false);
        }
    }

    /**
     * Ends the session once: closes the data file, keeps this session as SLEEP_REPORT and opens the
     * sleep report with TAG (1 turns the backlight off there).
     */
    public final void finishSleep(int tag) {
        if (ended) {
            return;
        }
        ended = true;
        // The timer and speech stop and the data file is closed before it is renamed and the
        // report is saved, so no more bytes or ticks arrive.
        binding.timer.stop();
        TtsProgressQueue.setSpeaking(false);
        ZenApplication.app.stopSpeaking();
        FileLogger.getInstance().stopWriting();
        FileLogger.getInstance().rotateFile("_" + DateUtils.getTimeStamp() + ".v");
        // The record is built from the chart's data set and kept in preferences, where the report
        // screen can read it after this one finishes.
        SpUtils.put("SLEEP_REPORT", getSleepRecord());
        Intent intent = new Intent(this, SleepReportActivity.class);
        intent.putExtra("TAG", tag);
        startActivity(intent);
        finish();
    }

    public final MeditationRecordBean getSleepRecord() {
        MeditationRecordBean report = new MeditationRecordBean();
        UserInformationBean user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        report.setUid(user.getUid());
        report.setCreate_time(DateUtils.format(new Date(startTime)));
        int total = sliDataSet.getEntryCount();
        // With no Sli received the report holds only uid and create_time, which avoids dividing by
        // zero.
        if (total > 0) {
            float sum = 0;
            for (Entry entry : sliDataSet.getValues()) {
                sum += entry.getY();
            }
            report.setSli_list(helper.toJson(sliDataSet.getValues()));
            // For entries 80, 70 and 60 the sum is 210 and the average 70; 80 and 70 fall in the
            // second band and 60 in the third, giving shares of about 66.67 and 33.33.
            report.setSli_avg(new BigDecimal(sum / total));
            report.setArea_100(new BigDecimal(count100 * 100.0f / total));
            report.setArea_85(new BigDecimal(count85 * 100.0f / total));
            report.setArea_60(new BigDecimal(count60 * 100.0f / total));
            report.setArea_30(new BigDecimal(count30 * 100.0f / total));
        }
        return report;
    }

    public final void showSleepStage(int sli) {
        binding.statusText.setText("意识 Sli " + sli);
        // Bands for whole-number Sli: above 86, 70 to 86, 30 to 69, and 29 or below;
        // updateStagePercents and the chart limit lines use the same thresholds.
        if (sli > 86) {
            binding.mindText.setText(getResources().getString(R.string.sli_1));
        } else if (sli > 69) {
            binding.mindText.setText(getResources().getString(R.string.sli_2));
        } else if (sli > 29) {
            binding.mindText.setText(getResources().getString(R.string.sli_3));
        } else {
            binding.mindText.setText(getResources().getString(R.string.sli_4));
        }
        if (minSli > sli) {
            minSli = sli;
        }
    }

    /**
     * Counts the sample into its band (the thresholds of showSleepStage) and shows each band's share.
     */
    public final void updateStagePercents(int sli) {
        if (sli > 86) {
            count100++;
        } else if (sli > 69) {
            count85++;
        } else if (sli > 29) {
            count60++;
        } else {
            count30++;
        }
        int total = sliDataSet.getEntryCount();
        String area1 = percentText(R.string.sli_1, count100, total);
        String area2 = percentText(R.string.sli_2, count85, total);
        String area3 = percentText(R.string.sli_3, count60, total);
        String area4 = percentText(R.string.sli_4, count30, total);
        binding.area1Text.setText(area1 + "  " + area2);
        binding.area2Text.setText(area3 + "  " + area4);
        binding.area1LandscapeText.setText(area1);
        binding.area2LandscapeText.setText(area2);
        binding.area3LandscapeText.setText(area3);
        binding.area4LandscapeText.setText(area4);
    }

    public final String percentText(int nameRes, int count, int total) {
        // total is never zero here because updateStagePercents runs after the new entry is added.
        return getResources().getString(nameRes) + String.format("%.1f", count * 100.0f / total) + "%";
    }

    public final void setupChart() {
        binding.chart.setTouchEnabled(true);
        binding.chart.setDragEnabled(true);
        binding.chart.setScaleXEnabled(true);
        binding.chart.setScaleYEnabled(true);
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
        sliDataSet.setColor(textColor);
        sliDataSet.setCircleColor(textColor);
        sliDataSet.setCircleHoleColor(getResources().getColor(R.color.blue_0bf));
        sliDataSet.setValueTextColor(textColor);
        sliDataSet.setLineWidth(1f);
        sliDataSet.setCircleRadius(3f);
        sliDataSet.setValueTextSize(5f);
        sliDataSet.setDrawFilled(true);
        sliDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setTextColor(textColor);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(lineColor);
        xAxis.setAxisLineColor(getResources().getColor(R.color.transparency));
        // x 轴显示经过的时间（分:秒），取自每个点记录的毫秒数
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is an entry index; indexes outside the data get an empty label,
                // the rest show that entry's elapsed time.
                int index = (int) value;
                if (index < 0 || index >= sliDataSet.getEntryCount()) {
                    return "";
                }
                return DateUtils.formatTime(((Number) sliDataSet.getEntryForIndex(index).getData()).doubleValue());
            }
        });

        YAxis yAxis = binding.chart.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(textColor);
        yAxis.setAxisMaximum(100);
        // The axis starts at 55 to 100, and refreshChart lowers the minimum when a smaller Sli
        // arrives.
        yAxis.setAxisMinimum(55);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLimitLinesBehindData(true);
        // Limit lines mark the top of the scale and the three band thresholds, each labelled with
        // its band name.
        int[] limits = {100, 86, 69, 29};
        int[] labels = {R.string.sli_1, R.string.sli_2, R.string.sli_3, R.string.sli_4};
        for (int i = 0; i < limits.length; i++) {
            LimitLine line = new LimitLine(limits[i], getResources().getString(labels[i]));
            line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            line.setTextColor(textColor);
            line.setTextSize(10);
            line.setLineColor(textColor);
            line.setLineWidth(0.3f);
            yAxis.addLimitLine(line);
        }
        binding.chart.getAxisRight().setEnabled(false);
    }

    public final void refreshChart() {
        if (binding.chart.getData() != null) {
            binding.chart.getData().notifyDataChanged();
            binding.chart.notifyDataSetChanged();
            // 纵轴下限只降不升，保证最低的点可见
            if (binding.chart.getAxisLeft().getAxisMinimum() > minSli) {
                binding.chart.getAxisLeft().setAxisMinimum(minSli);
            }
        } else {
            // The first Sli attaches the data set once; later samples grow the same set and only
            // need change notification.
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(sliDataSet);
            binding.chart.setData(new LineData(dataSets));
            // At most 10 x units are visible at a time, and the rest are reached by dragging.
            binding.chart.setVisibleXRangeMaximum(10);
        }
        binding.chart.invalidate();
    }

    /**
     * The animated page, a black page, or the user's pictures (SLEEP_IMAGE_LIST) swapped every
     * SLEEP_SETINGMILLIS seconds.
     */
    public final void refreshBackground() {
        // The stored value is in seconds, 16 by default, converted here to milliseconds.
        binding.imageSwap.setSwapMillis(SpUtils.get("SLEEP_SETINGMILLIS", 16) * 1000);
        if (SpUtils.get("SLEEP_BG_ANIM", true)) {
            binding.imageSwap.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            // The page is not reloaded when it is already shown, for example after returning from
            // settings.
            if (!bgUrl.equals(binding.webView.getUrl())) {
                binding.webView.loadUrl(bgUrl);
            }
        } else if (SpUtils.get("SLEEP_BG_IMAGE", false)) {
            binding.webView.setVisibility(View.GONE);
            binding.imageSwap.setVisibility(View.VISIBLE);
            ArrayList<LocalMedia> images = SpUtils.get("SLEEP_IMAGE_LIST", new ArrayList<LocalMedia>());
            ArrayList<File> files = new ArrayList<>();
            for (LocalMedia media : images) {
                // Falls back to the Android Q path when the real path is empty, and drops any path
                // whose file no longer exists.
                String path = TextUtils.isEmpty(media.getRealPath()) ? media.getAndroidQToPath() : media.getRealPath();
                if (path != null && new File(path).exists()) {
                    files.add(new File(path));
                }
            }
            binding.imageSwap.setPictureList(files);
            // Dims the breathing circles when pictures are shown behind them.
            binding.breatheLayout.setAlpha(files.size() > 0 ? 0.7f : 1.0f);
        } else {
            binding.imageSwap.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.loadUrl(bgBlackUrl);
        }
    }

    /**
     * The user's own list (SLEEP_MUSIC_LIST) plays through BgMusicPlayer. Otherwise the server's
     * sleep tracks play: the last list known (SLEEP_MUSIC) from the music folder, or a fresh list.
     */
    public final void loadMusic() {
        ArrayList<BgAudioInfo> userMusic = SpUtils.get("SLEEP_MUSIC_LIST", new ArrayList<BgAudioInfo>());
        // The user's list takes precedence; sleepMusic stays empty then, so applyTrackVolumes has
        // nothing to adjust, and playsUserMusic tells resumeMusic which player to restart.
        if (userMusic.size() > 0) {
            playsUserMusic = true;
            BgMusicPlayer.getInstance().startPlaylist(userMusic);
            return;
        }
        ArrayList<BgMusicBean> known = SpUtils.get("SLEEP_MUSIC", new ArrayList<BgMusicBean>());
        if (known.size() > 0) {
            sleepMusic = known;
            // The known list plays from same-named files in the music folder, and when the folder
            // has no audio at all, PlayTask falls back to fetching from the server.
            MediaFileScanner.scanAudioAsync(AppPaths.audioDir, new LocalScanCallback(this, known));
        } else {
            fetchSleepMusicFromServer(this);
        }
    }

    /**
     * Fetches the sleep track list, keeps it as SLEEP_MUSIC, then plays each track from the music
     * folder or from its link (downloading the missing ones).
     */
    public static void fetchSleepMusicFromServer(SleepActivity activity) {
        // Can be called from a scan worker thread, so the progress view is shown through
        // runOnUiThread; Retrofit delivers the callbacks below on the main thread.
        activity.runOnUiThread(() -> activity.binding.progressView.setVisibility(View.VISIBLE));
        CicadaServiceFactory.createCicadaProtocol().getSleepingMusic(0).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<BgMusicBean>>>() {
            @Override
            public void onFail(Throwable throwable) {
                activity.binding.progressView.setVisibility(View.GONE);
                if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())) {
                    activity.showLoginDialog(LoginActivity.class);
                } else {
                    TraceLogger.log("睡眠音乐获取失败：" + throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<BgMusicBean>>> call, Response<CicadaResponse<ArrayList<BgMusicBean>>> response) {
                activity.binding.progressView.setVisibility(View.GONE);
                ArrayList<BgMusicBean> list = response.body().getResponsedata();
                // An empty list leaves SLEEP_MUSIC untouched and plays nothing.
                if (list == null || list.size() == 0) {
                    return;
                }
                SpUtils.put("SLEEP_MUSIC", list);
                activity.sleepMusic = list;
                // A copy is passed as the missing list so that removals in MatchTask do not change
                // list or sleepMusic.
                MediaFileScanner.scanAudioAsync(AppPaths.audioDir, new DownloadScanCallback(activity, list, new ArrayList(list)));
            }
        });
    }

    /**
     * The looping player of one track, made on first use; null once the screen is gone.
     */
    public static MediaPlayer getPlayer(SleepActivity activity, int type, int sort) {
        // Scan threads, Sli updates and teardown all reach players, so every access locks on it.
        synchronized (activity.players) {
            if (activity.released) {
                return null;
            }
            // Tracks sharing the same type and sort share one player, and whichever is prepared
            // last replaces the other's source.
            String key = type + "_" + sort;
            MediaPlayer player = activity.players.get(key);
            if (player == null) {
                player = MediaPlayerUtils.createPlayer(activity);
                activity.players.put(key, player);
            }
            return player;
        }
    }

    /**
     * Plays path (a file or a link) on the player in a loop, at the volume the current Sli gives.
     */
    public static void preparePlayer(SleepActivity activity, MediaPlayer player, String path) {
        if (player == null || TextUtils.isEmpty(path)) {
            return;
        }
        synchronized (activity.players) {
            if (activity.released) {
                return;
            }
            try {
                // reset lets a reused player take a new source, and the prepared listener sets the
                // volume before start so an out-of-area track starts silent.
                player.reset();
                player.setDataSource(path);
                player.setLooping(true);
                player.setOnPreparedListener(mp -> {
                    activity.applyTrackVolumes();
                    mp.start();
                });
                // Asynchronous preparation keeps a link source from blocking this thread; a
                // failure from setDataSource is logged and leaves the player idle.
                player.prepareAsync();
            } catch (Exception e) {
                TraceLogger.log("音乐加载失败：" + path + " " + e.getMessage());
            }
        }
    }

    public static void downloadFile(SleepActivity activity, String link, String path) {
        // The download task is created and executed on the UI thread.
        activity.runOnUiThread(() -> {
            DownloadTask task = new DownloadTask(link, path);
            task.setListener(success -> TraceLogger.log("下载完成：" + path));
            task.execute();
        });
    }

    /**
     * A track is heard while the Sli lies in its area (startarea..endarea); before the first Sli
     * every track is heard.
     */
    public final void applyTrackVolumes() {
        synchronized (players) {
            for (BgMusicBean bean : sleepMusic) {
                MediaPlayer player = players.get(bean.getType() + "_" + bean.getSort());
                if (player != null) {
                    // Both bounds are inclusive: for a track covering 60 to 85, Sli 70 gives
                    // volume 1 and Sli 90 gives 0; the track keeps looping either way, only muted.
                    boolean inArea = currentSli < 0 || (currentSli >= bean.getStartarea() && currentSli <= bean.getEndarea());
                    float volume = inArea ? 1f : 0f;
                    player.setVolume(volume, volume);
                }
            }
        }
    }

    /**
     * Pauses whatever plays (the user's list or the sleep tracks) while the settings are open.
     */
    public final void pauseMusic() {
        BgMusicPlayer.getInstance().pausePlayback();
        synchronized (players) {
            pausedPlayers.clear();
            // Only players that were playing are recorded, so muted-but-running tracks resume
            // while never-started ones stay stopped.
            for (MediaPlayer player : players.values()) {
                if (player.isPlaying()) {
                    player.pause();
                    pausedPlayers.add(player);
                }
            }
        }
    }

    public final void resumeMusic() {
        // BgMusicPlayer is resumed only when the user's list is the one in use.
        if (playsUserMusic) {
            BgMusicPlayer.getInstance().resumePlayback();
        }
        synchronized (players) {
            for (MediaPlayer player : pausedPlayers) {
                player.start();
            }
            pausedPlayers.clear();
        }
    }

    public final void releasePlayers() {
        synchronized (players) {
            // After this, getPlayer returns null and preparePlayer returns early, so scan threads
            // finishing later cannot create or start players.
            released = true;
            for (MediaPlayer player : players.values()) {
                player.release();
            }
            players.clear();
            pausedPlayers.clear();
        }
    }

    public final void openKnowledgeItem(int id) {
        KnowledgeSchoolIndexBean item = new KnowledgeSchoolIndexBean();
        item.setId(id);
        item.setIs_end(1);
        item.setType(1);
        // The chosen item reaches the explanation screen through preferences under
        // KNOWLEAGE_ITEM_INFO rather than through the intent.
        SpUtils.put("KNOWLEAGE_ITEM_INFO", item);
        openActivity(ZenKnowledgeExplainActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the settings screen; each setting it can change is reapplied, then the music
        // paused by pauseMusic resumes.
        if (requestCode == 1001) {
            refreshBackground();
            updateTimer();
            syncSpeech();
            resumeMusic();
        }
    }

    /**
     * During the session back asks whether to end it (and see the report) or leave; before it, back
     * leaves.
     */
    @Override
    public void onBackPressed() {
        if (step != STEP.START || ended) {
            finish();
            return;
        }
        // The dialog is built once and reused, and is shown only when not already visible so
        // repeated back presses do not stack it.
        if (backDialog == null) {
            backDialog = new ZenDialog(this, ZenDialog.TYPE_CHOICE);
            backDialog.setTitle("结束睡眠训练");
            backDialog.setContent("是否结束本次睡眠训练并查看报告？");
            backDialog.setPassiveText("退出");
            backDialog.setPassiveListener(dialog -> {
                dialog.dismiss();
                finish();
            });
            backDialog.setPositiveText("查看报告");
            backDialog.setPositiveListener(dialog -> {
                dialog.dismiss();
                // Tag 0 opens the report without turning the backlight off.
                finishSleep(0);
            });
        }
        if (!backDialog.isShowing()) {
            backDialog.show();
        }
    }

    /**
     * With LOCK_MAX_VOLUME on, the volume keys do nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SpUtils.get("LOCK_MAX_VOLUME", false)
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so that no late socket or wave result touches views after
        // destruction.
        uiHandler.removeCallbacksAndMessages(null);
        if (hintTimer != null) {
            hintTimer.cancel();
        }
        if (checkTimer != null) {
            checkTimer.cancel();
        }
        binding.timer.stop();
        binding.imageSwap.stop();
        binding.waveView.setBackgroundMode(false);
        if (backDialog != null) {
            backDialog.dismiss();
        }
        if (upSocket != null) {
            upSocket.stop();
        }
        if (downSocket != null) {
            downSocket.stop();
        }
        if (socketConnection != null) {
            // Unbound after both sockets are stopped, and cleared so it cannot be unbound twice.
            unbindService(socketConnection);
            socketConnection = null;
        }
        if (eegClient != null) {
            eegClient.unregisterStateReceiver(this);
            eegClient.stop();
            eegClient = null;
        }
        FileLogger.getInstance().appendLog("---------结束睡眠---------");
        TtsProgressQueue.setSpeaking(false);
        ZenApplication.app.stopSpeaking();
        ZenApplication.app.setSpeakMode(TTSHelper.SPEAK_MODE.NORMAL);
        // Sleep-track players are released under the lock before the user-list player, which stops
        // any further preparation.
        releasePlayers();
        BgMusicPlayer.getInstance().releasePlayer();
        MediaPlayerUtils.release(mediaPlayer);
        mediaPlayer = null;
        binding.webView.destroy();
    }

    /**
     * Used after a fresh server list: allMusic is that list and missingMusic starts as a
     * same-ordered copy, from which locally present tracks are removed.
     */
    public static class DownloadScanCallback implements MediaFileScanner.ScanCallback {
        public final SleepActivity activity;
        public final ArrayList allMusic;
        public final ArrayList missingMusic;

        public DownloadScanCallback(SleepActivity sleepActivity, ArrayList allMusic, ArrayList missingMusic) {
            this.activity = sleepActivity;
            this.allMusic = allMusic;
            this.missingMusic = missingMusic;
        }

        @Override // app.media.MediaFileScanner.ScanCallback
        public void onScanComplete(ArrayList<File> files) {
            // Matching runs on its own thread, and getPlayer and preparePlayer synchronize on
            // players as it calls them.
            Thread thread = new Thread(new MatchTask(this, files));
            thread.start();
        }

        public static class MatchTask implements Runnable {
            public final DownloadScanCallback callback;
            public final ArrayList scannedFiles;

            public MatchTask(DownloadScanCallback callback, ArrayList files) {
                this.callback = callback;
                this.scannedFiles = files;
            }

            @Override // java.lang.Runnable
            public void run() {
                // 音乐目录已有文件。
                if (this.scannedFiles.size() > 0) {
                    // Positions in allMusic of tracks that have a same-named file in the music
                    // folder.
                    ArrayList existingIndexes = new ArrayList();

                    // 同名音乐已存在不待下载。
                    for (int i = 0; i < this.callback.allMusic.size(); i++) {
                        for (int j = 0; j < this.scannedFiles.size(); j++) {
                            if (((File) this.scannedFiles.get(j)).getName().equals(((BgMusicBean) this.callback.allMusic.get(i)).getName())) {
                                SleepActivity sleepActivity = this.callback.activity;
                                SleepActivity.preparePlayer(sleepActivity, SleepActivity.getPlayer(sleepActivity, ((BgMusicBean) this.callback.allMusic.get(i)).getType(), ((BgMusicBean) this.callback.allMusic.get(i)).getSort()), AppPaths.audioDir + ((File) this.scannedFiles.get(j)).getName());
                                existingIndexes.add(Integer.valueOf(i));
                            }
                        }
                    }

                    // 降序删除要播放的音乐
                    Collections.reverse(existingIndexes);
                    for (Integer index : (ArrayList<Integer>) existingIndexes) {
                        // Removing by position in descending order keeps earlier positions valid:
                        // positions 1 and 3 are removed as 3 then 1, whereas removing 1 first
                        // would shift the track at 3.
                        this.callback.missingMusic.remove(index.intValue());
                    }
                    TraceLogger.log("缺少：" + this.callback.missingMusic.size() + "已存在：" + existingIndexes.size());

                    // 播放并下载缺少的音乐。
                    for (BgMusicBean bgMusicBean : (ArrayList<BgMusicBean>) this.callback.missingMusic) {
                        SleepActivity sleepActivity = this.callback.activity;
                        // A missing track streams from its link straight away and is also
                        // downloaded into the music folder, so a later session can play it
                        // locally.
                        SleepActivity.preparePlayer(sleepActivity, SleepActivity.getPlayer(sleepActivity, bgMusicBean.getType(), bgMusicBean.getSort()), bgMusicBean.getLink());
                        if (isPlainFileName(bgMusicBean.getName())) {
                            SleepActivity.downloadFile(this.callback.activity, bgMusicBean.getLink(), AppPaths.audioDir + bgMusicBean.getName());
                        }
                    }
                } else {
                    // 没有音乐，下载所有的。
                    for (BgMusicBean bgMusicBean : (ArrayList<BgMusicBean>) this.callback.allMusic) {
                        TraceLogger.log("沒有音樂没有音乐不同");
                        SleepActivity sleepActivity = this.callback.activity;
                        SleepActivity.preparePlayer(sleepActivity, SleepActivity.getPlayer(sleepActivity, bgMusicBean.getType(), bgMusicBean.getSort()), bgMusicBean.getLink());
                        if (isPlainFileName(bgMusicBean.getName())) {
                            SleepActivity.downloadFile(this.callback.activity, bgMusicBean.getLink(), AppPaths.audioDir + bgMusicBean.getName());
                        }
                    }
                }
            }

            /**
             * Accepts only a bare file name, so the download target stays inside the music folder:
             * "song.mp3" passes while "a/b.mp3", "." and "" fail.
             */
            private static boolean isPlainFileName(String name) {
                return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                        && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                        && name.equals(new File(name).getName());
            }
        }
    }

    public static class LocalScanCallback implements MediaFileScanner.ScanCallback {
        public final SleepActivity activity;
        public final ArrayList allMusic;

        public LocalScanCallback(SleepActivity sleepActivity, ArrayList allMusic) {
            this.activity = sleepActivity;
            this.allMusic = allMusic;
        }

        @Override
        public void onScanComplete(ArrayList<File> files) {
            // Matching runs on a new thread, not in the scan callback.
            new Thread(new PlayTask(this, files)).start();
        }

        public static class PlayTask implements Runnable {
            public final LocalScanCallback callback;
            public final ArrayList movedFiles;

            public PlayTask(LocalScanCallback callback, ArrayList files) {
                this.callback = callback;
                this.movedFiles = files;
            }

            @Override // java.lang.Runnable
            public void run() {
                int musicIndex = 0;
                // 有文件
                if (this.movedFiles.size() > 0) {
                    // Only tracks with a same-named file get a player; tracks with no file stay
                    // silent here, because the server is asked only when the folder has no audio
                    // at all.
                    while (musicIndex < this.callback.allMusic.size()) {
                        int fileIndex = 0;
                        while (fileIndex < this.movedFiles.size()) {
                            // 播放本地已有的同名音乐
                            if (((File) this.movedFiles.get(fileIndex)).getName().equals(((BgMusicBean) this.callback.allMusic.get(musicIndex)).getName())) {
                                SleepActivity sleepActivity = this.callback.activity;
                                SleepActivity.preparePlayer(sleepActivity, SleepActivity.getPlayer(sleepActivity, ((BgMusicBean) this.callback.allMusic.get(musicIndex)).getType(), ((BgMusicBean) this.callback.allMusic.get(musicIndex)).getSort()), AppPaths.audioDir + ((File) this.movedFiles.get(fileIndex)).getName());
                            }
                            fileIndex++;
                        }
                        musicIndex++;
                    }
                } else {
                    // 没有文件
                    SleepActivity.fetchSleepMusicFromServer(this.callback.activity);
                }
            }
        }
    }
}
