/*
 * Gives typed access to the input fields, image, rows and text views of the
 * activity_create_id_for_him layout. inflate builds that layout and passes its root to bind. bind
 * checks each id in turn and either returns a binding with all its fields filled or throws a
 * NullPointerException naming the first absent id. Fields are final and set once, and getRoot
 * returns the outer RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class CreateIdForHimBinding implements ViewBinding {
    @NonNull
    public final EditText etRegisterConfirmpassword;
    @NonNull
    public final EditText etRegisterPassword;
    @NonNull
    public final EditText etRegisterPhone;
    @NonNull
    public final EditText etRegisterSecurity;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final TextView tvCreateAcount;
    @NonNull
    public final TextView tvRegisterSendmessage;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Assigns fields from the arguments, with relativeLayout becoming rootView. No checks are made
     * here, so callers other than bind must pass real views themselves.
     */
    public CreateIdForHimBinding(@NonNull RelativeLayout relativeLayout, @NonNull EditText etRegisterConfirmpassword, @NonNull EditText etRegisterPassword, @NonNull EditText etRegisterPhone, @NonNull EditText etRegisterSecurity, @NonNull ImageView ivLeft, @NonNull LinearLayout llBg, @NonNull LinearLayout llTitle, @NonNull TextView tvCreateAcount, @NonNull TextView tvRegisterSendmessage, @NonNull TextView tvTitle) {
        this.rootView = relativeLayout;
        this.etRegisterConfirmpassword = etRegisterConfirmpassword;
        this.etRegisterPassword = etRegisterPassword;
        this.etRegisterPhone = etRegisterPhone;
        this.etRegisterSecurity = etRegisterSecurity;
        this.ivLeft = ivLeft;
        this.llTitle = llTitle;
        this.tvCreateAcount = tvCreateAcount;
        this.tvRegisterSendmessage = tvRegisterSendmessage;
    }

    /**
     * The lookups nest and i is set before each one, so the throw names the first missing id. With
     * et_register_phone absent, i holds R.id.et_register_phone and et_register_security is never
     * searched. The back image is looked up by the camel-case id ivLeft, so the layout must use
     * that exact id.
     */
    @NonNull
    public static CreateIdForHimBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int i = R.id.et_register_confirmpassword;
        EditText etRegisterConfirmpassword = view.findViewById(R.id.et_register_confirmpassword);
        if (etRegisterConfirmpassword != null) {
            i = R.id.et_register_password;
            EditText etRegisterPassword = view.findViewById(R.id.et_register_password);
            if (etRegisterPassword != null) {
                i = R.id.et_register_phone;
                EditText etRegisterPhone = view.findViewById(R.id.et_register_phone);
                if (etRegisterPhone != null) {
                    i = R.id.et_register_security;
                    EditText etRegisterSecurity = view.findViewById(R.id.et_register_security);
                    if (etRegisterSecurity != null) {
                        i = R.id.ivLeft;
                        ImageView ivLeft = view.findViewById(R.id.ivLeft);
                        if (ivLeft != null) {
                            i = R.id.ll_bg;
                            LinearLayout llBg = view.findViewById(R.id.ll_bg);
                            if (llBg != null) {
                                i = R.id.ll_title;
                                LinearLayout llTitle = view.findViewById(R.id.ll_title);
                                if (llTitle != null) {
                                    i = R.id.tv_create_acount;
                                    TextView tvCreateAcount = view.findViewById(R.id.tv_create_acount);
                                    if (tvCreateAcount != null) {
                                        i = R.id.tv_register_sendmessage;
                                        TextView tvRegisterSendmessage = view.findViewById(R.id.tv_register_sendmessage);
                                        if (tvRegisterSendmessage != null) {
                                            i = R.id.tv_title;
                                            TextView tvTitle = view.findViewById(R.id.tv_title);
                                            if (tvTitle != null) {
                                                // The root view itself must be a RelativeLayout, or
                                                // this cast throws ClassCastException. Several
                                                // arguments share a type, so their positions must
                                                // match the constructor's parameters by hand.
                                                return new CreateIdForHimBinding((RelativeLayout) view, etRegisterConfirmpassword, etRegisterPassword, etRegisterPhone, etRegisterSecurity, ivLeft, llBg, llTitle, tvCreateAcount, tvRegisterSendmessage, tvTitle);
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
        // getResourceName renders the id left in i as its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    @NonNull
    public static CreateIdForHimBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Adds the view itself when z is true instead of letting the inflater attach it, so bind
     * receives the layout's root rather than the parent. If z is true and viewGroup is null, the
     * call fails at addView.
     */
    @NonNull
    public static CreateIdForHimBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_create_id_for_him, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Always the RelativeLayout the binding was built on.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
