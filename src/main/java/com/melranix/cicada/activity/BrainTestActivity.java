/*
 * Runs the test as a state machine over Step (GUIDE, OPEN_DEVICE, CHECK_WAVE, START_TEST,
 * TEST_END), driven by taps on tvNext and by messages on uiHandler. The Bluetooth client, wave
 * view, FTP uploader, downlink socket and SOAP request all post to uiHandler, so every state
 * change they cause happens on the main thread in one switch. step, deviceConnected and
 * reportRequested are the shared flags that decide what a message does. The order is fixed: the
 * device connects, sockets bind, the wave is checked, the timer runs, the file is uploaded, the
 * upload order is sent, B0 arrives, then the report is requested.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.dao.UploadFileBean;
import com.ixravia.zenlibrary.net.socket.QuickSocketService;
import com.ixravia.zenlibrary.net.socket.SocketHelper;
import com.ixravia.zenlibrary.utils.countDown.HintBean;
import com.ixravia.zenlibrary.wave.ZenSurfaceWaveView;
import com.melranix.cicada.R;
import com.melranix.cicada.brainTest.ModeBean;
import com.melranix.cicada.dao.bean.SignBean;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.config.AppConfig;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ftp.EmptyUploadListener;
import app.ftp.FtpUploader;
import app.listener.DateUtils;
import app.listener.FileLogger;
import app.listener.SafeClickListener;
import app.permission.countdown.CountDownHelper;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import app.ui.base.AppPaths;
import app.ui.binding2.ActivityBrainTestBinding;
import d.c.a.h.connection.DeviceUtils;
import d.c.a.h.soap.ResponseListenerAdapter;
import d.c.a.h.soap.SoapRequest;
import eeg.device.BluetoothEegClient;
import eeg.device.ModeAdapter;
import widget.alert.dialog.ZenDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Brain-state measurement. The user picks a test mode, puts the headband on and checks the
 * electrode contact on the live wave, then the test counts down the mode's duration while the raw
 * data is streamed up and recorded to a file. At the end the file goes up by FTP, the upload order
 * is sent on the downlink, and once the server answers B0 the report is asked for over SOAP; the
 * measurement scale then opens for that report.
 */
public class BrainTestActivity extends BaseActivity {
    /**
     * Message codes for uiHandler: the first two come from the wave view, the connected one from
     * the Bluetooth client, the socket one from the downlink listener, and the last three from the
     * FTP and SOAP callbacks.
     */
    private static final int MSG_DEVICE_CONNECTED = 2021;
    private static final int MSG_WAVE_INVALID = 2024;
    private static final int MSG_WAVE_VALID = 2025;
    private static final int MSG_SOCKET_MESSAGE = 2026;
    private static final int MSG_UPLOAD_FAILED = 1078;
    private static final int MSG_UPLOAD_DONE = 1079;
    private static final int MSG_REPORT_FAILED = 1084;

    /**
     * Left electrode bad, right electrode bad; MSG_WAVE_INVALID carries them in arg1.
     */
    private static final int CONTACT_LEFT = 1;
    /**
     * Bit flags, so both sides together are CONTACT_LEFT | CONTACT_RIGHT = 3; showContact tests
     * each bit on its own.
     */
    private static final int CONTACT_RIGHT = 2;

    public static final String SOCKET_HOST = "203.0.113.10";
    /**
     * Used together with AppConfig.getServerHost(SOCKET_HOST) as the FTP server address in
     * uploadRecord.
     */
    public static final int FTP_PORT = 916;

    /**
     * The test modes and how long each one records, in seconds.
     */
    public enum TestMode {
        /**
         * 300 s and 180 s are the 5 and 3 minutes shown in the mode dialog labels.
         */
        STANDARD(300),
        QUICK(180);

        public final int seconds;

        TestMode(int seconds) {
            this.seconds = seconds;
        }
    }

    /**
     * Steps only move forward; back handling and the wave messages depend on the current step.
     */
    public enum Step {
        GUIDE, OPEN_DEVICE, CHECK_WAVE, START_TEST, TEST_END
    }

    public ActivityBrainTestBinding binding;
    public Step step;
    public TestMode testMode;
    public UserInformationBean userInfo;
    public String deviceName;
    public int deviceId;
    public boolean deviceConnected;
    /**
     * Set on the first B0 so that repeated B0 lines do not start a second report request; it is
     * cleared only by the report-failed retry.
     */
    public boolean reportRequested;
    public BluetoothEegClient eegManager;
    public SocketHelper upSocket, downSocket;
    public ServiceConnection socketConnection;
    public CountDownTimer hintTimer, testTimer;
    public UploadFileBean uploadFile;
    public ZenDialog backDialog, reportDialog;

    /**
     * Created with the activity, so its messages run on the main thread and may touch views.
     * Returning false has no effect here, because the Handler has no handleMessage override.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DEVICE_CONNECTED:
                    // Sockets bind only on the first connection; after a Bluetooth reconnect
                    // socketConnection is already set and the existing sockets are kept.
                    if (socketConnection == null) {
                        bindSockets();
                    }
                    // Moves on by itself only while the user is waiting for the device; a
                    // reconnect during the test does not change the step.
                    if (step == Step.OPEN_DEVICE) {
                        startCheckWave();
                    }
                    break;
                case MSG_WAVE_INVALID:
                    if (step == Step.CHECK_WAVE) {
                        showContact(msg.arg1);
                        // Tag 0 keeps onNextClick from starting the test while contact is bad.
                        binding.tvNext.setTag(0);
                        binding.tvNext.setText("提示：" + msg.obj);
                    } else if (step == Step.START_TEST) {
                        ToastUtils2.showToast(msg.obj.toString());
                    }
                    break;
                case MSG_WAVE_VALID:
                    if (step == Step.CHECK_WAVE) {
                        showContact(0);
                        binding.tvNext.setTag(1);
                        binding.tvNext.setText("接触良好，点击开始测量");
                    }
                    break;
                case MSG_SOCKET_MESSAGE:
                    // Downlink messages for this device only: "<id>|code|value" or "#<id>|code|value".
                    String message = msg.obj.toString();
                    // For deviceId 7, "7|B0|x" and "#7|B0|x" pass, while "17|B0|x" does not,
                    // because it does not start with "7|".
                    if (!message.startsWith(deviceId + "|") && !message.startsWith("#" + deviceId + "|"))
                        return false;
                    TraceLogger.log("msgRead:" + message);
                    String[] items = message.split("\\|");
                    // B0 answers the upload order with the name of the stored file.
                    if (items.length > 2 && "B0".equals(items[1]) && !reportRequested) {
                        reportRequested = true;
                        requestBrainReport(items[2]);
                    }
                    break;
                case MSG_UPLOAD_DONE:
                    // Posted with a 500 ms delay after the FTP transfer completes, before the
                    // downlink is told to take the file.
                    sendUploadOrder();
                    break;
                case MSG_UPLOAD_FAILED:
                    // Retry runs the whole upload again, from login onward.
                    showReportFailed("上传失败", "数据上传失败，请检查网络连接！", "重新上传", v -> uploadRecord());
                    break;
                case MSG_REPORT_FAILED:
                    showReportFailed("报告获取失败", "服务器未响应，请检查网络连接！", "重新发送", v -> {
                        // Cleared so that the B0 answering the resent order can start a new report
                        // request.
                        reportRequested = false;
                        sendUploadOrder();
                    });
                    break;
            }
            return false;
        }
    });

    @Override
    public void initIntentData() {
        // The screen stays on for the whole test, which lasts up to 300 s.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initPresenter() {
        step = Step.GUIDE;
        userInfo = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        deviceName = SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "");
        // The last chosen mode is remembered; STANDARD is used the first time.
        testMode = SpUtils.get("TEST_MODE", TestMode.STANDARD);
        // The text log goes to a file named after the device; the raw recording file is set
        // separately in startTest.
        FileLogger.getInstance().setLogFile(AppPaths.LOG_PATH + deviceName + "-LOG.txt");
        FileLogger.getInstance().appendLog("---------脑状态测量---------");

        BluetoothEegClient client = BluetoothEegClient.getInstance();
        client.setDeviceName(deviceName);
        client.setListener(new BluetoothEegClient.EegListener() {
            @Override
            public void onData(byte[] data) {
                // Raw bytes go up the uplink, into the wave view, and into the file while testing.
                if (upSocket != null)
                    upSocket.enqueue(data);
                // Data that arrives while binding is still null is sent up and recorded but not
                // drawn.
                if (binding != null)
                    binding.zvWave.feed(data);
                // Only bytes received during START_TEST reach the recording file, so the wave
                // check is not saved.
                if (step == Step.START_TEST)
                    FileLogger.getInstance().write(data);
            }

            @Override
            public void onError(Exception e) {
                // An error without a message is ignored and deviceConnected keeps its value.
                if (e.getMessage() == null)
                    return;
                deviceConnected = false;
                FileLogger.getInstance().appendLog("☬ " + e.getMessage());
                String wearing = getResources().getString(R.string.wearing_name);
                // Only the not-found and socket-closed messages are reported; only the
                // closed-socket cases try to reconnect.
                if (e.getMessage().startsWith("The selected bluetooth EEG sensor was not found")) {
                    handler.obtainMessage(2020, "连接失败，未找到蓝牙" + wearing + deviceName).sendToTarget();
                } else if (e.getMessage().startsWith("bt socket closed")
                        || e.getMessage().startsWith("read failed, socket might closed or timeout")) {
                    handler.obtainMessage(2020, "通讯中断，正在重新连接蓝牙" + wearing).sendToTarget();
                    if (eegManager != null)
                        eegManager.connectIfEnabled();
                }
            }

            @Override
            public void onConnected() {
                // Set before posting, so onNextClick sees the device as connected from then on.
                deviceConnected = true;
                FileLogger.getInstance().appendLog("☬ 连接成功 " + deviceName);
                uiHandler.sendEmptyMessage(MSG_DEVICE_CONNECTED);
            }
        });
        client.registerStateReceiver(this);
        // The returned manager is kept so onDestroy can unregister the receiver and stop it.
        eegManager = client.connectIfEnabled();
    }

    @Override
    public void initView() {
        binding = ActivityBrainTestBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fullScreen(true)
                .init();

        // The rings fade from the outside in, the centre one solid.
        int color = getResources().getColor(R.color.zen_white);
        View[] ovals = {binding.vOval1, binding.vOval2, binding.vOval3, binding.vOval4, binding.vOval5, binding.vOvalCenter};
        // Index-matched with ovals: the outermost ring has alpha 0x22 and the centre 0xFF, fully
        // opaque.
        int[] alphas = {0x22, 0x33, 0x44, 0x55, 0x66, 0xFF};
        for (int i = 0; i < ovals.length; i++) {
            ovals[i].setBackground(DisplayUtils.createOvalDrawable(color, alphas[i]));
        }

        binding.zvWave.setBackgroundMode(true);
        binding.zvWave.setWaveColor(getResources().getColor(R.color.white_a));
        // Hidden until startCheckWave shows it; it still receives data meanwhile.
        binding.zvWave.setVisibility(View.INVISIBLE);
        binding.csProgress.setIsTouchEnabled(false);
        binding.llProgress.setVisibility(View.GONE);
        // 0 clears both bad-contact marks.
        showContact(0);

        binding.tvStatus2.setText(userInfo.getInfo_name() + "  " + userInfo.getGender() + "  " + userInfo.getAge() + "岁");
        binding.tvMind.setText("脑状态测量");
        binding.tvNext.setText("开始测量");
        binding.tvMore.setText("了解更多");
        // Fills in the chosen mode's duration on the idle screen.
        showTestMode();

        backDialog = new ZenDialog(this, ZenDialog.TYPE_CHOICE);
        backDialog.setTitle(getResources().getString(R.string.hint));
        backDialog.setContent("测量尚未完成，退出后本次测量不生成报告");
        backDialog.setPassiveText(getResources().getString(R.string.cancel));
        backDialog.setPassiveListener(dialog -> dialog.dismiss());
        backDialog.setPositiveText(getResources().getString(R.string.confirm));
        // Confirming leaves without uploading, so no report is made for this run.
        backDialog.setPositiveListener(dialog -> {
            dialog.dismiss();
            finishWithTransition();
        });

        // One dialog is reused for upload progress, report progress and failures; it cannot be
        // cancelled, so the user leaves only through its buttons.
        reportDialog = new ZenDialog(this, ZenDialog.TYPE_WAITING);
        reportDialog.setCloseVisible(false);
        reportDialog.setCancelable(false);
    }

    @Override
    public void loadData() {
        ArrayList<HintBean> hints = new ArrayList<>();
        hints.add(new HintBean(DateUtils.getGreeting() + "好，" + userInfo.getNickname() + "！", 0.5f));
        hints.add(new HintBean("欢迎来到脑状态测量！", 1.5f));
        hints.add(new HintBean("请选择测量模式", 2.0f));
        hints.add(new HintBean("佩戴好" + getResources().getString(R.string.wearing_name) + "后点击开始", 2.0f));
        // Hints play in order with their durations in seconds; tapping tvNext in GUIDE cancels the
        // timer.
        hintTimer = CountDownHelper.createHintTimer(hints, binding.stvGuide);
        hintTimer.start();
    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showBackDialog();
            }
        });
        binding.llPattern.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showModeDialog();
            }
        });
        binding.llReport.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SignBean bean = new SignBean();
                bean.setChange(1);
                bean.setTag(0);
                bean.setUid(userInfo.getUid());
                bean.setMid(userInfo.getMid());
                // Opens the report list with request code 1.
                openActivityWithData(ReportListActivity.class, "TAG", bean, 1);
            }
        });
        binding.tvNext.setOnClickListener(v -> onNextClick());
        SafeClickListener moreListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // "了解更多" opens item 20; the device hints ("如何开启？", "如何确认？") open item 18.
                openKnowledgeItem(binding.tvMore.getText().toString().equals("了解更多") ? 20 : 18);
            }
        };
        binding.tvMore.setOnClickListener(moreListener);
        binding.ivMore.setOnClickListener(moreListener);

        // Channel 0 maps to the left electrode and channel 1 to the right; onIdle is the only
        // callback that marks contact as good.
        binding.zvWave.setOnInvalidListener(new ZenSurfaceWaveView.InvalidListener() {
            @Override
            public void onIdle() {
                uiHandler.sendEmptyMessage(MSG_WAVE_VALID);
            }

            @Override
            public void onBothChannelsLoud(float ratio0, float ratio1) {
                uiHandler.obtainMessage(MSG_WAVE_INVALID, CONTACT_LEFT | CONTACT_RIGHT, 0, "两侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onChannel1Loud(float ratio) {
                uiHandler.obtainMessage(MSG_WAVE_INVALID, CONTACT_RIGHT, 0, "右侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onChannel0Loud(float ratio) {
                uiHandler.obtainMessage(MSG_WAVE_INVALID, CONTACT_LEFT, 0, "左侧电极与皮肤接触不良").sendToTarget();
            }

            @Override
            public void onFlatWave(float ratio) {
                // A flat wave marks both sides as bad, like two loud channels, but with a
                // short-circuit message.
                uiHandler.obtainMessage(MSG_WAVE_INVALID, CONTACT_LEFT | CONTACT_RIGHT, 0, "电极接触短路").sendToTarget();
            }

            @Override
            public void onAmplitude(int level) {

            }
        });
    }

    public final void onNextClick() {
        // Only the first three steps are handled; tvNext is hidden once the test starts.
        switch (step) {
            case GUIDE:
                hintTimer.cancel();
                if (deviceConnected) {
                    startCheckWave();
                } else {
                    startOpenDeviceStep();
                }
                break;
            case OPEN_DEVICE:
                if (deviceConnected) {
                    startCheckWave();
                } else {
                    ToastUtils2.showToast("请开启您的" + getResources().getString(R.string.wearing_name));
                }
                break;
            case CHECK_WAVE:
                // Tag 1 is set only once the wave view reports a clean signal.
                if (Integer.valueOf(1).equals(binding.tvNext.getTag())) {
                    startTest();
                } else {
                    ToastUtils2.showToast(binding.tvNext.getText().toString());
                }
                break;
        }
    }

    /**
     * Waits for the headband; MSG_DEVICE_CONNECTED moves on to the wave check by itself.
     */
    public final void startOpenDeviceStep() {
        step = Step.OPEN_DEVICE;
        binding.stvGuide.setTruncatedText("请开启您的" + getResources().getString(R.string.wearing_name));
        binding.tvNext.setText("检测中...");
        binding.tvMore.setText("如何开启？");
    }

    public final void startCheckWave() {
        step = Step.CHECK_WAVE;
        binding.zvWave.setVisibility(View.VISIBLE);
        binding.stvGuide.setTruncatedText("确认电极与皮肤是否接触良好");
        binding.tvNext.setTag(0);
        binding.tvNext.setText("检测中...");
        binding.tvMore.setText("如何确认？");
    }

    /**
     * Records to "<device>_<uid>_<start>.v"; finishTest appends "_<end>", which gives the name
     * UploadFileBean reads.
     */
    public final void startTest() {
        step = Step.START_TEST;
        // The number parsed from the device name is both the folder and the file prefix: device 12
        // and uid 34 give DATA_PATH + "12/12_34_<start>.v".
        int deviceNo = DeviceUtils.parseValue(deviceName);
        FileLogger.getInstance().setFile(AppPaths.DATA_PATH + deviceNo + File.separator
                + deviceNo + "_" + userInfo.getUid() + "_" + DateUtils.getTimeStamp() + ".v");

        // Hides every control that could change mode, open the list or call onNextClick again
        // during the test.
        binding.llPattern.setVisibility(View.GONE);
        binding.llReport.setVisibility(View.GONE);
        binding.tvNext.setVisibility(View.GONE);
        binding.tvMore.setVisibility(View.GONE);
        binding.ivMore.setVisibility(View.GONE);
        binding.llProgress.setVisibility(View.VISIBLE);
        binding.tvMind.setText("测量中");
        binding.tvKeep.setText("请保持 闭眼放松");
        binding.stvGuide.setTruncatedText("测量开始，请闭眼放松");

        // The length is read once here, so changing modes later does not affect a running timer.
        final int seconds = getTestSeconds();
        binding.csProgress.setMax(seconds);
        showProgress(0, seconds);
        testTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding the remaining time up keeps the count whole: with 300 s and 299500 ms
                // left, (299500 + 999) / 1000 = 300, so elapsed is 0; with 150000 ms left, elapsed
                // is 150.
                showProgress(seconds - (int) ((millisUntilFinished + 999) / 1000), seconds);
            }

            @Override
            public void onFinish() {
                // The final tick may be skipped, so completion is drawn here as 100%.
                showProgress(seconds, seconds);
                finishTest();
            }
        };
        testTimer.start();
    }

    public final void showProgress(int elapsed, int seconds) {
        binding.csProgress.setProgress(elapsed);
        // Integer percent: 150 of 300 gives 50%, and 1 of 300 gives 0%.
        binding.tvProgress.setText(elapsed * 100 / seconds + "%");
        binding.tvCount.setText(DateUtils.formatTime((seconds - elapsed) * 1000.0));
    }

    public final void finishTest() {
        // TEST_END stops onData writing, makes back do nothing and stops the wave messages from
        // changing the screen.
        step = Step.TEST_END;
        // Writing stops before the file is renamed, so no bytes go to the old name.
        FileLogger.getInstance().stopWriting();
        FileLogger.getInstance().rotateFile("_" + DateUtils.getTimeStamp() + ".v");
        binding.tvMind.setText("测量结束");
        binding.tvKeep.setText("");
        reportDialog.setTitle("测量结束");
        reportDialog.show();
        // The waiting dialog is already showing when the upload begins.
        uploadRecord();
    }

    /**
     * Sends the recorded file by FTP; both a finished and a failed transfer are posted to uiHandler.
     */
    public final void uploadRecord() {
        // Also the retry path, so the dialog is switched back from the failed state first.
        reportDialog.setDialogType(ZenDialog.TYPE_WAITING);
        reportDialog.setContent("数据上传中...");
        // Takes whatever file FileLogger holds now, the renamed recording after finishTest.
        uploadFile = new UploadFileBean(FileLogger.getInstance().getFile());
        FtpUploader ftp = FtpUploader.getInstance();
        ftp.setServer(AppConfig.getServerHost(SOCKET_HOST), FTP_PORT);
        ftp.setCredentials("FTP_USER", "FTP_PASSWORD");
        ftp.setListener(new EmptyUploadListener() {
            @Override
            public void onResult(boolean result) {
                // Login result: on success the file is uploaded to the path UploadFileBean
                // derives; a failed login goes through onIoError, so it is reported the same way.
                if (result) {
                    FtpUploader.getInstance().upload(uploadFile.getFile(), uploadFile.getFTPPath(), 500);
                } else {
                    onIoError(new Exception("FTP 服务器登录失败！"));
                }
            }

            @Override
            public void onComplete() {
                // The 500 ms delay comes before the upload order is sent.
                uiHandler.sendEmptyMessageDelayed(MSG_UPLOAD_DONE, 500);
            }

            @Override
            public void onError(Exception e) {
                uiHandler.sendEmptyMessage(MSG_UPLOAD_FAILED);
            }

            @Override
            public void onIoError(Exception e) {
                uiHandler.sendEmptyMessage(MSG_UPLOAD_FAILED);
            }
        });
        ftp.prepare();
        // The FTP connection is made on a new thread; every outcome comes back through the
        // listener and uiHandler.
        new Thread(ftp::connect).start();
    }

    /**
     * Asks the server over the downlink to take the uploaded file; it answers "#<id>|B0|<file>".
     */
    public final void sendUploadOrder() {
        reportDialog.setDialogType(ZenDialog.TYPE_WAITING);
        reportDialog.setContent("报告生成中...");
        // With no downlink the order is not sent and the dialog keeps waiting.
        if (downSocket != null)
            downSocket.sendCommand(uploadFile.getUploadRequestOrder());
    }

    /**
     * The answer is the report's file name, or an error: "ERROR|code|..." from the service, or the
     * JSON that SoapRequest gives when the call itself failed.
     */
    public final void requestBrainReport(String fileName) {
        SoapRequest request = SoapRequest.create(getBaseContext());
        request.setMethodName("GetBrainReport_Phone_FileName");
        request.setProperty("pStr", "TEST|" + fileName + "|");
        request.setListener(new ResponseListenerAdapter() {
            @Override
            public void onResponse(String response) {
                // A null reply, an "ERROR" reply or JSON (a failed call) all count as failure; any
                // other text is the report name.
                if (response == null || response.startsWith("ERROR") || response.startsWith("{")) {
                    uiHandler.sendEmptyMessage(MSG_REPORT_FAILED);
                } else {
                    openScale(response);
                }
            }
        });
        request.execute();
    }

    /**
     * The scale (measure reasons) is filled in before the report is shown, as the report list does.
     */
    public final void openScale(String reportName) {
        // Dismissed first so the dialog is not left attached to a finishing activity.
        reportDialog.dismiss();
        Intent intent = new Intent(this, BrainStateMeasurementScaleActivity.class);
        intent.putExtra("REPORT_NAME", reportName);
        intent.putExtra("REPORT_BIRTHDAY", userInfo.getBirthday());
        // false means the scale sets no result and only opens the report.
        intent.putExtra("IS_REPORT_LIST", false);
        startActivity(intent);
        // Finishing here means back from the scale does not return to a completed test.
        finish();
    }

    /**
     * Turns the shared dialog into a failure view; retry swaps in the step that failed, and the
     * other button exits without a report.
     */
    public final void showReportFailed(String title, String content, String retryText, ZenDialog.ButtonListener retry) {
        reportDialog.setTitle(title);
        reportDialog.setContent(content);
        reportDialog.setPositiveText(retryText);
        reportDialog.setPositiveListener(retry);
        reportDialog.setPassiveText("退出测量");
        reportDialog.setPassiveListener(dialog -> {
            dialog.dismiss();
            finishWithTransition();
        });
        reportDialog.setDialogType(ZenDialog.TYPE_FAILED);
    }

    public final void bindSockets() {
        // The same low byte is used to filter downlink messages in MSG_SOCKET_MESSAGE.
        deviceId = DeviceUtils.parseLowByte(deviceName);
        socketConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // Ports come from the device name; the uplink is started before it connects so
                // onData can enqueue to it, while the downlink alone routes its messages to
                // uiHandler.
                upSocket = new SocketHelper()
                        .setHost(AppConfig.getServerHost(SOCKET_HOST))
                        .setPort(DeviceUtils.getCodeA(deviceName))
                        .setMode(SocketHelper.MODE.UP_LINK)
                        .setListener(new SocketLogListener("↑ 上行通道连接", null, 0))
                        .start()
                        .connect();
                downSocket = new SocketHelper()
                        .setHost(AppConfig.getServerHost(SOCKET_HOST))
                        .setPort(DeviceUtils.getCodeB(deviceName))
                        .setMode(SocketHelper.MODE.DOWN_LINK)
                        .setListener(new SocketLogListener("↓ 下行通道连接", uiHandler, MSG_SOCKET_MESSAGE))
                        .connect();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // BIND_AUTO_CREATE creates the service if needed; the sockets are built only once it is
        // connected.
        bindService(new Intent(this, QuickSocketService.class), socketConnection, BIND_AUTO_CREATE);
    }

    public int getTestSeconds() {
        return testMode.seconds;
    }

    /**
     * Shows the chosen mode's duration before the test starts.
     */
    public final void showTestMode() {
        int seconds = getTestSeconds();
        // Whole minutes: 180 s shows 3 and 300 s shows 5.
        binding.tvKeep.setText("测量时长 " + seconds / 60 + " 分钟");
        binding.tvCount.setText(DateUtils.formatTime(seconds * 1000.0));
        binding.csProgress.setMax(seconds);
        binding.csProgress.setProgress(0);
    }

    public void showModeDialog() {
        ArrayList<ModeBean> modes = new ArrayList<>();
        // The current mode is passed as selected so the list can mark it.
        modes.add(new ModeBean(R.drawable.bg_label_celiang, "标准模式（5分钟）", testMode == TestMode.STANDARD, TestMode.STANDARD));
        modes.add(new ModeBean(R.drawable.bg_label_celiang, "快速模式（3分钟）", testMode == TestMode.QUICK, TestMode.QUICK));
        ModeAdapter adapter = new ModeAdapter(R.layout.item_rv_brain_test_mode, modes);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("测量模式").setView(createModeList(adapter)).create();
        adapter.setOnItemClickListener((a, view, position) -> {
            // The pick is saved at once and the idle screen updated; the dialog is dismissed from
            // inside the adapter callback, which is why dialog is created before the listener is
            // set.
            testMode = modes.get(position).getTestMode();
            SpUtils.put("TEST_MODE", testMode);
            showTestMode();
            dialog.dismiss();
        });
        dialog.show();
    }

    public final RecyclerView createModeList(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Marks the electrodes reported bad (CONTACT_LEFT, CONTACT_RIGHT) on the headset picture.
     */
    public final void showContact(int badSides) {
        // badSides 3 shows both marks, 1 only the left and 2 only the right.
        binding.ivHeadMountedLeft.setVisibility((badSides & CONTACT_LEFT) != 0 ? View.VISIBLE : View.INVISIBLE);
        binding.ivHeadMountedRight.setVisibility((badSides & CONTACT_RIGHT) != 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public final void openKnowledgeItem(int id) {
        KnowledgeSchoolIndexBean item = new KnowledgeSchoolIndexBean();
        item.setId(id);
        item.setIs_end(1);
        item.setType(1);
        // The item goes through preferences under this key; the explain screen is opened with no
        // extras.
        SpUtils.put("KNOWLEAGE_ITEM_INFO", item);
        openActivity(ZenKnowledgeExplainActivity.class);
    }

    /**
     * During the test leaving needs a confirmation; while the report is prepared the dialog stays.
     */
    public final void showBackDialog() {
        // Only a running test asks for confirmation; in TEST_END back does nothing, so the upload
        // and report flow cannot be cut off here.
        if (step == Step.START_TEST) {
            if (!backDialog.isShowing())
                backDialog.show();
        } else if (step != Step.TEST_END) {
            finishWithTransition();
        }
    }

    public final void finishWithTransition() {
        finish();
        // Called after finish so that the exit uses the zoom animation.
        overridePendingTransition(R.anim.zoom_smaller_enter, R.anim.zoom_smaller_exit);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back button through the same step checks as the title icon.
        showBackDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled first so that no tick runs against a destroyed activity.
        if (hintTimer != null)
            hintTimer.cancel();
        if (testTimer != null)
            testTimer.cancel();
        if (upSocket != null)
            upSocket.stop();
        if (downSocket != null)
            downSocket.stop();
        // Unbinding releases the service that kept the process running; the field is cleared so it
        // cannot be unbound twice.
        if (socketConnection != null) {
            unbindService(socketConnection);
            socketConnection = null;
        }
        // The receiver registered in initPresenter is removed with the same activity before the
        // client stops.
        if (eegManager != null) {
            eegManager.unregisterStateReceiver(this);
            eegManager.stop();
            eegManager = null;
        }
        FtpUploader.getInstance().disconnectInBackground();
        backDialog.dismiss();
        reportDialog.dismiss();
        FileLogger.getInstance().appendLog("---------结束测试---------");
        // The mode is saved again so that the next test starts in the same mode.
        SpUtils.put("TEST_MODE", testMode);
    }
}
