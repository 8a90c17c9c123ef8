/*
 * Binds the organization search layout. The inflate overloads create the layout and pass its root
 * to bind, which finds nine child views by id in order and throws naming the first one absent. The
 * resulting object exposes the root, the search field, the ivClear and ivLeft image views and the
 * list as final fields set once in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class OrganizationSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final RecyclerView rvOrganizationList;

  /**
   * Takes the root followed by every view bind looks up, in the same order bind finds them.
   */
  public OrganizationSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildClickableLinearLayout ccll, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ImageView ivLeft, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llTitleBar, @NonNull RecyclerView rvOrganizationList,
      @NonNull SpinKitView svProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivLeft = ivLeft;
    this.rvOrganizationList = rvOrganizationList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganizationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganizationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root rather than the parent;
    // attaching is done by hand just after.
    View root = inflater.inflate(R.layout.activity_organization_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganizationSearchBinding bind(@NonNull View rootView) {
    int id;
    // A break skips to the exception with id left at the failing lookup. All nine lookups must
    // succeed, including views the binding does not expose as fields, so a layout lacking tvTitle
    // still fails to bind.
    missingId: {
      id = R.id.ccll;
      ChildClickableLinearLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.rvOrganizationList;
      RecyclerView rvOrganizationList = rootView.findViewById(id);
      if (rvOrganizationList == null) {
        break missingId;
      }

      // Unlike the guide page binding, this spinner id is taken from the app's own resource class.
      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root view to be a RelativeLayout, otherwise a ClassCastException is thrown
      // here.
      return new OrganizationSearchBinding((RelativeLayout) rootView, ccll, etSearch, ivClear,
          ivLeft, ivSearch, llTitleBar, rvOrganizationList, svProgress, tvTitle);
    }
    // The message carries the resource name of the first id in the lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
