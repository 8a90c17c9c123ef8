/*
 * Starts bonding and sets a PIN on a BluetoothDevice through reflective calls, returning their
 * Boolean results and passing any failure to the caller.
 */
package bluetooth.pairing;

import android.bluetooth.BluetoothDevice;

public class BluetoothPairing {
    public static Boolean bondDevice(BluetoothDevice device) throws Exception {
        return (Boolean) BluetoothDevice.class.getMethod("createBond").invoke(device);
    }
    public static Boolean setPairingPin(BluetoothDevice device, String pin) throws Exception {
        // The PIN bytes come from String.getBytes with the platform default charset.
        return (Boolean)BluetoothDevice.class.getDeclaredMethod("setPin", byte[].class).invoke(device, (Object)pin.getBytes());
    }
}
