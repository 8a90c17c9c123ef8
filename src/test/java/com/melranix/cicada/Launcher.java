package com.melranix.cicada;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.headband.Headband;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as a phone would, under Robolectric: the Application and the launcher activity of
 * the manifest (or -Dlaunch.activity=CLASS with -Dlaunch.extras=k=v,k=v), runs the main looper and
 * follows the activities that get started; when one finishes, the one under it is the screen again.
 * Then it applies -Dlaunch.input (a list separated by ';' of "tap:ID", "tap:ID#N" for the N-th view
 * with that id, "type:ID=TEXT", addressed by view id name, and "back"), follows again, prints each visible
 * text of the screen it ends on with its view's id name and writes a PNG of it to
 * -Dlaunch.png (target/screen.png); each toast shown on the way is printed as "== Toast: TEXT" (its view's message when it shows a view). -Dlaunch.headband=YFHT-1000 puts the headband stand-in within
 * reach; -Dlaunch.pick=FILE is the image picked from the album. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /**
     * At most ten screens are followed per call, so an app that keeps starting screens cannot loop
     * forever.
     */
    private static final int MAX_SCREENS = 10;
    /** -Dlaunch.pick=FILE: the image that the user picks when the app opens the album (ACTION_PICK). */
    private static final String PICK = System.getProperty("launch.pick", "");

    /** The activities under the current one, as the phone's back stack keeps them. */
    private final Deque<ActivityController<? extends Activity>> under = new ArrayDeque<>();
    private ActivityController<? extends Activity> current;
    /** The request code that each started activity was started with; -1 when it was not started for a result. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    @Test
    public void launch() throws Exception {
        Phone.server();
        // Put within reach before the first screen starts, so a scan started at launch already
        // finds it.
        if (!System.getProperty("launch.headband", "").isEmpty()) {
            Headband.putInReach(System.getProperty("launch.headband"));
        }
        Context context = RuntimeEnvironment.getApplication();
        // A phone whose WeChat or QQ user is named (-Dstub.wechat.user, -Dstub.qq.user) has that app installed.
        String[][] signIns = {{"stub.wechat.user", "com.tencent.mm"}, {"stub.qq.user", "com.tencent.mobileqq"}};
        for (String[] signIn : signIns) {
            if (System.getProperty(signIn[0]) != null) {
                // A PackageInfo carrying only the package name is enough for the package manager
                // to list the app as installed.
                PackageInfo app = new PackageInfo();
                app.packageName = signIn[1];
                shadowOf(context.getPackageManager()).installPackage(app);
            }
        }
        Intent intent = firstIntent(context);
        Activity activity = follow(start(intent));
        String input = System.getProperty("launch.input", "");
        // An empty property gives one empty step, and doubled ';' give empty steps; all of them
        // are skipped.
        for (String step : input.split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            act(activity, step.trim());
            // After each step the server's answers get time to arrive, and any screen that the
            // step started is followed.
            waitForNetwork();
            activity = follow(activity);
        }
        System.out.println("== Screen: " + activity.getClass().getName());
        printTexts(activity, activity.getWindow().getDecorView());
        // The latest dialog may already be dismissed, so its texts are printed only while it is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog over it:");
            printTexts(activity, dialog.getWindow().getDecorView());
        }
        String png = System.getProperty("launch.png", "target/screen.png");
        writePng(activity.getWindow().getDecorView(), png);
        System.out.println("== PNG: " + png);
    }

    private Intent firstIntent(Context context) {
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
            // The first launcher activity found is started; the manifest must declare one, or
            // get(0) throws.
            intent = main.setClassName(context, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(context, name);
        }
        // Pairs with no '=', or starting with it, are skipped; a value keeps any later '=':
        // "a=b=c" puts "b=c" under "a". Every extra is a String.
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        // Throws when the class is not in the build; follow() catches this and stays on the
        // current screen.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (current != null) {
            // The screen under is paused, not stopped, and kept so that it can come back when the
            // new one finishes.
            current.pause();
            under.push(current);
        }
        current = Robolectric.buildActivity(type, intent).setup();
        waitForNetwork();
        return current.get();
    }

    /** Follows each activity that the current one starts, as long as its class is in the build. */
    private Activity follow(Activity activity) {
        for (int i = 0; i < MAX_SCREENS; i++) {
            // A finished screen with nothing under it stays the screen, as the last one on the
            // stack.
            if (activity.isFinishing() && !under.isEmpty()) {
                System.out.println("== Finished: " + activity.getClass().getName());
                ActivityController<? extends Activity> below = under.pop();
                if (requestCodes.getOrDefault(activity, -1) >= 0) { // its result, if only "canceled", goes to the screen that asked for it
                    shadowOf(below.get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                // Resumed only after its result has been delivered, as Android delivers a result
                // before onResume.
                current = below.resume();
                activity = current.get();
                waitForNetwork();
            }
            // Reading the intent takes it off the shadow's queue, so each started intent is
            // handled once.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent next = started == null ? null : started.intent;
            // The system's permission screen is never started: the request is answered as granted
            // and the loop looks again.
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                allow(activity);
                continue;
            }
            // Without -Dlaunch.pick, an album request is not answered; it falls through, gets
            // printed and ends the following.
            if (next != null && Intent.ACTION_PICK.equals(next.getAction()) && !PICK.isEmpty()) {
                BitmapFactory.decodeFile(PICK); // native graphics start on the main thread, before the app decodes on its own
                System.out.println("== Picked: " + PICK);
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PICK))));
                waitForNetwork();
                continue;
            }
            // An intent with no component cannot be started here, so following stops on the
            // current screen.
            if (next == null || next.getComponent() == null) {
                if (next != null) {
                    System.out.println("== Started: " + next);
                }
                return activity;
            }
            System.out.println("== Started: " + next.getComponent().getClassName());
            try {
                activity = start(next);
                // Keyed by activity, so that a result goes back only to a screen that started one
                // for a result.
                requestCodes.put(activity, started.requestCode);
            } catch (ClassNotFoundException e) {
                System.out.println("== Not in the build: " + next.getComponent().getClassName());
                return activity;
            }
        }
        // After MAX_SCREENS rounds, the last screen reached is returned, whether or not it is
        // finishing.
        return activity;
    }

    /** The user allows what the app asks for; then the network is up, as the system tells new receivers. */
    private void allow(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The deque runs from the nearest screen down, so when the current screen asked nothing,
        // the nearest screen under it that asked is answered.
        for (ActivityController<? extends Activity> below : under) { // asked by a screen that has started another since
            if (asked == null) {
                activity = below.get();
                asked = shadowOf(activity).getLastRequestedPermission();
            }
        }
        System.out.println("== Allowed: " + String.join(", ", asked.requestedPermissions));
        // Granted to the application, so later permission checks pass, and also passed to the
        // callback that the screen waits on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForNetwork();
    }

    /** Runs the main looper for a while, so that answers from the server come in. */
    private static void waitForNetwork() {
        // Fifty rounds of idling with a 20 ms sleep give background threads about a second to post
        // their answers to the looper.
        for (int i = 0; i < 50; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle();
        printToasts();
    }

    /**
     * Index of the first toast not yet printed; static, so it keeps counting across every call in
     * the run.
     */
    private static int toastsPrinted;

    /** Prints each toast shown since the last call: text that the user reads on the screen. */
    private static void printToasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < shown.size(); toastsPrinted++) {
            Toast toast = shown.get(toastsPrinted);
            // The text set on a toast is read from its shadow's field by reflection; it is null
            // for a toast built around a view.
            Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            // a toast that shows a view (blankj's ToastUtils) has its words in the view's message
            System.out.println("== Toast: " + (text == null && toast.getView() != null
                    ? ((TextView) toast.getView().findViewById(android.R.id.message)).getText() : text));
        }
    }

    private void act(Activity activity, String step) {
        // A dialog that is still showing takes "back" and is searched first for the view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();
        if (step.equals("back")) {
            if (dialogShown) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return;
        }
        // Every step other than "back" must hold ':', and a "type" step must also hold '=', or
        // substring throws.
        int colon = step.indexOf(':');
        String kind = step.substring(0, colon);
        String rest = step.substring(colon + 1);
        // The id ends at the first '=', so the typed text may itself contain '='; "#N" is only
        // read for taps.
        String id = kind.equals("type") ? rest.substring(0, rest.indexOf('=')) : rest;
        int nth = 0;
        if (!kind.equals("type") && id.contains("#")) {
            // N counts from 0 in drawing order: "tap:item#1" is the second view with that id.
            nth = Integer.parseInt(id.substring(id.indexOf('#') + 1));
            id = id.substring(0, id.indexOf('#'));
        }
        // An id name that the resources do not know gives 0.
        int viewId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        if (dialogShown) {
            collect(dialog.getWindow().getDecorView(), viewId, found);
        }
        // When the dialog holds too few matches, its matches are dropped and the screen is
        // searched, so N always counts within one window.
        if (found.size() <= nth) {
            found.clear();
            collect(activity.getWindow().getDecorView(), viewId, found);
        }
        if (found.size() <= nth) {
            throw new IllegalArgumentException("No view " + step + " on " + activity.getClass().getName());
        }
        View view = found.get(nth);
        if (kind.equals("type")) {
            ((EditText) view).setText(rest.substring(rest.indexOf('=') + 1));
        } else {
            // a finger on a view that takes no taps lands on the row or card around it that does
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
        }
    }

    /** The views with that id under the given one, in the order that they are drawn. */
    private static void collect(View view, int viewId, List<View> found) {
        if (view.getId() == viewId) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), viewId, found);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void printTexts(Activity activity, View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(idName(activity, view) + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(activity, group.getChildAt(i));
            }
        }
    }

    private static String idName(Activity activity, View view) {
        // "-" for a view with no id, or with an id that the resources give no name for.
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return activity.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "-";
        }
    }

    private void writePng(View root, String path) throws Exception {
        // A screen that was never laid out has zero size; 1080 by 1920 is used then, so that the
        // bitmap can still be made.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
