/*
 * Binds the activity_comparison layout. inflate builds the view tree and passes its root to bind.
 * bind looks up six child views by id and wraps the title bar view with ItemTitleBarBinding.bind.
 * It returns a binding that holds the root and that title bar binding. If any of the ids is
 * absent, bind throws a NullPointerException naming the first one it fails to find, so a layout
 * edit that drops or renames one of them fails as soon as the layout is bound.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;

public final class ActivityComparisonBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final ItemTitleBarBinding includedTitleBar;

  /**
   * Reached from bind only after every lookup has succeeded, so on that path none of the view
   * arguments is null.
   */
  public ActivityComparisonBinding(LinearLayout rootView, ImageView ivSearchArrow,
      ImageView ivVs, LinearLayout llSearchDate,
      ItemTitleBarBinding includedTitleBar, RecyclerView rvVs, TextView tvTimeRange) {
    this.root = rootView;
    this.includedTitleBar = includedTitleBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityComparisonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityComparisonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given, so the parent only supplies
    // layout parameters. Attaching is done by hand below, which means bind always receives the
    // inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_comparison, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws. The one-argument inflate
    // passes null with false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityComparisonBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_search_arrow;
      ImageView ivSearchArrow = rootView.findViewById(id);
      if (ivSearchArrow == null) {
        break missingId;
      }

      id = R.id.iv_vs;
      ImageView ivVs = rootView.findViewById(id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.ll_search_date;
      LinearLayout llSearchDate = rootView.findViewById(id);
      if (llSearchDate == null) {
        break missingId;
      }

      id = R.id.ll_title;
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      ItemTitleBarBinding includedTitleBar = ItemTitleBarBinding.bind(llTitle);

      id = R.id.rv_vs;
      RecyclerView rvVs = rootView.findViewById(id);
      if (rvVs == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = rootView.findViewById(id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityComparisonBinding((LinearLayout) rootView, ivSearchArrow, ivVs,
          llSearchDate, includedTitleBar, rvVs, tvTimeRange);
    }
    // getResourceName gives the package:type/entry form. For example, a layout lacking
    // tv_time_range yields "Missing required view with ID: <package>:id/tv_time_range".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
