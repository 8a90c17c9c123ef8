/*
 * Maps the views of the fragment_winner_top layout onto final fields: a LinearLayout row, two
 * RecyclerViews, a SpinKitView and four text views, all under a LinearLayout root. bind finds each
 * id in sequence and stops at the first one that is absent, throwing a NullPointerException with
 * its resource name; inflate builds the layout and then calls bind. The ids llTitle and
 * sv_progress come from the library module's R class rather than the app's.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class WinnerTopBinding implements ViewBinding {
    @NonNull
    public final LinearLayout cvPlayerTop;
    @NonNull
    public final RecyclerView rvPlayerTopItem;
    @NonNull
    public final RecyclerView rvPlayerTopTitle;
    @NonNull
    public final SpinKitView svProgress;
    @NonNull
    public final TextView tvRvTopClass;
    @NonNull
    public final TextView tvRvTopMedal;
    @NonNull
    public final TextView tvRvTopName;
    @NonNull
    public final TextView tvRvTopResult;
    /**
     * Returned by getRoot. Unlike the sibling bindings here, the root is a LinearLayout, so bind's
     * cast needs the layout's outer element to be one.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Assigns fields from the arguments, with linearLayout becoming rootView. Nothing is checked
     * here.
     */
    public WinnerTopBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout cvPlayerTop, @NonNull LinearLayout llTitle, @NonNull RecyclerView rvPlayerTopItem, @NonNull RecyclerView rvPlayerTopTitle, @NonNull SpinKitView svProgress, @NonNull TextView tvRvTopClass, @NonNull TextView tvRvTopMedal, @NonNull TextView tvRvTopName, @NonNull TextView tvRvTopResult) {
        this.rootView = linearLayout;
        this.cvPlayerTop = cvPlayerTop;
        this.rvPlayerTopItem = rvPlayerTopItem;
        this.rvPlayerTopTitle = rvPlayerTopTitle;
        this.svProgress = svProgress;
        this.tvRvTopClass = tvRvTopClass;
        this.tvRvTopMedal = tvRvTopMedal;
        this.tvRvTopName = tvRvTopName;
        this.tvRvTopResult = tvRvTopResult;
    }

    /**
     * i is set before every lookup, and each check nests in the one before. If rv_player_top_title
     * is missing, i was just set to R.id.rv_player_top_title, the checks after it are skipped and
     * the throw names that id.
     */
    @NonNull
    public static WinnerTopBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int i = R.id.cv_player_top;
        LinearLayout cvPlayerTop = view.findViewById(R.id.cv_player_top);
        if (cvPlayerTop != null) {
            // Looked up with the library module's id, so the layout must use that resource for
            // this row.
            i = com.ixravia.zenlibrary.R.id.llTitle;
            LinearLayout llTitle = view.findViewById(com.ixravia.zenlibrary.R.id.llTitle);
            if (llTitle != null) {
                i = R.id.rv_player_top_item;
                RecyclerView rvPlayerTopItem = view.findViewById(R.id.rv_player_top_item);
                if (rvPlayerTopItem != null) {
                    i = R.id.rv_player_top_title;
                    RecyclerView rvPlayerTopTitle = view.findViewById(R.id.rv_player_top_title);
                    if (rvPlayerTopTitle != null) {
                        i = com.ixravia.zenlibrary.R.id.sv_progress;
                        SpinKitView svProgress = view.findViewById(com.ixravia.zenlibrary.R.id.sv_progress);
                        if (svProgress != null) {
                            i = R.id.tv_rv_top_class;
                            TextView tvRvTopClass = view.findViewById(R.id.tv_rv_top_class);
                            if (tvRvTopClass != null) {
                                i = R.id.tv_rv_top_medal;
                                TextView tvRvTopMedal = view.findViewById(R.id.tv_rv_top_medal);
                                if (tvRvTopMedal != null) {
                                    i = R.id.tv_rv_top_name;
                                    TextView tvRvTopName = view.findViewById(R.id.tv_rv_top_name);
                                    if (tvRvTopName != null) {
                                        i = R.id.tv_rv_top_result;
                                        TextView tvRvTopResult = view.findViewById(R.id.tv_rv_top_result);
                                        if (tvRvTopResult != null) {
                                            // The passed view must be a LinearLayout, or this cast
                                            // throws ClassCastException. Argument order must match
                                            // the constructor, since several arguments share a
                                            // type.
                                            return new WinnerTopBinding((LinearLayout) view, cvPlayerTop, llTitle, rvPlayerTopItem, rvPlayerTopTitle, svProgress, tvRvTopClass, tvRvTopMedal, tvRvTopName, tvRvTopResult);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the id left in i as its package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WinnerTopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached and adds the view by hand when z is true, so bind runs on the layout
     * root rather than the parent. viewGroup must be non-null whenever z is true.
     */
    @NonNull
    public static WinnerTopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_winner_top, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
