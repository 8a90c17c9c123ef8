/*
 * Checks that the registration layout contains every view it needs, and exposes only its root once
 * those checks pass. bind looks up thirteen required IDs in a fixed order: the agreement checkbox,
 * text and rows, the phone, security-code and password fields, the logo, the progress spinner and
 * the register and send-message labels. It throws a NullPointerException naming the first ID it
 * cannot find. No inflate method is defined, so a caller must inflate the layout itself and pass
 * the resulting root to bind. All other views must be found again by the caller, since the binding
 * keeps only root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class RegisterBinding2 implements ViewBinding {
    public final LinearLayout root;

    /**
     * Every found view is passed in, but only root is assigned to a field, so getRoot is the sole
     * way to reach the tree through this binding.
     */
    public RegisterBinding2(LinearLayout root, AppCompatCheckBox agreeCheck, ChildClickableRelativeLayout clickableLayout, EditText confirmPasswordEdit, EditText passwordEdit, EditText phoneEdit, EditText securityEdit, ImageView logoImage, LinearLayout agreeLayout, LinearLayout memberAgreeLayout, SpinKitView progress, TextView agreeText, TextView registerText, TextView sendMessageText) { this.root = root; }
    @Override
    public LinearLayout getRoot() { return root; }

    public static RegisterBinding2 bind(View view) {
        // id is reassigned before each lookup, so the exception always names the first view that
        // was not found. For example, if et_register_phone is absent, both password checks have
        // already passed and id equals R.id.et_register_phone.
        int id = R.id.cb_fragment_member_agree;
        AppCompatCheckBox agreeCheck = view.findViewById(id);
        if (agreeCheck != null) {
            // This ID differs from the ccl_LinearLayout used for the clickable layout in the
            // account bindings, so the registration layout must declare its wrapper under this
            // name.
            id = R.id.ccrl;
            ChildClickableRelativeLayout clickableLayout = view.findViewById(id);
            if (clickableLayout != null) {
                id = R.id.et_register_confirmpassword;
                EditText confirmPasswordEdit = view.findViewById(id);
                if (confirmPasswordEdit != null) {
                    id = R.id.et_register_password;
                    EditText passwordEdit = view.findViewById(id);
                    if (passwordEdit != null) {
                        id = R.id.et_register_phone;
                        EditText phoneEdit = view.findViewById(id);
                        if (phoneEdit != null) {
                            id = R.id.et_register_security;
                            EditText securityEdit = view.findViewById(id);
                            if (securityEdit != null) {
                                // The logo and both agreement rows must be present for bind to
                                // succeed, even though nothing here keeps a reference to them.
                                id = R.id.ivLogo;
                                ImageView logoImage = view.findViewById(id);
                                if (logoImage != null) {
                                    id = R.id.llAgree;
                                    LinearLayout agreeLayout = view.findViewById(id);
                                    if (agreeLayout != null) {
                                        id = R.id.ll_fragment_member_agree;
                                        LinearLayout memberAgreeLayout = view.findViewById(id);
                                        if (memberAgreeLayout != null) {
                                            // The progress spinner uses an ID from another
                                            // library's R class, not from this app's R, so the
                                            // layout must declare it with that ID.
                                            id = com.ixravia.zenlibrary.R.id.sv_progress;
                                            SpinKitView progress = view.findViewById(id);
                                            if (progress != null) {
                                                id = R.id.tv_fragment_member_agree;
                                                TextView agreeText = view.findViewById(id);
                                                if (agreeText != null) {
                                                    id = R.id.tv_register_register;
                                                    TextView registerText = view.findViewById(id);
                                                    if (registerText != null) {
                                                        id = R.id.tv_register_sendmessage;
                                                        TextView sendMessageText = view.findViewById(id);
                                                        if (sendMessageText != null) {
                                                            // The root is cast to LinearLayout only after all
                                                            // thirteen lookups succeed, so a root of another
                                                            // type fails with ClassCastException rather than the
                                                            // NullPointerException.
                                                            return new RegisterBinding2((LinearLayout) view, agreeCheck, clickableLayout, confirmPasswordEdit, passwordEdit, phoneEdit, securityEdit, logoImage, agreeLayout, memberAgreeLayout, progress, agreeText, registerText, sendMessageText);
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
        // getResourceName turns the failing int ID into a resource name, so the message shows
        // which view was not found rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
