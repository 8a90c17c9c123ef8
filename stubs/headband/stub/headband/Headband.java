package stub.headband;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the EEG headband, a device that these machines lack (not the real device's firmware).
 * {@link #putInReach(String)} puts one headband, named "YFHT-&lt;number&gt;" as the app expects, within
 * reach of the phone's Bluetooth (see {@link HeadbandAdapterShadow} and {@link HeadbandDeviceShadow}):
 * a scan finds it, bonding it succeeds, and its RFCOMM socket streams 250 frames a second in the form
 * the app parses (ZenSurfaceWaveView): six bytes holding the low seven bits of six values (0-255), then a
 * flag byte (top bit set) holding the high bits of the first four. Values 0 and 1 are the two EEG
 * channels, a sum of sine waves (alpha, beta, theta) with noise around the midline 128.
 */
public final class Headband {

    /** The serial port profile, which the headband advertises. */
    static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    static final int SAMPLE_RATE = 250;
    static final int FRAME = 7;

    private static BluetoothDevice inReach;

    private Headband() {
    }

    /** Puts a headband with that name within reach of the phone. */
    public static BluetoothDevice putInReach(String name) {
        BluetoothDevice device = org.robolectric.shadows.ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        HeadbandDeviceShadow shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setUuids(new ParcelUuid[]{new ParcelUuid(SERIAL_PORT)});
        shadow.setBondState(BluetoothDevice.BOND_NONE);
        inReach = device;
        return device;
    }

    /** The headband within reach, or null. */
    static BluetoothDevice inReach() {
        return inReach;
    }

    static void reset() {
        inReach = null;
    }

    /** Delivers a Bluetooth broadcast to the app on the main looper, as the system does. */
    static void broadcast(Intent intent) {
        new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(intent));
    }

    static void broadcastLater(Intent intent, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> RuntimeEnvironment.getApplication().sendBroadcast(intent), delayMillis);
    }

    static Intent bondState(BluetoothDevice device, int state, int previous) {
        return new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
    }

    static Intent adapterState(int state, int previous) {
        return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, state)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous);
    }

    /** Streams frames into the socket until the app closes it. */
    static void stream(OutputStream out) {
        Thread thread = new Thread(() -> {
            Random noise = new Random();
            int frames = SAMPLE_RATE / 10;
            byte[] chunk = new byte[frames * FRAME];
            long n = 0;
            try {
                while (true) {
                    for (int f = 0; f < frames; f++, n++) {
                        double t = (double) n / SAMPLE_RATE;
                        int[] values = new int[6];
                        for (int c = 0; c < 2; c++) {
                            double v = 40 * Math.sin(2 * Math.PI * 10 * t + c)
                                    + 15 * Math.sin(2 * Math.PI * 20 * t)
                                    + 20 * Math.sin(2 * Math.PI * 6 * t)
                                    + 8 * noise.nextGaussian();
                            values[c] = (int) Math.max(0, Math.min(255, 128 + Math.round(v)));
                        }
                        values[2] = values[3] = 128;
                        values[4] = values[5] = 64;
                        int flag = 0x80;
                        for (int c = 0; c < 6; c++) {
                            chunk[f * FRAME + c] = (byte) (values[c] & 0x7F);
                            if (c < 4 && values[c] > 127) flag |= 1 << c;
                        }
                        chunk[f * FRAME + 6] = (byte) flag;
                    }
                    out.write(chunk);
                    out.flush();
                    Thread.sleep(1000L * frames / SAMPLE_RATE);
                }
            } catch (IOException | InterruptedException e) {
                // the app closed the socket
            }
        }, "headband");
        thread.setDaemon(true);
        thread.start();
    }
}
