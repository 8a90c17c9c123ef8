/*
 * Holds typed references to the views of the guide page layout, so callers reach them through
 * fields instead of repeated lookups. The two inflate overloads build the layout and hand its root
 * to bind. bind looks up each required child by id in a fixed order, then either constructs the
 * binding or throws naming the first id not found. Every field is assigned once in the constructor
 * and cannot change afterwards.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixravia.zenlibrary.utils.htextveiw.scale.ScaleTextView;
import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.rd.PageIndicatorView;

public final class GuidePageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardNext;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final PageIndicatorView pivGuide;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final ImageView tvEmpty;

  @NonNull
  public final ScaleTextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager2 vp2Guide;

  @NonNull
  public final ViewPager vpGuide;

  /**
   * Stores each view as given; bind checks that none is missing before calling this, but a direct
   * caller gets no such check.
   */
  public GuidePageBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardNext,
      @NonNull ImageView ivLeft, @NonNull PageIndicatorView pivGuide,
      @NonNull RelativeLayout rlNext, @NonNull SpinKitView svProgress, @NonNull ImageView tvEmpty,
      @NonNull ScaleTextView tvNext, @NonNull TextView tvSkip, @NonNull ViewPager2 vp2Guide,
      @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.cardNext = cardNext;
    this.ivLeft = ivLeft;
    this.pivGuide = pivGuide;
    this.rlNext = rlNext;
    this.svProgress = svProgress;
    this.tvEmpty = tvEmpty;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.vp2Guide = vp2Guide;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and not attaching, so the root's layout attributes are not turned
    // into layout params by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater returns
    // the parent rather than the inflated root, and bind needs the layout's own root; the parent
    // is still used to build layout params.
    View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id whose lookup failed.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path, and the return
    // inside it runs only when all ten views are found. Checks run in this order, so if card_next
    // is found but iv_left is not, the exception names iv_left even when later ids are also
    // absent.
    missingId: {
      id = R.id.card_next;
      CardView cardNext = rootView.findViewById(id);
      if (cardNext == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.piv_guide;
      PageIndicatorView pivGuide = rootView.findViewById(id);
      if (pivGuide == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      // This id comes from the library's resource class, not the app's, so the layout must give
      // this view that library id.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      ImageView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ScaleTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vp2_guide;
      ViewPager2 vp2Guide = rootView.findViewById(id);
      if (vp2Guide == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = rootView.findViewById(id);
      if (vpGuide == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException instead of a missing-view error.
      return new GuidePageBinding((RelativeLayout) rootView, cardNext, ivLeft, pivGuide, rlNext,
          svProgress, tvEmpty, tvNext, tvSkip, vp2Guide, vpGuide);
    }
    // getResourceName turns the integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
