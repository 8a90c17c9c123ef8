/*
 * Bonding here needs no remote device: it moves to bonding at once and to bonded on the next
 * main-looper message, then adds the device to the adapter's bonded set.
 */
package stub.headband;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the headband stand-in: bonding the headband succeeds (bonding, then bonded, each with its
 * broadcast, and the phone then lists it among its bonded devices), and its RFCOMM socket streams
 * the headband's samples.
 */
@Implements(BluetoothDevice.class)
public class HeadbandDeviceShadow extends ShadowBluetoothDevice {

    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected boolean createBond() {
        if (getBondState() != BluetoothDevice.BOND_NONE) {
            return false;
        }
        setBondState(BluetoothDevice.BOND_BONDING);
        Headband.broadcast(Headband.bondState(device, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE));
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            setBondState(BluetoothDevice.BOND_BONDED);
            ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
            Set<BluetoothDevice> bonded = new HashSet<>();
            if (BluetoothAdapter.getDefaultAdapter().getBondedDevices() != null) {
                bonded.addAll(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
            }
            bonded.add(device);
            adapter.setBondedDevices(bonded);
            Headband.broadcast(Headband.bondState(device, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING));
        });
        return true;
    }

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        // Android opens an unauthenticated socket for this call; here it is the same socket the
        // secure call gives, with headband frames fed into it.
        BluetoothSocket socket = createRfcommSocketToServiceRecord(uuid);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        Headband.stream(shadow.getInputStreamFeeder());
        return socket;
    }
}
