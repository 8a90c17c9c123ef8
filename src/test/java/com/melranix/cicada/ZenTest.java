/*
 * Drives the meditation screen under Robolectric in two ways. In the first, the music is deleted,
 * fetched again by a fresh start of the app, registered with the media shadow, and the one-minute
 * session runs to its report. In the second, the session is stopped early through the back dialog
 * and must still save an average. meditate carries both from the menu tile through permissions,
 * the socket connection and the wave check to the started count-down. It keeps the controller in a
 * field that the after-method tears down. text searches a dialog's view tree for a shown label.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.ZenActivity;
import com.melranix.cicada.activity.ZenReportActivity;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.bean.zenReport.MeditationRecordBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import app.storage.prefs.SpUtils;
import app.ui.base.AppPaths;

/** A meditation from the menu's tile, with its music and spoken guidance, to its report. */
@RunWith(RobolectricTestRunner.class)
public class ZenTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /**
     * Null until meditate builds the screen, so the teardown skips a test that failed before then.
     */
    private ActivityController<ZenActivity> zen;

    /** The meditation screen has finished: the phone destroys it, which lets go of the headband. */
    @After
    public void destroyZen() {
        if (zen != null) {
            zen.pause().stop().destroy();
        }
    }

    /** From the menu's meditation tile through the wave check to the start of the meditation. */
    private ZenActivity meditate(MenuActivity menu) {
        ZenApplication.app.initUM();
        Utils.init(ZenApplication.app);
        // Position 1 of the mode list; the class check below fails if it is not the meditation
        // screen.
        MenuTest.tapItem(menu.binding.rvMode, 1);
        Intent intent = MenuTest.next(menu);
        assertEquals(ZenActivity.class.getName(), intent.getComponent().getClassName());
        zen = Robolectric.buildActivity(ZenActivity.class, intent).setup();
        ZenActivity activity = zen.get();
        // Answered right after setup, since the screen makes its request while being set up.
        allowPermissions(activity);
        Phone.waitFor(() -> activity.socketConnected);
        Phone.tap(activity.binding.nextText);
        // Called by hand because Robolectric creates no drawing surface for the wave view.
        activity.binding.waveView.surfaceCreated(activity.binding.waveView.getHolder());
        Phone.waitFor(() -> "接触良好，点击开始冥想".equals(activity.binding.nextText.getText().toString()));
        Phone.tap(activity.binding.nextText);
        assertEquals(ZenActivity.Step.START_TEST, activity.step);
        // The phone tells the count-down, shown with the title bar, that its window is visible: it ticks.
        activity.binding.timer.dispatchWindowVisibilityChanged(View.VISIBLE);
        return activity;
    }

    /** The user taps "allow" on the permission request the screen makes. */
    private static void allowPermissions(ZenActivity activity) {
        // asked is null when no request was made, and the next line then throws instead of failing
        // an assertion.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    @Test
    public void aMeditationRunsToItsReport() {
        MenuActivity menu = MenuTest.login("13800000070", "YFHT-1000");
        File music = new File(AppPaths.MUSIC_PATH, "meditationmusic.mp3");
        // Deleting the track makes the later app start download it again; the wait below polls its
        // length.
        music.delete();
        SpUtils.put("IS_AGREE", true);
        SpUtils.put("GUIDE_FINISH", true);
        // With agreement and guide saved, this start goes straight to the permission request and
        // then fetches what is missing.
        StartTest.allowAndConnect(StartTest.launch()); // the app's next start fetches the music it lacks
        Phone.waitFor(() -> music.length() > 44);
        // Registers a 60000 ms duration for this path; without an entry the media shadow has no
        // info for the source and cannot prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        SpUtils.put("ZEN_SETINGTIME", 1); // one minute, as the settings screen saves it
        ZenActivity activity = meditate(menu);
        Phone.waitFor(() -> DataSource.toDataSource(music.getPath()).equals(shadowOf(activity.mediaPlayer).getDataSource()));
        Phone.waitFor(() -> activity.sliDataSet.getEntryCount() >= 4); // the socket's values
        assertTrue(activity.binding.keepText.getText().toString().startsWith("冥想等级 "));
        // Waits until the background colour equals the level colour for the last chart entry's
        // value, cut to an int.
        Phone.waitFor(() -> activity.bgColor == activity.getLevelColor( // the rings follow them
                (int) activity.sliDataSet.getEntryForIndex(activity.sliDataSet.getEntryCount() - 1).getY()));
        // Advances the main looper by the one-minute setting so the count-down ends without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(ZenActivity.Step.TEST_END, activity.step);
        Phone.waitFor(() -> activity.reportDialog.isShowing());
        // The button is found by its shown text, searching the dialog window's decor view.
        Phone.tap(text(activity.reportDialog.getWindow().getDecorView(), "查看报告"));
        Intent intent = MenuTest.next(activity);
        assertEquals(ZenReportActivity.class.getName(), intent.getComponent().getClassName());
        MeditationRecordBean recorded = SpUtils.get("ZEN_REPORT", new MeditationRecordBean());
        // The saved record must carry a positive id.
        assertTrue(recorded.getId() > 0);
        ZenReportActivity report = Phone.start(intent);
        // the stand-in's meditations of the last week: the one recorded
        RecyclerView areas = report.findViewById(R.id.rv_sli_percentage_chart_time);
        RecyclerView averages = report.findViewById(R.id.rv_sli_average_time);
        Phone.waitFor(() -> averages.getAdapter() != null);
        assertEquals(1, areas.getAdapter().getItemCount());
        assertEquals(1, averages.getAdapter().getItemCount());
    }

    @Test
    public void stoppingEarlyRecordsWhatWasMeditated() {
        MenuActivity menu = MenuTest.login("13800000072");
        ZenActivity activity = meditate(menu);
        Phone.waitFor(() -> activity.sliDataSet.getEntryCount() >= 3);
        // Goes through onBackPressed so the screen's own back dialog decides what happens, not the
        // system's navigation.
        activity.onBackPressed();
        assertTrue(activity.backDialog.isShowing());
        Phone.tap(activity.backDialog.findViewById(R.id.tv_positive)); // leave now
        Intent intent = MenuTest.next(activity);
        assertEquals(ZenReportActivity.class.getName(), intent.getComponent().getClassName());
        MeditationRecordBean recorded = SpUtils.get("ZEN_REPORT", new MeditationRecordBean());
        // After an early stop with at least three values, the saved average must still be above
        // zero.
        assertTrue(recorded.getSli_avg().floatValue() > 0);
    }

    /** The shown view with that text under a view. */
    static TextView text(View view, String text) {
        // A match needs the exact text and a shown view, so a hidden view with the same label is
        // skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth first in child order and returns the first match; null when nothing
            // under the view matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
