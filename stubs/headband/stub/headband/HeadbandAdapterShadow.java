package stub.headband;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * Part of the headband stand-in: the phone's Bluetooth adapter tells the app what a real one tells it.
 * Turning it on sends the state broadcast; a scan sends "started", then "found" for the headband within
 * reach (if any), and "finished" when it is cancelled or after twelve seconds.
 */
@Implements(BluetoothAdapter.class)
public class HeadbandAdapterShadow extends ShadowBluetoothAdapter {

    private static final long SCAN_MILLIS = 12_000;

    private int scans;

    @Implementation
    @Override
    protected boolean enable() {
        boolean wasOn = isEnabled();
        super.enable();
        if (!wasOn) {
            // Goes straight from off to on; Android broadcasts STATE_TURNING_ON first.
            Headband.broadcast(Headband.adapterState(BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF));
        }
        return true;
    }

    @Implementation
    @Override
    protected synchronized boolean startDiscovery() {
        if (!super.startDiscovery()) {
            return false;
        }
        int scan = ++scans;
        Headband.broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        BluetoothDevice headband = Headband.inReach();
        if (headband != null) {
            // Lacks EXTRA_CLASS, which Android always puts in ACTION_FOUND.
            Headband.broadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, headband)
                    .putExtra(BluetoothDevice.EXTRA_NAME, headband.getName()));
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            synchronized (this) {
                if (scan == scans && isDiscovering()) {
                    cancelDiscovery();
                }
            }
        }, SCAN_MILLIS);
        return true;
    }

    @Implementation
    @Override
    protected synchronized boolean cancelDiscovery() {
        boolean was = isDiscovering();
        super.cancelDiscovery();
        if (was) {
            Headband.broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }
        return true;
    }

    @Resetter
    public static void reset() {
        ShadowBluetoothAdapter.reset();
        Headband.reset();
    }
}
