/*
 * Data-binding class for the layout it is built on. The two-argument constructor calls
 * ViewDataBinding.mapBindings to collect 28 views into an array, with sViewsWithIds placing each
 * id-bearing view at a fixed index. The three-argument constructor casts those slots and passes
 * them to the ViewScanBackgroundMusicBinding superclass. dirtyFlags is read and written only under
 * the instance lock and records whether a rebind is pending. invalidateAll sets it and requests a
 * rebind, while executeBindings only clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityScanBinding extends ViewScanBackgroundMusicBinding {

    /**
     * Null tells mapBindings there are no include entries to resolve. The title bar at index 2 is
     * bound by hand in the constructor instead.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Covers indexes 2 to 27. Indexes 0 and 1 are absent from the map, so mapBindings fills them
     * from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until
     * executeBindings first runs.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // View ids mapped to their index in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.melranix.cicada.R.id.llTitleBar, 2);
        sViewsWithIds.put(com.melranix.cicada.R.id.rl_san_end, 3);
        sViewsWithIds.put(com.melranix.cicada.R.id.rl_scan_end_top, 4);
        sViewsWithIds.put(com.melranix.cicada.R.id.iv_all, 5);
        sViewsWithIds.put(com.melranix.cicada.R.id.tv_all, 6);
        sViewsWithIds.put(com.melranix.cicada.R.id.tv_select_number, 7);
        sViewsWithIds.put(com.melranix.cicada.R.id.rv_list, 8);
        sViewsWithIds.put(com.melranix.cicada.R.id.bnt_add, 9);
        sViewsWithIds.put(com.melranix.cicada.R.id.tv_scan_other, 10);
        sViewsWithIds.put(com.melranix.cicada.R.id.rl_san_select, 11);
        sViewsWithIds.put(com.melranix.cicada.R.id.rl_scan_end_top2, 12);
        sViewsWithIds.put(com.melranix.cicada.R.id.iv_select_all, 13);
        sViewsWithIds.put(com.melranix.cicada.R.id.tv_select_all, 14);
        sViewsWithIds.put(com.melranix.cicada.R.id.tv_select_path, 15);
        sViewsWithIds.put(com.melranix.cicada.R.id.iv_reset, 16);
        sViewsWithIds.put(com.melranix.cicada.R.id.rv_select_list, 17);
        sViewsWithIds.put(com.melranix.cicada.R.id.bnt_select_scan, 18);
        sViewsWithIds.put(com.melranix.cicada.R.id.iv_top_center, 19);
        sViewsWithIds.put(com.melranix.cicada.R.id.ll_san_start, 20);
        sViewsWithIds.put(com.melranix.cicada.R.id.bnt_saan_start, 21);
        sViewsWithIds.put(com.melranix.cicada.R.id.tv_custom, 22);
        sViewsWithIds.put(com.melranix.cicada.R.id.ll_scan_center, 23);
        sViewsWithIds.put(com.melranix.cicada.R.id.tv_scan_progress, 24);
        sViewsWithIds.put(com.melranix.cicada.R.id.tv_scan_progress_text, 25);
        sViewsWithIds.put(com.melranix.cicada.R.id.tv_scan_number, 26);
        sViewsWithIds.put(com.melranix.cicada.R.id.bnt_stop, 27);
    }

    public ActivityScanBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is the size of the bindings array and must exceed the largest index in sViewsWithIds,
        // which is 27.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    public ActivityScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor exactly. Each slot is cast to
        // the widget type the layout declares, and a mismatch throws ClassCastException. Only the
        // title bar slot is null-checked; the rest are passed through as found.
        super(bindingComponent, root, 0
                , (Button) bindings[9]
                , (Button) bindings[21]
                , (Button) bindings[18]
                , (Button) bindings[27]
                , (ImageView) bindings[5]
                , (ImageView) bindings[16]
                , (ImageView) bindings[13]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[23]
                , (bindings[2] != null) ? TitleBarLayoutBinding.bind((View) bindings[2]) : null
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[12]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[17]
                , (TextView) bindings[6]
                , (TextView) bindings[22]
                , (TextView) bindings[26]
                , (TextView) bindings[10]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[15]
        );
        // Index 1 is a tagged view, and clearing the tags below stops them being treated as
        // binding markers again.
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.layoutProgress.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind as the last constructor step,
        // after all view references are in place.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in invalidateAll and executeBindings, so a reader on
        // another thread sees the latest flag value.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever used. Setting it replaces the initial -1, leaving the value
            // non-zero, so a rebind stays pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clears the pending flag. No view properties are set, because this binding has no
        // expressions to evaluate.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }
}
