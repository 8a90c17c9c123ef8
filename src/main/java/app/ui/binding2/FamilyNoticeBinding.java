/*
 * Binds the family notice layout: a clickable wrapper, an included title bar, one list and a
 * progress spinner, all held in final fields. The inflate overloads create the tree and call bind.
 * bind requires each of the four children in turn and builds the binding only when every one is
 * found. A missing child throws a NullPointerException carrying that child's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FamilyNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChildClickableRelativeLayout ccll;

  /**
   * Holds what ItemTitleBarBinding.bind produced, not the included view itself.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final RecyclerView rvFamilyNotice;

  @NonNull
  public final SpinKitView svProgress;

  public FamilyNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableRelativeLayout ccll, @NonNull ItemTitleBarBinding llTitleBar,
      @NonNull RecyclerView rvFamilyNotice, @NonNull SpinKitView svProgress) {
    this.rootView = rootView;
    this.ccll = ccll;
    this.llTitleBar = llTitleBar;
    this.rvFamilyNotice = rvFamilyNotice;
    this.svProgress = svProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root and not the parent. A given
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_family_notice, parent, false);
    // Attaching by hand requires a non-null parent when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyNoticeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    // Setting id before each lookup means a break leaves id at the failing child. If svProgress is
    // absent, the message names svProgress even though the three earlier views were found.
    missingId: {
      id = R.id.ccll;
      ChildClickableRelativeLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
        break missingId;
      }

      // Here the title bar's id is llTitleBar, not ll_title_bar, so the layout must use this exact
      // id.
      id = R.id.llTitleBar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.rvFamilyNotice;
      RecyclerView rvFamilyNotice = rootView.findViewById(id);
      if (rvFamilyNotice == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, and a different root type throws
      // ClassCastException here.
      return new FamilyNoticeBinding((LinearLayout) rootView, ccll, binding_llTitleBar,
          rvFamilyNotice, svProgress);
    }
    // The numeric id becomes a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
