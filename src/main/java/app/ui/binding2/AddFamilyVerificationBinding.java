/*
 * Collects the views of the activity_add_family_members_verification layout into one object with
 * typed, final fields. Callers get an instance from inflate, which builds the view tree and may
 * add it to a parent, or from bind on a tree that already exists; inflate also ends in bind. bind
 * looks up every required id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. A binding returned by bind therefore holds no null view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.melranix.cicada.views.PhoneCode;
import com.github.ybq.android.spinkit.SpinKitView;

public final class AddFamilyVerificationBinding implements ViewBinding {
     /**
      * This is the same object as the view passed to bind. bind casts that view to RelativeLayout,
      * so the layout's top element must be one or the cast throws ClassCastException.
      */
     public final RelativeLayout rootLayout;
     public final ChildClickableLinearLayout clickableLayout;
     public final ImageView familySettingImage;
     public final ImageView leftImage;
     public final LinearLayout titleBarLayout;
     public final SpinKitView progressView;
     public final TextView familyIdText;
     public final TextView familyTitleText;
     public final TextView infoText;
     public final TextView verificationText;
     public final PhoneCode verifyCodeView;
     /**
      * Stores the given views as they are, with no lookup and no null check. The titleText
      * argument is accepted but not kept in any field.
      */
     public AddFamilyVerificationBinding(RelativeLayout rootLayout,
          ChildClickableLinearLayout clickableLayout,
          ImageView familySettingImage,
          ImageView leftImage,
          LinearLayout titleBarLayout,
          SpinKitView progressView,
          TextView familyIdText,
          TextView familyTitleText,
          TextView infoText,
          TextView titleText,
          TextView verificationText,
          PhoneCode verifyCodeView) {
         this.rootLayout = rootLayout;
         this.clickableLayout = clickableLayout;
         this.familySettingImage = familySettingImage;
         this.leftImage = leftImage;
         this.titleBarLayout = titleBarLayout;
         this.progressView = progressView;
         this.familyIdText = familyIdText;
         this.familyTitleText = familyTitleText;
         this.infoText = infoText;
         this.verificationText = verificationText;
         this.verifyCodeView = verifyCodeView;
     }

     @Override
     public RelativeLayout getRoot() {
         return rootLayout;
     }

     public static AddFamilyVerificationBinding inflate(LayoutInflater inflater) {
          // A null parent with attach false means the root's layout attributes are not resolved
          // against any parent, and the view stays detached.
          return inflate(inflater, null, false);
     }

     public static AddFamilyVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
          // Always inflates with attach false and adds the view itself, so the parent only
          // supplies LayoutParams here. With attachToParent true the parent must not be null, or
          // addView throws.
          View root = inflater.inflate(R.layout.activity_add_family_members_verification, parent, false);
          if (attachToParent) {
               // The view is added before bind runs, so if a required view is missing the
               // exception is thrown with the view already in the parent.
               parent.addView(root);
          }
          return bind(root);
     }

     public static AddFamilyVerificationBinding bind(View rootView) {
          // Each required view is looked up in turn; the first missing one is reported by its resource name.
          int id;
          // Every failed lookup breaks out of this labeled block and skips the return. id still
          // holds the id that failed, and the code after the block reports it.
          missingId: {
               id = R.id.ccll;
               ChildClickableLinearLayout clickableLayout = rootView.findViewById(id);
               if (clickableLayout == null) {
                    break missingId;
               }

               id = R.id.iv_family_setting;
               ImageView familySettingImage = rootView.findViewById(id);
               if (familySettingImage == null) {
                    break missingId;
               }

               id = R.id.iv_left;
               ImageView leftImage = rootView.findViewById(id);
               if (leftImage == null) {
                    break missingId;
               }

               id = R.id.llTitleBar;
               LinearLayout titleBarLayout = rootView.findViewById(id);
               if (titleBarLayout == null) {
                    break missingId;
               }

               // This id comes from the library module's R class rather than the app's, so the
               // progress view is declared with that library's id.
               id = com.ixravia.zenlibrary.R.id.sv_progress;
               SpinKitView progressView = rootView.findViewById(id);
               if (progressView == null) {
                    break missingId;
               }

               id = R.id.tvFamilyId;
               TextView familyIdText = rootView.findViewById(id);
               if (familyIdText == null) {
                    break missingId;
               }

               id = R.id.tvFamilyTitle;
               TextView familyTitleText = rootView.findViewById(id);
               if (familyTitleText == null) {
                    break missingId;
               }

               id = R.id.tvInfo;
               TextView infoText = rootView.findViewById(id);
               if (infoText == null) {
                    break missingId;
               }

               // tv_title must exist for bind to succeed, even though the constructor does not
               // keep it.
               id = R.id.tv_title;
               TextView titleText = rootView.findViewById(id);
               if (titleText == null) {
                    break missingId;
               }

               id = R.id.tvVerification;
               TextView verificationText = rootView.findViewById(id);
               if (verificationText == null) {
                    break missingId;
               }

               id = R.id.tvVerifyCode;
               PhoneCode verifyCodeView = rootView.findViewById(id);
               if (verifyCodeView == null) {
                    break missingId;
               }

               // Reached only when every lookup passed. Because the root is cast here, a root that
               // is not a RelativeLayout fails with ClassCastException only after all ids were
               // found.
               return new AddFamilyVerificationBinding((RelativeLayout) rootView, clickableLayout,
                       familySettingImage, leftImage, titleBarLayout, progressView, familyIdText,
                       familyTitleText, infoText, titleText, verificationText, verifyCodeView);
          }
          // getResourceName returns the full package:type/entry form of the id. An id the
          // resources do not know makes it throw Resources.NotFoundException instead.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
