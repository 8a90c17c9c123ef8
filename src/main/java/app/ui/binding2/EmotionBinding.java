/*
 * Binds the inflated layout, whose root is a SmartRefreshLayout, to typed fields for a scroll
 * view, three lists and two included report headers. bind walks eight child ids in a fixed order
 * and records each one in i2. That way the NullPointerException names the first id that is
 * missing. The image at iv_right and the text view go through the same check but are not kept.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class EmotionBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;
    public final ReportTitleBinding reportItem42;
    public final ReportTitleBinding reportItem43;
    public final NestedScrollView nsvThirdReport;
    /**
     * This is the same object as rootView, because bind passes the root for both.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvReport41;
    public final RecyclerView rvReport42;
    public final RecyclerView rvReport43;

    /**
     * The image and text view arguments are accepted to match bind's lookups but are not stored.
     */
    public EmotionBinding(SmartRefreshLayout smartRefreshLayout, ImageView imageView, ReportTitleBinding reportItemBinding, ReportTitleBinding reportItemBinding2, NestedScrollView nestedScrollView, SmartRefreshLayout smartRefreshLayout2, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, TextView textView) {
        this.rootView = smartRefreshLayout;
        this.reportItem42 = reportItemBinding;
        this.reportItem43 = reportItemBinding2;
        this.nsvThirdReport = nestedScrollView;
        this.refreshLayout = smartRefreshLayout2;
        this.rvReport41 = recyclerView;
        this.rvReport42 = recyclerView2;
        this.rvReport43 = recyclerView3;
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the caller attaches the returned root.
     */
    public static EmotionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null viewGroup is needed when z is true, because addView is called on it.
     */
    public static EmotionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_emotion, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static EmotionBinding bind(View view) {
        int i2 = R.id.iv_right;
        ImageView imageView = view.findViewById(R.id.iv_right);
        if (imageView != null) {
            i2 = R.id.ll_report42;
            View findViewById = view.findViewById(R.id.ll_report42);
            if (findViewById != null) {
                // Each included header is wrapped by its own binding's bind over the child view
                // found here.
                ReportTitleBinding bind = ReportTitleBinding.bind(findViewById);
                i2 = R.id.ll_report43;
                View findViewById2 = view.findViewById(R.id.ll_report43);
                if (findViewById2 != null) {
                    ReportTitleBinding bind2 = ReportTitleBinding.bind(findViewById2);
                    i2 = R.id.nsv_third_report;
                    NestedScrollView nestedScrollView = view.findViewById(R.id.nsv_third_report);
                    if (nestedScrollView != null) {
                        // The root is cast only after the first four lookups succeed. So a missing
                        // earlier child reports its id before any ClassCastException from a root
                        // of another type.
                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
                        i2 = R.id.rv_report41;
                        RecyclerView recyclerView = view.findViewById(R.id.rv_report41);
                        if (recyclerView != null) {
                            i2 = R.id.rv_report42;
                            RecyclerView recyclerView2 = view.findViewById(R.id.rv_report42);
                            if (recyclerView2 != null) {
                                i2 = R.id.rv_report43;
                                RecyclerView recyclerView3 = view.findViewById(R.id.rv_report43);
                                if (recyclerView3 != null) {
                                    // This id comes from another library's R class, so the layout
                                    // must give the text view that library's id.
                                    i2 = com.smarttop.library.R.id.textView;
                                    TextView textView = view.findViewById(com.smarttop.library.R.id.textView);
                                    if (textView != null) {
                                        // smartRefreshLayout is passed both as the root and as
                                        // refreshLayout.
                                        return new EmotionBinding(smartRefreshLayout, imageView, bind, bind2, nestedScrollView, smartRefreshLayout, recyclerView, recyclerView2, recyclerView3, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
