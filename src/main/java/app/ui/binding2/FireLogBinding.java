/*
 * Gives typed access to the views of the fire log fragment: a refreshable list, start and end time
 * labels, an "all" filter row and a progress indicator. inflate builds the tree from the
 * fragment_fire_log layout and passes its root to bind. bind walks twelve required IDs in a fixed
 * order, nesting one check inside the next, and throws a NullPointerException naming the first ID
 * it cannot find. On success the root is cast to LinearLayout, and eleven of the found views, root
 * included, are kept in final fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FireLogBinding implements ViewBinding {
    public final LinearLayout root;
    public final ChildClickableLinearLayout fireLogLayout;
    public final ImageView leftIcon;
    public final LinearLayout allLayout;
    public final LinearLayout titleLayout;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;
    public final SpinKitView progress;
    public final TextView allText;
    public final TextView endTimeText;
    public final TextView startTimeText;

    /**
     * Takes every view that bind found but assigns only some of them to fields. No argument is
     * checked here, so a caller building the binding directly must supply real views.
     */
    public FireLogBinding(LinearLayout root, ChildClickableLinearLayout fireLogLayout, ImageView leftIcon, ImageView searchArrowIcon, LinearLayout allLayout, LinearLayout fireLogTitleLayout, LinearLayout titleLayout, RecyclerView list, SwipeRefreshLayout refreshLayout, SpinKitView progress, TextView allText, TextView endTimeText, TextView startTimeText, TextView titleText) { this.root = root; this.fireLogLayout = fireLogLayout; this.leftIcon = leftIcon; this.allLayout = allLayout; this.titleLayout = titleLayout; this.list = list; this.refreshLayout = refreshLayout; this.progress = progress; this.allText = allText; this.endTimeText = endTimeText; this.startTimeText = startTimeText; }
    @Override
    public LinearLayout getRoot() { return root; }

    public static FireLogBinding bind(View view) {
        // id is overwritten before each of the twelve lookups, so the throw below always reports
        // the lookup that failed. For example, if tv_fire_log_endtime is absent, the allText check
        // has already passed and id equals R.id.tv_fire_log_endtime.
        int id = R.id.ccll_fire_log;
        ChildClickableLinearLayout fireLogLayout = view.findViewById(id);
        if (fireLogLayout != null) {
            id = R.id.iv_left;
            ImageView leftIcon = view.findViewById(id);
            if (leftIcon != null) {
                // The search arrow must be present for bind to succeed, even though the binding
                // exposes no field for it.
                id = R.id.iv_search_arrow;
                ImageView searchArrowIcon = view.findViewById(id);
                if (searchArrowIcon != null) {
                    id = R.id.ll_fire_log_all;
                    LinearLayout allLayout = view.findViewById(id);
                    if (allLayout != null) {
                        // Likewise the title row under ll_fire_log_title and the tv_title text
                        // below are required by the checks but are not stored in fields.
                        id = R.id.ll_fire_log_title;
                        LinearLayout fireLogTitleLayout = view.findViewById(id);
                        if (fireLogTitleLayout != null) {
                            id = R.id.ll_title;
                            LinearLayout titleLayout = view.findViewById(id);
                            if (titleLayout != null) {
                                id = R.id.rv_mychallenge_log;
                                RecyclerView list = view.findViewById(id);
                                if (list != null) {
                                    id = R.id.srl;
                                    SwipeRefreshLayout refreshLayout = view.findViewById(id);
                                    if (refreshLayout != null) {
                                        // This progress ID is taken from another library's R class
                                        // rather than the app's, so the layout must declare the
                                        // spinner with that ID.
                                        id = com.ixravia.zenlibrary.R.id.sv_progress;
                                        SpinKitView progress = view.findViewById(id);
                                        if (progress != null) {
                                            id = R.id.tv_fire_log_all;
                                            TextView allText = view.findViewById(id);
                                            if (allText != null) {
                                                id = R.id.tv_fire_log_endtime;
                                                TextView endTimeText = view.findViewById(id);
                                                if (endTimeText != null) {
                                                    id = R.id.tv_fire_log_starttime;
                                                    TextView startTimeText = view.findViewById(id);
                                                    if (startTimeText != null) {
                                                        id = R.id.tv_title;
                                                        TextView titleText = view.findViewById(id);
                                                        if (titleText != null) {
                                                            // The root is cast to LinearLayout only after every
                                                            // lookup passes, so a root of another type fails
                                                            // with ClassCastException instead of the
                                                            // NullPointerException below.
                                                            return new FireLogBinding((LinearLayout) view, fireLogLayout, leftIcon, searchArrowIcon, allLayout, fireLogTitleLayout, titleLayout, list, refreshLayout, progress, allText, endTimeText, startTimeText, titleText);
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
            }
        }
        // getResourceName converts the failing int ID into its resource name so the message
        // identifies the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FireLogBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }
    public static FireLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that parent only supplies layout parameters. The
        // view is then attached by hand, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_fire_log, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
