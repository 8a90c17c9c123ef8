/*
 * Holds the views of the activity_report_web_view layout, with a RelativeLayout root. inflate
 * builds the tree and passes its root to bind. bind finds two included views and wraps each in its
 * own binding, one of them from the app.ui.binding package. It then finds a LinearLayout container
 * and a SpinKitView. The first missing id ends in a NullPointerException naming it; otherwise the
 * constructor fills the final fields once.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ResetLayoutBinding;

public final class ActivityReportWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A ResetLayoutBinding built over the view found under R.id.il_emty.
   */
  @NonNull
  public final ResetLayoutBinding ilEmty;

  /**
   * An ItemTitleBar2Binding built over the view found under the library's llTitle id.
   */
  @NonNull
  public final ItemTitleBar2Binding llTitle;

  @NonNull
  public final LinearLayout llWebview;

  @NonNull
  public final SpinKitView svProgress;

  public ActivityReportWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ResetLayoutBinding ilEmty, @NonNull ItemTitleBar2Binding llTitle,
      @NonNull LinearLayout llWebview, @NonNull SpinKitView svProgress) {
    this.rootView = rootView;
    this.ilEmty = ilEmty;
    this.llTitle = llTitle;
    this.llWebview = llWebview;
    this.svProgress = svProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_report_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportWebViewBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a failure can report the missing view by name.
    int id;
    missingId: {
      id = R.id.il_emty;
      View ilEmty = rootView.findViewById(id);
      if (ilEmty == null) {
        break missingId;
      }
      // The found view is wrapped immediately, so this nested binding exists before the next
      // lookup runs.
      ResetLayoutBinding binding_ilEmty = ResetLayoutBinding.bind(ilEmty);

      // This id comes from the library's R class, so the layout must carry that library id on the
      // included title view.
      id = com.ixravia.zenlibrary.R.id.llTitle;
      View llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }
      ItemTitleBar2Binding binding_llTitle = ItemTitleBar2Binding.bind(llTitle);

      id = R.id.ll_webview;
      LinearLayout llWebview = rootView.findViewById(id);
      if (llWebview == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ActivityReportWebViewBinding((RelativeLayout) rootView, binding_ilEmty,
          binding_llTitle, llWebview, svProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
