package app.common.callback;

/**
 * Answer of a permission or update prompt: true when the user chose to go on without it.
 */
public interface PermissionCallback {

    /**
     * false means the user did not choose to go on without it.
     */
    void onResult(boolean result);
}
