package app.listener;

import android.view.View;

/**
 * Click listener that ignores a second tap on the same listener within MIN_INTERVAL ms, so one
 * action is not started twice.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 1000;

    /**
     * Kept per listener and starting at 0, so the first tap always goes through.
     */
    public long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // A tap exactly MIN_INTERVAL ms after the last accepted one passes; ignored taps leave
        // lastClickTime unchanged.
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
