package app.webview;

/**
 * Marker interface that only carries a type parameter.
 *
 * @param <T> the carried type
 */
public interface TypedMarker<T> {
}
