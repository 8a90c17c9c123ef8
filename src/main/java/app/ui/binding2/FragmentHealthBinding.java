/*
 * Binds the health fragment layout, whose root is a SmartRefreshLayout, to typed fields. inflate
 * builds the view from R.layout.fragment_health and passes it to bind. bind requires iv_right,
 * nsv_third_report, rvReport and a textView id from the com.smarttop.library R class, and throws a
 * NullPointerException naming the first one absent. Only the scroll view, the recycler view and
 * the root are kept in fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHealthBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nsvThirdReport;

  /**
   * Same object as rootView: bind passes the root, cast to SmartRefreshLayout, for both.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvReport;

  public FragmentHealthBinding(@NonNull SmartRefreshLayout rootView, @NonNull ImageView ivRight,
      @NonNull NestedScrollView nsvThirdReport, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvReport, @NonNull TextView textView) {
    this.rootView = rootView;
    this.nsvThirdReport = nsvThirdReport;
    this.refreshLayout = refreshLayout;
    this.rvReport = rvReport;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.nsv_third_report;
      NestedScrollView nsvThirdReport = rootView.findViewById(id);
      if (nsvThirdReport == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it needs no lookup or null check; the cast fails
      // with ClassCastException if the root is another type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvReport;
      RecyclerView rvReport = rootView.findViewById(id);
      if (rvReport == null) {
        break missingId;
      }

      // This id comes from com.smarttop.library's R class, so the layout must contain a view
      // carrying that library id.
      id = com.smarttop.library.R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentHealthBinding((SmartRefreshLayout) rootView, ivRight, nsvThirdReport,
          refreshLayout, rvReport, textView);
    }
    // Reached only by a break; id then holds the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
