/*
 * Holds typed references to the views of the activity_create_member layout, so screen code can
 * reach them without repeated lookups. A caller either inflates the layout through inflate, which
 * then calls bind, or hands an already inflated root straight to bind. bind looks up each required
 * id beneath that root in a fixed order. It stops at the first id that is missing and throws a
 * NullPointerException naming it; when all lookups succeed it passes every found view to the
 * constructor. The object keeps no state beyond its final view fields, and getRoot returns the
 * root that was bound.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * bind and inflate construct an instance only after every lookup has returned a non-null view, so
 * fields of an object made that way are never null. The fields are final, so the object stays tied
 * to the one view tree it was built from.
 */
public final class CreateMemberBinding implements ViewBinding {
    /**
     * This is the same view that was given to bind, narrowed to RelativeLayout, and getRoot
     * returns it. A layout whose root is some other class therefore fails in bind with a
     * ClassCastException.
     */
    public final RelativeLayout rootView;

    /**
     * This is looked up first, under R.id.ccl_RelativeLayout, so a layout lacking it fails before
     * any other view is checked.
     */
    public final ChildClickableLinearLayout cclRelativeLayout;

    public final EditText etHeight;

    public final EditText etName;

    public final EditText etWeight;

    public final ImageView ivClearName;

    public final ImageView ivGender;

    public final ImageView ivHeadImg;

    public final ImageView ivLeft;

    public final LinearLayout llGender;

    public final LinearLayout llGroup;

    public final LinearLayout llInvolved;

    public final LinearLayout llOrganization;

    public final LinearLayout llTitleBar;

    public final RelativeLayout rlBirthday;

    public final RelativeLayout rlGender;

    /**
     * The spinner type comes from the spinkit library, and bind resolves its id from the library
     * module's R class rather than the app's.
     */
    public final SpinKitView svProgress;

    public final TextView tvBirthday;

    public final TextView tvComplete;

    public final TextView tvGender;

    public final TextView tvIndustryGroup;

    public final TextView tvIndustryInvolved;

    public final TextView tvIndustryOrgan;

    public final TextView tvPermanentAddress;

    /**
     * Copies each argument into the field of the same name without any checks. Calling it directly
     * skips the non-null guarantee that bind provides, so nulls passed here stay in the fields.
     */
    public CreateMemberBinding(RelativeLayout rootView, ChildClickableLinearLayout cclRelativeLayout,
                               EditText etHeight, EditText etName, EditText etWeight, ImageView ivClearName,
                               ImageView ivGender, ImageView ivHeadImg, ImageView ivIndustryGroup,
                               ImageView ivIndustryInvolved, ImageView ivIndustryOrgan, ImageView ivLeft,
                               LinearLayout llGender, LinearLayout llGroup, LinearLayout llInvolved,
                               LinearLayout llOrganization, LinearLayout llTitleBar, NestedScrollView nscl,
                               RelativeLayout rlBirthday, RelativeLayout rlGender, SpinKitView svProgress,
                               TextView tvBirthday, TextView tvBirthdayHint, TextView tvCancel, TextView tvComplete,
                               TextView tvGender, TextView tvGenderHint, TextView tvIndustryGroup, TextView tvIndustryInvolved,
                               TextView tvIndustryOrgan, TextView tvPermanentAddress, TextView tvTitle) {
        this.rootView = rootView;
        this.cclRelativeLayout = cclRelativeLayout;
        this.etHeight = etHeight;
        this.etName = etName;
        this.etWeight = etWeight;
        this.ivClearName = ivClearName;
        this.ivGender = ivGender;
        this.ivHeadImg = ivHeadImg;
        this.ivLeft = ivLeft;
        this.llGender = llGender;
        this.llGroup = llGroup;
        this.llInvolved = llInvolved;
        this.llOrganization = llOrganization;
        this.llTitleBar = llTitleBar;
        this.rlBirthday = rlBirthday;
        this.rlGender = rlGender;
        this.svProgress = svProgress;
        this.tvBirthday = tvBirthday;
        this.tvComplete = tvComplete;
        this.tvGender = tvGender;
        this.tvIndustryGroup = tvIndustryGroup;
        this.tvIndustryInvolved = tvIndustryInvolved;
        this.tvIndustryOrgan = tvIndustryOrgan;
        this.tvPermanentAddress = tvPermanentAddress;
    }

    /**
     * Finds all 31 required views under rootView in a fixed order, using findViewById, which also
     * matches rootView itself. The root is not searched for by id; it is cast at the end. Any
     * lookup that returns null ends the search and leads to the exception below.
     */
    public static CreateMemberBinding bind(android.view.View rootView) {
        // id is reassigned before every lookup, and it is read again only on the failure path,
        // where it names the view that was not found.
        int id = R.id.ccl_RelativeLayout;
        ChildClickableLinearLayout cclRelativeLayout = rootView.findViewById(id);
        // Each lookup sits inside the previous one's null check, so lookups stop at the first
        // missing view and later ids are never queried.
        if (cclRelativeLayout != null) {
            id = R.id.etHeight;
            EditText etHeight = rootView.findViewById(id);
            if (etHeight != null) {
                id = R.id.etName;
                EditText etName = rootView.findViewById(id);
                if (etName != null) {
                    id = R.id.etWeight;
                    EditText etWeight = rootView.findViewById(id);
                    if (etWeight != null) {
                        id = R.id.ivClearName;
                        ImageView ivClearName = rootView.findViewById(id);
                        if (ivClearName != null) {
                            id = R.id.ivGender;
                            ImageView ivGender = rootView.findViewById(id);
                            if (ivGender != null) {
                                id = R.id.ivHeadImg;
                                ImageView ivHeadImg = rootView.findViewById(id);
                                if (ivHeadImg != null) {
                                    // The three industry icons are required like every other view
                                    // here; removing any one of them from the layout makes bind
                                    // throw with that icon's id.
                                    id = R.id.ivIndustryGroup;
                                    ImageView ivIndustryGroup = rootView.findViewById(id);
                                    if (ivIndustryGroup != null) {
                                        id = R.id.ivIndustryInvolved;
                                        ImageView ivIndustryInvolved = rootView.findViewById(id);
                                        if (ivIndustryInvolved != null) {
                                            id = R.id.ivIndustryOrgan;
                                            ImageView ivIndustryOrgan = rootView.findViewById(id);
                                            if (ivIndustryOrgan != null) {
                                                id = R.id.ivLeft;
                                                ImageView ivLeft = rootView.findViewById(id);
                                                if (ivLeft != null) {
                                                    // The gender, group, involved, organization and
                                                    // title-bar rows are all looked up as LinearLayout.
                                                    // A view with one of these ids but a class outside
                                                    // that type fails at the assignment with a
                                                    // ClassCastException, not at the null check.
                                                    id = R.id.llGender;
                                                    LinearLayout llGender = rootView.findViewById(id);
                                                    if (llGender != null) {
                                                        id = R.id.llGroup;
                                                        LinearLayout llGroup = rootView.findViewById(id);
                                                        if (llGroup != null) {
                                                            id = R.id.llInvolved;
                                                            LinearLayout llInvolved = rootView.findViewById(id);
                                                            if (llInvolved != null) {
                                                                id = R.id.llOrganization;
                                                                LinearLayout llOrganization = rootView.findViewById(id);
                                                                if (llOrganization != null) {
                                                                    id = R.id.llTitleBar;
                                                                    LinearLayout llTitleBar = rootView.findViewById(id);
                                                                    if (llTitleBar != null) {
                                                                        // The scroll container must exist under the id nscl.
                                                                        // If it is renamed or removed in the layout, the
                                                                        // chain ends here and the error names nscl.
                                                                        id = R.id.nscl;
                                                                        NestedScrollView nscl = rootView.findViewById(id);
                                                                        if (nscl != null) {
                                                                            id = R.id.rlBirthday;
                                                                            RelativeLayout rlBirthday = rootView.findViewById(id);
                                                                            if (rlBirthday != null) {
                                                                                id = R.id.rlGender;
                                                                                RelativeLayout rlGender = rootView.findViewById(id);
                                                                                if (rlGender != null) {
                                                                                    // sv_progress is taken from the library module's R
                                                                                    // class, so the layout must use that
                                                                                    // library-declared id for the spinner or this lookup
                                                                                    // returns null.
                                                                                    id = com.ixravia.zenlibrary.R.id.sv_progress;
                                                                                    SpinKitView svProgress = rootView.findViewById(id);
                                                                                    if (svProgress != null) {
                                                                                        id = R.id.tvBirthday;
                                                                                        TextView tvBirthday = rootView.findViewById(id);
                                                                                        if (tvBirthday != null) {
                                                                                            id = R.id.tvBirthdayHint;
                                                                                            TextView tvBirthdayHint = rootView.findViewById(id);
                                                                                            // The birthday and gender hint labels, the cancel
                                                                                            // label and the title label are required as well. A
                                                                                            // layout edit that drops any of them breaks bind
                                                                                            // even though only some labels end up in fields.
                                                                                            if (tvBirthdayHint != null) {
                                                                                                id = R.id.tvCancel;
                                                                                                TextView tvCancel = rootView.findViewById(id);
                                                                                                if (tvCancel != null) {
                                                                                                    id = R.id.tvComplete;
                                                                                                    TextView tvComplete = rootView.findViewById(id);
                                                                                                    if (tvComplete != null) {
                                                                                                        id = R.id.tvGender;
                                                                                                        TextView tvGender = rootView.findViewById(id);
                                                                                                        if (tvGender != null) {
                                                                                                            id = R.id.tvGenderHint;
                                                                                                            TextView tvGenderHint = rootView.findViewById(id);
                                                                                                            if (tvGenderHint != null) {
                                                                                                                id = R.id.tvIndustryGroup;
                                                                                                                TextView tvIndustryGroup = rootView.findViewById(id);
                                                                                                                if (tvIndustryGroup != null) {
                                                                                                                    id = R.id.tvIndustryInvolved;
                                                                                                                    TextView tvIndustryInvolved = rootView.findViewById(id);
                                                                                                                    if (tvIndustryInvolved != null) {
                                                                                                                        id = R.id.tvIndustryOrgan;
                                                                                                                        TextView tvIndustryOrgan = rootView.findViewById(id);
                                                                                                                        if (tvIndustryOrgan != null) {
                                                                                                                            id = R.id.tvPermanentAddress;
                                                                                                                            TextView tvPermanentAddress = rootView.findViewById(id);
                                                                                                                            if (tvPermanentAddress != null) {
                                                                                                                                id = R.id.tvTitle;
                                                                                                                                TextView tvTitle = rootView.findViewById(id);
                                                                                                                                if (tvTitle != null) {
                                                                                                                                    // Reached only when all 31 lookups returned
                                                                                                                                    // non-null. rootView is cast here, so a root that is
                                                                                                                                    // not a RelativeLayout throws ClassCastException
                                                                                                                                    // instead of the missing-view error.
                                                                                                                                    return new CreateMemberBinding((RelativeLayout)
                                                                                                                                            rootView, cclRelativeLayout, etHeight,
                                                                                                                                            etName, etWeight, ivClearName, ivGender, ivHeadImg,
                                                                                                                                            ivIndustryGroup, ivIndustryInvolved, ivIndustryOrgan, ivLeft,
                                                                                                                                            llGender, llGroup, llInvolved, llOrganization,
                                                                                                                                            llTitleBar, nscl, rlBirthday, rlGender,
                                                                                                                                            svProgress, tvBirthday, tvBirthdayHint, tvCancel,
                                                                                                                                            tvComplete, tvGender, tvGenderHint, tvIndustryGroup,
                                                                                                                                            tvIndustryInvolved, tvIndustryOrgan,
                                                                                                                                            tvPermanentAddress, tvTitle);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id still holds that lookup's value
        // because each branch sets id before calling findViewById. For example, if etWeight is
        // absent, the first three checks pass, id was last set to R.id.etWeight, and
        // getResourceName yields the package-qualified name ending in id/etWeight.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying that resource name, so the
        // caller learns which view is absent at bind time rather than hitting a later null
        // dereference.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Shorthand for inflating with no parent. The root is not attached anywhere, and because no
     * parent is given, the root's layout_ attributes in the XML are not turned into LayoutParams.
     */
    public static CreateMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_create_member and binds it in one step. Any view missing from that layout
     * makes this method throw through bind.
     */
    public static CreateMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent is used only so the inflater can
        // build LayoutParams suited to it, and attaching is done separately below.
        android.view.View root = inflater.inflate(R.layout.activity_create_member, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it. The
        // root is added with the LayoutParams produced during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. So if a view is missing, the root has already been added to
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
     * class without casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
