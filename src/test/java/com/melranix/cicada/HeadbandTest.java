/*
 * Tests the path from the menu's Bluetooth icon to the headband scan screen under Robolectric.
 * With a headband in reach, it checks that the device is listed, that tapping it stores its name
 * and marks it checked, and that the menu's icon changes once the scan screen closes. With nothing
 * in reach, it checks that the scan ends with nothing listed. Each test calls menu() and then
 * openScan(), because openScan() needs the menu activity that menu() built. Phone.server() runs
 * once before every test in the class.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melranix.cicada.activity.EEGDeviceFoundingActivity;
import com.melranix.cicada.activity.MenuActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.storage.prefs.SpUtils;
import stub.headband.Headband;

/** Finding and pairing the headband from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class HeadbandTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** The main menu after login, on a phone whose Bluetooth is off and that has paired nothing. */
    private static ActivityController<MenuActivity> menu() {
        // These permissions are granted at the application level, so the app's own permission
        // checks pass; openScan() still answers the request that the menu makes at run time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes the activity through create, start and resume, so the menu's views are
        // ready to tap.
        return Robolectric.buildActivity(MenuActivity.class, MenuTest.loginIntent("13800000003")).setup();
    }

    /** The menu's Bluetooth icon: the user allows what it asks for, and the scan screen opens. */
    private static EEGDeviceFoundingActivity openScan(MenuActivity menu) {
        Phone.tap(menu.binding.ivBluetooth);
        // The tap makes the menu ask for permissions; the request code and permission list are
        // read back from that request, so the answer matches whatever the menu asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        int[] granted = new int[asked.requestedPermissions.length];
        // Every requested permission is reported as granted.
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // The scan screen is not running yet; this is the intent the menu started, which
        // Phone.start turns into a live activity.
        Intent scan = MenuTest.next(menu);
        assertEquals(EEGDeviceFoundingActivity.class.getName(), scan.getComponent().getClassName());
        return Phone.start(scan);
    }

    @Test
    public void theMenuFindsAndPairsTheHeadbandAndShowsItConnected() {
        // The headband has to be made reachable before the scan screen opens, or the scan would
        // not see it.
        Headband.putInReach("YFHT-1000");
        ActivityController<MenuActivity> controller = menu();
        MenuActivity menu = controller.get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        EEGDeviceFoundingActivity scan = openScan(menu);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled()); // the screen turned Bluetooth on
        Phone.waitFor(() -> scan.adapter.getItemCount() == 1);
        assertEquals("YFHT-1000", MenuTest.text(scan.binding.rvDevice, 0, R.id.tv_device_name));

        Phone.pause();
        MenuTest.tapItem(scan.binding.rvDevice, 0);
        // Pairing is confirmed through the device name stored under BT_EEG_SENSOR_DEVICE_NAME; the
        // stored value defaults to "" until a device is picked.
        Phone.waitFor(() -> "YFHT-1000".equals(SpUtils.get("BT_EEG_SENSOR_DEVICE_NAME", "")));
        assertEquals("YFHT-1000", scan.binding.stvCheckedDevice.getText().toString());

        // The menu is paused while the scan screen is over it, as a phone would do, so that
        // resuming it later runs its onResume.
        controller.pause();
        Phone.tap(scan.binding.stvConfirm); // back to the menu
        assertTrue(scan.isFinishing());
        // Robolectric does not pass a finished screen's result back on its own, so a canceled
        // result with no data is delivered to the menu by hand.
        shadowOf(menu).receiveResult(new Intent(menu, EEGDeviceFoundingActivity.class), Activity.RESULT_CANCELED, null);
        controller.resume();
        // The check compares the resource id that the icon's drawable was created from, not the
        // image itself.
        Phone.waitFor(() -> shadowOf(menu.binding.ivBluetooth.getDrawable()).getCreatedFromResId() == R.drawable.ic_svg_ble_searched);
    }

    @Test
    public void withNoHeadbandInReachTheScanEndsWithTheScreensMessage() {
        // Nothing is put in reach here, so the scan finds no device.
        EEGDeviceFoundingActivity scan = openScan(menu().get());
        Phone.waitFor(() -> scan.binding.tvHint.getVisibility() == View.VISIBLE);
        List<String> shown = new ArrayList<>();
        // A watcher records every text the search button shows, so the test sees the button's
        // end-of-scan text even if the button changes again later.
        scan.binding.stvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This moves the main looper's clock forward 12 seconds, so the callbacks posted with a
        // delay for the end of the scan get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12)); // a scan's length
        Phone.waitFor(() -> shown.contains("继续搜索"));
        assertEquals(0, scan.adapter.getItemCount());
    }
}
