package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.RemarksActivity;
import com.melranix.cicada.activity.ReportListActivity;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.retrofit.CicadaProtocol;
import com.melranix.cicada.xpfweb.GaugeWebActivity;
import com.melranix.cicada.xpfweb.ReportWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;

/** The menu's report tile, the report list, a report's page, deleting a report; a report's remarks. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * File name of the row-0 report. The report page URL and the remarks screen are keyed by it.
     */
    static final String NEWEST = "10020_093012_20240310093012_20240310095959_0.v";

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** Logs in, waits for the user's data, and opens the report list from the menu's report tile. */
    static ReportListActivity reportList(String phone, String name) {
        ZenApplication.app.initUM(); // what the application does on start once the user has agreed to the policy
        Utils.init(ZenApplication.app); // the utility library's activity tracking starts with this process, not an earlier test's
        MenuActivity menu = MenuTest.login(phone);
        // The greeting holds the name only after the user's data has loaded, and the tile is
        // tapped after that.
        Phone.waitFor(() -> menu.binding.tvHello.getText().toString().contains(name));
        MenuTest.tapItem(menu.binding.rvSetting, 0);
        return Phone.start(MenuTest.next(menu));
    }

    @Test
    public void theReportTileListsTheReportsOpensOneAndDeletesOne() {
        ReportListActivity list = reportList("13800000020", "钱进");
        // This account has four reports; row 3 is the locked one.
        Phone.waitFor(() -> list.adapter.getData().size() == 4);
        RecyclerView rows = list.binding.rvReportList;
        assertEquals("用户名称： 钱进", MenuTest.text(rows, 0, R.id.tv_report_name));
        assertEquals("86.5", MenuTest.text(rows, 0, R.id.tv_rv_reportList_score));
        assertEquals("未解锁", MenuTest.text(rows, 3, R.id.tv_rv_reportList_comprehensive));

        MenuTest.tapItem(rows, 3); // locked, and the account has no measurements left
        Phone.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前测量次数不足！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // Keeps the next tap more than a second after the previous one.
        Phone.pause();
        MenuTest.tapItem(rows, 0); // its measure reason was given: the report page opens
        ReportWebViewActivity page = Phone.start(MenuTest.next(list));
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        // startsWith is used because the URL may carry more after the device parameter.
        assertTrue(url, url.startsWith(CicadaProtocol.reportUrl + "reportDetailsNew/?eegfilename=" + NEWEST + "&device=android"));

        Phone.tap(list.binding.tvManage);
        // The file name is taken before deleting, because row 2 leaves the list.
        String deleted = list.adapter.getData().get(2).getEegfilename();
        // Row 2 may be off screen, so the test scrolls and waits for its holder to exist before
        // tapping its delete icon.
        rows.scrollToPosition(2);
        Phone.waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        Phone.tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivDelete));
        // Deleting first asks for confirmation in a dialog.
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        Phone.waitFor(() -> list.adapter.getData().size() == 3);
        assertTrue(list.adapter.getData().stream().noneMatch(r -> r.getEegfilename().equals(deleted)));

        Phone.pause();
        Phone.tap(list.binding.textView); // the scale page
        GaugeWebActivity gauge = Phone.start(MenuTest.next(list));
        assertEquals(AppConfig.getServerSetting() + "gauge/#/?id=2&uid=10020", shadowOf(gauge.binding.h5Webview).getLastLoadedUrl());
    }

    @Test
    public void anAccountWithoutReportsSeesTheEmptyList() {
        ReportListActivity list = reportList("13800000021", "孔琳");
        // The test waits until the empty-list text view exists before reading it.
        Phone.waitFor(() -> list.nullDataText != null);
        assertEquals("报告暂时是空的~", list.nullDataText.getText().toString());
        assertEquals(0, list.adapter.getData().size());
    }

    /** The remarks screen as the report screens open it for their report: an empty remark is refused, a saved one is listed again. */
    @Test
    public void aSavedRemarkIsShownAgainAndAnEmptyOneIsRefused() {
        // The logged-in user's name is shown as the remark's author.
        MenuTest.login("13800000020");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemarksActivity.class).putExtra("name", NEWEST);
        RemarksActivity remarks = Phone.start(intent);
        Phone.tap(remarks.binding.commitLayout); // nothing typed
        Phone.waitFor(() -> "请输入备注".equals(ShadowToast.getTextOfLatestToast()));

        remarks.binding.remarkEdit.setText("测量前喝了咖啡");
        Phone.tap(remarks.binding.commitLayout);
        Phone.waitFor(() -> remarks.adapter.getData().size() == 1);
        // A second screen for the same intent has to list the remark from its own load.
        RemarksActivity again = Phone.start(intent);
        Phone.waitFor(() -> again.adapter.getData().size() == 1);
        assertEquals("测量前喝了咖啡", MenuTest.text(again.binding.remarkList, 0, R.id.tv_remark_content));
        assertEquals("by:钱进", MenuTest.text(again.binding.remarkList, 0, R.id.tv_remark_author));
    }
}
