// Stand-in for the androidx data binding library (androidx.databinding:databinding-runtime and the
// classes its compiler generates): only the members this app calls.
package androidx.databinding;

/**
 * The component handed to bindings. The app declares no binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
