/*
 * Gives typed, final references to the account security screen's views, so callers don't repeat
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id in a fixed order and builds the binding only after all six are found.
 * The first child that is absent stops the search and raises a NullPointerException that names its
 * resource, so no field is ever set to null.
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

public final class AccountSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChildClickableRelativeLayout cclLinearLayout;

  /**
   * Holds what ItemTitleBarBinding.bind returned for the title bar view, not the raw view.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final RecyclerView rvAccountList;

  @NonNull
  public final RecyclerView rvAccountList1;

  @NonNull
  public final RecyclerView rvAccountList2;

  @NonNull
  public final SpinKitView svProgress;

  public AccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableRelativeLayout cclLinearLayout, @NonNull ItemTitleBarBinding llTitleBar,
      @NonNull RecyclerView rvAccountList, @NonNull RecyclerView rvAccountList1,
      @NonNull RecyclerView rvAccountList2, @NonNull SpinKitView svProgress) {
    this.rootView = rootView;
    this.cclLinearLayout = cclLinearLayout;
    this.llTitleBar = llTitleBar;
    this.rvAccountList = rvAccountList;
    this.rvAccountList1 = rvAccountList1;
    this.rvAccountList2 = rvAccountList2;
    this.svProgress = svProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot stays false so inflate
    // returns the new root rather than the parent, and bind gets the right view.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    // Each step writes its id before the lookup, so after a break, id holds exactly the one that
    // failed. For example, with rvAccountList1 absent, the block exits with id equal to
    // R.id.rvAccountList1.
    missingId: {
      id = R.id.ccl_LinearLayout;
      ChildClickableRelativeLayout cclLinearLayout = rootView.findViewById(id);
      if (cclLinearLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.rvAccountList;
      RecyclerView rvAccountList = rootView.findViewById(id);
      if (rvAccountList == null) {
        break missingId;
      }

      id = R.id.rvAccountList1;
      RecyclerView rvAccountList1 = rootView.findViewById(id);
      if (rvAccountList1 == null) {
        break missingId;
      }

      id = R.id.rvAccountList2;
      RecyclerView rvAccountList2 = rootView.findViewById(id);
      if (rvAccountList2 == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed. The cast expects the bound root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new AccountSecurityBinding((LinearLayout) rootView, cclLinearLayout,
          binding_llTitleBar, rvAccountList, rvAccountList1, rvAccountList2, svProgress);
    }
    // getResourceName turns the numeric id into package:type/entry text, so the message ends in
    // id/rvAccountList1 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
