/*
 * Checks the two paths the launcher's start screen can take. On a first run the test accepts the
 * policy dialog, grants the requested permissions and walks the three guide pages to login. On a
 * later run, with agreement, guide and login already saved in preferences, the start goes straight
 * to the menu. launch resolves the launcher activity through the package manager, so the manifest
 * entry itself is tested, and allowAndConnect answers the permission request as the system would;
 * both are static and package-visible so other tests reuse them.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.melranix.cicada.activity.GuidePageActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.StartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.storage.prefs.SpUtils;

/** The app's start, from the launcher entry of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /**
     * Queries the manifest for activities answering MAIN with LAUNCHER in this package and takes
     * the first match, failing if it is not StartActivity; the same intent, made explicit, then
     * starts it.
     */
    static StartActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(StartActivity.class.getName(), name);
        return Phone.start(main.setClassName(app, name));
    }

    /** The user allows what the app asks for, and the network comes up. */
    static void allowAndConnect(StartActivity start) {
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertNotNull("the start asks for its permissions", asked);
        // Robolectric records the system permission dialog as a started activity with this action;
        // reading it here also removes it from the queue, so nextStarted later sees the real next
        // screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(start).getNextStartedActivity().getAction());
        // Grants at the application level first so later permission checks pass, then delivers an
        // all-granted result with the request's own code, as after the user taps allow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Phone.networkUp();
    }

    private static Intent nextStarted(StartActivity start) {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, because each
        // getNextStartedActivity call removes what it returns.
        Phone.waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunAgreesToThePolicyThenShowsTheGuideThenLogin() {
        StartActivity start = launch();
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("the policy dialog shows on the first run", policy.isShowing());
        Phone.tap(policy.findViewById(R.id.tv_positive));
        assertTrue(SpUtils.get("IS_AGREE", false));

        allowAndConnect(start);
        Intent guideIntent = nextStarted(start);
        assertEquals(GuidePageActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuidePageActivity guide = Phone.start(guideIntent);
        // One tap per guide page; the third tap leaves the guide, which is why login is expected
        // right after the loop.
        for (int page = 0; page < 3; page++) {
            Phone.tap(guide.findViewById(R.id.rl_next));
            Phone.pause(); // the guide's buttons ignore a second tap within a second
        }
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(SpUtils.get("GUIDE_FINISH", false));
    }

    @Test
    public void laterStartWithSavedLoginOpensTheMainMenu() {
        // With these three flags saved, the policy dialog, guide and login are all skipped,
        // leaving only the permission request before the menu.
        SpUtils.put("IS_AGREE", true);
        SpUtils.put("GUIDE_FINISH", true);
        SpUtils.put("LOGGED", true);
        StartActivity start = launch();
        allowAndConnect(start);
        assertEquals(MenuActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }
}
