/*
 * Binds the integral screen layout after checking sixteen child ids in a fixed order: four card
 * views, a back image, a title bar, four recycler views and six text views. inflate builds the
 * tree from R.layout.activity_my_integral, attaches it by hand if asked, and then calls bind. bind
 * constructs the binding only when every id resolves. The card views and the tv_integral_rule and
 * tv_myintegral text views must exist for bind to succeed and are passed to the constructor. The
 * fields expose the recycler views, the other four text views, the back image and the title bar.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ActivityMyIntegralBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final LinearLayout llTitleBar;

    @NonNull
    public final RecyclerView rvMyIntegralItem2;

    @NonNull
    public final RecyclerView rvMyIntegralItem3;

    @NonNull
    public final RecyclerView rvMyIntegralPermission;

    @NonNull
    public final RecyclerView rvMyIntegralTitle;

    @NonNull
    public final TextView tvMyIntegralExchangecredits;

    @NonNull
    public final TextView tvMyIntegralItem;

    @NonNull
    public final TextView tvMyIntegralTotal;

    @NonNull
    public final TextView tvMyIntegralVip;

    /**
     * The parameter order mirrors bind's lookup order. Four CardViews, four RecyclerViews and six
     * TextViews share types, so a caller building this by hand must match positions exactly,
     * because a swap still compiles.
     */
    public ActivityMyIntegralBinding(@NonNull LinearLayout rootView, @NonNull CardView cvMyIntegralItem2,
            @NonNull CardView cvMyIntegralItem3, @NonNull CardView cvMyIntegralPermission,
            @NonNull CardView cvMyIntegralTitle, @NonNull ImageView ivLeft, @NonNull LinearLayout llTitleBar,
            @NonNull RecyclerView rvMyIntegralItem2, @NonNull RecyclerView rvMyIntegralItem3,
            @NonNull RecyclerView rvMyIntegralPermission, @NonNull RecyclerView rvMyIntegralTitle,
            @NonNull TextView tvIntegralRule, @NonNull TextView tvMyIntegralExchangecredits,
            @NonNull TextView tvMyIntegralItem, @NonNull TextView tvMyIntegralTotal,
            @NonNull TextView tvMyIntegralVip, @NonNull TextView tvMyintegral) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.llTitleBar = llTitleBar;
        this.rvMyIntegralItem2 = rvMyIntegralItem2;
        this.rvMyIntegralItem3 = rvMyIntegralItem3;
        this.rvMyIntegralPermission = rvMyIntegralPermission;
        this.rvMyIntegralTitle = rvMyIntegralTitle;
        this.tvMyIntegralExchangecredits = tvMyIntegralExchangecredits;
        this.tvMyIntegralItem = tvMyIntegralItem;
        this.tvMyIntegralTotal = tvMyIntegralTotal;
        this.tvMyIntegralVip = tvMyIntegralVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and its layout_* attributes
        // are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so the inflater returns this layout's own root. parent is used directly
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_my_integral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional add, so a missing view throws with the root already
        // attached to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMyIntegralBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the missing view's id still in id.
        int id;
        missingId: {
            // The card views are checked first. A layout missing both a card and a later text view
            // reports the card.
            id = R.id.cv_my_integral_item2;
            CardView cvMyIntegralItem2 = rootView.findViewById(id);
            if (cvMyIntegralItem2 == null) {
                break missingId;
            }

            id = R.id.cv_my_integral_item3;
            CardView cvMyIntegralItem3 = rootView.findViewById(id);
            if (cvMyIntegralItem3 == null) {
                break missingId;
            }

            id = R.id.cv_my_integral_permission;
            CardView cvMyIntegralPermission = rootView.findViewById(id);
            if (cvMyIntegralPermission == null) {
                break missingId;
            }

            id = R.id.cv_my_integral_title;
            CardView cvMyIntegralTitle = rootView.findViewById(id);
            if (cvMyIntegralTitle == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            // The title bar is held as a LinearLayout view rather than as a nested binding, so its
            // children have to be found through that view.
            id = R.id.llTitleBar;
            LinearLayout llTitleBar = rootView.findViewById(id);
            if (llTitleBar == null) {
                break missingId;
            }

            id = R.id.rv_my_integral_item2;
            RecyclerView rvMyIntegralItem2 = rootView.findViewById(id);
            if (rvMyIntegralItem2 == null) {
                break missingId;
            }

            id = R.id.rv_my_integral_item3;
            RecyclerView rvMyIntegralItem3 = rootView.findViewById(id);
            if (rvMyIntegralItem3 == null) {
                break missingId;
            }

            id = R.id.rv_my_integral_permission;
            RecyclerView rvMyIntegralPermission = rootView.findViewById(id);
            if (rvMyIntegralPermission == null) {
                break missingId;
            }

            id = R.id.rv_my_integral_title;
            RecyclerView rvMyIntegralTitle = rootView.findViewById(id);
            if (rvMyIntegralTitle == null) {
                break missingId;
            }

            id = R.id.tv_integral_rule;
            TextView tvIntegralRule = rootView.findViewById(id);
            if (tvIntegralRule == null) {
                break missingId;
            }

            id = R.id.tv_my_integral_exchangecredits;
            TextView tvMyIntegralExchangecredits = rootView.findViewById(id);
            if (tvMyIntegralExchangecredits == null) {
                break missingId;
            }

            id = R.id.tv_my_integral_item;
            TextView tvMyIntegralItem = rootView.findViewById(id);
            if (tvMyIntegralItem == null) {
                break missingId;
            }

            id = R.id.tv_my_integral_total;
            TextView tvMyIntegralTotal = rootView.findViewById(id);
            if (tvMyIntegralTotal == null) {
                break missingId;
            }

            id = R.id.tv_my_integral_vip;
            TextView tvMyIntegralVip = rootView.findViewById(id);
            if (tvMyIntegralVip == null) {
                break missingId;
            }

            // tv_myintegral is the last required id. Reaching the constructor means all sixteen
            // lookups returned non-null views.
            id = R.id.tv_myintegral;
            TextView tvMyintegral = rootView.findViewById(id);
            if (tvMyintegral == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException instead of
            // the missing-view error.
            return new ActivityMyIntegralBinding((LinearLayout) rootView, cvMyIntegralItem2, cvMyIntegralItem3,
                    cvMyIntegralPermission, cvMyIntegralTitle, ivLeft, llTitleBar, rvMyIntegralItem2,
                    rvMyIntegralItem3, rvMyIntegralPermission, rvMyIntegralTitle, tvIntegralRule,
                    tvMyIntegralExchangecredits, tvMyIntegralItem, tvMyIntegralTotal, tvMyIntegralVip, tvMyintegral);
        }
        // The message carries the resource name of whichever id was set last, for example
        // tv_my_integral_vip if that view is absent and every earlier one was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
