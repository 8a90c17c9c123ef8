/*
 * Gives typed access to the views of the account management screen, so callers skip repeated
 * lookups. inflate builds the view tree from the activity_account_management layout and passes its
 * root to bind. bind looks up each required child by ID in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names that ID. The title bar subtree is
 * exposed as a nested ItemTitleBarBinding. Every field is final and points into the one tree whose
 * root is returned by getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class AccountManagementBinding implements ViewBinding {
    public final LinearLayout root;
    public final ChildClickableRelativeLayout clickableLayout;
    public final LinearLayout layoutContent;
    public final ItemTitleBarBinding titleBar;
    public final RecyclerView list;
    public final RecyclerView listPrimary;
    public final SpinKitView progress;

    /**
     * Stores the given views exactly as passed and does no lookup or null check of its own, so
     * only bind guarantees that the fields refer to views that exist in the tree.
     */
    public AccountManagementBinding(LinearLayout root, ChildClickableRelativeLayout clickableLayout, LinearLayout layoutContent, ItemTitleBarBinding titleBar, RecyclerView list, RecyclerView listPrimary, SpinKitView progress, TextView addText) { this.root = root; this.clickableLayout = clickableLayout; this.layoutContent = layoutContent; this.titleBar = titleBar; this.list = list; this.listPrimary = listPrimary; this.progress = progress; }
    @Override
    public LinearLayout getRoot() { return root; }

    public static AccountManagementBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails it still holds the ID that
        // was not found. For example, if rvPrimaryAccountList is absent, control falls out of the
        // nesting with id equal to R.id.rvPrimaryAccountList, and that name goes into the
        // exception.
        int id = R.id.ccl_LinearLayout;
        ChildClickableRelativeLayout clickableLayout = view.findViewById(id);
        if (clickableLayout != null) {
            id = R.id.llAccount;
            LinearLayout layoutContent = view.findViewById(id);
            if (layoutContent != null) {
                id = R.id.ll_title_bar;
                View ll_title_bar = view.findViewById(id);
                if (ll_title_bar != null) {
                    // The title bar view is wrapped in its own binding rather than stored raw, so
                    // callers reach its children through titleBar.
                    ItemTitleBarBinding titleBar = ItemTitleBarBinding.bind(ll_title_bar);
                    id = R.id.rvAccountList;
                    RecyclerView list = view.findViewById(id);
                    if (list != null) {
                        id = R.id.rvPrimaryAccountList;
                        RecyclerView listPrimary = view.findViewById(id);
                        if (listPrimary != null) {
                            id = R.id.svProgress;
                            SpinKitView progress = view.findViewById(id);
                            if (progress != null) {
                                id = R.id.tvAdd;
                                TextView addText = view.findViewById(id);
                                if (addText != null) {
                                    // The root is cast to LinearLayout only after every lookup
                                    // succeeds, so a root of another type fails with
                                    // ClassCastException rather than the exception below.
                                    return new AccountManagementBinding((LinearLayout) view, clickableLayout, layoutContent, titleBar, list, listPrimary, progress, addText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the failing int ID into
        // a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static AccountManagementBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static AccountManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets parent supply layout parameters without
        // attaching the view, and the view is then added by hand. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_account_management, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
