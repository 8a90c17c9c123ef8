/*
 * Data-binding class extending ViewBgAudioBinding. The constructors map the inflated tree into a
 * six-slot array, pass typed slots to the superclass and keep the content layout. A dirty flag
 * then requests and clears rebinding; no variables are bound, so executeBindings only resets that
 * flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melranix.cicada.R;

public class RecordListBinding extends ViewBgAudioBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view IDs to their slot in the bindings array; slots 0 and 1 are not listed here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.llTitleBar, 2);
        viewIdMap.put(R.id.rv_list, 3);
        viewIdMap.put(R.id.bnt_c, 4);
        viewIdMap.put(R.id.svProgress, 5);
    }

    public final LinearLayout contentLayout;
    public long dirtyFlags = -1L;

    public RecordListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    public RecordListBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // If slot 2 is null, no title bar binding is built and null is passed. The other slots are
        // cast directly.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , bindings[2] != null ? TitleBarLayoutBinding.bind((android.view.View) bindings[2]) : null
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.github.ybq.android.spinkit.SpinKitView) bindings[5]
        );
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.audioLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x1 and asks for a rebind, so a new binding reports
        // pending work until executeBindings runs.
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
