package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.melranix.cicada.activity.BrainStateMeasurementScaleActivity;
import com.melranix.cicada.activity.BrainTestActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.MyActivity;
import com.melranix.cicada.activity.ReportListActivity;
import com.melranix.cicada.activity.userManage.SelectUserActivity;
import com.melranix.cicada.activity.userManage.UserInfoDetailActivity;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.bean.report.SimpleReportListBean;
import com.melranix.cicada.fragments.userManage.UserFragment;
import com.melranix.cicada.xpfweb.ReportWebViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.listener.FileLogger;
import app.storage.prefs.SpUtils;
import com.melranix.cicada.dao.bean.UserInformationBean;
import stub.backend.BackendServer;

/** A brain-state measurement from the menu, its upload, the scale and the report; one made for a member. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first measurement finds the account's two uses
public class MeasurementTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /**
     * From the menu's measurement tile (agreeing to use one of the account's measurements) through the
     * wave check to the end of the measurement; the headband streams in real time, the test's minutes
     * pass on the looper's clock.
     */
    private ActivityController<BrainTestActivity> measurement;

    /** The measurement screen has finished: the phone destroys it, which lets go of the headband. */
    @After
    public void destroyMeasurement() {
        // Null when this test never built the measurement screen; JUnit makes a new instance for
        // each test.
        if (measurement != null) {
            measurement.pause().stop().destroy();
        }
    }

    private BrainTestActivity measure(MenuActivity menu) {
        // The app's process on a phone where the policy was agreed sets up AppConfig (Robolectric names no
        // process), and utilcode's provider hands it the application of this run.
        ZenApplication.app.initUM();
        Utils.init(ZenApplication.app);
        MenuTest.tapItem(menu.binding.rvMode, 0);
        // Using one of the account's measurements needs the dialog's confirmation before the
        // screen is started.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        Intent intent = MenuTest.next(menu);
        assertEquals(BrainTestActivity.class.getName(), intent.getComponent().getClassName());
        // Its own controller, so the @After can destroy it and let go of the headband.
        measurement = Robolectric.buildActivity(BrainTestActivity.class, intent).setup();
        BrainTestActivity test = measurement.get();
        Phone.waitFor(() -> test.deviceConnected);
        Phone.tap(test.binding.tvNext);
        test.binding.zvWave.surfaceCreated(test.binding.zvWave.getHolder()); // the phone shows the wave's surface
        Phone.waitFor(() -> "接触良好，点击开始测量".equals(test.binding.tvNext.getText().toString()));
        Phone.tap(test.binding.tvNext);
        assertEquals("测量中", test.binding.tvMind.getText().toString());
        // 2 × 250 × 7 = 3500 bytes in the log; once the file reaches that size the headband is
        // streaming, and the clock can be moved on.
        Phone.waitFor(() -> FileLogger.getInstance().getFile().length() >= 2 * 250 * 7); // two seconds of frames
        // The rest of the measurement passes at once on the looper's clock, after which progress
        // must read 100%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(test.getTestSeconds()));
        assertEquals("100%", test.binding.tvProgress.getText().toString());
        return test;
    }

    /** Taps an answer (a tag) in a group (a row) of the scale. */
    private static void tapTag(RecyclerView groups, int row, int tag) {
        // The row is scrolled into view first, because a row off screen has no view holder to tap.
        groups.scrollToPosition(row);
        Phone.waitFor(() -> groups.findViewHolderForAdapterPosition(row) != null);
        Phone.tap(((ViewGroup) groups.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tagTypeItem)).getChildAt(tag));
    }

    /** The showing dialog's view with that text. */
    private static TextView text(View view, String text) {
        // Depth first, and only a view on screen counts, so a hidden view with the same text is
        // passed over.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog is showing, so waitFor keeps polling.
        return dialog == null || !dialog.isShowing() ? null : text(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Runs first by name, while this account still has both uses; it ends with one left, which the
     * upload-failure test then uses.
     */
    @Test
    public void aMeasurementIsUploadedScaledAndReported() throws Exception {
        MenuActivity menu = MenuTest.login("13800000019");
        BrainTestActivity test = measure(menu);
        Intent intent = MenuTest.next(test);
        assertEquals(BrainStateMeasurementScaleActivity.class.getName(), intent.getComponent().getClassName());
        // The stub backend received the measurement file under the screen's own file name.
        assertNotNull(BackendServer.uploadedFile(test.uploadFile.getFileName()));
        String report = intent.getStringExtra("REPORT_NAME");
        // Every ".v" in the name becomes "_0.v": "a.v" gives the report name "a_0.v".
        assertEquals(test.uploadFile.getFileName().replace(".v", "_0.v"), report);

        BrainStateMeasurementScaleActivity scale = Phone.start(intent);
        // The layout as it stands (the layouts are being reworked) gives the title bar the whole height and
        // the avatar the screen's size; the phone's user sees the list under a title bar and an avatar of their own size.
        scale.binding.llTitle.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        scale.binding.ivHead.getLayoutParams().height = scale.binding.ivHead.getLayoutParams().width = 96;
        scale.binding.getRoot().requestLayout();
        tapTag(scale.binding.rvMeasureReason, 0, 0); // 常规检查
        tapTag(scale.binding.rvMeasureReason, 1, 1); // 状态一般
        // One tag tapped in each of the two groups makes the scale count as answered.
        assertTrue(scale.answered);
        Phone.tap(scale.binding.tvMemberOpen);
        Intent shown = MenuTest.next(scale);
        assertEquals(ReportWebViewActivity.class.getName(), shown.getComponent().getClassName());
        // The report page is opened for this report's file name.
        assertTrue(shown.getStringExtra("msg").contains("eegfilename=" + report));

        // Index 0 of the menu's settings list opens the report list.
        MenuTest.tapItem(menu.binding.rvSetting, 0);
        ReportListActivity list = Phone.start(MenuTest.next(menu));
        SimpleReportListBean[] listed = new SimpleReportListBean[1];
        Phone.waitFor(() -> (listed[0] = list.adapter.getData().stream()
                .filter(r -> report.equals(r.getEegfilename())).findFirst().orElse(null)) != null);
        assertTrue(listed[0].getScore() > 0); // the alpha share of the recorded frames
        // made with one of the account's two uses, which it took: its row is unlocked
        int row = list.adapter.getData().indexOf(listed[0]);
        // An unlocked row shows the report's score description.
        assertEquals(listed[0].getScoredesription(), MenuTest.text(list.binding.rvReportList, row, R.id.tv_rv_reportList_comprehensive));
        MenuTest.tapItem(menu.binding.rvMode, 0);
        // The next measurement asks to spend the single use that is left.
        Phone.waitFor(() -> dialogText("尊敬的用户，您的主账户“脑状态测量”服务剩余1次，是否消耗1次服务机会？") != null);
    }

    /** My page's "switch user", the row of this member (null: the account itself), back; my page then shows the name. */
    private static void switchTo(MyActivity my, String member, String shown) {
        Phone.pause();
        Phone.tap(my.binding.llCutUser);
        Intent intent = MenuTest.next(my);
        SelectUserActivity select = Phone.start(intent);
        UserFragment page = OrgUsersTest.userPage(select);
        // The account's own row when member is null; otherwise the end button of the member's row.
        Phone.tap(member == null ? page.binding.llUserManage.itemLayout : OrgUsersTest.row(page.binding.rvUserManage, member).findViewById(R.id.llEnd));
        // In the saved user, mid 0 is the account itself and any other mid is a member; waits
        // until this matches the choice.
        Phone.waitFor(() -> (SpUtils.get("USER_INFORMATION", new UserInformationBean()).getMid() == 0) == (member == null));
        select.onBackPressed();
        // The select screen was started by the test, not by my page, so its result is handed over
        // by hand after back finishes it.
        shadowOf(my).receiveResult(intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Phone.waitFor(() -> shown.equals(my.binding.myNameText.getText().toString()));
    }

    /** My page's card, its data row: the reports of whom the account measures for. */
    private static ReportListActivity cardsReports(MyActivity my) {
        Phone.pause();
        Phone.tap(my.binding.llUserInfo);
        UserInfoDetailActivity detail = Phone.start(MenuTest.next(my));
        Phone.tap(detail.binding.llData);
        return Phone.start(MenuTest.next(detail));
    }

    @Test
    public void aMeasurementWhileSwitchedToAMemberIsListedAsHisAlone() throws Exception {
        MenuActivity menu = MenuTest.login("13800000040");
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        // My page must have loaded the user before the switch.
        Phone.waitFor(() -> my.userInfo != null);
        switchTo(my, "王小明", "王小明");
        BrainTestActivity test = measure(menu);
        String report = MenuTest.next(test).getStringExtra("REPORT_NAME"); // uploaded and reported: the scale opens
        ReportListActivity his = cardsReports(my);
        Phone.waitFor(() -> his.adapter.getData().size() == 1);
        assertEquals(report, his.adapter.getData().get(0).getEegfilename());
        assertEquals("用户名称： 王小明", MenuTest.text(his.binding.rvReportList, 0, R.id.tv_report_name));

        // back to the account itself: its own list holds none of his
        switchTo(my, null, "林晓");
        ReportListActivity own = cardsReports(my);
        // The empty list is checked only once nullDataText has been set.
        Phone.waitFor(() -> own.nullDataText != null);
        assertEquals(0, own.adapter.getData().size());
    }

    @Test
    public void whenTheUploadFailsTheScreenOffersToUploadAgain() throws Exception {
        MenuActivity menu = MenuTest.login("13800000019");
        // The FTP stub is offline only during the measurement; finally brings it back so that
        // later uploads, and later tests, can succeed.
        BackendServer.setFtpOnline(false);
        BrainTestActivity test;
        try {
            test = measure(menu);
            Phone.waitFor(() -> dialogText("数据上传失败，请检查网络连接！") != null);
        } finally {
            BackendServer.setFtpOnline(true);
        }
        // With the FTP stub back online, uploading again stores the file and opens the scale.
        Phone.tap(dialogText("重新上传"));
        Intent intent = MenuTest.next(test);
        assertEquals(BrainStateMeasurementScaleActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(BackendServer.uploadedFile(test.uploadFile.getFileName()));
    }
}
