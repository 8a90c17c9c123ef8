/*
 * Wraps the activity_create_my_family layout so callers reach its views through typed final fields
 * instead of repeated lookups. A caller either inflates the layout, which hands the new root to
 * bind, or calls bind on a root that is already inflated. bind finds every required child, stops
 * at the first one that is absent, and only then runs the constructor. The root is a
 * ChildClickableRelativeLayout and also serves as contentLayout, so that view is cast rather than
 * looked up.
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
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class CreateMyFamilyBinding implements ViewBinding {
  @NonNull
  public final ChildClickableRelativeLayout rootView;

  @NonNull
  public final ChildClickableRelativeLayout contentLayout;

  @NonNull
  public final ImageView familyImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addExistingFamilyText;

  @NonNull
  public final TextView createFamilyText;

  @NonNull
  public final TextView memberText;

  public CreateMyFamilyBinding(@NonNull ChildClickableRelativeLayout rootView,
      @NonNull ChildClickableRelativeLayout contentLayout, @NonNull ImageView familyImage,
      @NonNull ImageView leftImage, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llTitleBar, @NonNull SpinKitView progressView,
      @NonNull TextView titleText, @NonNull TextView addExistingFamilyText,
      @NonNull TextView createFamilyText, @NonNull TextView memberText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.familyImage = familyImage;
    this.leftImage = leftImage;
    this.progressView = progressView;
    this.titleText = titleText;
    this.addExistingFamilyText = addExistingFamilyText;
    this.createFamilyText = createFamilyText;
    this.memberText = memberText;
  }

  @Override
  @NonNull
  public ChildClickableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMyFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to build layout params
    // from until some caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it while
    // still returning the layout's own root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_create_my_family, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMyFamilyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block. Each failed lookup breaks out with id still holding the id that failed, so
    // the code after the block can name it. A full pass returns from inside the block.
    missingId: {
      ChildClickableRelativeLayout contentLayout = (ChildClickableRelativeLayout) rootView;

      id = R.id.ivFamily;
      ImageView familyImage = rootView.findViewById(id);
      if (familyImage == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      // This id and sv_progress come from the other module's R class, not from the app's own.
      id = com.ixravia.zenlibrary.R.id.ll;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvAddExistFamily;
      TextView addExistingFamilyText = rootView.findViewById(id);
      if (addExistingFamilyText == null) {
        break missingId;
      }

      id = R.id.tv_create_my_family;
      TextView createFamilyText = rootView.findViewById(id);
      if (createFamilyText == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView memberText = rootView.findViewById(id);
      if (memberText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentLayout.
      return new CreateMyFamilyBinding((ChildClickableRelativeLayout) rootView, contentLayout,
          familyImage, leftImage, llContainer, llTitleBar, progressView, titleText,
          addExistingFamilyText, createFamilyText, memberText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tvMember
    // is reported by its full resource name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
