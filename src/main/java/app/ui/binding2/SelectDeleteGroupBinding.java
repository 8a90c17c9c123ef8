/*
 * Binds the activity_selecet_delete_group layout, which has a LinearLayout root. bind requires
 * eleven ids in a fixed order, starting with ccrl and ending with tvTitle. It returns a binding
 * only if every lookup finds a view. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id. inflate builds the view tree and then delegates to bind,
 * and getRoot returns the bound root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class SelectDeleteGroupBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout llBottomDel;

    public final LinearLayout llTitle;

    public final RecyclerView rvCommonGroupUser;

    public final RecyclerView rvGroupUser;

    public final TextView tvAllSelect;

    public final TextView tvBottomDel;

    public final TextView tvCancel;

    /**
     * Every argument is accepted as given, with no null checks. Only the fields declared above are
     * assigned, so the root and the list, title and bottom-bar views are what callers reach
     * afterwards.
     */
    public SelectDeleteGroupBinding(LinearLayout rootView, ChildClickableRelativeLayout ccrl,
                                    ImageView ivBottomDel, LinearLayout llBottomDel, LinearLayout llTitle,
                                    RecyclerView rvCommonGroupUser, RecyclerView rvGroupUser, SpinKitView svProgress,
                                    TextView tvAllSelect, TextView tvBottomDel, TextView tvCancel,
                                    TextView tvTitle) {
        this.rootView = rootView;
        this.llBottomDel = llBottomDel;
        this.llTitle = llTitle;
        this.rvCommonGroupUser = rvCommonGroupUser;
        this.rvGroupUser = rvGroupUser;
        this.tvAllSelect = tvAllSelect;
        this.tvBottomDel = tvBottomDel;
        this.tvCancel = tvCancel;
    }

    /**
     * findViewById is run for each id in turn, nested so that a null result skips every later
     * lookup. id keeps the value of the lookup that failed.
     */
    public static SelectDeleteGroupBinding bind(android.view.View rootView) {
        int id = R.id.ccrl;
        // The first required view is a ChildClickableRelativeLayout under R.id.ccrl. A view with
        // that id but another class fails at the assignment with a ClassCastException.
        ChildClickableRelativeLayout ccrl = rootView.findViewById(id);
        if (ccrl != null) {
            id = R.id.ivBottomDel;
            ImageView ivBottomDel = rootView.findViewById(id);
            if (ivBottomDel != null) {
                id = R.id.llBottomDel;
                LinearLayout llBottomDel = rootView.findViewById(id);
                if (llBottomDel != null) {
                    // This id is spelled ll_title in the layout, unlike the camel-case ids around
                    // it. Renaming either form in the XML breaks this lookup.
                    id = R.id.ll_title;
                    LinearLayout llTitle = rootView.findViewById(id);
                    if (llTitle != null) {
                        id = R.id.rvCommonGroupUser;
                        RecyclerView rvCommonGroupUser = rootView.findViewById(id);
                        if (rvCommonGroupUser != null) {
                            id = R.id.rvGroupUser;
                            RecyclerView rvGroupUser = rootView.findViewById(id);
                            if (rvGroupUser != null) {
                                // This spinner is found through the app's own R.id.svProgress, not
                                // through a library R class, so the layout must declare that id
                                // itself.
                                id = R.id.svProgress;
                                SpinKitView svProgress = rootView.findViewById(id);
                                if (svProgress != null) {
                                    id = R.id.tvAllSelect;
                                    TextView tvAllSelect = rootView.findViewById(id);
                                    if (tvAllSelect != null) {
                                        id = R.id.tvBottomDel;
                                        TextView tvBottomDel = rootView.findViewById(id);
                                        if (tvBottomDel != null) {
                                            id = R.id.tvCancel;
                                            TextView tvCancel = rootView.findViewById(id);
                                            if (tvCancel != null) {
                                                id = R.id.tvTitle;
                                                TextView tvTitle = rootView.findViewById(id);
                                                if (tvTitle != null) {
                                                    // Reached only when all eleven lookups succeeded.
                                                    // The root is cast to LinearLayout, so a differently
                                                    // typed root throws ClassCastException.
                                                    return new SelectDeleteGroupBinding((LinearLayout)
                                                            rootView, ccrl, ivBottomDel, llBottomDel,
                                                            llTitle, rvCommonGroupUser, rvGroupUser, svProgress,
                                                            tvAllSelect, tvBottomDel, tvCancel,
                                                            tvTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvAllSelect is missing, id was last set to R.id.tvAllSelect, so the
        // message ends with id/tvAllSelect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static SelectDeleteGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SelectDeleteGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout name is used exactly as spelled. With attachToParent true, parent must be
        // non-null because addView is called on it before bind.
        android.view.View root = inflater.inflate(R.layout.activity_selecet_delete_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
