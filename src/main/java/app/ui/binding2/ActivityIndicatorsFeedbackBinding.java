/*
 * Binds the indicators feedback screen built from R.layout.activity_indicators_feedback. bind
 * resolves nineteen child views by ID in a fixed order and passes them, with the root, to the
 * constructor, whose final fields then refer to those views. The first lookup that returns null
 * ends the sequence with a NullPointerException naming that resource. When every lookup succeeds,
 * the root is cast to RelativeLayout and becomes the value of getRoot. Both inflate overloads
 * finish by calling bind on the freshly inflated root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityIndicatorsFeedbackBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ChildClickableLinearLayout childClickableLayout;
    @NonNull
    public final EditText remarkEdit;
    @NonNull
    public final ImageView indexIcon;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final RecyclerView indicatorInfoList;
    @NonNull
    public final RecyclerView markList;
    @NonNull
    public final RecyclerView markContentList;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SpinKitView progressView;
    @NonNull
    public final TextView cancelShareText;
    @NonNull
    public final TextView commitText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView indicatorTitleText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView scoreText;
    /**
     * Holds the view found at R.id.tv_title, because bind passes that view in the titleText
     * position of the constructor.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Arguments map to fields by position. The last argument, titleText2, is not kept in any
     * field.
     */
    public ActivityIndicatorsFeedbackBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ChildClickableLinearLayout childClickableLayout,
            @NonNull EditText remarkEdit,
            @NonNull ImageView indexIcon,
            @NonNull ImageView leftIcon,
            @NonNull LinearLayout titleLayout,
            @NonNull RecyclerView indicatorInfoList,
            @NonNull RecyclerView markList,
            @NonNull RecyclerView markContentList,
            @NonNull NestedScrollView scrollView,
            @NonNull SpinKitView progressView,
            @NonNull TextView cancelShareText,
            @NonNull TextView commitText,
            @NonNull TextView dateText,
            @NonNull TextView descriptionText,
            @NonNull TextView indicatorTitleText,
            @NonNull TextView levelText,
            @NonNull TextView scoreText,
            @NonNull TextView titleText,
            @NonNull TextView titleText2) {
        this.rootLayout = rootLayout;
        this.childClickableLayout = childClickableLayout;
        this.remarkEdit = remarkEdit;
        this.indexIcon = indexIcon;
        this.leftIcon = leftIcon;
        this.titleLayout = titleLayout;
        this.indicatorInfoList = indicatorInfoList;
        this.markList = markList;
        this.markContentList = markContentList;
        this.scrollView = scrollView;
        this.progressView = progressView;
        this.cancelShareText = cancelShareText;
        this.commitText = commitText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.indicatorTitleText = indicatorTitleText;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityIndicatorsFeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the error path after it. Because id is
        // set before each lookup, the exception names the first absent view in this order. For
        // example, if both tvDate and tvScore are missing, only tvDate is reported, since its
        // lookup comes first.
        missingId: {

        id = R.id.ccll;
        ChildClickableLinearLayout childClickableLayout = rootView.findViewById(id);
        if (childClickableLayout == null) {
            break missingId;
        }

        id = R.id.et_remark;
        EditText remarkEdit = rootView.findViewById(id);
        if (remarkEdit == null) {
            break missingId;
        }

        id = R.id.ivIndex;
        ImageView indexIcon = rootView.findViewById(id);
        if (indexIcon == null) {
            break missingId;
        }

        id = R.id.iv_left;
        ImageView leftIcon = rootView.findViewById(id);
        if (leftIcon == null) {
            break missingId;
        }

        // This ID comes from another module's R class, not the app's. The layout must therefore
        // declare the view with that module's identifier for the lookup to succeed.
        id = com.ixravia.zenlibrary.R.id.llTitle;
        LinearLayout titleLayout = rootView.findViewById(id);
        if (titleLayout == null) {
            break missingId;
        }

        id = R.id.rvIndicatorInfo;
        RecyclerView indicatorInfoList = rootView.findViewById(id);
        if (indicatorInfoList == null) {
            break missingId;
        }

        id = R.id.rvMark;
        RecyclerView markList = rootView.findViewById(id);
        if (markList == null) {
            break missingId;
        }

        id = R.id.rvMarkContent;
        RecyclerView markContentList = rootView.findViewById(id);
        if (markContentList == null) {
            break missingId;
        }

        id = R.id.scroll;
        NestedScrollView scrollView = rootView.findViewById(id);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.svProgress;
        SpinKitView progressView = rootView.findViewById(id);
        if (progressView == null) {
            break missingId;
        }

        id = R.id.tvCancelShare;
        TextView cancelShareText = rootView.findViewById(id);
        if (cancelShareText == null) {
            break missingId;
        }

        id = R.id.tvCommit;
        TextView commitText = rootView.findViewById(id);
        if (commitText == null) {
            break missingId;
        }

        id = R.id.tvDate;
        TextView dateText = rootView.findViewById(id);
        if (dateText == null) {
            break missingId;
        }

        id = R.id.tvDescription;
        TextView descriptionText = rootView.findViewById(id);
        if (descriptionText == null) {
            break missingId;
        }

        id = R.id.tvIndicatorTitle;
        TextView indicatorTitleText = rootView.findViewById(id);
        if (indicatorTitleText == null) {
            break missingId;
        }

        id = R.id.tvLevel;
        TextView levelText = rootView.findViewById(id);
        if (levelText == null) {
            break missingId;
        }

        id = R.id.tvScore;
        TextView scoreText = rootView.findViewById(id);
        if (scoreText == null) {
            break missingId;
        }

        // The local named titleText2 is passed to the constructor's titleText parameter, so it
        // ends up in the titleText field.
        id = R.id.tv_title;
        TextView titleText2 = rootView.findViewById(id);
        if (titleText2 == null) {
            break missingId;
        }

        // A view with ID tvType must exist for binding to succeed. It reaches only the
        // constructor's titleText2 parameter, which no field keeps.
        id = R.id.tvType;
        TextView textView = rootView.findViewById(id);
        if (textView == null) {
            break missingId;
        }

        // Casting the root to RelativeLayout throws ClassCastException if the inflated root is
        // another type. That check happens only after every child lookup has passed.
        return new ActivityIndicatorsFeedbackBinding((RelativeLayout) rootView,
                childClickableLayout, remarkEdit, indexIcon, leftIcon, titleLayout,
                indicatorInfoList, markList, markContentList, scrollView, progressView,
                cancelShareText, commitText, dateText, descriptionText, indicatorTitleText,
                levelText, scoreText, titleText2, textView);
        }
        // getResourceName turns the integer ID back into its package:type/entry name for the
        // message. It throws Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityIndicatorsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndicatorsFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. addView attaches it only when
        // attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_indicators_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
