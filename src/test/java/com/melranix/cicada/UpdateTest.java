/*
 * Checks the about screen's version check against the version the backend advertises. With a newer
 * version, the offer dialog is accepted and the APK is downloaded through FileDownloader and
 * handed to the installer; the saved file must match the bytes the server serves. With the same
 * version, a toast says there is none. Each test reaches the about screen through openAbout (menu,
 * then my page, then about), and the after-method restores the first version.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melranix.cicada.activity.AboutZenActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.MyActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.ui.base.AppPaths;

import stub.backend.BackendServer;

/** The update check on the about screen, reached from my page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    @After
    public void firstVersionAgain() {
        // Runs after each test so a newer version set by one test does not carry over into the
        // next.
        BackendServer.setVersion("1.0.0", "1. 首个版本");
    }

    /** Logs in, opens my page from the menu and the about screen from my page. */
    private static AboutZenActivity openAbout() {
        MenuActivity menu = MenuTest.login("13800000001");
        // Waiting for the greeting to hold the user's name means the login's user data has arrived
        // before my page is opened.
        Phone.waitFor(() -> menu.binding.tvHello.getText().toString().contains("张明"));
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        Phone.waitFor(() -> my.userInfo != null);
        // The row's title is checked before the tap, so a reordered my-page menu fails here
        // instead of opening another screen.
        assertEquals("关于知了", MenuTest.text(my.binding.rvMyMenu, 3, R.id.tv_title));
        MenuTest.tapItem(my.binding.rvMyMenu, 3);
        return Phone.start(MenuTest.next(my));
    }

    /** As Android does for a service of the app's own process: creates it and hands its binder to whoever binds it. */
    private static void bindable(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        // Registers the created service's binder for this intent, so a later bindService with it
        // receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        BackendServer.setVersion("1.0.1", "1. 修复已知问题");
        // The phone's shared storage is mounted and holds the app's external files folder, as on a device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cuts the app-specific tail off the download folder's path, leaving the storage root that
        // the folder lies under.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppPaths.downloadDir.replaceFirst("/Android/data/.*", "")));
        // The download library's service is made bindable before the offer is accepted and the
        // download starts.
        bindable(FileDownloadService.SeparateProcessService.class);
        AboutZenActivity about = openAbout();
        Phone.tap(about.binding.checkVersionItem.llTitleBar);
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        Phone.tap(offer.findViewById(R.id.tvCommit));

        Intent install = MenuTest.next(about);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.melranix.cicada.file.provider", install.getData().getAuthority());
        // The read-grant flag must be set so the installer can open the file provider's content
        // URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] served;
        // Fetches the same file straight from the server to compare byte for byte with what was
        // saved.
        try (InputStream in = new URL(System.getProperty("cicada.server") + "files/cicada-1.0.1.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertEquals("cicada-1.0.1.apk", install.getData().getLastPathSegment());
        assertArrayEquals(served, Files.readAllBytes(Paths.get(AppPaths.downloadDir, "cicada-1.0.1.apk")));
    }

    @Test
    public void theSameVersionSaysThereIsNone() {
        AboutZenActivity about = openAbout();
        Phone.tap(about.binding.checkVersionItem.llTitleBar);
        Phone.waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
