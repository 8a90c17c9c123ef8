/*
 * Wraps an already inflated layout in typed fields for a form. The form has four text inputs, an
 * agreement checkbox with its text and row, a logo, a clickable wrapper, a progress spinner and
 * two action texts. Only bind is provided, so callers inflate the layout themselves and pass in
 * its root. bind checks thirteen children in a fixed order and throws a NullPointerException
 * naming the first one absent.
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

public final class RegisterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatCheckBox cbAgree;
    public final ChildClickableRelativeLayout childClickableLayout;
    public final EditText etConfirmPassword;
    public final EditText etPassword;
    public final EditText etPhone;
    public final EditText etSecurity;
    public final ImageView ivLogo;
    /**
     * Holds the view with id llAgree. The row with id ll_fragment_member_agree is looked up but
     * not kept.
     */
    public final LinearLayout llAgree;
    public final SpinKitView svProgress;
    public final TextView tvAgree;
    public final TextView tvRegister;
    public final TextView tvSendMessage;

    /**
     * The four EditText arguments arrive in bind's lookup order: confirm, password, phone,
     * security. Because they share one type, reordering them would still compile and would
     * silently swap the fields. The third LinearLayout argument is never stored.
     */
    public RegisterBinding(LinearLayout linearLayout, AppCompatCheckBox appCompatCheckBox, ChildClickableRelativeLayout childClickableRelativeLayout, EditText editText, EditText editText2, EditText editText3, EditText editText4, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, SpinKitView spinKitView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.cbAgree = appCompatCheckBox;
        this.childClickableLayout = childClickableRelativeLayout;
        this.etConfirmPassword = editText;
        this.etPassword = editText2;
        this.etPhone = editText3;
        this.etSecurity = editText4;
        this.ivLogo = imageView;
        this.llAgree = linearLayout2;
        this.svProgress = spinKitView;
        this.tvAgree = textView;
        this.tvRegister = textView2;
        this.tvSendMessage = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * i2 is updated before each lookup, so the thrown message names the first absent child. For
     * example, with no ccrl child, the checkbox lookup passes and i2 is R.id.ccrl at the throw.
     */
    public static RegisterBinding bind(View view) {
        int i2 = R.id.cb_fragment_member_agree;
        AppCompatCheckBox appCompatCheckBox = view.findViewById(R.id.cb_fragment_member_agree);
        if (appCompatCheckBox != null) {
            i2 = R.id.ccrl;
            ChildClickableRelativeLayout childClickableRelativeLayout = view.findViewById(R.id.ccrl);
            if (childClickableRelativeLayout != null) {
                i2 = R.id.et_register_confirmpassword;
                EditText editText = view.findViewById(R.id.et_register_confirmpassword);
                if (editText != null) {
                    i2 = R.id.et_register_password;
                    EditText editText2 = view.findViewById(R.id.et_register_password);
                    if (editText2 != null) {
                        i2 = R.id.et_register_phone;
                        EditText editText3 = view.findViewById(R.id.et_register_phone);
                        if (editText3 != null) {
                            i2 = R.id.et_register_security;
                            EditText editText4 = view.findViewById(R.id.et_register_security);
                            if (editText4 != null) {
                                i2 = R.id.ivLogo;
                                ImageView imageView = view.findViewById(R.id.ivLogo);
                                if (imageView != null) {
                                    i2 = R.id.llAgree;
                                    LinearLayout linearLayout = view.findViewById(R.id.llAgree);
                                    if (linearLayout != null) {
                                        i2 = R.id.ll_fragment_member_agree;
                                        LinearLayout linearLayout2 = view.findViewById(R.id.ll_fragment_member_agree);
                                        if (linearLayout2 != null) {
                                            // This id is resolved from a library's R class rather
                                            // than the app's, so the layout must declare the
                                            // spinner under that library id.
                                            i2 = com.ixravia.zenlibrary.R.id.sv_progress;
                                            SpinKitView spinKitView = view.findViewById(com.ixravia.zenlibrary.R.id.sv_progress);
                                            if (spinKitView != null) {
                                                i2 = R.id.tv_fragment_member_agree;
                                                TextView textView = view.findViewById(R.id.tv_fragment_member_agree);
                                                if (textView != null) {
                                                    i2 = R.id.tv_register_register;
                                                    TextView textView2 = view.findViewById(R.id.tv_register_register);
                                                    if (textView2 != null) {
                                                        i2 = R.id.tv_register_sendmessage;
                                                        TextView textView3 = view.findViewById(R.id.tv_register_sendmessage);
                                                        if (textView3 != null) {
                                                            // The root is cast only after all thirteen lookups
                                                            // succeed. A root that is not a LinearLayout then
                                                            // throws a ClassCastException.
                                                            return new RegisterBinding((LinearLayout) view, appCompatCheckBox, childClickableRelativeLayout, editText, editText2, editText3, editText4, imageView, linearLayout, linearLayout2, spinKitView, textView, textView2, textView3);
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
        // getResourceName resolves the numeric id to its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
