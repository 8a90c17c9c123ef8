/*
 * Connects to a paired Bluetooth device whose name equals deviceName and streams its data to an
 * EegListener through a singleton client. Callers set the name and listener, then call
 * connectIfEnabled, which opens an RFCOMM socket on a background thread. That thread writes one
 * level byte derived from the device name, then forwards each received chunk. If Bluetooth is off,
 * connectIfEnabled only turns it on; with registerStateReceiver active, the later STATE_ON
 * broadcast retries the connection. release interrupts the reader and clears the name, listener
 * and adapter.
 */
package eeg.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.core.TraceLogger;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

public class BluetoothEegClient {
    public BluetoothAdapter adapter;
    public String deviceName;
    public Thread readThread;
    public EegListener listener;
    public StateReceiver receiver;
    public static class InstanceHolder {
        public static final BluetoothEegClient instance = new BluetoothEegClient();
        public static BluetoothEegClient getInstance() { return instance; }
    }
    public static BluetoothEegClient getInstance() { return InstanceHolder.getInstance(); }
    public BluetoothEegClient setDeviceName(String name) { this.deviceName = name; return this; }
    public BluetoothEegClient setListener(EegListener eegListener) { this.listener = eegListener; return this; }
    public BluetoothEegClient registerStateReceiver(Context context) {//注册蓝牙广播监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        receiver = new StateReceiver();
        context.registerReceiver(receiver, intentFilter);
        return this;
    }

    /**
     * Any exception, such as a device with no default adapter, is printed and makes this return
     * null instead of this, so chained calls must check.
     */
    public BluetoothEegClient connectIfEnabled() {
        try {
            this.adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter.isEnabled()) {
                BluetoothDevice device = findPairedDevice();
                if (device != null) {
                    startConnectThread(device);
                } else {
                    // The missing name is appended directly after the message text, with no
                    // separator.
                    if (listener != null) listener.onError(new Exception("The selected bluetooth EEG sensor was not found" + deviceName));
                }
            } else {//只是开启蓝牙，没有链接设备
                // enable only requests power-on; the connection itself happens when StateReceiver
                // sees STATE_ON and calls this method again.
                adapter.enable();
            }
            return this;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public final BluetoothDevice findPairedDevice() {
        BluetoothDevice find = null;
        Set<BluetoothDevice> deviceSet = adapter.getBondedDevices();
        for (BluetoothDevice device : deviceSet) {
            // Takes the first bonded device with exactly this name; devices reporting a null name
            // are skipped.
            boolean samenames = device.getName() != null && device.getName().equals(deviceName);
            if (samenames) {
                find = device;
                TraceLogger.log(find.getName());
                break;
            }
        }
        return find;
    }
    public final void startConnectThread(final BluetoothDevice device) {
        // A new thread starts only when none is held or the held one is interrupted;
        // interruptReadThread clears the field, which allows a reconnect after an error or
        // release.
        if (readThread == null || readThread.isInterrupted()) {
            readThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    connectAndRead(device);
                }
            });
            readThread.start();
        }
    }
    public void stop() {
        release();
    }
    public final void connectAndRead(BluetoothDevice device) {
        Closeable[] resources = new Closeable[3];
        try {
            // Uses the device's first advertised service UUID on an insecure RFCOMM socket.
            BluetoothSocket socket = device.createInsecureRfcommSocketToServiceRecord(device.getUuids()[0].getUuid());
            resources[0] = socket;
            socket.connect();
            InputStream inputStream = socket.getInputStream();
            resources[1] = inputStream;
            OutputStream outputStream = socket.getOutputStream();
            resources[2] = outputStream;
            // The name must look like "prefix-number". For "Sensor-40", computeLevel(40) gives 80,
            // so byte 80 is sent. A name without a dash or with a non-numeric part throws, which
            // is reported through onError.
            outputStream.write(toByteLevel(Integer.parseInt(device.getName().split("-")[1])));
            outputStream.flush();
            if (listener != null) listener.onConnected();
            byte[] buffer = new byte[1024];
            int size;
            // The interrupt flag is checked only between reads, not during a blocked read.
            while (!Thread.currentThread().isInterrupted() && socket.isConnected()) {
                size = inputStream.read(buffer);
                // A read of 0 or -1 skips the chunk and loops to read again.
                if (size <= 0) continue;
                //发送拷贝数据
                byte[] eegBytes = new byte[size];
                System.arraycopy(buffer, 0, eegBytes, 0, size);
                if (listener != null) listener.onData(eegBytes);
            }
        } catch (Exception e) {
            // Clearing the thread reference lets a later connectIfEnabled start a fresh reader.
            interruptReadThread();
            if (listener != null) listener.onError(e);
        } finally {
            // Streams are closed before the socket, in reverse order of opening; unopened slots
            // are null and skipped.
            closeQuietly(resources[2]);
            closeQuietly(resources[1]);
            closeQuietly(resources[0]);
        }
    }
    public final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception e) { if (listener != null) listener.onError(e); }
    }
    public final byte toByteLevel(int level) {
        return Byte.parseByte("" + computeLevel(level));
    }
    /**
     * Any level from 0 to 256 gives 80; otherwise the result is level / 256. For example, 1000
     * gives 3 and -1 gives 0. Above 32767, as with 40000 giving 156, toByteLevel's Byte.parseByte
     * throws NumberFormatException.
     */
    public final int computeLevel(int level) {
        if (Math.abs(level - 128) <= 128) {
            return 80;
        } else {
            return level / 256;
        }
    }
    public BluetoothEegClient unregisterStateReceiver(Context context) {
        if (receiver != null) {
            try {
                // Unregistering a receiver that is not registered throws, which is logged here;
                // the receiver field is kept.
                context.unregisterReceiver(receiver);
            } catch (Exception exception) {
                exception.printStackTrace();
                TraceLogger.log("unregister");
            }
        }
        return this;
    }
    /**
     * Does not unregister StateReceiver, so callers pair it with unregisterStateReceiver.
     * System.gc is only a request to the runtime.
     */
    public final void release() {
        interruptReadThread();
        this.deviceName = null;
        this.listener = null;
        this.adapter = null;
        System.gc();
    }
    public final void interruptReadThread() {
        if (readThread != null) {
            readThread.interrupt();
            readThread = null;
        }
    }
    public interface EegListener {
        void onData(byte[] buffer);
        void onError(Exception exception);
        void onConnected();
    }
    public class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                // Only the transition to STATE_ON triggers a connection attempt; other states are
                // ignored.
                if (BluetoothAdapter.STATE_ON == blueState) {
                    BluetoothEegClient.this.connectIfEnabled();
                }
            }
        }
    }
}
