package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.application.ZenApplication;

/**
 * Opens a page from code that holds no screen of its own: from the screen on top when there is
 * one, otherwise from the application as a new task.
 */
public class ActivityStarter {

    public static void startActivity(Intent intent) {
        if (!BaseActivity.activityStack.isEmpty()) {
            // The last element of activityStack is taken as the screen on top.
            Activity top = BaseActivity.activityStack.get(BaseActivity.activityStack.size() - 1);
            // A finishing screen is skipped, and the application starts the page instead.
            if (!top.isFinishing()) {
                top.startActivity(intent);
                return;
            }
        }
        Context context = ZenApplication.app;
        // Starting an activity from a context that is not an activity needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
