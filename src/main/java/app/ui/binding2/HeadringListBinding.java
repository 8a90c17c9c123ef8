/*
 * Maps the activity_headring_list layout onto typed view references. inflate builds the view tree
 * and passes its root to bind, which checks seven required children by id in a fixed order. Once
 * all are found, bind casts the root to RelativeLayout and builds the binding. A missing child
 * ends the lookups with a NullPointerException naming the first absent id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class HeadringListBinding implements ViewBinding {
  public final ChildClickableLinearLayout ccll;

  public final ImageView ivLeft;

  public final LinearLayout llTitleBar;

  public final RecyclerView rvHeadringList;

  public final SpinKitView svProgress;

  public final TextView tvCommit;

  public final TextView tvHint;

  public final RelativeLayout rootView;

  public HeadringListBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildClickableLinearLayout ccll, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llTitleBar, @NonNull RecyclerView rvHeadringList,
      @NonNull SpinKitView svProgress, @NonNull TextView tvCommit, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ccll = ccll;
    this.ivLeft = ivLeft;
    this.llTitleBar = llTitleBar;
    this.rvHeadringList = rvHeadringList;
    this.svProgress = svProgress;
    this.tvCommit = tvCommit;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadringListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadringListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root rather than the parent. The
    // parent is used only for layout params and, when attachToParent is true, for addView, which
    // then needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_headring_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadringListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ccll;
      // The generic result of findViewById is cast to the declared type on assignment. A view with
      // this id but another class therefore throws ClassCastException instead of taking the
      // missing-id path.
      ChildClickableLinearLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.rvHeadringList;
      RecyclerView rvHeadringList = rootView.findViewById(id);
      if (rvHeadringList == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups pass, and it throws ClassCastException
      // unless the root is a RelativeLayout.
      return new HeadringListBinding((RelativeLayout) rootView, ccll, ivLeft, llTitleBar,
          rvHeadringList, svProgress, tvCommit, tvHint);
    }
    // id still holds the failed lookup. With iv_left absent and ccll already found, the message
    // names iv_left and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
