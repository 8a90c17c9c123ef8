/*
 * BroadcastReceiver that translates Bluetooth adapter and device broadcasts into calls on one
 * optional BondStateListener. Those calls cover discovery start and finish, the adapter turning
 * on, each found device and bond-state changes. pairMode decides how pairing requests are treated.
 * In SILENT, the default, the receiver sets the PIN "1234" on the requesting device and aborts the
 * broadcast so lower-priority receivers of that ordered broadcast do not get it. In NORMAL the
 * request is left untouched. The listener and mode are set through the setters, or directly
 * through the public fields, before broadcasts arrive.
 */
package com.melranix.cicada.bleSetting;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bluetooth.pairing.BluetoothPairing;

/**
 * 蓝牙监听广播
 */
public class BluetoothBondReceiver extends BroadcastReceiver {
    /**
     * May stay null; every callback site checks it, so events are then dropped silently.
     */
    public BondStateListener listener;
    public PairMode pairMode = PairMode.SILENT;

    public BluetoothBondReceiver() {
    }

    public void setListener(BondStateListener listener) {
        this.listener = listener;
    }

    public void setPairMode(PairMode mode) {
        pairMode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String strAction = intent.getAction();

        if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(strAction)) {
            if (listener != null) {
                listener.onDiscoveryStarted();
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(strAction)) {
            if (listener != null) {
                listener.onDiscoveryFinished();
            }
        }else if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(strAction)) {
            // The default 0 is not STATE_ON, so a missing extra triggers nothing; only the switch
            // to STATE_ON is forwarded, and other states are ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0);
            switch (state){
                case BluetoothAdapter.STATE_ON:
                    if(listener!=null){
                        listener.onBluetoothOn();
                    }
                    break;
            }
        }
        // Starts a second if-chain independent of the one above; adapter actions simply fail every
        // test in it.
        if (BluetoothDevice.ACTION_FOUND.equals(strAction)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (listener != null) {
                BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                listener.onDeviceFound(btDevice);
            }
        }
        else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(strAction)) {
            // In SILENT mode any abort flag is cleared, so bond-state broadcasts keep reaching
            // other receivers even though pairing requests are aborted.
            if (pairMode == PairMode.SILENT) {
                clearAbortBroadcast();
            }

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            // Each of the three listed bond states is forwarded with the device; any other value
            // is ignored.
            switch (device.getBondState()) {
                case BluetoothDevice.BOND_NONE:
                case BluetoothDevice.BOND_BONDED:
                case BluetoothDevice.BOND_BONDING:
                    if (listener != null) {
                        listener.onBondStateChanged(device);
                    }
                    break;
                default:
                    break;
            }
        }
        else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(strAction)) {
            if (pairMode == PairMode.SILENT) {
                try {
                    BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Any exception from setting the PIN is printed and swallowed; the broadcast
                    // is still aborted on the next line.
                    BluetoothPairing.setPairingPin(btDevice, "1234");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                abortBroadcast();
            }
        }
    }

    /**
     * Chosen per receiver through setPairMode; it affects only the bond-state and pairing-request
     * branches.
     */
    public static enum PairMode {
        /**
         * 进行弹窗确认提示的配对模式
         */
        NORMAL,

        /**
         * 自动填充PIN的配对模式
         */
        SILENT
    };

    /**
     * Each callback is invoked synchronously from onReceive for the matching action.
     */
    public static interface BondStateListener {
        public void onBluetoothOn();
        public void onDiscoveryStarted();
        public void onDiscoveryFinished();
        public void onDeviceFound(BluetoothDevice device);
        public void onBondStateChanged(BluetoothDevice device);
    }
}
