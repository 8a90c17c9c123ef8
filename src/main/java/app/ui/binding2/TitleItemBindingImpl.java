/*
 * Concrete data binding for a title bar layout with no bound variables. It maps the root and four
 * child views into an array by id, passes them to the superclass, and then only tracks a single
 * dirty flag. sViewsWithIds gives each id its array slot, mapBindings fills the five slots, and
 * the constructor hands them on.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.cicada.R;

/** Data binding without bound variables; it only maps the title views. */
public class TitleItemBindingImpl extends ItemTitleBar2Binding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids to slots in the array that mapBindings returns: iv_left to 1, tv_title to 2,
     * tv_title2 to 3 and iv_right to 4. Slot 0 holds the root, which is read as a LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_left, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_title2, 3);
        sViewsWithIds.put(R.id.iv_right, 4);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    public TitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    public TitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] list) {
        // The 0 is the count of observed local fields, since there are no variables. List slots
        // are passed in the superclass's parameter order, not in slot order.
        super(bindingComponent, root, 0
                    , (android.widget.ImageView) list[1]
                    , (android.widget.ImageView) list[4]
                    , (android.widget.LinearLayout) list[0]
                    , (android.widget.TextView) list[2]
                    , (android.widget.TextView) list[3]
        );
        // Clears the root container's tag after mapBindings has used the layout's tags to place
        // the views.
        this.llContainer.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock on this that invalidateAll and executeBindings use
        // to write it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // Called outside the lock; asks the framework to schedule executeBindings.
        requestRebind();
    }

    // Nothing is bound, so executing only clears the dirty flag.
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
