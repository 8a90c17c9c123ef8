// Stand-in for the androidx data binding library (androidx.databinding:databinding-runtime): only
// the members this app calls.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to the binding class made for it.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /** Mappers of the libraries this one builds on; they are asked for the layouts it lacks. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
