/*
 * Gives typed access to the views of the edit-information layout, so callers need not look each
 * one up themselves. inflate builds the view tree from the layout resource, optionally adds it to
 * a parent, and passes the root to bind. bind looks up each required child by ID in a fixed order
 * and throws on the first one it cannot find. Only when every lookup succeeds does it call the
 * constructor. An instance just holds view references: it keeps no other state and never changes
 * the views.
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

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * 编辑个人信息页
 */
public final class EditInformationBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind gets it by casting the view it was given, so the layout's
     * outermost element must be a RelativeLayout.
     */
    public final RelativeLayout rootView;
    /**
     * Custom container found under ccl_RelativeLayout. Like every field filled in by bind, it is
     * non-null whenever the instance comes from bind.
     */
    public final ChildClickableLinearLayout cclRelativeLayout;
    public final EditText etHeight;
    public final EditText etName;
    public final EditText etPhone;
    public final EditText etWeight;
    public final ImageView clearNameIcon;
    public final ImageView clearPhoneIcon;
    public final ImageView genderIcon;
    public final ImageView headImageView;
    public final ImageView industryInvolvedIcon;
    public final ImageView leftIcon;
    public final LinearLayout genderLayout;
    public final LinearLayout groupLayout;
    public final LinearLayout involvedLayout;
    public final LinearLayout organizationLayout;
    public final LinearLayout titleBarLayout;
    public final RelativeLayout birthdayLayout;
    public final RelativeLayout genderRowLayout;
    public final SpinKitView progressView;
    public final TextView birthdayText;
    public final TextView completeText;
    public final TextView genderText;
    public final TextView industryGroupText;
    public final TextView industryInvolvedText;
    public final TextView industryOrganText;
    public final TextView permanentAddressText;

    /**
     * Stores the given views and runs no checks of its own, so code that calls it directly instead
     * of through bind must pass non-null views itself. The arguments come in the same order in
     * which bind looks the views up.
     */
    public EditInformationBinding(RelativeLayout rootView,
                                  ChildClickableLinearLayout cclRelativeLayout,
                                  EditText etHeight, EditText etName,
                                  EditText etPhone, EditText etWeight,
                                  ImageView clearNameIcon,
                                  ImageView clearPhoneIcon,
                                  ImageView genderIcon, ImageView headImageView,
                                  ImageView ivIndustryGroup,
                                  ImageView industryInvolvedIcon,
                                  ImageView ivIndustryOrgan,
                                  ImageView leftIcon,
                                  LinearLayout genderLayout,
                                  LinearLayout groupLayout,
                                  LinearLayout involvedLayout,
                                  LinearLayout organizationLayout,
                                  LinearLayout titleBarLayout,
                                  RelativeLayout birthdayLayout,
                                  RelativeLayout genderRowLayout,
                                  SpinKitView progressView,
                                  TextView birthdayText,
                                  TextView birthdayHintText,
                                  TextView completeText,
                                  TextView genderText,
                                  TextView genderHintText,
                                  TextView industryGroupText,
                                  TextView industryInvolvedText,
                                  TextView industryOrganText,
                                  TextView permanentAddressText,
                                  TextView titleText) {
        this.rootView = rootView;
        this.cclRelativeLayout = cclRelativeLayout;
        this.etHeight = etHeight;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etWeight = etWeight;
        this.clearNameIcon = clearNameIcon;
        this.clearPhoneIcon = clearPhoneIcon;
        this.genderIcon = genderIcon;
        this.headImageView = headImageView;
        this.industryInvolvedIcon = industryInvolvedIcon;
        this.leftIcon = leftIcon;
        this.genderLayout = genderLayout;
        this.groupLayout = groupLayout;
        this.involvedLayout = involvedLayout;
        this.organizationLayout = organizationLayout;
        this.titleBarLayout = titleBarLayout;
        this.birthdayLayout = birthdayLayout;
        this.genderRowLayout = genderRowLayout;
        this.progressView = progressView;
        this.birthdayText = birthdayText;
        this.completeText = completeText;
        this.genderText = genderText;
        this.industryGroupText = industryGroupText;
        this.industryInvolvedText = industryInvolvedText;
        this.industryOrganText = industryOrganText;
        this.permanentAddressText = permanentAddressText;
    }

    /**
     * Returns the top view, the same object bind received. Callers place or attach this view, not
     * any of the inner fields.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent. Without a parent, the inflater turns no layout_ attributes from
     * the XML root into layout parameters, so the root gets its parameters only when a caller
     * later adds it to a container.
     */
    public static EditInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditInformationBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater build layout parameters
        // that suit the parent's type, while attaching is left to the step below. parent may be
        // null only when attachToParent is false, because otherwise addView is called on it.
        View root = inflater.inflate(R.layout.activity_edit_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a view is missing the exception is thrown while
        // the root is already inside parent.
        return bind(root);
    }

    /**
     * Each check uses findViewById, which searches rootView itself and all its descendants. The
     * labeled block lets any failed lookup jump past the constructor call straight to the throw at
     * the end. id is set just before each lookup, so at that point it still holds the ID that
     * failed. Lookups run in a fixed order, so when several views are absent only the first is
     * reported.
     */
    public static EditInformationBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.ccl_RelativeLayout;
            ChildClickableLinearLayout cclRelativeLayout = rootView.findViewById(id);
            if (cclRelativeLayout == null) {
                break missingId;
            }

            id = R.id.etHeight;
            EditText etHeight = rootView.findViewById(id);
            if (etHeight == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.etWeight;
            EditText etWeight = rootView.findViewById(id);
            if (etWeight == null) {
                break missingId;
            }

            id = R.id.ivClearName;
            ImageView clearNameIcon = rootView.findViewById(id);
            if (clearNameIcon == null) {
                break missingId;
            }

            id = R.id.ivClearPhone;
            ImageView clearPhoneIcon = rootView.findViewById(id);
            if (clearPhoneIcon == null) {
                break missingId;
            }

            id = R.id.ivGender;
            ImageView genderIcon = rootView.findViewById(id);
            if (genderIcon == null) {
                break missingId;
            }

            id = R.id.ivHeadImg;
            ImageView headImageView = rootView.findViewById(id);
            if (headImageView == null) {
                break missingId;
            }

            id = R.id.ivIndustryGroup;
            ImageView ivIndustryGroup = rootView.findViewById(id);
            if (ivIndustryGroup == null) {
                break missingId;
            }

            id = R.id.ivIndustryInvolved;
            ImageView industryInvolvedIcon = rootView.findViewById(id);
            if (industryInvolvedIcon == null) {
                break missingId;
            }

            id = R.id.ivIndustryOrgan;
            ImageView ivIndustryOrgan = rootView.findViewById(id);
            if (ivIndustryOrgan == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            ImageView leftIcon = rootView.findViewById(id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.llGender;
            LinearLayout genderLayout = rootView.findViewById(id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.llGroup;
            LinearLayout groupLayout = rootView.findViewById(id);
            if (groupLayout == null) {
                break missingId;
            }

            id = R.id.llInvolved;
            LinearLayout involvedLayout = rootView.findViewById(id);
            if (involvedLayout == null) {
                break missingId;
            }

            id = R.id.llOrganization;
            LinearLayout organizationLayout = rootView.findViewById(id);
            if (organizationLayout == null) {
                break missingId;
            }

            id = R.id.llTitleBar;
            LinearLayout titleBarLayout = rootView.findViewById(id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.rlBirthday;
            RelativeLayout birthdayLayout = rootView.findViewById(id);
            if (birthdayLayout == null) {
                break missingId;
            }

            id = R.id.rlGender;
            RelativeLayout genderRowLayout = rootView.findViewById(id);
            if (genderRowLayout == null) {
                break missingId;
            }

            // This ID is read from another module's R class rather than the app's own. The
            // progress view therefore has to carry the ID declared in that module.
            id = com.ixravia.zenlibrary.R.id.sv_progress;
            SpinKitView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tvBirthday;
            TextView birthdayText = rootView.findViewById(id);
            if (birthdayText == null) {
                break missingId;
            }

            // Hint views like this one are checked here and passed to the constructor along with
            // the rest. A layout without this ID fails to bind just as it would for any other
            // view.
            id = R.id.tvBirthdayHint;
            TextView birthdayHintText = rootView.findViewById(id);
            if (birthdayHintText == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            TextView completeText = rootView.findViewById(id);
            if (completeText == null) {
                break missingId;
            }

            id = R.id.tvGender;
            TextView genderText = rootView.findViewById(id);
            if (genderText == null) {
                break missingId;
            }

            id = R.id.tvGenderHint;
            TextView genderHintText = rootView.findViewById(id);
            if (genderHintText == null) {
                break missingId;
            }

            id = R.id.tvIndustryGroup;
            TextView industryGroupText = rootView.findViewById(id);
            if (industryGroupText == null) {
                break missingId;
            }

            id = R.id.tvIndustryInvolved;
            TextView tvIndustryInvolved = rootView.findViewById(id);
            if (tvIndustryInvolved == null) {
                break missingId;
            }

            id = R.id.tvIndustryOrgan;
            TextView tvIndustryOrgan = rootView.findViewById(id);
            if (tvIndustryOrgan == null) {
                break missingId;
            }

            id = R.id.tvPermanentAddress;
            TextView tvPermanentAddress = rootView.findViewById(id);
            if (tvPermanentAddress == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all lookups returned a view. The cast to RelativeLayout happens
            // here, so a root of another type fails with ClassCastException, not with the
            // missing-view error below.
            return new EditInformationBinding((RelativeLayout) rootView, cclRelativeLayout, etHeight,
                    etName, etPhone, etWeight, clearNameIcon, clearPhoneIcon, genderIcon,
                    headImageView, ivIndustryGroup, industryInvolvedIcon, ivIndustryOrgan,
                    leftIcon, genderLayout, groupLayout, involvedLayout,
                    organizationLayout, titleBarLayout, birthdayLayout, genderRowLayout,
                    progressView, birthdayText, birthdayHintText, completeText,
                    genderText, genderHintText, industryGroupText, tvIndustryInvolved,
                    tvIndustryOrgan, tvPermanentAddress, titleText);
        }
        // getResourceName turns the numeric ID into its full package:id/name form for the message.
        // For example, if ccl_RelativeLayout and etHeight are found but etName is not, id still
        // holds R.id.etName at the break, and the message ends with etName's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // This exception means the inflated layout lacks a child this class requires. The layout
        // file and the IDs in bind must therefore be changed together.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
