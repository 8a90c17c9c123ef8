/*
 * Lists Bluetooth devices whose names start with "YFHT", both bonded ones and ones found by
 * scanning. Picking one pairs it if needed, then saves its name in SpUtils under
 * BT_EEG_SENSOR_DEVICE_NAME. The worker thread behind workHandler handles message 2 (turn the
 * adapter on or start discovery) and message 3 (read bonded devices). The main-thread uiHandler
 * handles 2029 (clear the saved choice) and 2030 (select a device). A BluetoothBondReceiver
 * reports scan, found-device, bond and adapter-on events, and a Timer restarts the scan 5 seconds
 * after each start. devices, adapter and bluetoothAdapter must exist before the view binds the
 * adapter, and workHandler before messages 2 or 3 are sent.
 */
package com.melranix.cicada.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.bleSetting.BluetoothBondReceiver;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;
import app.core.TraceLogger;
import app.data.PermissionHelper;
import bluetooth.pairing.BluetoothPairing;
import bluetooth.pairing.PairedDeviceAdapter;
import app.media.DebouncedItemClickListener;
import app.ui.binding2.ActivityBlueToothBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class EEGDeviceFoundingActivity extends BaseActivity {

    /**
     * Backing list shared by reference with the adapter, so both the item-click position and the
     * rows index this same list; additions happen on the main thread, either directly in
     * onDeviceFound or through runnables posted to uiHandler.
     */
    public ArrayList<BluetoothDevice> devices;
    public PairedDeviceAdapter adapter;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothBondReceiver bondReceiver;
    public ActivityBlueToothBinding binding;
    /**
     * Created lazily when a scan starts and set back to null by cancelTimerTasks, because a
     * cancelled Timer cannot schedule again.
     */
    public Timer timer;
    /**
     * Only the most recently scheduled restart task; earlier ones stay reachable only through the
     * timer.
     */
    public TimerTask timerTask;
    /**
     * Single background thread, so messages 2 and 3 run one at a time in the order they were sent.
     */
    public HandlerThread handlerThread;
    public Handler workHandler;
    /**
     * Built during activity construction with no explicit looper, so it binds to the main looper
     * and every branch below may touch views and the adapter.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        /**
         * Callback interface you can use when instantiating a {@link Handler} to avoid
         * having to implement your own subclass of Handler.
         *
         * @param msg A {@link Message Message} object
         * @return True if no further handling is desired
         */
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Refreshes on every message so that rows appended by runnables posted earlier from
            // the worker become visible.
            adapter.notifyDataSetChanged();
            // Sent when no bonded device matches the saved name, including when nothing is bonded
            // at all; the stale choice is dropped and both labels reset.
            if (msg.what == 2029) {
                SpUtils.remove("BT_EEG_SENSOR_DEVICE_NAME");
                binding.stvCheckedDevice.setTruncatedText(getString(R.string.not_set));
                binding.stvConfirm.setTruncatedText(getString(R.string.returnTo));
            }else if(msg.what == 2030){
                cancelTimerTasks();
                selectDevice((BluetoothDevice) msg.obj);
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    @Override
    public void loadData() {

    }

    private void onCloseClick(@NonNull View v) {
        // The choice needs no further saving here, because selectDevice already stored it.
        finish();
        overridePendingTransition(R.anim.zoom_smaller_enter, R.anim.zoom_smaller_exit);
    }

    private void onRefreshClick(@NonNull View v) {
        enableBluetooth();
    }

    private void onExplainClick(@NonNull View v){
        KnowledgeSchoolIndexBean info = new KnowledgeSchoolIndexBean();
        // Fixed item id for the explain screen, which reads this bean back from SpUtils.
        info.setId(68);
        info.setIs_end(0);
        info.setType(0);
        // The item info is passed to the explain screen through SpUtils under
        // KNOWLEAGE_ITEM_INFO, not through the intent.
        SpUtils.put("KNOWLEAGE_ITEM_INFO", info);
        openActivityForResult(ZenKnowledgeExplainActivity.class, 1);
    }

    public final void selectDevice(BluetoothDevice selectedDevice) {
        // Only a bonded device is stored. An unbonded one starts pairing instead, and when the
        // bond completes the receiver posts 2030 again, which lands in this branch.
        if (selectedDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            // The device is remembered by name, not address, and the bonded-device query matches
            // it back by name.
            SpUtils.put("BT_EEG_SENSOR_DEVICE_NAME", selectedDevice.getName());
            binding.stvCheckedDevice.setTruncatedText(selectedDevice.getName());
            binding.stvConfirm.setTruncatedText("确定使用 " + selectedDevice.getName());
        } else {
            pairDevice(selectedDevice);
        }
        adapter.notifyDataSetChanged();
    }

    public final void startDiscovery() {
        if (bluetoothAdapter == null) return;
        // Skips the call while a scan is already running, so repeated enable requests do not
        // restart an active scan.
        if (!bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.startDiscovery();
            TraceLogger.log("startDiscovery");
        }
    }

    public final void cancelDiscovery() {
        if (bluetoothAdapter == null) return;
        // Also called from the Timer thread and the worker thread, not only the main thread.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }

    public final void enableBluetooth(){
        // On the worker this either starts discovery or asks the adapter to turn on, and the
        // listener's onBluetoothOn then sends both requests again.
        workHandler.sendEmptyMessage(2);
    }

    public final void queryBondedDevices(){
        // Message 3 rebuilds the bonded entries and re-applies or clears the saved choice.
        workHandler.sendEmptyMessage(3);
    }

    @Override
    public void initView() {
        binding = ActivityBlueToothBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDevice.setLayoutManager(manager);
        // The adapter must already have been built over devices, or the list has nothing attached.
        binding.rvDevice.setAdapter(adapter);

        // titleBar pads the title bar below the transparent status bar so the two do not overlap.
        ImmersionBar.with(this)
                .transparentStatusBar() // 设置透明状态栏
                .statusBarDarkFont(true)
                .fullScreen(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .titleBar(binding.llTitleBar)    //解决状态栏和布局重叠问题
                .init();

        // 在初始化完成后请求权限
        if (Build.VERSION.SDK_INT >= 31) {
            // 在 Android 12 及更高版本中处理 Bluetooth 权限
            PermissionHelper.requestPermission(
                    this,
                    "权限申请提示",
                    "该应用需要你的蓝牙权限",
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            // Scanning starts only after the runtime permission is granted.
                            TraceLogger.log("onSuccess");
                            enableBluetooth();
                        }

                        @Override
                        public void onDenied() {
                            // On Android 12 and above a denial closes the screen, since scanning
                            // and connecting need these permissions.
                            finish();
                        }
                    },
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            );
        } else {
            // 在 Android 12 以下版本中处理 Bluetooth 权限
            PermissionHelper.requestPermission(
                    this,
                    "权限申请提示",
                    "该应用需要你的蓝牙权限",
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            TraceLogger.log("onSuccess");
                            enableBluetooth();
                        }

                        @Override
                        public void onDenied() {
                        }
                    },
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
        }
    }

    private void onBackClick7(View v) {
        finish();
        overridePendingTransition(R.anim.zoom_smaller_enter, R.anim.zoom_smaller_exit);
    }

    @Override
    public void setListeners() {
        // Back arrow, confirm button and the system back key all close with the same shrink
        // animation.
        binding.ivLeft.setOnClickListener(this::onBackClick7);
        binding.stvConfirm.setOnClickListener(this::onCloseClick);
        binding.stvSearch.setOnClickListener(this::onRefreshClick);
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The scan is stopped before the tapped device is handled through the same 2030
                // path used by automatic selection.
                cancelDiscovery();
                uiHandler.obtainMessage(2030, devices.get(position)).sendToTarget();
            }
        });
        binding.llHelp.setOnClickListener(this::onExplainClick);
    }

    @Override
    public void initIntentData() {
        // Started here so that workHandler has a live looper before any enable or query request is
        // sent.
        handlerThread = new HandlerThread("discoverBT");
        handlerThread.start();

        workHandler = new Handler(handlerThread.getLooper()){

            @Override
            public void handleMessage(@NonNull Message msg) {
                // Message 2: starts a scan if the adapter is on, otherwise only requests that it
                // be turned on; a device without Bluetooth does nothing.
                if(msg.what == 2){
                    TraceLogger.log("11111111");
                    if (bluetoothAdapter != null) {
                        if (bluetoothAdapter.isEnabled()) {
                            startDiscovery();
                        } else {
                            bluetoothAdapter.enable();
                        }
                    }
                }
                // Runs on the worker thread, but appends to devices are posted to the main thread,
                // where the adapter reads it. The refresh for these additions happens when the
                // 2030 or 2029 message reaches uiHandler.
                if(msg.what == 3){
                    TraceLogger.log("2222222");
                    // Falls back to the "not set" text when nothing is saved, which matches no
                    // real device name and so leads to message 2029.
                    String bt_eeg_device_name = SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", getString(R.string.not_set));
                    boolean findDevice = false;
                    // Returns early when the adapter is missing or off, as the bonded set is then
                    // empty and must not clear the saved name.
                    if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) return;
                    Set<BluetoothDevice> pairedDevices;
                    try {
                        pairedDevices = bluetoothAdapter.getBondedDevices();
                    } catch (SecurityException e) {
                        return;
                    }
                    if (pairedDevices.size() > 0) {
                        TraceLogger.log("查询到的数量：" + pairedDevices.size());
                        for (BluetoothDevice device : pairedDevices) {
                            // Bonded devices can report a null name; those are skipped rather than
                            // compared.
                            if(device.getName() == null){
                                continue;
                            }
                            // The prefix filter here keeps every "YFHT" name, whereas
                            // onDeviceFound additionally drops the exact name "YFHT-01".
                            if(device.getName().startsWith("YFHT")){
                                // The duplicate check runs inside the posted runnable, on the main
                                // thread, because devices is only read and changed there. It
                                // compares names, while scan results are compared by address.
                                uiHandler.post(() -> {
                                    boolean findItem = false;
                                    for(BluetoothDevice item : devices){
                                        if(device.getName().equals(item.getName())){
                                            findItem = true;
                                        }
                                    }
                                    if(findItem == false){
                                        devices.add(device);
                                    }
                                });
                                // A bonded device carrying the saved name is re-selected
                                // automatically; if several bonded devices share that name, each
                                // posts its own 2030.
                                if(bt_eeg_device_name.equals(device.getName())){
                                    findDevice = true;
                                    uiHandler.obtainMessage(2030, device).sendToTarget();
                                }
                            }
                        }
                    }
                    if(findDevice == false){
                        uiHandler.obtainMessage(2029).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * 对尚未配对的设备发起配对
     */
    public final void pairDevice(BluetoothDevice device) {
        // Bonding in progress or already bonded devices are ignored, so repeated taps do not start
        // a second bond.
        if (device.getBondState() != BluetoothDevice.BOND_NONE) return;
        // The scan is stopped before bonding so the two do not run together.
        cancelDiscovery();
        try {
            // A failure is only printed, leaving the device unbonded and the screen waiting for no
            // further bond event.
            BluetoothPairing.bondDevice(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.zoom_smaller_enter, R.anim.zoom_smaller_exit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper drops any enable or query requests still queued on the worker.
        handlerThread.quit();
        try {
            // The call is wrapped because, without the Bluetooth permission, touching discovery
            // can throw SecurityException.
            cancelDiscovery();
        } catch (SecurityException e) {
            // Do nothing
        }
        if (bondReceiver != null) {
            // Pairs with the registration in initPresenter, and the field is cleared so it is not
            // unregistered twice.
            unregisterReceiver(bondReceiver);
            bondReceiver = null;
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter = null;
        }
    }

    /**
     * 在视图显示的时候查询已配对设备。
     */
    @Override
    public void onResume() {
        super.onResume();
        TraceLogger.log("onResume");
        // Each return to this screen re-reads bonded devices, for example after the explain screen
        // or a pairing made elsewhere.
        queryBondedDevices();
    }

    @Override
    public void initPresenter() {
        devices = new ArrayList<>();
        // Null on hardware without Bluetooth, which is why every method that touches it checks
        // first.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        IntentFilter bluetoothFilter = new IntentFilter();
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_FOUND);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        adapter = new PairedDeviceAdapter(R.layout.item_rv_device, devices);

        bondReceiver = new BluetoothBondReceiver();
        // NORMAL is chosen above Android 8.0 (API 26) and SILENT at or below it.
        bondReceiver.setPairMode(Build.VERSION.SDK_INT > Build.VERSION_CODES.O
                ? BluetoothBondReceiver.PairMode.NORMAL : BluetoothBondReceiver.PairMode.SILENT);
        bondReceiver.setListener(new BluetoothBondReceiver.BondStateListener() {
            @Override
            public void onBondStateChanged(BluetoothDevice device) {
                TraceLogger.log("onBondStateChange");
                // The binding checks keep late broadcasts from touching views that do not exist.
                if (device.getBondState() == BluetoothDevice.BOND_BONDING && binding != null) {
                    TraceLogger.log("配对中:" + device.getName());
                    adapter.notifyDataSetChanged();
                } else if (device.getBondState() == BluetoothDevice.BOND_BONDED && binding != null) {
                    TraceLogger.log("已配对:" + device.getName());
                    // A finished bond goes through 2030, so selectDevice now finds the device
                    // bonded and saves it.
                    uiHandler.obtainMessage(2030, device).sendToTarget();
                }
            }

            @Override
            public void onDiscoveryFinished() {
                // After resetting the search label and hiding the animation, enableBluetooth
                // starts another scan, so scanning continues in a loop while the screen is open.
                TraceLogger.log("onDiscoveryFinished");
                if (binding != null) {
                    binding.stvSearch.setTruncatedText("继续搜索");
                    binding.svAnim.setVisibility(View.GONE);
                    binding.tvHint.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
                enableBluetooth();
            }

            @Override
            public void onBluetoothOn() {
                TraceLogger.log("refreshDeviceList");
                queryBondedDevices();
                enableBluetooth();
            }

            @Override
            public void onDiscoveryStarted() {
                if (binding != null) {
                    // The label is set on the next layout pass, and the listener removes itself so
                    // it runs once per scan start.
                    binding.stvSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 移除监听器，确保只执行一次
                            binding.stvSearch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // 设置文本
                            binding.stvSearch.setTruncatedText("搜索中");
                        }
                    });
                    binding.svAnim.setVisibility(View.VISIBLE);
                    // The empty-list hint appears only when nothing has been found yet, and
                    // onDeviceFound hides it again.
                    if(devices.size() == 0){
                        binding.tvHint.setVisibility(View.VISIBLE);
                    }
                }

                // One Timer is reused across scans; each scan start schedules a new restart task
                // on it.
                if(timer == null){
                    timer = new Timer();
                }
                // 5 秒后停止当前搜索并重新开始
                timer.schedule(timerTask = new  TimerTask() {
                    @Override
                    public void run() {
                        cancelDiscovery();
                        TraceLogger.log("开始开始开始开始开始开始开始开始开始开始开始开始");
                        startDiscovery();
                    }
                }, 5000);
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {

                // Scan results without a name or without the "YFHT" prefix are ignored.
                if(device.getName() == null || !device.getName().startsWith("YFHT")){
                    return;
                }

                // This exact name is excluded from scan results only.
                if(device.getName().equals("YFHT-01")){
                    return;
                }

                boolean findItem = false;
                // Scan duplicates are detected by hardware address, so two devices with the same
                // name both stay in the list.
                for(int i = 0; i < devices.size(); i++){
                    BluetoothDevice d = devices.get(i);
                    if(device.getAddress().equals(d.getAddress())){
                        findItem = true;
                    }
                }
                if(findItem == false){
                    devices.add(device);
                    TraceLogger.log("已搜索到:" + devices.size());
                    adapter.notifyDataSetChanged();
                    binding.tvHint.setVisibility(View.GONE);
                }
            }
        });
        registerReceiver(bondReceiver, bluetoothFilter);
        TraceLogger.log("registerReceiver");
    }

    /**
     * Cancels the whole timer, not just the latest task, and nulls both fields so the next scan
     * start builds a fresh Timer instead of scheduling on a cancelled one.
     */
    public final void cancelTimerTasks(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }
}
