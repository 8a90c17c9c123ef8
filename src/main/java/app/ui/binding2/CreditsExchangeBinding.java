/*
 * Gives typed access to the views of the activity_credits_exchange layout. inflate creates the
 * tree and passes its root to bind. bind looks up eight child ids in order and then builds the
 * binding, or throws naming the first id it could not find. Only six of those views, counting the
 * root, are kept as fields.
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

public final class CreditsExchangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvWelfare;

  @NonNull
  public final TextView tvCredites;

  @NonNull
  public final TextView tvRedeemCode;

  public CreditsExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout credits, @NonNull ImageView ivLeft, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvWelfare, @NonNull TextView tvCredites,
      @NonNull TextView tvRecord, @NonNull TextView tvRedeemCode, @NonNull TextView tvTitle2) {
    this.root = rootView;
    this.ivLeft = ivLeft;
    this.llTitle = llTitle;
    this.rvWelfare = rvWelfare;
    this.tvCredites = tvCredites;
    this.tvRedeemCode = tvRedeemCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflating with no parent. With no parent, the root's layout attributes are not
   * turned into layout params, so whoever adds the view later supplies them.
   */
  @NonNull
  public static CreditsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root. Attaching, if asked, happens on the
    // next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_credits_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditsExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.credits;
      RelativeLayout credits = rootView.findViewById(id);
      if (credits == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      // This id constant comes from another module's R class rather than the app's. The lookup
      // still searches this root's subtree like the others.
      id = com.ixravia.zenlibrary.R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvWelfare;
      RecyclerView rvWelfare = rootView.findViewById(id);
      if (rvWelfare == null) {
        break missingId;
      }

      id = R.id.tvCredites;
      TextView tvCredites = rootView.findViewById(id);
      if (tvCredites == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvRedeemCode;
      TextView tvRedeemCode = rootView.findViewById(id);
      if (tvRedeemCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only with all eight views found. The root must also be a LinearLayout, or the cast
      // throws ClassCastException.
      return new CreditsExchangeBinding((LinearLayout) rootView, credits, ivLeft, llTitle,
          rvWelfare, tvCredites, tvRecord, tvRedeemCode, tvTitle2);
    }
    // Any break lands here with id holding the one that failed. For example, if tvRecord is
    // absent, id is R.id.tvRecord, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
