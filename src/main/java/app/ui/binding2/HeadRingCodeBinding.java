/*
 * Binds the head ring code layout, exposing its code entry view, the two edit fields, the scan and
 * ring number rows, the title bar parts, the commit and hint texts and a progress spinner. The
 * inflate overloads build the tree from R.layout.activity_head_ring_code and hand its root to
 * bind, and bind may also be called on an existing tree. bind resolves each id in a set order and
 * exits at the first absent view with an exception naming its id. Otherwise it builds the binding,
 * which requires a RelativeLayout root.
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

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.melranix.cicada.views.ActiveCode;
import com.github.ybq.android.spinkit.SpinKitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class HeadRingCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ActiveCode activeCode;

  @NonNull
  public final ChildClickableRelativeLayout ccll;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etPrefix;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llRingNum;

  @NonNull
  public final LinearLayout llScan;

  /**
   * Kept as the raw LinearLayout found by id, not wrapped in a nested binding.
   */
  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind supplies the arguments in this order, so changing the parameter list requires changing
   * the call there as well.
   */
  public HeadRingCodeBinding(@NonNull RelativeLayout rootView, @NonNull ActiveCode activeCode,
      @NonNull ChildClickableRelativeLayout ccll, @NonNull EditText etNum, @NonNull EditText etPrefix,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llRingNum, @NonNull LinearLayout llScan,
      @NonNull LinearLayout llTitleBar, @NonNull SpinKitView svProgress,
      @NonNull LinearLayout title, @NonNull TextView tvCommit, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activeCode = activeCode;
    this.ccll = ccll;
    this.etNum = etNum;
    this.etPrefix = etPrefix;
    this.ivLeft = ivLeft;
    this.llRingNum = llRingNum;
    this.llScan = llScan;
    this.llTitleBar = llTitleBar;
    this.svProgress = svProgress;
    this.tvCommit = tvCommit;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadRingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadRingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only supplies layout parameters, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.activity_head_ring_code, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadRingCodeBinding bind(@NonNull View rootView) {
    int id;
    // A break exits this block with id still set to the view that was not found, skipping the
    // return.
    missingId: {
      // Views are checked in this order, so the first missing one in the sequence is the one named
      // in the exception.
      id = R.id.active_code;
      ActiveCode activeCode = rootView.findViewById(id);
      if (activeCode == null) {
        break missingId;
      }

      id = R.id.ccll;
      ChildClickableRelativeLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
        break missingId;
      }

      id = R.id.etNum;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.etPrefix;
      EditText etPrefix = rootView.findViewById(id);
      if (etPrefix == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.llRingNum;
      LinearLayout llRingNum = rootView.findViewById(id);
      if (llRingNum == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // This id comes from androidx.core's resources, not the app's R class, so the layout must
      // give the view that library's title id for the lookup to succeed.
      id = androidx.core.R.id.title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; any other root type fails the cast after
      // all lookups pass.
      return new HeadRingCodeBinding((RelativeLayout) rootView, activeCode, ccll, etNum, etPrefix,
          ivLeft, llRingNum, llScan, llTitleBar, svProgress, title, tvCommit, tvHint, tvTitle);
    }
    // Turns the failing id into its resource name; for example, a missing etNum gives a name
    // ending in id/etNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
