/*
 * Tests the lab's brightness tool. Once the headband connects and contact is good, each
 * brain-state value the tool plots sets the system screen brightness, and leaving the tool
 * restores the phone's brightness and its automatic mode. Other tests cover a headband that is not
 * paired in the phone's settings and a downlink socket that goes down. open() walks from the menu
 * to the lab and then to the first tool, and keeps the tool's controller in the tool field so that
 * leave() can destroy it after each test. A test that destroys the tool itself sets the field to
 * null, so leave() does nothing.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.github.mikephil.charting.data.Entry;
import com.melranix.cicada.activity.BrainLibActivity;
import com.melranix.cicada.activity.LibBrightnessControlActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.application.ZenApplication;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.backend.LabRoutes;

/** The lab's video tool, whose screen brightness follows the brain state that the socket service sends down. */
@RunWith(RobolectricTestRunner.class)
public class LabTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /**
     * Holds the controller of the tool screen opened in the current test; it is null when there is
     * none or when the test has already destroyed it.
     */
    private ActivityController<LibBrightnessControlActivity> tool;

    /** The phone destroys the tool's screen once it has finished, which lets go of the headband and the sockets. */
    @After
    public void leave() {
        if (tool != null) {
            // Pause, stop and destroy are called in lifecycle order, so the tool's teardown runs
            // as it would on a phone.
            tool.pause().stop().destroy();
        }
    }

    static int brightness() {
        // Returns -1 when the brightness setting has never been written.
        return Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /** From the menu's lab tile to the lab's first tool. */
    private LibBrightnessControlActivity open(MenuActivity menu) {
        // The app's process on a phone where the policy was agreed sets up AppConfig, and utilcode gets the application.
        ZenApplication.app.initUM();
        Utils.init(ZenApplication.app);
        // The lab is item 5 (the sixth, counting from 0) of the menu's mode list.
        MenuTest.tapItem(menu.binding.rvMode, 5);
        Intent intent = MenuTest.next(menu);
        assertEquals(BrainLibActivity.class.getName(), intent.getComponent().getClassName());
        BrainLibActivity lib = Phone.start(intent);
        MenuTest.tapItem(lib.binding.rvLib, 0);
        intent = MenuTest.next(lib);
        assertEquals(LibBrightnessControlActivity.class.getName(), intent.getComponent().getClassName());
        // The tool is built here rather than with Phone.start, so its controller is kept for the
        // later teardown.
        tool = Robolectric.buildActivity(LibBrightnessControlActivity.class, intent).setup();
        return tool.get();
    }

    @Test
    public void theBrightnessFollowsTheBrainStateAndIsRestoredOnLeaving() {
        MenuActivity menu = MenuTest.login("13800000080");
        // The phone's own brightness and mode are written before the tool opens, so the restore
        // can be checked against them at the end.
        Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128); // the phone's own
        Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        LibBrightnessControlActivity lab = open(menu);
        Phone.waitFor(() -> lab.deviceConnected);
        Phone.tap(lab.binding.tvNext);
        // Robolectric does not create the view's surface by itself, so the surface callback is
        // called by hand.
        lab.binding.vWave.surfaceCreated(lab.binding.vWave.getHolder()); // the phone shows the wave's surface
        Phone.waitFor(() -> "接触良好，点击开始测试".equals(lab.binding.tvNext.getText().toString()));
        Phone.tap(lab.binding.tvNext);
        // Waits until LabRoutes reports stage 7 for this phone number before the values are
        // checked.
        Phone.waitFor(() -> LabRoutes.lastStage("13800000080") == 7);
        // Each value sent down sets the brightness: Sli 99 is darkest (0), each point lower is 255/99 brighter.
        for (int n = 2; n <= 4; n++) {
            // The loop variable changes, so a final copy is taken for the lambda to use.
            int count = n;
            Phone.waitFor(() -> lab.dataSet.getEntryCount() >= count);
            Entry last = lab.dataSet.getEntryForIndex(lab.dataSet.getEntryCount() - 1);
            assertEquals("Sli " + (int) last.getY(), lab.binding.tvSli.getText().toString());
            // Worked example: Sli 60 gives 39 × 255/99 ≈ 100.45, which the int cast truncates to
            // 100; Sli 99 gives 0.
            assertEquals((int) ((99 - last.getY()) * (255f / 99)), brightness());
        }
        Phone.tap(lab.binding.ivLeft);
        assertTrue(lab.isFinishing());
        // Destroying the tool runs the restore. The field is cleared afterwards so leave() does
        // not destroy the tool a second time.
        tool.pause().stop().destroy();
        tool = null;
        assertEquals(128, brightness());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(menu.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void withoutThePairedHeadbandTheToolAsksForIt() {
        MenuActivity menu = MenuTest.login("13800000081");
        // With no bonded devices, the tool cannot find the headband it expects by name.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.emptySet()); // unpaired in the phone's settings
        LibBrightnessControlActivity lab = open(menu);
        Phone.waitFor(() -> "☬ 连接失败，未找到蓝牙知了头戴YFHT-0001".equals(ShadowToast.getTextOfLatestToast()));
        // Two taps on the next button with no headband connected end on the toast that asks for
        // the headband.
        Phone.tap(lab.binding.tvNext);
        Phone.tap(lab.binding.tvNext);
        assertEquals("请开启您的知了头戴", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whenTheSocketServiceGoesDownTheToolSaysSo() {
        LibBrightnessControlActivity lab = open(MenuTest.login("13800000082"));
        // Waits until the downlink socket exists and has a channel context, so that dropping the
        // links reaches a live connection.
        Phone.waitFor(() -> lab.downSocket != null && lab.downSocket.channelContext != null);
        // The server side closes its downlinks, and the tool must notice this and show its network
        // toast.
        LabRoutes.dropDownlinks();
        Phone.waitFor(() -> "当前网络不佳，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
