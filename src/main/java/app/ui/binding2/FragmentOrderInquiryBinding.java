/*
 * Binds the order inquiry fragment layout, whose root is a ChildClickableRelativeLayout holding a
 * refreshable order list and a loading indicator. The inflate overloads inflate the layout and
 * hand it to bind. bind checks each required ID in order and throws a NullPointerException naming
 * the first one that is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Query order form fragment.
 */
public final class FragmentOrderInquiryBinding implements ViewBinding {

  /**
   * The root binding of the layout.
   * 布局的根目录。
   */
  @NonNull
  public final ChildClickableRelativeLayout rootView;

  /**
   * Root layout, the same view as the root binding.
   */
  @NonNull
  public final ChildClickableRelativeLayout clRoot;

  /**
   * Order list.
   */
  @NonNull
  public final RecyclerView rvMyOrder;

  /**
   * Loading progress indicator.
   */
  @NonNull
  public final SpinKitView progress;

  /**
   * Slide-down refresh layout.
   * 滑动下拉刷新布局。
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * bind passes the same root object for both rootView and clRoot, so the two fields refer to one
   * view.
   */
  public FragmentOrderInquiryBinding(@NonNull ChildClickableRelativeLayout rootView,
      @NonNull ChildClickableRelativeLayout clRoot,
      @NonNull RecyclerView rvMyOrder, @NonNull SpinKitView progress,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvMyOrder = rvMyOrder;
    this.progress = progress;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ChildClickableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is disabled here so the parent only supplies LayoutParams. Attaching, when
    // requested, is done by the addView call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderInquiryBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The root itself serves as clRoot, so no lookup is made and no ID is recorded. A root of
      // another class throws ClassCastException before any ID is checked.
      ChildClickableRelativeLayout clRoot = (ChildClickableRelativeLayout) rootView;

      id = R.id.rv_my_order;
      RecyclerView rvMyOrder = rootView.findViewById(id);
      if (rvMyOrder == null) {
        break missingId;
      }

      // This ID comes from the library's R class rather than the app's, so the indicator in the
      // layout must carry the library-defined sv_progress ID.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new FragmentOrderInquiryBinding((ChildClickableRelativeLayout) rootView, clRoot,
          rvMyOrder, progress, swipeLayout);
    }
    // id holds whichever of the three lookups failed. For example, if only the refresh layout is
    // absent, id is R.id.swipeLayout when the break happens, and the message names that resource.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
