/*
 * Binds the family-sharing-instructions layout to typed fields, including a nested
 * ItemTitleBarBinding for the title bar. inflate builds the view from
 * R.layout.activity_family_sharing_instructions and passes it to bind. bind checks five child ids
 * in order and throws a NullPointerException naming the first one missing. The title bar view is
 * passed on to ItemTitleBarBinding.bind, which binds its children.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FamilySharingInstructionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ChildClickableRelativeLayout clickableContainer;

  /**
   * Holds a binding over the included title bar rather than the raw view; the bar's child views
   * are reached through this object.
   */
  @NonNull
  public final ItemTitleBarBinding titleBar;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextView createFamilyText;

  @NonNull
  public final TextView richText;

  public FamilySharingInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildClickableRelativeLayout clickableContainer, @NonNull ItemTitleBarBinding titleBar,
      @NonNull SpinKitView progress, @NonNull TextView createFamilyText,
      @NonNull TextView richText) {
    this.rootView = rootView;
    this.clickableContainer = clickableContainer;
    this.titleBar = titleBar;
    this.progress = progress;
    this.createFamilyText = createFamilyText;
    this.richText = richText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilySharingInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySharingInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToParent false so the root gets layout params from
    // parent; the add to parent, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_family_sharing_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilySharingInstructionsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any null lookup breaks to the throw after this block, with id left at the id that failed.
    missingId: {
      id = R.id.ccll;
      ChildClickableRelativeLayout clickableContainer =
          (ChildClickableRelativeLayout) rootView.findViewById(id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives a non-null
      // view; it runs before the remaining three lookups.
      ItemTitleBarBinding binding_titleBar = ItemTitleBarBinding.bind(titleBar);

      id = R.id.svProgress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCreateFamily;
      TextView createFamilyText = rootView.findViewById(id);
      if (createFamilyText == null) {
        break missingId;
      }

      id = R.id.tvRich;
      TextView richText = rootView.findViewById(id);
      if (richText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a different root type fails with
      // ClassCastException, but only after every child was found.
      return new FamilySharingInstructionsBinding((RelativeLayout) rootView, clickableContainer,
          binding_titleBar, progress, createFamilyText, richText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
