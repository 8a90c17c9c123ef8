/*
 * Holds references to the views of the activity_secondary_confirmation layout: two
 * MaterialEditText inputs, a SpinKitView, image and text views, a ChildClickableLinearLayout and a
 * nested title bar binding. bind looks up each id in sequence. The title bar is found as a plain
 * View and handed to ItemTitleBarBinding.bind, and the object that call returns is what llTitleBar
 * holds. The first missing id ends bind with a NullPointerException that names it, while inflate
 * creates the layout and delegates to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class SecondaryConfirmationBinding implements ViewBinding {
    @NonNull
    public final ChildClickableLinearLayout cclLinearLayout;
    @NonNull
    public final MaterialEditText etNumeber;
    @NonNull
    public final MaterialEditText etTypeNumeber;
    @NonNull
    public final ImageView ivSecondaryConfimationType;
    @NonNull
    public final ImageView ivSecondaryConfirmation;
    /**
     * A nested binding object rather than a view, built in bind from the view with id
     * ll_title_bar.
     */
    @NonNull
    public final ItemTitleBarBinding llTitleBar;
    /**
     * Found under an id from the library module's R class rather than this app's R.
     */
    @NonNull
    public final SpinKitView svProgress;
    @NonNull
    public final TextView tvConfimName;
    @NonNull
    public final TextView tvSecondaryConfimationHint;
    @NonNull
    public final TextView tvSecondaryConfimationType;
    @NonNull
    public final TextView tvTencentStep;
    @NonNull
    public final TextView tvTypeName;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Assigns fields from the arguments, with relativeLayout becoming rootView and llTitleBar
     * receiving the nested binding. No argument is checked here.
     */
    public SecondaryConfirmationBinding(@NonNull RelativeLayout relativeLayout, @NonNull ChildClickableLinearLayout cclLinearLayout, @NonNull MaterialEditText etNumeber, @NonNull MaterialEditText etTypeNumeber, @NonNull ImageView ivSecondaryConfimationType, @NonNull ImageView ivSecondaryConfirmation, @NonNull ItemTitleBarBinding llTitleBar, @NonNull SpinKitView svProgress, @NonNull TextView tvConfimName, @NonNull TextView tvSecondaryConfimationHint, @NonNull TextView tvSecondaryConfimationType, @NonNull TextView tvTencentStep, @NonNull TextView tvTypeName, @NonNull View view) {
        this.rootView = relativeLayout;
        this.cclLinearLayout = cclLinearLayout;
        this.etNumeber = etNumeber;
        this.etTypeNumeber = etTypeNumeber;
        this.ivSecondaryConfimationType = ivSecondaryConfimationType;
        this.ivSecondaryConfirmation = ivSecondaryConfirmation;
        this.llTitleBar = llTitleBar;
        this.svProgress = svProgress;
        this.tvConfimName = tvConfimName;
        this.tvSecondaryConfimationHint = tvSecondaryConfimationHint;
        this.tvSecondaryConfimationType = tvSecondaryConfimationType;
        this.tvTencentStep = tvTencentStep;
        this.tvTypeName = tvTypeName;
    }

    /**
     * Lookups nest, with i set before each findViewById, so only the first missing id is reported.
     * For example, if tv_confim_name is absent, i holds R.id.tv_confim_name when control falls out
     * of the nest, and the ids after it are never searched. If two ids are missing, the message
     * names whichever comes earlier in this sequence.
     */
    @NonNull
    public static SecondaryConfirmationBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int i = R.id.ccl_LinearLayout;
        ChildClickableLinearLayout linearLayout = view.findViewById(R.id.ccl_LinearLayout);
        if (linearLayout != null) {
            i = R.id.et_numeber;
            MaterialEditText etNumeber = view.findViewById(R.id.et_numeber);
            if (etNumeber != null) {
                i = R.id.et_type_numeber;
                MaterialEditText etTypeNumeber = view.findViewById(R.id.et_type_numeber);
                if (etTypeNumeber != null) {
                    i = R.id.iv_secondary_confimation_type;
                    ImageView ivSecondaryConfimationType = view.findViewById(R.id.iv_secondary_confimation_type);
                    if (ivSecondaryConfimationType != null) {
                        i = R.id.iv_secondary_confirmation;
                        ImageView ivSecondaryConfirmation = view.findViewById(R.id.iv_secondary_confirmation);
                        if (ivSecondaryConfirmation != null) {
                            i = R.id.ll_title_bar;
                            // Fetched as a plain View, since only its presence is checked before
                            // it is passed on to the nested binding.
                            View findViewById = view.findViewById(R.id.ll_title_bar);
                            if (findViewById != null) {
                                // Runs while i still holds R.id.ll_title_bar, but any exception
                                // thrown inside this call propagates straight out of bind and
                                // never reaches the throw at the end.
                                ItemTitleBarBinding bind = ItemTitleBarBinding.bind(findViewById);
                                // This id is taken from the library module's R class, so i can
                                // hold an id from either R class when the message is built.
                                i = com.ixravia.zenlibrary.R.id.sv_progress;
                                SpinKitView svProgress = view.findViewById(com.ixravia.zenlibrary.R.id.sv_progress);
                                if (svProgress != null) {
                                    i = R.id.tv_confim_name;
                                    TextView tvConfimName = view.findViewById(R.id.tv_confim_name);
                                    if (tvConfimName != null) {
                                        i = R.id.tv_secondary_confimation_hint;
                                        TextView tvSecondaryConfimationHint = view.findViewById(R.id.tv_secondary_confimation_hint);
                                        if (tvSecondaryConfimationHint != null) {
                                            i = R.id.tv_secondary_confimation_type;
                                            TextView tvSecondaryConfimationType = view.findViewById(R.id.tv_secondary_confimation_type);
                                            if (tvSecondaryConfimationType != null) {
                                                i = R.id.tv_tencent_step;
                                                TextView tvTencentStep = view.findViewById(R.id.tv_tencent_step);
                                                if (tvTencentStep != null) {
                                                    i = R.id.tv_type_name;
                                                    TextView tvTypeName = view.findViewById(R.id.tv_type_name);
                                                    if (tvTypeName != null) {
                                                        i = R.id.view;
                                                        // A view with id view must be present for the
                                                        // binding to be built. It is passed as the
                                                        // constructor's last argument.
                                                        View findViewById2 = view.findViewById(R.id.view);
                                                        if (findViewById2 != null) {
                                                            // The root view itself must be a RelativeLayout, or
                                                            // this cast throws ClassCastException. Arguments
                                                            // must stay in the constructor's parameter order,
                                                            // since many share a type and a swap would still
                                                            // compile.
                                                            return new SecondaryConfirmationBinding((RelativeLayout) view, linearLayout, etNumeber, etTypeNumeber, ivSecondaryConfimationType, ivSecondaryConfirmation, bind, svProgress, tvConfimName, tvSecondaryConfimationHint, tvSecondaryConfimationType, tvTencentStep, tvTypeName, findViewById2);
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
        // getResourceName turns the id left in i into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    @NonNull
    public static SecondaryConfirmationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached and adds the view itself when z is true, so bind gets the layout root
     * rather than the parent. If z is true and viewGroup is null, the call throws at addView.
     */
    @NonNull
    public static SecondaryConfirmationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_secondary_confirmation, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
