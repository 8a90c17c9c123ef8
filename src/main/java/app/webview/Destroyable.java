package app.webview;

/**
 * Like {@link Closeable}, but who's methods cannot throw checked exceptions.
 */
public interface Destroyable {

    /**
     * Destroys the {@link Destroyable} object, cleaning up any resources it consumes.
     */
    void destroy();
}
