package app.common.callback;

/**
 * Told when the app's system settings page has been opened for the user.
 */
public interface SettingsCallback {

    /**
     * opened reports whether the settings page was actually shown.
     */
    void onResult(boolean opened);
}
