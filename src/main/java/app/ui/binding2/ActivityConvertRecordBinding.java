/*
 * Gives the convert-record screen typed access to its views. inflate builds the tree from
 * activity_convert_record and hands it to bind, which looks up each required child by id and stops
 * at the first one that is absent. Only the root LinearLayout and the nested title-bar binding are
 * kept as fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ActivityConvertRecordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ItemTitleBarBinding titleBar;

    /**
     * Receives every view that bind found, but assigns only rootView and titleBar, so the other
     * arguments only prove that the layout contains them.
     */
    public ActivityConvertRecordBinding(LinearLayout rootView, ImageView ivAllRecord, ImageView ivNearlyThreeMonths, LinearLayout llComparison, LinearLayout llSearchDate,
                                        ItemTitleBarBinding titleBar, RecyclerView rvConvertRecord, TextView tvTimeRange) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityConvertRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityConvertRecordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, even when attachToParent is true, so parent still supplies
        // layout params and the add happens below. A true attachToParent with a null parent fails
        // at addView.
        View view = inflater.inflate(R.layout.activity_convert_record, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ActivityConvertRecordBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is reassigned before each lookup, so after a failed check it still holds the missing
        // id. For example, if iv_all_record is found but iv_nearly_three_months is not, the
        // exception names iv_nearly_three_months.
        int id = R.id.iv_all_record;
        ImageView ivAllRecord = rootView.findViewById(id);
        if (ivAllRecord != null) {
            id = R.id.iv_nearly_three_months;
            ImageView ivNearlyThreeMonths = rootView.findViewById(id);
            if (ivNearlyThreeMonths != null) {
                id = R.id.ll_comparison;
                LinearLayout llComparison = rootView.findViewById(id);
                if (llComparison != null) {
                    id = R.id.ll_search_date;
                    LinearLayout llSearchDate = rootView.findViewById(id);
                    if (llSearchDate != null) {
                        id = R.id.llTitleBar;
                        View viewTitleBar = rootView.findViewById(id);
                        if (viewTitleBar != null) {
                            // The title-bar include is found under llTitleBar and wrapped in its
                            // own binding before the remaining lookups continue.
                            ItemTitleBarBinding titleBar = ItemTitleBarBinding.bind(viewTitleBar);
                            id = R.id.rv_convert_record;
                            RecyclerView rvConvertRecord = rootView.findViewById(id);
                            if (rvConvertRecord != null) {
                                id = R.id.tv_time_range;
                                TextView tvTimeRange = rootView.findViewById(id);
                                if (tvTimeRange != null) {
                                    // The cast requires the layout root to be a LinearLayout. It
                                    // runs only after every lookup has succeeded.
                                    return new ActivityConvertRecordBinding((LinearLayout) rootView, ivAllRecord, ivNearlyThreeMonths, llComparison, llSearchDate, titleBar, rvConvertRecord, tvTimeRange);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
