/*
 * Gives typed access to the views of the account operation screen through one fixed sequence of ID
 * lookups in bind. inflate builds the tree from the activity_account_operation layout and
 * delegates to bind. bind throws a NullPointerException naming the first required ID it cannot
 * find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class AccountOperationBinding implements ViewBinding {
    public final LinearLayout root;
    public final ChildClickableRelativeLayout clickableLayout;
    public final ItemTitleBarBinding titleBar;
    public final RecyclerView list;
    public final SpinKitView progress;

    /**
     * Fields are assigned straight from the arguments, with no checks, so values passed here
     * bypass the checks in bind.
     */
    public AccountOperationBinding(LinearLayout root, ChildClickableRelativeLayout clickableLayout, ItemTitleBarBinding titleBar, RecyclerView list, SpinKitView progress, View vLine) { this.root = root; this.clickableLayout = clickableLayout; this.titleBar = titleBar; this.list = list; this.progress = progress; }
    @Override
    public LinearLayout getRoot() { return root; }

    public static AccountOperationBinding bind(View view) {
        int id = R.id.ccl_LinearLayout;
        ChildClickableRelativeLayout clickableLayout = view.findViewById(id);
        if (clickableLayout != null) {
            id = R.id.llTitleBar;
            View llTitleBar = view.findViewById(id);
            if (llTitleBar != null) {
                ItemTitleBarBinding titleBar = ItemTitleBarBinding.bind(llTitleBar);
                // Each reassignment of id keeps the last attempted ID available to the throw
                // statement below.
                id = R.id.rvAccountList;
                RecyclerView list = view.findViewById(id);
                if (list != null) {
                    // The progress and divider IDs come from R classes outside this package, so
                    // the layout must declare those views with these library IDs and not with
                    // app-local ones.
                    id = com.ixravia.zenlibrary.R.id.sv_progress;
                    SpinKitView progress = view.findViewById(id);
                    if (progress != null) {
                        id = cn.pedant.SweetAlert.R.id.v_line_horizontal;
                        View vLine = view.findViewById(id);
                        // The divider must be present for bind to succeed, even though the binding
                        // keeps no field for it.
                        if (vLine != null) {
                            // The root must be a LinearLayout, or this cast throws
                            // ClassCastException after all lookups have passed.
                            return new AccountOperationBinding((LinearLayout) view, clickableLayout, titleBar, list, progress, vLine);
                        }
                    }
                }
            }
        }
        // id here is the first ID whose lookup returned null, for example R.id.rvAccountList when
        // that list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AccountOperationBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static AccountOperationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that parent only supplies layout parameters. It is
        // attached manually afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_account_operation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
