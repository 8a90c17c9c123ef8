/*
 * Runs one timed Sli contest against a stored record, moving through the STEP values GUIDE,
 * OPEN_DEVICE, CHECK_WAVE and START as the user taps the button and the headband connects.
 * BluetoothEegClient sends raw bytes to the uplink socket and the wave view, while Sli values come
 * back on the downlink socket as text messages. Those messages reach the UI through uiHandler,
 * then go to onSocketMessage and onSli, which score them round by round against opponentValues.
 * The countdown ending and a confirmed early exit both call endGame; the ended flag lets only the
 * first call build, cache and submit the record.
 */
package com.melranix.cicada.activity;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.net.socket.QuickSocketService;
import com.ixravia.zenlibrary.net.socket.SocketHelper;
import com.ixravia.zenlibrary.utils.countDown.HintBean;
import com.ixravia.zenlibrary.wave.ZenSurfaceWaveView;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.STEP;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.gambling.GamblingBalanceBean;
import com.melranix.cicada.dao.bean.gambling.GamblingBody;
import com.melranix.cicada.dao.bean.gambling.GamblingInitialInfoBean;
import com.melranix.cicada.dao.bean.gambling.GamblingListBean;
import com.melranix.cicada.dao.bean.gambling.GamblingMaxBean;
import com.melranix.cicada.dao.bean.gambling.GamblingRSABody;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.config.AppConfig;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.GameResultDialog;
import app.dict.DictLookup;
import app.listener.DateUtils;
import app.listener.FileLogger;
import app.listener.RsaCipher;
import app.media.RankTiers;
import app.permission.countdown.CountDownHelper;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import app.ui.base.AppPaths;
import app.ui.binding2.GameBrainGravitationBinding;
import d.c.a.h.connection.DeviceUtils;
import d.c.a.h.filesystem.FileUtils;
import eeg.device.BluetoothEegClient;
import widget.alert.dialog.ZenDialog;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 脑力引力（健康股市的对战）：头环的 Sli 越低越好。每个 Sli 与对手记录中同一序号的值比较，低者得一分，
 * 指针偏向领先的一方。倒计时结束（或提前退出）后，对局记录经 RSA 加密先存入本地缓存
 * （灵魂对战 suol_uid.txt，其余 jit_uid.txt），再提交结算，成功后删除缓存并显示结果。
 * MODE: MONITOR_JIT 首次创建记录（无对手），ONESELF_JIT 挑战自己的最强记录，OPPONENT_JIT 在线挑战，
 * OPPONENT 灵魂对战。
 */
public class GameBrainGravitationActivity extends BaseActivity {
    /**
     * Message codes for uiHandler. The wave-view listener, the EEG listener and the downlink
     * socket listener post these so that all UI changes run on the handler's thread.
     */
    private static final int MSG_START_CHECK_WAVE = 2022;
    private static final int MSG_WAVE_INVALID = 2024;
    private static final int MSG_WAVE_VALID = 2025;
    private static final int MSG_SOCKET_MESSAGE = 2026;
    /**
     * 一局的时长
     */
    public static final long GAME_MILLIS = 3 * 60 * 1000L;

    /**
     * Can still be null when EEG data arrives, so onData checks it before feeding the wave view.
     */
    public GameBrainGravitationBinding binding;
    /**
     * Current stage of the flow. The wave verdict cases in uiHandler and onSocketMessage act only
     * when step has the matching value.
     */
    public STEP step;
    /**
     * Set once by endGame; after that, Sli messages are ignored and further endGame calls return
     * at once.
     */
    public boolean ended = false;
    public String deviceName;
    /**
     * Low byte parsed from deviceName. Socket messages must carry it as their prefix, and the
     * submitted record uses it as monitor_id.
     */
    public int deviceId;
    /**
     * Written by the EEG listener's onConnected and onError callbacks; read by the button handlers
     * to pick the next step.
     */
    public boolean deviceConnected;
    public BluetoothEegClient eegClient;
    /**
     * Created only in onServiceConnected, so both stay null until the socket service binds; onData
     * and onDestroy check for that.
     */
    public SocketHelper upSocket, downSocket;
    public ServiceConnection socketConnection;

    /**
     * Read from the "MODE" preference. It decides which opponent data loads, the labels, the cache
     * file name and the submit endpoint.
     */
    public String mode;
    public String gameIndex;
    public int limitWinLost;
    public UserInformationBean user;
    public GamblingInitialInfoBean gamblingInfo;
    /**
     * Loaded only for modes starting with "OPPONENT". The preference default is null, so the right
     * panel falls through to the other cases when nothing is stored.
     */
    public GamblingListBean opponent;
    /**
     * Raw comma-separated record, sent back unchanged as the target list. It stays null in modes
     * that never set it, such as MONITOR_JIT.
     */
    public String opponentIndexList;
    /**
     * Stays empty when there is no opponent record; onSli then updates only the left side and
     * awards no points.
     */
    public ArrayList<Integer> opponentValues = new ArrayList<>();
    /**
     * My Sli values in arrival order; the position of each value is its round number.
     */
    public ArrayList<Integer> myValues = new ArrayList<>();
    public int myPoints, opponentPoints;
    /**
     * Angle where the last pointer animation ended; the next animation starts from here.
     */
    public float pointerRotation = 0;
    /**
     * Set in startGame; buildGamblingBody uses it for the game date and the duration.
     */
    public long startTime;
    public LineDataSet leftSet, rightSet;
    /**
     * Built in setListeners, started in startCheckWave and cancelled in startGame.
     */
    public CountDownTimer checkTimer;
    public ZenDialog quitDialog;

    /**
     * Returning false also lets Handler.handleMessage run, which does nothing for a plain Handler.
     */
    public Handler uiHandler = new Handler(msg -> {
        switch (msg.what) {
            case MSG_START_CHECK_WAVE:
                startCheckWave();
                break;
            case MSG_WAVE_INVALID:
                // Verdicts that arrive outside CHECK_WAVE are dropped, so a late one cannot
                // rewrite the button after the game has started.
                if (step == STEP.CHECK_WAVE) {
                    binding.nextButton.setText("提示：" + msg.obj.toString());
                    // Until a good verdict arrives, tapping the button only repeats its hint text
                    // as a toast.
                    bindHintClick();
                }
                break;
            case MSG_WAVE_VALID:
                if (step == STEP.CHECK_WAVE) {
                    binding.nextButton.setText(msg.obj.toString());
                    // Only a good-contact verdict gives the button the power to start the game.
                    binding.nextButton.setOnClickListener(v -> startGame());
                }
                break;
            case MSG_SOCKET_MESSAGE:
                onSocketMessage(msg.obj.toString());
                break;
        }
        return false;
    });

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        // Every session starts at GUIDE with the device treated as disconnected until onConnected
        // reports otherwise.
        step = STEP.GUIDE;
        deviceConnected = false;
        deviceName = SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "");
        // deviceId depends on deviceName, so the name must be read first; an empty stored name
        // still goes through parseLowByte.
        deviceId = DeviceUtils.parseLowByte(deviceName);
        // Each device name gets its own log file under AppPaths.LOG_PATH.
        FileLogger.getInstance().setLogFile(AppPaths.LOG_PATH + deviceName + "-LOG.txt");
        FileLogger.getInstance().appendLog("---------健康股市---------");

        user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        mode = SpUtils.get("MODE", "MONITOR_JIT");
        gameIndex = SpUtils.get("GAME_INDEX_SELECT", "SLI");
        limitWinLost = SpUtils.get("LIMIT_WINLOST", 0);
        gamblingInfo = SpUtils.get("GAMBLING_INFO", new GamblingInitialInfoBean());
        // This matches both "OPPONENT" and "OPPONENT_JIT". ONESELF_JIT gets its values later, in
        // loadData.
        if (mode.startsWith("OPPONENT")) {
            opponent = SpUtils.get("GAME_LIST_BEAN", null);
            opponentIndexList = SpUtils.get("GAME_LIST_BEAN_LIST", "");
            // parseValues returns an empty list for an empty string, so a missing record means no
            // opponent points.
            opponentValues = parseValues(opponentIndexList);
        }

        // The device connection and the socket binding start without waiting for each other. Bytes
        // that arrive before upSocket exists are not forwarded.
        connectDevice();
        bindSocketService();
    }

    @Override
    public void initView() {
        // Keeps the screen on for the whole three-minute game.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = GameBrainGravitationBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init();

        binding.waveView.setBackgroundMode(true);
        binding.waveView.setWaveColor(getResources().getColor(R.color.white_a));
        binding.waveView.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.GONE);
        binding.compassRoot.setVisibility(View.GONE);
        binding.leftHintImage.setVisibility(View.INVISIBLE);
        binding.rightHintImage.setVisibility(View.INVISIBLE);
        // Shows the full game length before the countdown starts.
        binding.countdown.updateShow(GAME_MILLIS);
        binding.nextButton.setText("准备开始");

        // Both data sets are attached to their charts only when addEntry adds the first point.
        leftSet = createDataSet(binding.leftChart, getResources().getColor(R.color.blue_0bf));
        rightSet = createDataSet(binding.rightChart, getResources().getColor(R.color.zen_sleep));

        binding.leftPlayerName.setText(user.getNickname());
        binding.leftPlayerInfo.setText(user.getAge() + "岁 " + user.getGender());
        binding.leftLevel.setText(rankName(gamblingInfo.getWin_count_level()));
        binding.leftMode.setText(modeName());
        binding.leftSli.setText("Sli --");
        binding.rightSli.setText("Sli --");
        binding.leftScore.setText("--");
        binding.rightScore.setText("--");
        binding.leftPointScore.setText("0");
        binding.rightPointScore.setText("0");
        // The right panel has three cases: a stored opponent, the player's own best record, or no
        // opponent at all.
        if (opponent != null) {
            binding.rightPlayerName.setText(opponent.getName());
            DictBean dict = SpUtils.get("DICT_ALL", null); // the province's name from its code, as my page shows it
            // Falls back to the raw province code when no dictionary is cached.
            String province = dict == null ? opponent.getProvince() : DictLookup.findDzByCode(opponent.getProvince(), dict.getDictaddress()).getDz_mc();
            binding.rightPlayerInfo.setText(opponent.getAge() + "岁 " + opponent.getGender() + " " + province);
            binding.rightLevel.setText(rankName(opponent.getWin_count_level()));
            binding.rightMode.setText(opponent.getLimit_category());
            binding.rightCreateTime.setText("记录时间：" + SpUtils.get("CREATE_DATETIME", ""));
        } else if ("ONESELF_JIT".equals(mode)) {
            binding.rightPlayerName.setText(user.getNickname());
            binding.rightPlayerInfo.setText("最强灵魂");
            binding.rightLevel.setText(rankName(gamblingInfo.getWin_count_level()));
            binding.rightMode.setText(modeName());
            binding.rightCreateTime.setText("");
        } else {
            binding.rightPlayerName.setText("暂无对手");
            binding.rightPlayerInfo.setText("本局将创建您的灵魂记录");
            binding.rightLevel.setText("");
            binding.rightMode.setText("");
            binding.rightCreateTime.setText("");
        }
    }

    @Override
    public void loadData() {
        // 挑战自己：对手是自己的最强记录
        if ("ONESELF_JIT".equals(mode)) {
            // Only ONESELF_JIT fetches a record. It asks for the player's best game for the
            // selected index, using the stored token, uid and gameIndex.
            CicadaServiceFactory.createCicadaProtocol().getOneMaxGambling("Bearer " + user.getToken(), user.getUid(), gameIndex)
                    .enqueue(new CicadaCallBack<CicadaResponse<GamblingMaxBean>>() {
                        @Override
                        public void onFail(Throwable throwable) {
                            // A session opened on another device leads to the login dialog instead
                            // of a toast.
                            if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())) {
                                showLoginDialog(LoginActivity.class);
                            } else {
                                ToastUtils2.show(throwable.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(Call<CicadaResponse<GamblingMaxBean>> call, Response<CicadaResponse<GamblingMaxBean>> response) {
                            GamblingMaxBean max = response.body().getResponsedata();
                            // When there is no best record, opponentValues stays empty and the
                            // game runs without opponent points.
                            if (max != null) {
                                opponentIndexList = max.getGame_index_list();
                                opponentValues = parseValues(opponentIndexList);
                                binding.rightCreateTime.setText("记录时间：" + max.getCreate_datetime());
                            }
                        }
                    });
        }
    }

    @Override
    public void setListeners() {
        // Closing goes through onBackPressed, so the same leave-or-confirm rules apply.
        binding.closeButton.setOnClickListener(v -> onBackPressed());

        ArrayList<HintBean> hints = new ArrayList<>();
        hints.add(new HintBean("请您佩戴好" + getResources().getString(R.string.wearing_name), 0.5f));
        hints.add(new HintBean("确认电极与皮肤是否接触良好", 2.0f));
        hints.add(new HintBean("越放松，Sli 越低，得分越多", 2.0f));
        // The hint timer writes these texts into guideText; it only runs between startCheckWave
        // and startGame.
        checkTimer = CountDownHelper.createHintTimer(hints, binding.guideText);
        binding.guideText.setTruncatedText("点击【准备开始】进入对局");

        // If the headband is already connected, the flow skips straight to the contact check;
        // otherwise it waits in OPEN_DEVICE.
        binding.nextButton.setOnClickListener(v -> {
            if (deviceConnected) {
                startCheckWave();
            } else {
                startOpenDeviceStep();
            }
        });

        // A countdown that runs out ends the game normally, not as a forced return.
        binding.countdown.setOnCountdownEndListener(cv -> endGame(false));

        // Each verdict is posted to uiHandler instead of touching views here; the handler ignores
        // them outside CHECK_WAVE.
        binding.waveView.setOnInvalidListener(new ZenSurfaceWaveView.InvalidListener() {
            @Override
            public void onIdle() {
                uiHandler.obtainMessage(MSG_WAVE_VALID, "接触良好，点击开始对局").sendToTarget();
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

    /**
     * Sets up the EEG client for the stored device name and starts connecting if Bluetooth allows
     * it; the listener below carries data and connection state into this activity.
     */
    public final void connectDevice() {
        BluetoothEegClient client = BluetoothEegClient.getInstance();
        client.setDeviceName(deviceName);
        client.setListener(new BluetoothEegClient.EegListener() {
            @Override
            public void onData(byte[] data) {
                // Raw bytes go both to the uplink socket and to the wave view used for the contact
                // check.
                if (upSocket != null) {
                    upSocket.enqueue(data);
                }
                if (binding != null) {
                    binding.waveView.feed(data);
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors without a message are ignored entirely, and deviceConnected keeps its
                // value.
                if (e.getMessage() == null) {
                    return;
                }
                deviceConnected = false;
                FileLogger.getInstance().appendLog("☬ 连接失败：" + e.getMessage());
                // A closed socket or a read timeout triggers a new connection attempt through
                // eegClient.
                if (e.getMessage().startsWith("bt socket closed")
                        || e.getMessage().startsWith("read failed, socket might closed or timeout")) {
                    if (eegClient != null) {
                        eegClient.connectIfEnabled();
                    }
                } else if (e.getMessage().startsWith("The selected bluetooth EEG sensor was not found")) {
                    // A device that cannot be found is reported by posting text with code 2020 to
                    // the inherited handler.
                    handler.obtainMessage(2020, "☬ 连接失败，未找到蓝牙" + getResources().getString(R.string.wearing_name) + deviceName).sendToTarget();
                }
            }

            @Override
            public void onConnected() {
                deviceConnected = true;
                FileLogger.getInstance().appendLog("☬ 连接成功 " + deviceName);
                // Moves the flow forward on its own only when the user is waiting in the
                // OPEN_DEVICE step.
                if (step == STEP.OPEN_DEVICE) {
                    uiHandler.obtainMessage(MSG_START_CHECK_WAVE).sendToTarget();
                }
            }
        });
        client.registerStateReceiver(this);
        // eegClient holds whatever connectIfEnabled returns; reconnects and onDestroy use it and
        // check it for null.
        eegClient = client.connectIfEnabled();
    }

    /**
     * Binds QuickSocketService; once it is connected, this opens the uplink and downlink sockets,
     * whose ports come from the device name.
     */
    public final void bindSocketService() {
        socketConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                SocketHelper up = new SocketHelper();
                up.start();
                // The host comes from AppConfig with a default address; the port comes from
                // getCodeA of the device name.
                up.setHost(AppConfig.getServerHost("203.0.113.10"));
                up.setPort(DeviceUtils.getCodeA(deviceName));
                up.setMode(SocketHelper.MODE.UP_LINK);
                up.setListener(new SocketLogListener("↑ 上行通道连接", null, 0));
                up.connect();
                upSocket = up;

                SocketHelper down = new SocketHelper();
                down.setHost(AppConfig.getServerHost("203.0.113.10"));
                down.setPort(DeviceUtils.getCodeB(deviceName));
                down.setMode(SocketHelper.MODE.DOWN_LINK);
                // The downlink listener is given uiHandler and MSG_SOCKET_MESSAGE, the code the
                // handler sends to onSocketMessage.
                down.setListener(new SocketLogListener("↓ 下行通道连接", uiHandler, MSG_SOCKET_MESSAGE));
                down.connect();
                downSocket = down;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(new Intent(this, QuickSocketService.class), socketConnection, BIND_AUTO_CREATE);
    }


    public final void startOpenDeviceStep() {
        step = STEP.OPEN_DEVICE;
        binding.guideText.setTruncatedText("请开启您的" + getResources().getString(R.string.wearing_name));
        binding.nextButton.setText("检测中...");
        // While waiting, a tap re-checks the connection and either moves on or repeats the
        // instruction.
        binding.nextButton.setOnClickListener(v -> {
            if (deviceConnected) {
                startCheckWave();
            } else {
                ToastUtils2.showToast("请开启您的" + getResources().getString(R.string.wearing_name));
            }
        });
    }

    /**
     * Shows the live wave so its verdict listener can judge electrode contact, and starts the
     * rotating hints.
     */
    public final void startCheckWave() {
        step = STEP.CHECK_WAVE;
        binding.waveView.setVisibility(View.VISIBLE);
        binding.nextButton.setText("检测中...");
        checkTimer.start();
        bindHintClick();
    }

    public final void bindHintClick() {
        binding.nextButton.setOnClickListener(v -> ToastUtils2.showToast(binding.nextButton.getText().toString()));
    }

    /**
     * Ends the check stage and starts the three-minute countdown. From now on, onSocketMessage
     * accepts Sli values because step is START.
     */
    public final void startGame() {
        step = STEP.START;
        checkTimer.cancel();
        startTime = System.currentTimeMillis();
        binding.prepareLayout.setVisibility(View.GONE);
        binding.waveView.setVisibility(View.GONE);
        binding.compassRoot.setVisibility(View.VISIBLE);
        binding.compassLayout.setVisibility(View.VISIBLE);
        binding.countdown.start(GAME_MILLIS);
    }

    /**
     * Accepts "<deviceId>|6|<sli>" and "#<deviceId>|6|<sli>" during the game.
     */
    public final void onSocketMessage(String message) {
        // Example with deviceId 12: "12|6|35" and "#12|6|35" pass. "123|6|35" is rejected because
        // the prefix includes the separator.
        if (!message.startsWith(deviceId + "|") && !message.startsWith("#" + deviceId + "|")) {
            return;
        }
        String[] items = message.split("\\|");
        // Splitting "#12|6|35" gives ["#12","6","35"]. Only type "6" counts, only during START and
        // only before the game has ended, so 35 goes to onSli.
        if (items.length > 2 && "6".equals(items[1]) && step == STEP.START && !ended) {
            onSli(Integer.parseInt(items[2].trim()));
        }
    }

    /**
     * My n-th Sli meets the n-th value of the opponent's record; the lower one wins the point.
     */
    public final void onSli(int sli) {
        // The list size before adding is the round number, and it indexes the opponent record.
        int index = myValues.size();
        myValues.add(sli);
        binding.leftSli.setText("Sli " + sli);
        // My power is recomputed over every value received so far.
        binding.leftScore.setText("" + power(myValues));
        addEntry(binding.leftChart, leftSet, sli);

        // Rounds beyond the opponent record's length, or with no record at all, update only my
        // side.
        if (index < opponentValues.size()) {
            int opponentSli = opponentValues.get(index);
            binding.rightSli.setText("Sli " + opponentSli);
            // The opponent's power uses the same number of rounds as mine: its first index+1
            // values.
            binding.rightScore.setText("" + power(new ArrayList<>(opponentValues.subList(0, index + 1))));
            addEntry(binding.rightChart, rightSet, opponentSli);

            // Equal values score for neither side, and both hint images hide.
            boolean myPoint = sli < opponentSli;
            boolean opponentPoint = opponentSli < sli;
            if (myPoint) {
                myPoints++;
            } else if (opponentPoint) {
                opponentPoints++;
            }
            binding.leftPointScore.setText("" + myPoints);
            binding.rightPointScore.setText("" + opponentPoints);
            binding.leftHintImage.setVisibility(myPoint ? View.VISIBLE : View.INVISIBLE);
            binding.rightHintImage.setVisibility(opponentPoint ? View.VISIBLE : View.INVISIBLE);
            binding.leftBackground.setAlpha(myPoint ? 1f : 0.4f);
            binding.rightBackground.setAlpha(opponentPoint ? 1f : 0.4f);
            // 指针偏向 Sli 更低的一方，差值每点 3 度，最多 90 度
            float rotation = Math.max(-90f, Math.min(90f, (sli - opponentSli) * 3f));
            // Animating from the previous angle makes the pointer swing smoothly between rounds.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.compassPointer, "rotation", pointerRotation, rotation);
            animator.setDuration(800);
            animator.start();
            pointerRotation = rotation;
        }
    }

    /**
     * 战力：100 减去 Sli 均值（Sli 越低战力越高）
     */
    public final int power(ArrayList<Integer> values) {
        // An empty list gives 0 instead of dividing by zero.
        if (values.size() == 0) {
            return 0;
        }
        float sum = 0;
        for (int v : values) {
            sum += v;
        }
        // Example: [30,35] has a mean of 32.5, 100-32.5 is 67.5, and Math.round gives 68. A mean
        // above 100 would give a negative power.
        return Math.round(100 - sum / values.size());
    }

    /**
     * Turns a comma-separated record into integers. Example: "30, 35,x" becomes [30,35]; "x", or
     * the empty item in "30,,35", is logged and skipped. Null or empty input gives an empty list.
     */
    public final ArrayList<Integer> parseValues(String list) {
        ArrayList<Integer> values = new ArrayList<>();
        if (!TextUtils.isEmpty(list)) {
            for (String item : list.split(",")) {
                try {
                    values.add(Integer.parseInt(item.trim()));
                } catch (NumberFormatException e) {
                    TraceLogger.log("无效的记录值：" + item);
                }
            }
        }
        return values;
    }

    /**
     * Styles the chart as a non-touchable sparkline with a fixed 0–100 Y axis, and returns an
     * empty set that addEntry attaches later.
     */
    public final LineDataSet createDataSet(LineChart chart, int color) {
        chart.setTouchEnabled(false);
        chart.setNoDataText("");
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        YAxis axis = chart.getAxisLeft();
        axis.setAxisMaximum(100);
        axis.setAxisMinimum(0);
        axis.setDrawGridLines(false);
        LineDataSet set = new LineDataSet(new ArrayList<>(), "Sli");
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(1f);
        set.setCircleRadius(2f);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        return set;
    }

    public final void addEntry(LineChart chart, LineDataSet set, int sli) {
        // The x value is the current entry count, so points are numbered 0, 1, 2 and so on.
        set.addEntry(new Entry(set.getEntryCount(), sli));
        // The first point attaches the data set and limits the view to 20 x-values; later points
        // only notify the chart of the change.
        if (chart.getData() == null) {
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            sets.add(set);
            chart.setData(new LineData(sets));
            chart.setVisibleXRangeMaximum(20);
        } else {
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        chart.invalidate();
    }

    public final String rankName(int winCountLevel) {
        return RankTiers.getTierName(winCountLevel) + RankTiers.getLevelLabel(winCountLevel);
    }

    /**
     * The default case covers MONITOR_JIT and any unrecognised mode.
     */
    public final String modeName() {
        switch (mode) {
            case "ONESELF_JIT":
                return "挑战自己";
            case "OPPONENT_JIT":
                return "在线挑战";
            case "OPPONENT":
                return "灵魂对战";
            default:
                return "灵魂记录";
        }
    }

    /**
     * The game record; IsForcedRetrun is 1 when the player left before the countdown ended.
     */
    public final GamblingBody buildGamblingBody(boolean forced) {
        // Each call takes a new end time and a new UUID, so only one record should be built per
        // game.
        long endTime = System.currentTimeMillis();
        GamblingBody body = new GamblingBody();
        body.setUniqueId(UUID.randomUUID().toString());
        body.setGame_date(DateUtils.format(new Date(startTime)));
        body.setUid(user.getUid());
        body.setMonitor_id("" + deviceId);
        body.setMonitor_phy_id(deviceName);
        body.setGame_index(gameIndex);
        // My values are joined with commas, for example [30,35] becomes "30,35", the same format
        // parseValues reads.
        body.setGame_index_list(TextUtils.join(",", myValues));
        body.setGame_name(getResources().getString(R.string.game_index_sleep));
        body.setGame_mode(mode);
        body.setGame_starttime(BigInteger.valueOf(startTime));
        body.setGame_endtime(BigInteger.valueOf(endTime));
        // The duration is in whole seconds, truncated: 179999 ms becomes 179.
        body.setGame_duration((int) ((endTime - startTime) / 1000));
        body.setGame_level("" + gamblingInfo.getGame_level());
        body.setGame_limit_id(SpUtils.get("LIMIT_ID", ""));
        body.setCreate_datetime(SpUtils.get("CREATE_DATETIME", ""));
        body.setGame_power(power(myValues));
        body.setGame_score(myPoints);
        body.setGame_target_score(opponentPoints);
        body.setCredits("" + limitWinLost);
        body.setGame_target_index_list(opponentIndexList);
        // Opponent fields are filled only for stored opponents; ONESELF_JIT and MONITOR_JIT leave
        // them unset.
        if (opponent != null) {
            body.setGame_target(opponent.getName());
            body.setGame_target_uid(opponent.getUid());
            body.setGame_target_id(opponent.getGame_id());
            body.setGame_target_limit_id(opponent.getLimit_id());
            body.setGame_target_level("" + opponent.getGame_level());
            body.setGame_target_power(opponent.getGame_power());
            body.setFile_path(opponent.getFile_path());
        }
        body.setIsForcedRetrun(forced ? 1 : 0);
        return body;
    }

    /**
     * Ends the game once, caches the encrypted record and submits it.
     */
    public final void endGame(boolean forced) {
        // Makes repeat calls no-ops, for example the countdown ending while a quit is already
        // being submitted.
        if (ended) {
            return;
        }
        ended = true;
        binding.countdown.stop();
        binding.progressView.setVisibility(View.VISIBLE);
        // Blocks clicks until the submission answers; both callbacks turn clicks back on.
        binding.wrapperLayout.setChildClickable(false);

        GamblingRSABody rsaBody = new GamblingRSABody();
        // The record is turned into JSON with the inherited helper, then encrypted with RsaCipher
        // before it is cached or sent.
        rsaBody.setGambling(RsaCipher.encryptAndVerify(this, helper.toJson(buildGamblingBody(forced))));
        boolean soul = "OPPONENT".equals(mode);
        String cacheFile = AppPaths.basePath + (soul ? "suol_" : "jit_") + user.getUid() + ".txt";
        // 未提交成功的对局由健康股市页的提交弹窗补交
        FileIOUtils.writeFileFromString(cacheFile, rsaBody.getGambling());
        // This key includes a trailing space, and anything reading it must use the exact same
        // string.
        SpUtils.put("IS_GAME_COMMIT_SUCCESS ", Boolean.FALSE);

        String token = "Bearer " + user.getToken();
        // The same soul flag that picked the cache file picks the endpoint: "OPPONENT" uses
        // postOpponentRSA, and every other mode uses postOpponentJitRSA.
        Call<CicadaResponse<GamblingBalanceBean>> call = soul
                ? CicadaServiceFactory.createCicadaProtocol().postOpponentRSA(token, rsaBody)
                : CicadaServiceFactory.createCicadaProtocol().postOpponentJitRSA(token, rsaBody);
        call.enqueue(new CicadaCallBack<CicadaResponse<GamblingBalanceBean>>() {
            @Override
            public void onFail(Throwable throwable) {
                binding.progressView.setVisibility(View.GONE);
                binding.wrapperLayout.setChildClickable(true);
                if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils2.show(throwable.getMessage());
                    finish();
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingBalanceBean>> call, Response<CicadaResponse<GamblingBalanceBean>> response) {
                binding.progressView.setVisibility(View.GONE);
                binding.wrapperLayout.setChildClickable(true);
                // The cache is deleted and success recorded before the body is checked, so a null
                // balance still counts as committed.
                FileUtils.delete(cacheFile);
                SpUtils.put("IS_GAME_COMMIT_SUCCESS ", Boolean.TRUE);
                GamblingBalanceBean balance = response.body().getResponsedata();
                if (balance == null) {
                    ToastUtils2.show(response.body().getResponsemessage());
                    finish();
                    return;
                }
                showResult(balance);
            }
        });
    }

    /**
     * Shows the result dialog. Its level line reads no change when game_level is 0, otherwise plus
     * or minus one star depending on is_win.
     */
    public final void showResult(GamblingBalanceBean balance) {
        DecimalFormat format = new DecimalFormat("#.#");
        // The "+" sign is added only on a win. DecimalFormat "#.#" prints 12.0 as "12" and 3.46 as
        // "3.5", and a negative amount keeps its own minus sign.
        String level = balance.getGame_level() == 0 ? "段位无变化" : balance.isIs_win() ? "段位 +1星" : "段位 -1星";
        GameResultDialog.create(this)
                .setWidth(DisplayUtils.scaleWidth(this, 580))
                .setVisible(true)
                .setAppraise(balance.isIs_win() ? "挑战成功" : "挑战失败")
                .setIntegral(getResources().getString(R.string.zen_coin) + " " + (balance.isIs_win() ? "+" : "") + format.format(balance.getGambling_exchange_score()))
                .setLevel(level)
                .setReturnChallengeText("返回挑战")
                .setClickListener(v -> {
                    // RESULT_OK tells the calling screen that a game was played to its result.
                    setResult(RESULT_OK);
                    finish();
                })
                .buildDialog()
                .show();
    }

    /**
     * Before the game back leaves; during it, leaving early is confirmed and counts as a forced
     * return.
     */
    @Override
    public void onBackPressed() {
        // Before the game starts, leaving submits nothing.
        if (step != STEP.START) {
            finish();
            return;
        }
        // Once ended, back works only after the progress view is hidden, meaning the submission
        // has answered.
        if (ended) {
            // 结算中不能离开；结算结束（结果弹窗关闭后）可以离开
            if (binding.progressView.getVisibility() != View.VISIBLE) {
                finish();
            }
            return;
        }
        // The confirmation dialog is built once and reused; choosing "退出" ends the game as a
        // forced return.
        if (quitDialog == null) {
            quitDialog = new ZenDialog(this, ZenDialog.TYPE_CHOICE);
            quitDialog.setTitle("提前退出");
            quitDialog.setContent("对局尚未结束，提前退出将受到惩罚，确定退出吗？");
            quitDialog.setPassiveText("退出");
            quitDialog.setPassiveListener(dialog -> {
                dialog.dismiss();
                endGame(true);
            });
            quitDialog.setPositiveText("继续");
            quitDialog.setPositiveListener(dialog -> dialog.dismiss());
        }
        // Prevents the same dialog from being shown twice when back is pressed repeatedly.
        if (!quitDialog.isShowing()) {
            quitDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so no queued verdict or Sli message touches views after
        // destruction.
        uiHandler.removeCallbacksAndMessages(null);
        if (checkTimer != null) {
            checkTimer.cancel();
        }
        binding.countdown.stop();
        binding.waveView.setBackgroundMode(false);
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
        // Sockets are stopped before the service is unbound. Leaving this way does not call
        // endGame, so an unfinished game is not submitted from here.
        if (upSocket != null) {
            upSocket.stop();
        }
        if (downSocket != null) {
            downSocket.stop();
        }
        if (socketConnection != null) {
            unbindService(socketConnection);
            socketConnection = null;
        }
        // Unregisters the Bluetooth state receiver and stops the client, clearing the field so
        // later error callbacks skip the reconnect.
        if (eegClient != null) {
            eegClient.unregisterStateReceiver(this);
            eegClient.stop();
            eegClient = null;
        }
        FileLogger.getInstance().appendLog("---------结束对局---------");
    }
}
