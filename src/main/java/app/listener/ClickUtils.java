package app.listener;

/**
 * App-wide guard against double taps.
 */
public class ClickUtils {

    public static final long MIN_INTERVAL = 1000;

    public static long lastClickTime;

    /**
     * True when this call comes within MIN_INTERVAL ms of the previous one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        // Every call restarts the interval, fast or not, and all buttons share this one timestamp.
        lastClickTime = now;
        return fast;
    }
}
