/*
 * Drives one sleep session end to end under Robolectric. It logs in, deletes the four tracks and
 * opens the sleep screen from the mode list, then waits for the tracks, the headband link and the
 * wave check before starting the session. The main looper then runs past the one-minute setting,
 * so the screen hands over to its report, whose saved average and time list are checked. The
 * session file written under the data path is read back, uploaded through the FTP helper, and the
 * quick report reached from the settings list must show it. The sleep screen's controller is kept
 * in a field so the after-method can take it down whether the test passes or fails.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.ixravia.zenlibrary.dao.UploadFileBean;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.SleepActivity;
import com.melranix.cicada.activity.SleepReportActivity;
import com.melranix.cicada.activity.SleepReportQuickActivity;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.STEP;
import com.melranix.cicada.dao.bean.zenReport.MeditationRecordBean;
import com.melranix.cicada.dao.bean.UserInformationBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import app.config.AppConfig;
import app.ftp.EmptyUploadListener;
import app.ftp.FtpUploader;
import app.storage.prefs.SpUtils;
import app.ui.base.AppPaths;

/** A sleep induction from the menu's tile, with the server's sleep music, to its report. */
@RunWith(RobolectricTestRunner.class)
public class SleepTest {

    /**
     * Runs once before the class's only test, so the server setup is not repeated per test.
     */
    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /**
     * Set only once the screen is built; it stays null if the test fails earlier, which the
     * teardown checks for.
     */
    private ActivityController<SleepActivity> sleep;

    @After
    public void destroySleep() {
        if (sleep != null) {
            // Takes the screen through pause, stop and destroy in lifecycle order, as the phone
            // does when it leaves a screen.
            sleep.pause().stop().destroy();
        }
    }

    @Test
    public void aSleepWithTheMusicDownloadedFirstRunsToItsReport() {
        MenuActivity menu = MenuTest.login("13800000071", "YFHT-1000");
        ZenApplication.app.initUM();
        Utils.init(ZenApplication.app);
        SpUtils.put("SLEEP_SETINGTIME", 1); // one minute, as the settings screen saves it
        for (String name : new String[]{"rain.mp3", "ocean.mp3", "forest.mp3", "meditationmusic.mp3"}) {
            new File(AppPaths.audioDir, name).delete(); // the music is not on the phone yet
        }
        // Position 2 of the mode list must be the sleep entry; the class check two lines below
        // fails if the list order changes.
        MenuTest.tapItem(menu.binding.rvMode, 2);
        Intent intent = MenuTest.next(menu);
        assertEquals(SleepActivity.class.getName(), intent.getComponent().getClassName());
        // Built here rather than through a start helper so the controller can be kept in the field
        // for the teardown.
        sleep = Robolectric.buildActivity(SleepActivity.class, intent).setup();
        SleepActivity activity = sleep.get();
        // the server's tracks play from their links while they are downloaded
        Phone.waitFor(() -> activity.sleepMusic.size() == 4 && activity.players.size() == 4);
        // Only one of the four files is waited on, as evidence that the downloads write into the
        // audio folder while playback already runs from the links.
        Phone.waitFor(() -> new File(AppPaths.audioDir, "forest.mp3").length() > 44);

        Phone.waitFor(() -> activity.deviceConnected);
        Phone.tap(activity.binding.nextText);
        // Called by hand because Robolectric creates no drawing surface for the wave view.
        activity.binding.waveView.surfaceCreated(activity.binding.waveView.getHolder());
        Phone.waitFor(() -> "接触良好，点击开始睡眠".equals(activity.binding.nextText.getText().toString()));
        Phone.tap(activity.binding.nextText);
        assertEquals(STEP.START, activity.step);
        activity.binding.timer.dispatchWindowVisibilityChanged(View.VISIBLE); // the phone shows the count-down
        Phone.waitFor(() -> activity.sliDataSet.getEntryCount() >= 3); // the socket's values
        assertTrue(activity.binding.statusText.getText().toString().startsWith("意识 Sli "));

        // Advances the main looper's clock by the whole one-minute setting, so the count-down ends
        // and the report is started without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent report = MenuTest.next(activity);
        assertEquals(SleepReportActivity.class.getName(), report.getComponent().getClassName());
        // The default of 0 passed here makes a missing extra fail the check, since the extra must
        // be 1.
        assertEquals(1, report.getIntExtra("TAG", 0));
        MeditationRecordBean recorded = SpUtils.get("SLEEP_REPORT", new MeditationRecordBean());
        assertTrue(recorded.getSli_avg().floatValue() > 0);
        SleepReportActivity shown = Phone.start(report);
        RecyclerView times = shown.findViewById(R.id.rv_sli_cur_trend_line_chart_time);
        assertTrue(times.getAdapter().getItemCount() > 0); // the session's Sli over its time

        // the session's record on the phone, named by the headband's number, shows its times
        String uid = SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid() + "";
        // Lists only files starting with 1000_ and this user's uid; exactly one means this session
        // wrote one record and no other matching file is present.
        File[] files = new File(AppPaths.DATA_PATH).listFiles((dir, name) -> name.startsWith("1000_" + uid + "_"));
        assertEquals(1, files.length);
        UploadFileBean record = new UploadFileBean(files[0], 917);
        assertTrue(record.getStartTime().matches("开始时间：\\d+月.+"));
        assertTrue(record.getEndTime().matches("结束时间：\\d+月.+"));
        // The pattern requires zero hours, which a one-minute session always gives.
        assertTrue(record.getDuration().matches("时长：0h \\d+min \\d+s"));
        upload(record);
        MenuTest.tapItem(menu.binding.rvSetting, 2); // the menu's 睡眠 tile
        Intent quickIntent = MenuTest.next(menu);
        assertEquals(SleepReportQuickActivity.class.getName(), quickIntent.getComponent().getClassName());
        SleepReportQuickActivity quick = Phone.start(quickIntent);
        Phone.waitFor(() -> quick.binding.sliCurTrendTimeList.getAdapter() != null); // the uploaded session's Sli
        assertTrue(quick.binding.sliCurTrendTimeList.getAdapter().getItemCount() > 0);
    }

    /** Uploads the record to the FTP service as the record list's upload does (it lists records from 0.5 MB). */
    private static void upload(UploadFileBean record) {
        // A one-element array lets the anonymous listener set the flag from the upload thread
        // while the test thread polls it.
        boolean[] done = new boolean[1];
        FtpUploader ftp = FtpUploader.getInstance();
        ftp.setServer(AppConfig.getServerHost("203.0.113.10"), 917);
        ftp.setCredentials("FTP_USER", "FTP_PASSWORD");
        ftp.setListener(new EmptyUploadListener() {
            @Override
            public void onResult(boolean result) {
                // The file is sent from the result callback, whatever boolean it receives, with
                // 500 as the last argument.
                FtpUploader.getInstance().upload(record.getFile(), record.getFTPPath(), 500);
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        // prepare runs on the test thread before connect starts on its own thread; the test then
        // polls for onComplete instead of blocking inside connect.
        ftp.prepare();
        new Thread(ftp::connect).start();
        Phone.waitFor(() -> done[0]);
    }
}
