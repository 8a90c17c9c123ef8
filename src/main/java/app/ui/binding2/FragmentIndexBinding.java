/*
 * Holds the views of the fragment_index layout, whose root is a SmartRefreshLayout holding a
 * scroll view, a header view, six RecyclerViews and one included report item. bind looks each view
 * up under the root in a fixed order, stops at the first missing id and throws a
 * NullPointerException naming it; inflate just produces the root and delegates to bind. The root
 * is exposed twice, as rootView and as refreshLayout, and both fields hold the same object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.views.MyHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Binding for the included ll_report86 view, not the view itself.
   */
  @NonNull
  public final ReportIndexItemBinding llReport86;

  @NonNull
  public final MyHeaderView mhvOld;

  @NonNull
  public final NestedScrollView nsvThirdReport;

  /**
   * Same object as rootView; it is taken from the root rather than found by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvReport81;

  @NonNull
  public final RecyclerView rvReport82;

  @NonNull
  public final RecyclerView rvReport83;

  @NonNull
  public final RecyclerView rvReport84;

  @NonNull
  public final RecyclerView rvReport85;

  @NonNull
  public final RecyclerView rvReport86;

  public FragmentIndexBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ReportIndexItemBinding llReport86, @NonNull MyHeaderView mhvOld,
      @NonNull NestedScrollView nsvThirdReport, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvReport81, @NonNull RecyclerView rvReport82,
      @NonNull RecyclerView rvReport83, @NonNull RecyclerView rvReport84,
      @NonNull RecyclerView rvReport85, @NonNull RecyclerView rvReport86) {
    this.rootView = rootView;
    this.llReport86 = llReport86;
    this.mhvOld = mhvOld;
    this.nsvThirdReport = nsvThirdReport;
    this.refreshLayout = refreshLayout;
    this.rvReport81 = rvReport81;
    this.rvReport82 = rvReport82;
    this.rvReport83 = rvReport83;
    this.rvReport84 = rvReport84;
    this.rvReport85 = rvReport85;
    this.rvReport86 = rvReport86;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated SmartRefreshLayout, which bind casts;
    // adding it to parent happens afterwards only if asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ll_report86;
      View llReport86 = rootView.findViewById(id);
      if (llReport86 == null) {
        break missingId;
      }
      // ReportIndexItemBinding.bind runs right after the include is found, so an exception from it
      // ends bind before mhvOld is looked up.
      ReportIndexItemBinding binding_llReport86 = ReportIndexItemBinding.bind(llReport86);

      id = R.id.mhvOld;
      MyHeaderView mhvOld = rootView.findViewById(id);
      if (mhvOld == null) {
        break missingId;
      }

      id = R.id.nsvThirdReport;
      NestedScrollView nsvThirdReport = rootView.findViewById(id);
      if (nsvThirdReport == null) {
        break missingId;
      }

      // No id lookup here: the root itself serves as refreshLayout. The cast comes before the
      // RecyclerView lookups, so a root of another type throws ClassCastException even when a
      // later view is also missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_report81;
      RecyclerView rvReport81 = rootView.findViewById(id);
      if (rvReport81 == null) {
        break missingId;
      }

      id = R.id.rv_report82;
      RecyclerView rvReport82 = rootView.findViewById(id);
      if (rvReport82 == null) {
        break missingId;
      }

      id = R.id.rv_report83;
      RecyclerView rvReport83 = rootView.findViewById(id);
      if (rvReport83 == null) {
        break missingId;
      }

      id = R.id.rv_report84;
      RecyclerView rvReport84 = rootView.findViewById(id);
      if (rvReport84 == null) {
        break missingId;
      }

      id = R.id.rv_report85;
      RecyclerView rvReport85 = rootView.findViewById(id);
      if (rvReport85 == null) {
        break missingId;
      }

      id = R.id.rv_report86;
      RecyclerView rvReport86 = rootView.findViewById(id);
      if (rvReport86 == null) {
        break missingId;
      }

      // Casting rootView again yields the same instance already held in refreshLayout.
      return new FragmentIndexBinding((SmartRefreshLayout) rootView, binding_llReport86, mhvOld,
          nsvThirdReport, refreshLayout, rvReport81, rvReport82, rvReport83, rvReport84, rvReport85,
          rvReport86);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
