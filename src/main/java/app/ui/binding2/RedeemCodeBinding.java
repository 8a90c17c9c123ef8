/*
 * Binds the views of one layout to public final fields in a single pass. inflate creates the tree
 * and may add it to a parent, then bind checks sixteen child IDs in a fixed order and stops at the
 * first absent one to throw an exception naming it. When all sixteen are found, the root is cast
 * to LinearLayout and the views go to the constructor, which stores twelve of them beside the
 * root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class RedeemCodeBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the view found under R.id.ccrl, so search by that ID rather than the field name when
   * tracing it in layouts.
   */
  public final ChildClickableRelativeLayout clickableContainer;

  public final EditText etRedeemCode;

  public final EditText etSecurityCode;

  public final EditText etUserPhone;

  /**
   * Holds the view found under the ID image from com.king.zxing.R, a library's resource class, not
   * the app's own R.
   */
  public final ImageView scanImage;

  /**
   * Holds the view found under R.id.iv_left.
   */
  public final ImageView leftIcon;

  public final LinearLayout rlTitle;

  /**
   * Holds the SpinKitView found under R.id.svProgress.
   */
  public final SpinKitView progressView;

  public final TextView tvName;
  public final TextView tvRedeem;
  public final TextView tvRich;
  public final TextView tvTitle;

  /**
   * Arguments are matched by position, so their order must mirror the call at the end of bind.
   * When called from bind every argument is non-null, since bind throws before construction if any
   * lookup fails.
   */
  public RedeemCodeBinding(final LinearLayout rootView,
      final ChildClickableRelativeLayout ccrl, final CardView cvCode, final EditText etRedeemCode,
      final EditText etSecurityCode, final EditText etUserPhone, final ImageView image,
      final ImageView ivLeft, final LinearLayout llChallengeHelp,
      final LinearLayout rlTitle, final SpinKitView svProgress, final TextView tvExplain,
      final TextView tvName, final TextView tvRedeem, final TextView tvRich,
      final TextView tvTitle, final TextView tvshuoming) {
    this.rootView = rootView;
    this.clickableContainer = ccrl;
    this.etRedeemCode = etRedeemCode;
    this.etSecurityCode = etSecurityCode;
    this.etUserPhone = etUserPhone;
    this.scanImage = image;
    this.leftIcon = ivLeft;
    this.rlTitle = rlTitle;
    this.progressView = svProgress;
    this.tvName = tvName;
    this.tvRedeem = tvRedeem;
    this.tvRich = tvRich;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RedeemCodeBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RedeemCodeBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflating against parent but with false supplies parent's layout parameters without
    // attaching. attachToParent true then needs a non-null parent for addView.
    final View root = inflater.inflate(R.layout.activity_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RedeemCodeBinding bind(final View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so the code after the
    // block reports exactly that view. For example, if only tvRedeem is absent, the twelve earlier
    // lookups succeed, id equals R.id.tvRedeem at the break, and the message names that resource.
    missingId: {
      id = R.id.ccrl;
      // findViewById infers its type from the assignment, so if the layout declares this ID on a
      // different class, a ClassCastException is thrown here rather than a missing-view error.
      final ChildClickableRelativeLayout ccrl = rootView.findViewById(id);
      if (ccrl == null) {
        break missingId;
      }

      id = R.id.cvCode;
      final CardView cvCode = rootView.findViewById(id);
      if (cvCode == null) {
        break missingId;
      }

      id = R.id.etRedeemCode;
      final EditText etRedeemCode = rootView.findViewById(id);
      if (etRedeemCode == null) {
        break missingId;
      }

      id = R.id.et_security_code;
      final EditText etSecurityCode = rootView.findViewById(id);
      if (etSecurityCode == null) {
        break missingId;
      }

      id = R.id.etUserPhone;
      final EditText etUserPhone = rootView.findViewById(id);
      if (etUserPhone == null) {
        break missingId;
      }

      // This ID comes from the scanning library's R class, yet it must still resolve to a view
      // inside this layout, or bind fails here.
      id = com.king.zxing.R.id.image;
      final ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_left;
      final ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_challenge_help;
      final LinearLayout llChallengeHelp = rootView.findViewById(id);
      if (llChallengeHelp == null) {
        break missingId;
      }

      id = R.id.rl_title;
      final LinearLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.svProgress;
      final SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      final TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvName;
      final TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRedeem;
      final TextView tvRedeem = rootView.findViewById(id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tvRich;
      final TextView tvRich = rootView.findViewById(id);
      if (tvRich == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvshuoming;
      final TextView tvshuoming = rootView.findViewById(id);
      if (tvshuoming == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout. Any other root type throws
      // ClassCastException even after every child was found.
      return new RedeemCodeBinding((LinearLayout) rootView, ccrl, cvCode, etRedeemCode,
          etSecurityCode, etUserPhone, image, ivLeft, llChallengeHelp, rlTitle, svProgress,
          tvExplain, tvName, tvRedeem, tvRich, tvTitle, tvshuoming);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is not a known resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
