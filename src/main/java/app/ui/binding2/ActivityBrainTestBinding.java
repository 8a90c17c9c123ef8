/*
 * Holds typed references to the views of the brain test screen layout, so callers reach each
 * widget through a field instead of repeated lookups. Callers either inflate the layout through an
 * inflate overload or bind a tree that is already inflated. Both paths end in bind, which looks up
 * every required ID in a fixed order and builds an instance only when all of them resolve. The
 * first missing ID stops the lookups and raises a NullPointerException that names that ID's
 * resource. Every field is final, so a built binding never changes which views it points to.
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
import androidx.viewbinding.ViewBinding;

import com.ixravia.zenlibrary.utils.htextveiw.scale.ScaleTextView;
import com.ixravia.zenlibrary.wave.ZenSurfaceWaveView;
import com.melranix.cicada.R;
import com.melranix.cicada.brainTest.CircularSeekBar;

/**
 * Each public field refers to a view found under the root LinearLayout by bind, and the root field
 * is the same object that bind received.
 */
public final class ActivityBrainTestBinding implements ViewBinding {

  /**
   *Root layout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   *Ring Progress Bar.
   */
  @NonNull
  public final CircularSeekBar csProgress;

  /**
   *The top of the headset.
   */
  @NonNull
  public final ImageView ivHeadMounted;

  /**
   *The left side of the headset.
   */
  @NonNull
  public final ImageView ivHeadMountedLeft;

  /**
   *The right side of the headset.
   */
  @NonNull
  public final ImageView ivHeadMountedRight;

  /**
   *Heading image.
   */
  @NonNull
  public final ImageView ivHeading;

  /**
   *Title bar left.
   */
  @NonNull
  public final ImageView ivLeft;

  /**
   *More icon.
   */
  @NonNull
  public final ImageView ivMore;

  /**
   *Pattern layout.
   */
  @NonNull
  public final LinearLayout llPattern;

  /**
   *Progress layout.
   */
  @NonNull
  public final LinearLayout llProgress;

  /**
   *Report layout.
   */
  @NonNull
  public final LinearLayout llReport;

  /**
   *Brain message layout.
   */
  @NonNull
  public final LinearLayout llTitle2;

  /**
   * Breathing area layout.
   */
  @NonNull
  public final RelativeLayout rlBreathe;

  /**
   * Guide text.
   */
  @NonNull
  public final ScaleTextView stvGuide;

  /**
   *Count text.
   */
  @NonNull
  public final TextView tvCount;

  /**
   *Keep text.
   */
  @NonNull
  public final TextView tvKeep;

  /**
   *Mind text.
   */
  @NonNull
  public final TextView tvMind;

  /**
   *More text.
   */
  @NonNull
  public final TextView tvMore;

  /**
   *Next text.
   */
  @NonNull
  public final TextView tvNext;

  /**
   * Progress text.
   */
  @NonNull
  public final TextView tvProgress;

  /**
   *User info text.
   */
  @NonNull
  public final TextView tvStatus2;

  /**
   *First oval.
   */
  @NonNull
  public final View vOval1;

  /**
   *Second oval.
   */
  @NonNull
  public final View vOval2;

  /**
   *Third oval.
   */
  @NonNull
  public final View vOval3;

  /**
   *Fourth oval.
   */
  @NonNull
  public final View vOval4;

  /**
   *Fifth oval.
   */
  @NonNull
  public final View vOval5;

  /**
   *The center oval.
   */
  @NonNull
  public final View vOvalCenter;

  /**
   *Wave view.
   */
  @NonNull
  public final ZenSurfaceWaveView zvWave;

  public ActivityBrainTestBinding(@NonNull LinearLayout rootView,
      @NonNull CircularSeekBar csProgress, @NonNull ImageView ivHeadMounted,
      @NonNull ImageView ivHeadMountedLeft, @NonNull ImageView ivHeadMountedRight,
      @NonNull ImageView ivHeading, @NonNull ImageView ivLeft, @NonNull ImageView ivMore,
      @NonNull ImageView ivPattern, @NonNull ImageView ivReport, @NonNull LinearLayout llPattern,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2, @NonNull RelativeLayout rlBreathe,
      @NonNull ScaleTextView stvGuide, @NonNull TextView tvCount, @NonNull TextView tvKeep,
      @NonNull TextView tvMind, @NonNull TextView tvMore, @NonNull TextView tvNext,
      @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull TextView tvStatus2,
      @NonNull View vOval1, @NonNull View vOval2, @NonNull View vOval3, @NonNull View vOval4,
      @NonNull View vOval5, @NonNull View vOvalCenter, @NonNull ZenSurfaceWaveView zvWave) {
    this.rootView = rootView;
    this.csProgress = csProgress;
    this.ivHeadMounted = ivHeadMounted;
    this.ivHeadMountedLeft = ivHeadMountedLeft;
    this.ivHeadMountedRight = ivHeadMountedRight;
    this.ivHeading = ivHeading;
    this.ivLeft = ivLeft;
    this.ivMore = ivMore;
    this.llPattern = llPattern;
    this.llProgress = llProgress;
    this.llReport = llReport;
    this.llTitle2 = llTitle2;
    this.rlBreathe = rlBreathe;
    this.stvGuide = stvGuide;
    this.tvCount = tvCount;
    this.tvKeep = tvKeep;
    this.tvMind = tvMind;
    this.tvMore = tvMore;
    this.tvNext = tvNext;
    this.tvProgress = tvProgress;
    this.tvStatus2 = tvStatus2;
    this.vOval1 = vOval1;
    this.vOval2 = vOval2;
    this.vOval3 = vOval3;
    this.vOval4 = vOval4;
    this.vOval5 = vOval5;
    this.vOvalCenter = vOvalCenter;
    this.zvWave = zvWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the top of the bound hierarchy; every other field points to a view that bind
    // found under it.
    return rootView;
  }

  @NonNull
  public static ActivityBrainTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not turned into LayoutParams, and
    // the caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrainTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always disabled at this step. A non-null parent is used only to build matching
    // LayoutParams for the root, so the view is fully inflated before it joins any parent.
    View root = inflater.inflate(R.layout.activity_brain_test, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. Attaching happens before bind, so a failed lookup leaves the inflated view already
    // added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all view lookups to bind, so both ways of getting a binding share one validation
    // path.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because the constructor call at the end casts it. A root of
   * another class passes every lookup and then throws ClassCastException instead of the missing-ID
   * exception.
   */
  @NonNull
  public static ActivityBrainTestBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a lookup fails, the code after the
    // block therefore knows which resource to name.
    int id;
    // Every path out of this labeled block either returns a binding at its end or breaks to the
    // throw below. The throw is therefore reached only when some lookup returned null.
    missingId:
    {
      // Lookups run in this fixed order and stop at the first null. For example, if cs_progress
      // exists but iv_head_mounted does not, id is left at R.id.iv_head_mounted and the exception
      // names that resource.
      id = R.id.cs_progress;
      CircularSeekBar csProgress = rootView.findViewById(id);
      if (csProgress == null) {
        break missingId;
      }

      id = R.id.iv_head_mounted;
      ImageView ivHeadMounted = rootView.findViewById(id);
      if (ivHeadMounted == null) {
        break missingId;
      }

      id = R.id.iv_head_mounted_left;
      ImageView ivHeadMountedLeft = rootView.findViewById(id);
      if (ivHeadMountedLeft == null) {
        break missingId;
      }

      id = R.id.iv_head_mounted_right;
      ImageView ivHeadMountedRight = rootView.findViewById(id);
      if (ivHeadMountedRight == null) {
        break missingId;
      }

      id = R.id.iv_heading;
      ImageView ivHeading = rootView.findViewById(id);
      if (ivHeading == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pattern;
      ImageView ivPattern = rootView.findViewById(id);
      if (ivPattern == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ll_pattern;
      LinearLayout llPattern = rootView.findViewById(id);
      if (llPattern == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llReport;
      LinearLayout llReport = rootView.findViewById(id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // The rl_brain_msg ID backs the llTitle2 field and must sit on a LinearLayout. The generic
      // findViewById result is cast at this assignment, so a different view class throws
      // ClassCastException here rather than counting as missing.
      id = R.id.rl_brain_msg;
      LinearLayout llTitle2 = rootView.findViewById(id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = R.id.rl_breathe;
      RelativeLayout rlBreathe = rootView.findViewById(id);
      if (rlBreathe == null) {
        break missingId;
      }

      id = R.id.stvGuide;
      ScaleTextView stvGuide = rootView.findViewById(id);
      if (stvGuide == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_keep;
      TextView tvKeep = rootView.findViewById(id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.tv_mind;
      TextView tvMind = rootView.findViewById(id);
      if (tvMind == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The tvUserInfo ID supplies the tvStatus2 field, apart from the tv_status lookup just
      // above.
      id = R.id.tvUserInfo;
      TextView tvStatus2 = rootView.findViewById(id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.v_oval_1;
      View vOval1 = rootView.findViewById(id);
      if (vOval1 == null) {
        break missingId;
      }

      id = R.id.v_oval_2;
      View vOval2 = rootView.findViewById(id);
      if (vOval2 == null) {
        break missingId;
      }

      id = R.id.v_oval_3;
      View vOval3 = rootView.findViewById(id);
      if (vOval3 == null) {
        break missingId;
      }

      id = R.id.v_oval_4;
      View vOval4 = rootView.findViewById(id);
      if (vOval4 == null) {
        break missingId;
      }

      id = R.id.v_oval_5;
      View vOval5 = rootView.findViewById(id);
      if (vOval5 == null) {
        break missingId;
      }

      id = R.id.v_oval_center;
      View vOvalCenter = rootView.findViewById(id);
      if (vOvalCenter == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, every local declared in the block is
      // non-null.
      id = R.id.zvWave;
      ZenSurfaceWaveView zvWave = rootView.findViewById(id);
      if (zvWave == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Many of them share a type, so a
      // swapped pair would still compile and bind the wrong view to a field.
      return new ActivityBrainTestBinding((LinearLayout) rootView, csProgress, ivHeadMounted,
          ivHeadMountedLeft, ivHeadMountedRight, ivHeading, ivLeft, ivMore, ivPattern, ivReport,
          llPattern, llProgress, llReport, llTitle, llTitle2, rlBreathe, stvGuide, tvCount, tvKeep,
          tvMind, tvMore, tvNext, tvProgress, tvStatus, tvStatus2, vOval1, vOval2, vOval3, vOval4,
          vOval5, vOvalCenter, zvWave);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // form, so the message names the view that is missing.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
