package app.webview;

/**
 * Callback interface for regular callback.
 *
 * @param <T> Type that is passed into the callback method.
 */
public interface Callback<T> {

    /**
     * Called on callback.
     *
     * @param value Value of type {@link T} that is passed to the callback.
     */
    void accept(T value);
}
