/*
 * Runs a neurofeedback video session in which an EEG headset's signal sets either the screen
 * brightness or the opacity of a shade view over a video player. The session moves through STEP
 * values in order: a spoken guide (GUIDE), waiting for the headset (OPEN_DEVICE), an
 * electrode-contact check driven by the wave view (CHECK_WAVE), and the session itself (START).
 * Raw Bluetooth samples go up one socket to a server. Sli values come back as text on a second
 * socket and are routed through uiHandler, where they update brightness, the zone counters and a
 * trend chart. The phone's brightness and auto-brightness flag are saved at setup and restored in
 * onDestroy, which also releases the sockets, the device, the player and speech.
 */
package com.melranix.cicada.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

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
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.lib.AreaBean;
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
import com.sb.quicttst.TTSHelper;

import app.config.AppConfig;
import app.storage.prefs.SpUtils;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.ZenDialogBuilder;
import app.listener.PermissionHelper;
import app.listener.FileLogger;
import app.permission.countdown.CountDownHelper;
import d.c.a.h.connection.DeviceUtils;
import app.ui.base.AppPaths;
import eeg.device.BluetoothEegClient;
import app.media.TtsProgressQueue;
import app.media.MediaFileScanner;
import api.CicadaServiceFactory;
import app.ui.binding2.BrightnessControlBinding;
import lib.zen.app.ui.AreaAdapter;
import com.blankj.utilcode.util.BrightnessUtils;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/*
调光算法：
默认，调光范围：0-255
Sli: 75 - 99

 */
public class LibBrightnessControlActivity extends BaseActivity {
    /**
     * Created in initView; nearly every method dereferences it, so they can run only after
     * initView.
     */
    public BrightnessControlBinding binding;
    /**
     * Built in loadData. Its listener keeps playbackEnded current, and onDestroy releases it.
     */
    public ExoPlayer player;
    /**
     * Built in setListeners from the electrode hints and started only by startCheck.
     */
    public CountDownTimer hintTimer;
    public ArrayList<String> guideTexts;
    /**
     * Current session stage. uiHandler and the device callbacks check it to decide whether a
     * message is acted on or ignored.
     */
    public STEP step;
    /**
     * Set true by onConnected and false by any device error that has a message. It decides whether
     * the next button goes to startCheck or openDeviceStep.
     */
    public boolean deviceConnected;
    /**
     * Stays null until the socket service is bound, so onData checks it before forwarding samples.
     */
    public SocketHelper upSocket;
    public SocketHelper downSocket;
    public BluetoothEegClient eegClient;
    public ServiceConnection serviceConnection;
    public String deviceName;
    /**
     * Parsed from deviceName. Downlink messages count only if they start with this code followed
     * by "|".
     */
    public int deviceCode;
    /**
     * Set when the session starts; each chart entry stores the milliseconds elapsed since this
     * moment.
     */
    public long startTime;
    /**
     * Used only in hint and message text; loadVideos actually scans AppPaths.videoDir.
     */
    public String moviesPath = "手机存储/Movies";
    public int maxBrightness = 255;//屏幕亮度最大调节上限
    public int baseBrightness = 0;//屏幕亮度基准线（默认从0开始调节）
    public int maxLevel = 99;//Sli活动度，最大值
    /**
     * Brightness steps per Sli point, 255 / 99 ≈ 2.576. It is computed once from the initializers
     * above, so changing those fields later leaves it unchanged.
     */
    public float brightnessScale = (maxBrightness - baseBrightness) * 1.0f / maxLevel;
    /**
     * Last value computed by applyBrightness; setControlMode reapplies it when switching back to
     * BRIGHTNESS.
     */
    public int currentBrightness;
    //进入时手机的亮度及自动亮度，离开时恢复
    public int phoneBrightness;
    /**
     * Restored in onDestroy after the saved brightness value, because setControlMode turns
     * auto-brightness off.
     */
    public boolean phoneAutoBrightness;
    /**
     * True after the player reports state 4 (ended) and false after state 3 (ready). onResume
     * reads it.
     */
    public boolean playbackEnded = false;
    /**
     * Built by showModeDialog during initPresenter. The tvControl click dereferences it without a
     * null check.
     */
    public AlertDialog modeDialog;
    //记录脑功能最低点，用于动态调整纵轴下限
    public int lowestLevel = 99;

    //数据层：
    public int[] levelThresholds = {99, 95, 87, 80, 65, 50, 30};
    /**
     * Works with levelThresholds by index. In updateSliValue, a Sli above levelThresholds[i] falls
     * in zone i-1, and a Sli of 30 or less falls in the last zone. In createLimitLines, the chart
     * line at levelThresholds[i] carries the label zoneNames[i]. Both arrays hold seven entries,
     * and the loops rely on that.
     */
    public String[] zoneNames = {
            "思维发散区",//>95
            "思维专注区",//>87
            "深度思考区",//>80
            "记忆转化区",//>65
            "记忆存储区",//>50
            "潜意识区",//>30
            "睡眠亚Ⅰ期"//=<30
    };

    /**
     * Sets up the player, the Bluetooth EEG listener, the socket service binding and the zone
     * grid. It needs binding from initView and deviceName from initPresenter.
     */
    @Override
    public void loadData() {
        // Starts at the base level of 0, so a switch to BRIGHTNESS mode before any Sli arrives
        // uses the lowest brightness.
        currentBrightness = baseBrightness;
        player = new ExoPlayer.Builder(this).build();
        binding.pvPlayer.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // 4: 播放结束, 3: 就绪
                switch (playbackState) {
                    // ExoPlayer's state 4 is STATE_ENDED and state 3 is STATE_READY.
                    case 4:
                        playbackEnded = true;
                        break;
                    case 3:
                        playbackEnded = false;
                        break;
                }
            }
        });
        binding.tvPathHint.setText("请将您想播放的视频放置于" + moviesPath + " 文件夹下");
        // The client is a shared instance. It is given the device name and listener before
        // connectIfEnabled, so the first events already reach this activity.
        BluetoothEegClient client = BluetoothEegClient.getInstance();
        client.setDeviceName(deviceName);
        client.setListener(new BluetoothEegClient.EegListener() {

            @Override
            public void onConnected() {
                // During OPEN_DEVICE a connection moves straight to the contact check. In GUIDE it
                // only sets the flag, and the user's tap on tvNext decides the next step.
                deviceConnected = true;
                String msg = "☬ 连接成功 " + deviceName;
                FileLogger.getInstance().appendLog(msg);
                if (step == STEP.OPEN_DEVICE) {
                    uiHandler.obtainMessage(TO_CHECK).sendToTarget();
                }
            }

            @Override
            public void onData(byte[] data) {
                // Samples that arrive before the service binds reach only the wave view, not the
                // server.
                if (upSocket != null) {
                    upSocket.enqueue(data);
                }
                if (binding != null) {
                    binding.vWave.feed(data);
                }
                // Raw data is written to the log file only during the session, not during the
                // check.
                if (step == STEP.START) {
                    FileLogger.getInstance().write(data);
                }
            }

            @Override
            public void onError(Exception e) {
                // An error without a message is ignored completely, and deviceConnected keeps its
                // value.
                if (e.getMessage() == null)
                    return;
                deviceConnected = false;
                // A closed socket is reported and then reconnected at the end of this method.
                if (e.getMessage().startsWith("bt socket closed")) {
                    String err = "☬ 通讯中断，正在重新连接蓝牙" + getResources().getString(R.string.wearing_name);
                    FileLogger.getInstance().appendLog(err);
                    handler.obtainMessage(2020, err).sendToTarget();
                } else if (e.getMessage().startsWith("read failed, socket might closed or timeout")) {
                    String err = "☬ 连接超时，蓝牙" + getResources().getString(R.string.wearing_name) + "已关闭或超出距离";
                    FileLogger.getInstance().appendLog(err);
                    // A timeout is reported only outside the GUIDE stage, but it still falls
                    // through to a reconnect.
                    if (step != STEP.GUIDE) handler.obtainMessage(2020, err).sendToTarget();
                } else if (e.getMessage().startsWith("The selected bluetooth EEG sensor was not found")) {
                    String err = "☬ 连接失败，未找到蓝牙" + getResources().getString(R.string.wearing_name) + deviceName;
                    FileLogger.getInstance().appendLog(err);
                    handler.obtainMessage(2020, err).sendToTarget();
                    // A device that was not found is reported but not reconnected, and an unknown
                    // error is only logged. Only the first two branches reach connectIfEnabled.
                    return;
                } else {
                    String err = "☬ 连接失败，未知原因：" + e.getMessage();
                    FileLogger.getInstance().appendLog(err);
                    e.printStackTrace();
                    return;
                }
                eegClient.connectIfEnabled();
            }
        });
        // The state receiver stays registered until releaseDevice unregisters it.
        client.registerStateReceiver(this);
        // Kept so onError can reconnect and releaseDevice can stop the client.
        eegClient = client.connectIfEnabled();

        // Both sockets are created only once the service is bound. Each port is derived from the
        // device name, so different devices use different ports.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                //上行连接
                SocketHelper up = new SocketHelper();//创建Socket上行链接
                up.start();
                up.setHost(AppConfig.getServerHost("203.0.113.10"));//设置上行服务器地址
                up.setPort(DeviceUtils.getCodeA(deviceName));//设置上行服务器端口
                up.setMode(SocketHelper.MODE.UP_LINK);//设置工作模式（UP_LINK上行模式）
                up.setListener(new SocketHelper.SocketListener() {//添加连接状态及消息监听
                    @Override
                    public void onConnecting() {
                        FileLogger.getInstance().appendLog("↑ 上行通道连接 中...");
                    }

                    @Override
                    public void onActive() {
                        FileLogger.getInstance().appendLog("↑ 上行通道连接 成功");
                    }

                    @Override
                    public void onMessage(String msg) {

                    }

                    @Override
                    public void onDisconnect(Throwable e) {
                        String msg = "↑ 上行通道连接 断开";
                        if (e != null) msg += e.getMessage();
                        FileLogger.getInstance().appendLog(msg);
                    }
                });
                up.connect();
                // Assigned after connect; only from this point does onData forward samples
                // upstream.
                upSocket = up;

                /**
                 *  建立链接后连接下行Socket通讯，及数据的接收
                 */
                //下行socket
                SocketHelper down = new SocketHelper();
                down.setHost(AppConfig.getServerHost("203.0.113.10"));//设置下行服务器地址
                down.setPort(DeviceUtils.getCodeB(deviceName));//设置下行服务器端口
                down.setMode(SocketHelper.MODE.DOWN_LINK);
                down.setListener(new SocketHelper.SocketListener() {//添加连接状态及消息监听
                    @Override
                    public void onConnecting() {
                        FileLogger.getInstance().appendLog("↓ 下行通道连接 中...");
                    }

                    @Override
                    public void onActive() {
                        FileLogger.getInstance().appendLog("↓ 下行通道连接 成功");
                    }

                    @Override
                    public void onMessage(String msg) {
                        // Handed to uiHandler, which was created on the activity's thread, so
                        // parsing and view updates happen there.
                        uiHandler.obtainMessage(MSG_READ, msg).sendToTarget();
                    }

                    @Override
                    public void onDisconnect(Throwable e) {
                        String msg = "↓ 下行通道连接 断开";
                        if (e != null) msg += " " + e.getMessage();
                        // Any downlink disconnect shows the network warning, with or without a
                        // cause.
                        uiHandler.obtainMessage(CONNECT_SERVER_ERROR).sendToTarget();
                        FileLogger.getInstance().appendLog(msg);
                    }
                });
                down.connect();
                downSocket = down;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE starts the service if needed; onServiceConnected then builds the
        // sockets. releaseConnections unbinds it.
        bindService(new Intent(this, QuickSocketService.class), serviceConnection, BIND_AUTO_CREATE);
        ArrayList<AreaBean> data = new ArrayList<>();
        // One AreaBean per zone, in zoneNames order, so updateSliValue can count hits by zone
        // index.
        for (String z : zoneNames) {
            data.add(new AreaBean(z));
        }
        AreaAdapter areaAdapter = new AreaAdapter(R.layout.item_rv_area, data);
        // The span count equals the number of zones (7), so all zones sit in one row.
        binding.rvArea.setLayoutManager(new GridLayoutManager(this, data.size()));
        binding.rvArea.setAdapter(areaAdapter);

    }

    @Override
    public void initPresenter() {
        // Prepares permissions and session state and reads the paired device name. It also saves
        // the phone's brightness and builds the mode dialog.
        setNetworkTip("视频实验室", true);
        PermissionHelper helper = PermissionHelper.getInstance();
        helper.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        helper.addPermission(Manifest.permission.ACCESS_WIFI_STATE);
        helper.addPermission(Manifest.permission.CHANGE_WIFI_STATE);
        helper.addPermission(Manifest.permission.WRITE_SETTINGS);
        // The permission chain continues in onRequestPermissionsResult and onActivityResult.
        helper.requestPermissions(this);
        deviceConnected = false;
        step = STEP.GUIDE;
        guideTexts = new ArrayList<>();
        // Empty when no device has been paired; the log file name and deviceCode are then derived
        // from the empty name.
        deviceName = (String) SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "");
        TtsProgressQueue.setSpeaking(false);
        FileLogger.getInstance().setLogFile(AppPaths.logDir + deviceName + "-LOG.txt");
        FileLogger.getInstance().appendLog("---------基准测试---------");
        deviceCode = DeviceUtils.parseValue(deviceName);
        // Saved before any change so onDestroy can put the phone back as it was.
        phoneBrightness = BrightnessUtils.getBrightness();
        phoneAutoBrightness = BrightnessUtils.isAutoBrightnessEnabled();
        // Only builds the dialog; tvControl shows it.
        showModeDialog();
    }

    @Override
    public void initView() {
        // Keeps the display on for the whole session, whatever brightness level is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = BrightnessControlBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        binding.vWave.setWaveColor(getResources().getColor(R.color.white));

        initChart();
        // The trend panel starts hidden; tvTrend toggles it during the session.
        binding.llLc.setVisibility(View.GONE);
        // The mode is persisted in preferences. Its default depends on whether the device is a TV.
        ControlMode mode = (ControlMode) SpUtils.get(CONTROL_MODE, getDefaultMode());
        updateModeText(mode);
    }


    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::closeActivity);
        // Cleared first, so a repeated call does not duplicate the spoken lines. It needs
        // guideTexts already created by initPresenter.
        guideTexts.clear();
        guideTexts.add("欢迎来到脑科学电影院");
        guideTexts.add("请您打开音量");
        guideTexts.add("或佩戴好耳机");
        guideTexts.add("正确佩戴好" + getResources().getString(R.string.wearing_name));
        guideTexts.add("放松身心保持舒适的坐姿");
        guideTexts.add("越放松视频亮度越高");
        guideTexts.add("请点击【准备开始】");

        // Each hint pairs a text with a float value; hintTimer cycles them on stvGuide once
        // startCheck runs.
        ArrayList<HintBean> prompt = new ArrayList<>();
        prompt.add(new HintBean("请您佩戴好" + getResources().getString(R.string.wearing_name), .5f));
        prompt.add(new HintBean(getResources().getString(R.string.wearing_name) + "前额文字正面朝上", 3f));
        prompt.add(new HintBean("注意处理波形干扰，不要夹入发丝", 3f));
        prompt.add(new HintBean("电极片可用清水或生理盐水擦拭", 3f));
        prompt.add(new HintBean("保证额头及耳后电极与皮肤接触良好", 3f));
        hintTimer = CountDownHelper.createHintTimer(prompt, binding.stvGuide);
        // Speech waits until the guide view's first layout pass. The listener removes itself, so
        // the guide is spoken only once.
        binding.stvGuide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.stvGuide.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                TtsProgressQueue.setSpeaking(true);
                TtsProgressQueue.startSpeaking(guideTexts, uiHandler);
            }
        });
        // First binding of the next button. Later stages replace this click listener.
        binding.tvNext.setOnClickListener(v -> {
            if (deviceConnected) startCheck();
            else openDeviceStep();
        });

        // Contact-quality callbacks only post messages. uiHandler decides from step whether they
        // change the button or show a message.
        binding.vWave.setOnInvalidListener(new ZenSurfaceWaveView.InvalidListener() {
            @Override
            public void onIdle() {
                // A good signal turns the button into the session start, but only during
                // CHECK_WAVE.
                uiHandler.obtainMessage(ACTION_MSG, "接触良好，点击开始测试").sendToTarget();
            }

            @Override
            public void onAmplitude(int amp) {

            }

            @Override
            public void onBothChannelsLoud(float ch0, float ch1) {
                uiHandler.obtainMessage(WARN_MSG, "两侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onChannel1Loud(float ch1) {
                uiHandler.obtainMessage(WARN_MSG, "右侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onChannel0Loud(float ch0) {
                uiHandler.obtainMessage(WARN_MSG, "左侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onFlatWave(float variance) {
                uiHandler.obtainMessage(WARN_MSG, "电极接触短路").sendToTarget();
            }
        });

        // modeDialog was built in initPresenter, so it exists by the time this listener fires.
        binding.tvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!modeDialog.isShowing()) modeDialog.show();
            }
        });

        // Toggles the live-wave panel during the session. It hides the trend panel first, so at
        // most one panel shows.
        binding.tvWave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step != STEP.START) return;
                // Used when a panel is being shown; applyBrightness then forces 60 anyway while
                // any panel is visible.
                float sli = 60;//手动切换，默认中间值
                if (binding.llWave.getVisibility() == View.VISIBLE) {
                    hideFeedbackViews();
                    //获取数据集，最后一点数值作为基准
                    sli = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1).getY();
                } else {
                    if (binding.llLc.getVisibility() == View.VISIBLE) {
                        hideGuideView();
                    }
                    showFeedbackViews();
                }
                applyBrightness(sli);
            }
        });
        // Mirror of the wave toggle for the trend chart panel, with the same fallback to the last
        // chart value.
        binding.tvTrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step != STEP.START) return;
                float sli = 60;//手动切换，默认中间值
                if (binding.llLc.getVisibility() == View.VISIBLE) {
                    hideGuideView();
                    sli = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1).getY();
                } else {
                    if (binding.llWave.getVisibility() == View.VISIBLE) {
                        hideFeedbackViews();
                    }
                    showGuideView();
                }
                applyBrightness(sli);
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    // ------------------------- 消息常量 -------------------------
    private final static int CONNECT_SERVER_ERROR = 2021;// 连接服务器失败
    /**
     * These message codes are shared by the device, socket, wave-view and speech callbacks and
     * handled only in uiHandler.
     */
    private final static int TO_CHECK = 2022;// 连接脑电设备成功后.跳转到阻抗检查
    private final static int WARN_MSG = 2024;// 检查过程中的异常提示信息
    private final static int ACTION_MSG = 2025;// 检查过程中的友情提示信息
    private final static int MSG_READ = 2026;// 服务器下行消息
    /**
     * Handled by showing the text in the guide view.
     */
    private final static int MSG_GUIDE = 2027;//引导语

    /**
     * Central dispatcher for device, socket and wave-view events. Most branches act only in a
     * particular step. It returns false in every case, and onDestroy removes its pending messages.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TO_CHECK) {
                startCheck();
            } else if (msg.what == WARN_MSG) {
                //显示错误提示信息
                if (step == STEP.CHECK_WAVE) {
                    // During the check, the problem text replaces the button label, and tapping
                    // repeats it. During the session the text is shown as a message instead.
                    binding.tvNext.setText("提示：" + msg.obj.toString());
                    bindRetryClick();
                } else if (step == STEP.START) {
                    postMessage(msg.obj.toString());
                }

            } else if (msg.what == ACTION_MSG) {
                // 显示提示信息
                if (step == STEP.CHECK_WAVE) {
                    // Only during CHECK_WAVE does a good-contact report rebind the button to hide
                    // itself and start the test.
                    binding.tvNext.setTag(1);
                    binding.tvNext.setText(msg.obj.toString());
                    binding.tvNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            binding.tvNext.setVisibility(View.GONE);
                            startTest();
                        }
                    });
                }
            } else if (msg.what == CONNECT_SERVER_ERROR) {
                postMessage("当前网络不佳，请检查网络！");

            } else if (msg.what == MSG_READ) {
                String readString = msg.obj.toString();
                // Only messages for this device are accepted, with or without a leading "#".
                // Example: with deviceCode 123, "#123|6|88" splits into "#123", "6" and "88".
                if (readString.startsWith(deviceCode + "|") ||
                        readString.startsWith("#" + deviceCode + "|")) {
                    String[] cmds = readString.split("\\|");
                    // Only command 6 carries a Sli value, and it is used only during START. The
                    // message needs at least three fields, and cmds[2] must parse as an integer or
                    // parseInt throws.
                    if ("6".equals(cmds[1])) {//服务器下行数据
                        if (step == STEP.START) {
                            TraceLogger.log("msgRead:" + readString);
                            long relativeTime = System.currentTimeMillis() - startTime;
                            int sli = Integer.parseInt(cmds[2]);
                            applyBrightness(sli);
                            // The zone counters run before addEntry, so setAreaCount sees the
                            // entry count without this sample.
                            updateSliValue(sli);
                            // The x value is the previous entry count, so x stays a consecutive
                            // index starting at the seed's 0. The elapsed milliseconds are kept as
                            // entry data for the axis labels.
                            dataSet.addEntry(new Entry(dataSet.getEntryCount(), (float) sli, relativeTime));
                            updateChartData();
                        }
                    }
                }
            } else if (msg.what == MSG_GUIDE) {
                binding.stvGuide.setTruncatedText(msg.obj.toString());
            }
            return false;
        }
    });

    /**
     * Method-reference target for the back icon; it only finishes the activity.
     */
    private void closeActivity(View view) {
        finish();
    }

    public final void showModeDialog() {
        // The positive button selects SHADOW and the passive button selects BRIGHTNESS. Each
        // choice is persisted through setControlMode.
        ZenDialogBuilder builder = ZenDialogBuilder.create(this);
        builder.setWidth(DisplayUtils.dp2px(this, 580));
        builder.setTitle(getResources().getString(R.string.hint));
        builder.setLayout(R.layout.dialog_item_to_brightness_control);
        builder.setContent("透明度（电视模式）");
        builder.setPositiveColor(getResources().getColor(R.color.text_high_light));
        builder.setPositiveText("屏幕亮度（手机模式）");
        builder.setPassiveColor(getResources().getColor(R.color.text_high_light));
        builder.setPositiveListener(new ZenDialogBuilder.ClickListener() {
            @Override
            public void onClick(View view) {
                setControlMode(ControlMode.SHADOW);
            }
        });
        builder.setPassiveListener(new ZenDialogBuilder.ClickListener() {
            @Override
            public void onClick(View view) {
                setControlMode(ControlMode.BRIGHTNESS);
            }
        });
        modeDialog = builder.build();
    }

    private final static String CONTROL_MODE = "CONTROL_MODE";

    /**
     * TV devices default to the shade overlay; other devices default to screen brightness.
     */
    public final ControlMode getDefaultMode() {
        if (DisplayUtils.isTvDevice(this)) return ControlMode.SHADOW;
        else return ControlMode.BRIGHTNESS;
    }

    public enum ControlMode {
        SHADOW, BRIGHTNESS;
    }

    public final void setControlMode(ControlMode mode) {
        // Persisting the mode means applyBrightness and startTest pick it up from preferences
        // later.
        SpUtils.put(CONTROL_MODE, mode);
        int level = maxBrightness;
        // Auto-brightness is turned off on every mode choice, even before the session. onDestroy
        // restores the saved setting.
        BrightnessUtils.setAutoBrightnessEnabled(false);
        if (mode == ControlMode.BRIGHTNESS) {
            level = currentBrightness;
            binding.vShade.setVisibility(View.GONE);
        } else {
            // Shade mode runs the screen at full brightness and dims through the overlay's alpha
            // instead.
            level = maxBrightness;//最亮
            binding.vShade.setVisibility(View.VISIBLE);
        }
        updateModeText(mode);
        // Before START this only stores the mode and updates the label. startTest calls this again
        // once step is START, so the brightness is applied then.
        if (step != STEP.START) return;
        BrightnessUtils.setBrightness(level);
    }

    public final void updateModeText(ControlMode mode) {
        if (mode == ControlMode.BRIGHTNESS)
            binding.tvControl.setText(getString(R.string.lib_brightness_brightness));
        else binding.tvControl.setText(getString(R.string.lib_brightness_shadow));
    }

    /**
     * 控制亮度
     */
    public final void applyBrightness(float sli) {
        // Maps Sli to dimming: a higher Sli gives a lower brightness and a lower shade alpha.
        // While the trend or wave panel is visible, the input is fixed at 60.
        if (binding.llLc.getVisibility() == View.VISIBLE ||
                binding.llWave.getVisibility() == View.VISIBLE) {
            sli = 60;//趋势图或波形显示时，使用中间值
        }
        // Example: Sli 60 gives 0 + (int) (39 * 2.576) = 100, and Sli 99 gives 0. No clamping is
        // applied to the input here.
        currentBrightness = baseBrightness + (int) ((maxLevel - sli) * brightnessScale);
        // Example: Sli 99 gives alpha 0.88. Sli 60 gives 0.88 * 0.96^39 ≈ 0.18, a fainter shade
        // and so a brighter picture.
        float alpha = (float) (0.88f * Math.pow(.96f, maxLevel - sli));
        // The mode is read from preferences on every call, so a dialog choice takes effect on the
        // next Sli value.
        ControlMode mode = (ControlMode) SpUtils.get(CONTROL_MODE, getDefaultMode());
        if (mode == ControlMode.BRIGHTNESS) {
            BrightnessUtils.setBrightness(currentBrightness);
        } else {
            binding.vShade.setAlpha(alpha);
        }

    }

    /**
     * 释放连接
     */
    public final void releaseConnections() {
        // Stops both sockets (each may still be null) before unbinding the service that created
        // them.
        stopSocket(upSocket);
        stopSocket(downSocket);
        if (serviceConnection != null) unbindService(serviceConnection);
    }

    /**
     * 停止(断开并释放) SocketHelper
     */
    public final void stopSocket(SocketHelper mSocketHelper) {
        if (mSocketHelper != null) {
            mSocketHelper.stop();
        }
    }

    /**
     * 释放设备
     */
    public final void releaseDevice() {
        // Clearing the reference makes a second call do nothing.
        if (eegClient != null) {
            eegClient.unregisterStateReceiver(this);
            eegClient.stop();
            eegClient = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A refusal shows the permission dialog; otherwise the helper moves on to the next special
        // permission.
        if (!PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults)) {
            PermissionHelper.getInstance().showPermissionDialog(this);
        } else {
            PermissionHelper.getInstance().requestNextSpecial(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from a settings screen also advances the permission chain, before the default
        // handling.
        PermissionHelper.getInstance().requestNextSpecial(this);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void loadVideos() {
        // Videos are loaded only once the session starts, from AppPaths.videoDir.
        MediaFileScanner.scanVideoAsync(AppPaths.videoDir, new MediaFileScanner.ScanCallback() {
            @Override
            public void onScanComplete(ArrayList<File> files) {
                // Switches to the UI thread because the player and the views are used inside.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (files.size() > 0) {
                            binding.tvPathHint.setVisibility(View.GONE);
                            // All found files play back to back in list order; see
                            // buildMediaSource.
                            player.prepare(buildMediaSource(files));
                            player.setPlayWhenReady(true);
                        } else {
                            binding.tvPathHint.setVisibility(View.VISIBLE);
                            postMessage("目录 " + moviesPath + " 下视频为空");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // After playback has ended, returning to the screen moves the position 100 ms back and
        // leaves the player paused.
        if (playbackEnded) {
            player.seekTo(player.getCurrentPosition() - 100);
            player.setPlayWhenReady(false);
        }
    }

    public final void bindRetryClick() {
        // Until a good-contact message arrives, tapping the button only repeats its current text
        // as a message.
        binding.tvNext.setTag(0);//用于区分是提示信息还是下一步(错误)
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postMessage(binding.tvNext.getText().toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Socket, service and device teardown come first, then the phone's brightness and
        // auto-brightness are restored from the values saved in initPresenter.
        releaseConnections();
        releaseDevice();
        BrightnessUtils.setBrightness(phoneBrightness);
        BrightnessUtils.setAutoBrightnessEnabled(phoneAutoBrightness);
        FileLogger.getInstance().appendLog("---------结束测试---------");
        if (player != null) {
            player.release();
        }
        ZenApplication.app.stopSpeaking();
        TTSHelper.getInstance().release();
        TtsProgressQueue.setSpeaking(false);
        // Drops queued device and socket messages so none are handled after destruction.
        uiHandler.removeCallbacksAndMessages(null);
    }

    public final MediaSource buildMediaSource(ArrayList<File> files) {
        // Each file's absolute path becomes a progressive source; wrapping them in
        // ConcatenatingMediaSource makes them one playlist.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                this, Util.getUserAgent(this, getString(R.string.app_name)));
        // This is the MediaSource representing the media to be played.
        MediaSource[] videoSources = new MediaSource[files.size()];
        for (int i = 0; i < files.size(); i++) {
            videoSources[i] = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(Uri.parse(files.get(i).getAbsolutePath())));
        }
        return new ConcatenatingMediaSource(videoSources);
    }

    public final void startCheck() {
        // Stops the guide speech, shows the live wave and starts the rotating electrode hints.
        ZenApplication.app.stopSpeaking();
        TtsProgressQueue.setSpeaking(false);
        step = STEP.CHECK_WAVE;
        binding.vWave.setVisibility(View.VISIBLE);
        binding.tvNext.setText("检测中...");
        hintTimer.start();
        // The button repeats hints until a good-contact message rebinds it to startTest.
        bindRetryClick();
    }

    public final void openDeviceStep() {
        // Waits for the headset. onConnected advances to startCheck on its own while step is
        // OPEN_DEVICE, and a tap checks the flag.
        ZenApplication.app.stopSpeaking();
        TtsProgressQueue.setSpeaking(false);
        step = STEP.OPEN_DEVICE;
        binding.tvNext.setTag(0);//用于区分是否为完成，及下一步操作
        binding.stvGuide.setTruncatedText("请开启您的" + getResources().getString(R.string.wearing_name));
        binding.tvNext.setText("检测中...");
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceConnected) startCheck();
                else postMessage("请开启您的" + getResources().getString(R.string.wearing_name));
            }
        });
    }

    //进入调光实验
    public final void startTest() {
        // Sets step to START first, so later Sli messages are applied and setControlMode actually
        // sets the brightness.
        ZenApplication.app.stopSpeaking();
        TtsProgressQueue.setSpeaking(false);
        step = STEP.START;
        // Base time for the chart's elapsed-time labels.
        startTime = System.currentTimeMillis();
        binding.vWave.resetRingHead();
        binding.stvGuide.setVisibility(View.GONE);
        binding.llWave.setVisibility(View.GONE);
        binding.vWave.setVisibility(View.GONE);
        binding.ivEeg.setVisibility(View.GONE);
        binding.pvPlayer.setVisibility(View.VISIBLE);
        ControlMode mode = (ControlMode) SpUtils.get(CONTROL_MODE, getDefaultMode());
        setControlMode(mode);
        // Loads and plays videos, then reports stage 7 to the lock-status service.
        loadVideos();
        requestLockStatus(7);
    }

    /*
     数据处理技术层
     */
    public final void showFeedbackViews() {
        // The wave panel and wave view are shown and hidden together.
        binding.llWave.setVisibility(View.VISIBLE);
        binding.vWave.setVisibility(View.VISIBLE);
    }

    public final void hideFeedbackViews() {
        binding.llWave.setVisibility(View.GONE);
        binding.vWave.setVisibility(View.GONE);
    }

    public final void showGuideView() {
        // llLc holds the trend chart; applyBrightness treats it as visible-panel mode.
        binding.llLc.setVisibility(View.VISIBLE);
    }

    public final void hideGuideView() {
        binding.llLc.setVisibility(View.GONE);
    }

    public final void updateSliValue(int sli) {
        // Shows the value, bumps the counter of the zone it falls in and tracks the minimum used
        // for the chart's lower bound.
        binding.tvSli.setText("Sli " + sli);
        AreaAdapter adapter = (AreaAdapter) binding.rvArea.getAdapter();
        // The count includes the seed entry, so after n samples it is n + 1.
        adapter.setAreaCount(dataSet.getEntryCount());
        List<AreaBean> data = adapter.getData();
        boolean hitAreaItem = false;
        // Example: Sli 90 fails 90 > 95 at i = 1 and passes 90 > 87 at i = 2, so zone index 1 is
        // counted. Sli 96 stops at i = 1, giving index 0.
        for (int i = 1; i < levelThresholds.length; i++) {
            if (sli > levelThresholds[i]) {//记录所在区
                binding.tvStatus.setText(zoneNames[i - 1]);
                data.get(i - 1).add();
                hitAreaItem = true;
                break;
            }
        }
        // No threshold was exceeded (Sli ≤ 30), so the last zone is counted.
        if (!hitAreaItem) {//为亚I期
            binding.tvStatus.setText(zoneNames[zoneNames.length - 1]);
            data.get(data.size() - 1).add();
        }

        //记录脑功能最低点
        if (lowestLevel > sli) lowestLevel = sli;
        adapter.notifyDataSetChanged();
    }



    /**
     * Seeded in initChart with (0, 99, 0 ms). The x value is an entry index, y is the Sli, and the
     * entry data is the elapsed milliseconds.
     */
    public LineDataSet dataSet;

    /**
     * Sets up the trend chart: seeded data set, time-formatted x labels, a 75–99 Sli range and one
     * limit line per zone.
     */
    public final void initChart() {
        int textColor = getResources().getColor(R.color.white);
        int dashedColor = getResources().getColor(R.color.white_6);
        binding.slcChart.setTouchEnabled(true);
        binding.slcChart.setDragEnabled(true);
        binding.slcChart.setScaleXEnabled(true);
        binding.slcChart.setScaleYEnabled(true);
        binding.slcChart.setDoubleTapToZoomEnabled(false);
        Description description = new Description();
        description.setText("Sli变化趋势");
        description.setTextColor(dashedColor);
        description.setTextSize(12);
        binding.slcChart.setDescription(description);
        binding.slcChart.setNoDataText("趋势图准备中...");
        binding.slcChart.setNoDataTextColor(textColor);
        binding.slcChart.setDrawBorders(true);
        binding.slcChart.setBorderColor(dashedColor);
        binding.slcChart.setBorderWidth(0.5f);
        binding.slcChart.getLegend().setEnabled(false);
        dataSet = new LineDataSet(new ArrayList<>(), "Sli趋势图");
        // The seed point keeps the data set non-empty, which the toggle handlers and the x-axis
        // formatter rely on.
        dataSet.addEntry(new Entry(0f, (float) maxLevel, 0l));
        dataSet.setColor(textColor);
        dataSet.setCircleColor(textColor);
        dataSet.setCircleHoleColor(getResources().getColor(R.color.blue_0bf));
        dataSet.setValueTextColor(textColor);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.enableDashedHighlightLine(12, 8, 0);
        dataSet.setHighlightLineWidth(.5f);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(textColor);
        dataSet.setValueTextSize(5f);
        dataSet.setDrawFilled(true);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // Point labels show whole Sli values.
        dataSet.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });

        XAxis xAxis = binding.slcChart.getXAxis();
        xAxis.setTextColor(textColor);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(dashedColor);
        xAxis.setAxisLineColor(getResources().getColor(R.color.transparency));
        xAxis.setAxisLineWidth(.5f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // The axis value is used as an entry index, and the stored milliseconds are
                // formatted as mm:ss. Example: 125000 ms gives 125 s, so mins 2, seconds 5, shown
                // as "02:05".
                float seconds = (long) dataSet.getEntryForIndex((int) value).getData() * 1.0f / 1000;
                int mins = (int) (seconds / 60);
                seconds = seconds % 60;
                StringBuilder sb = new StringBuilder();
                if (mins < 10) sb.append("0");
                sb.append(mins);
                sb.append(":");
                if ((int) seconds < 10) sb.append("0");
                sb.append((int) seconds);
                return sb.toString();
            }
        });

        YAxis axisLeft = binding.slcChart.getAxisLeft();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(textColor);
        axisLeft.setZeroLineColor(textColor);
        // The starting range is 75–99; updateChartData lowers the minimum when Sli drops below it.
        axisLeft.setAxisMaximum((float) maxLevel);
        axisLeft.setAxisMinimum(75f);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawLimitLinesBehindData(true);
        ArrayList<LimitLine> limitLines = createLimitLines(textColor, textColor);
        for (LimitLine line : limitLines) {
            axisLeft.addLimitLine(line);
        }

        YAxis axisRight = binding.slcChart.getAxisRight();
        axisRight.setTextColor(textColor);
        axisRight.setZeroLineColor(textColor);
        // The right axis matches the left axis range but shows no labels, since its formatter
        // returns empty strings.
        axisRight.setLabelCount(0);
        axisRight.setAxisMaximum((float) maxLevel);
        axisRight.setAxisMinimum(75f);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        axisRight.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
    }

    public final void updateChartData() {
        // The first call attaches the data set. Later calls only notify the chart and may lower
        // the left axis minimum to lowestLevel, which is never raised again.
        if (binding.slcChart.getData() != null) {
            binding.slcChart.getData().notifyDataChanged();
            binding.slcChart.notifyDataSetChanged();
            if (binding.slcChart.getAxisLeft().getAxisMinimum() > lowestLevel) {
                binding.slcChart.getAxisLeft().setAxisMinimum(lowestLevel);
            }
        } else {
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);
            LineData datas = new LineData(dataSets);
            binding.slcChart.setData(datas);
            // At most 10 points are visible at once; older ones scroll out.
            binding.slcChart.setVisibleXRangeMaximum(10);
        }
        binding.slcChart.invalidate();
    }


    public final ArrayList<LimitLine> createLimitLines(int labelColor, int lineColor) {
        ArrayList<LimitLine> lines = new ArrayList<>();
        // Line i sits at levelThresholds[i] and is labelled zoneNames[i], so the line at 99
        // carries the first zone's name.
        for (int i = 0; i < zoneNames.length; i++) {
            LimitLine line = new LimitLine(levelThresholds[i], "");
            line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            line.setLabel(zoneNames[i]);
            line.setTextColor(labelColor);
            line.setTextSize(10f);
            line.setLineColor(lineColor);
            line.setLineWidth(.3f);
            lines.add(line);
        }
        return lines;
    }


    public final void requestLockStatus(int stageNo) {
        String stageName = "";
        // Falls back to a new empty bean when no user is stored.
        UserInformationBean bean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        String apptype = (String) SpUtils.get("APP_TYPE", "TYPE_ZEN");
        if (apptype.equals("TYPE_SAFETY"))
            stageName = (String) SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "未设置");
        // Sends the bearer token, the user id, the stage number and the stored UUID.
        CicadaServiceFactory.createCicadaProtocol().getLockUserStatus("Bearer " + bean.getToken(), bean.getUid(), stageNo, SpUtils.get("UUID", null), null)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable t) {
                        // Only the logged-on-elsewhere failure gets a response (a login dialog);
                        // other failures are ignored.
                        if ("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())) {
                            showLoginDialog(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        // On success the server's response message is only logged.
                        TraceLogger.log(response.body().getResponsemessage());
                    }
                });
    }

}
