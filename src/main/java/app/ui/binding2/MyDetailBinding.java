/*
 * Binds the views of the fragment_my_detail layout to typed final fields so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind, which looks
 * up each required id in turn under that root. The constructor runs only when every lookup
 * succeeds; the first id that comes back null stops the search and is reported by resource name in
 * a NullPointerException. An instance holds nothing beyond the view references set once at
 * construction.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.melranix.cicada.views.AttendanceProgressBar;
import com.melranix.cicada.views.SwitchButton;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Every field is final and set once, so a binding always reflects the view tree it was built from;
 * binding another tree means creating a new instance through bind or inflate.
 */
public final class MyDetailBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to this type without checking, so a root of any other class
   * throws ClassCastException.
   */
  @NonNull
  public final ChildClickableRelativeLayout rootView;

  @NonNull
  public final AttendanceProgressBar apb;

  /**
   * Same object as rootView: bind() gets it by casting the root, not by an id lookup, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final ChildClickableRelativeLayout clRoot;

  @NonNull
  public final LinearLayout checkReport;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView llModifyRemark;

  @NonNull
  public final LinearLayout notCheckReport;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final RecyclerView rvHealthTendency;

  @NonNull
  public final RecyclerView rvMemberContribution;

  @NonNull
  public final SwitchButton sbOpen;

  @NonNull
  public final LinearLayout setIsLook;

  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvFamilyMemberTitle;

  @NonNull
  public final TextView tvHealthyScore;

  @NonNull
  public final TextView tvHealthyTendency;

  @NonNull
  public final TextView tvMine;

  /**
   * ll is accepted but not stored. bind() still requires them
   * to be present. Keep the argument order in step with the call in bind(), since adjacent
   * parameters of the same type would swap silently.
   */
  public MyDetailBinding(@NonNull ChildClickableRelativeLayout rootView,
      @NonNull AttendanceProgressBar apb, @NonNull ChildClickableRelativeLayout clRoot,
      @NonNull LinearLayout checkReport, @NonNull ImageView ivHead, @NonNull LinearLayout ll,
      @NonNull LinearLayout llHead, @NonNull TextView llModifyRemark,
      @NonNull LinearLayout notCheckReport, @NonNull RecyclerView rvHealthTendency,
      @NonNull RecyclerView rvMemberContribution, @NonNull SwitchButton sbOpen,
      @NonNull LinearLayout setIsLook, @NonNull SpinKitView svProgress, @NonNull TextView tvCheck,
      @NonNull TextView tvFamilyMemberTitle, @NonNull TextView tvHealthyScore,
      @NonNull TextView tvHealthyTendency, @NonNull TextView tvMine) {
    // Stores each kept argument straight into its field with no checks; the @NonNull annotations
    // are not enforced at runtime, so only bind() guarantees non-null values.
    this.rootView = rootView;
    this.apb = apb;
    this.clRoot = clRoot;
    this.checkReport = checkReport;
    this.ivHead = ivHead;
    this.llModifyRemark = llModifyRemark;
    this.notCheckReport = notCheckReport;
    this.llHead = llHead;
    this.rvHealthTendency = rvHealthTendency;
    this.rvMemberContribution = rvMemberContribution;
    this.sbOpen = sbOpen;
    this.setIsLook = setIsLook;
    this.svProgress = svProgress;
    this.tvCheck = tvCheck;
    this.tvFamilyMemberTitle = tvFamilyMemberTitle;
    this.tvHealthyScore = tvHealthyScore;
    this.tvHealthyTendency = tvHealthyTendency;
    this.tvMine = tvMine;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the layout's root class without a
   * cast.
   */
  @Override
  @NonNull
  public ChildClickableRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and any layout attributes meant for a
   * parent container are dropped.
   */
  @NonNull
  public static MyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout parameters, while inflating unattached makes
    // this call return the layout's own root rather than parent, which is what bind() needs.
    View root = inflater.inflate(R.layout.fragment_my_detail, parent, false);
    // A true attachToParent requires a non-null parent; with null, the addView call below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id still holding the failing id; falling
    // through to the return at its end is the only path to the constructor.
    missingId: {
      id = R.id.apb;
      AttendanceProgressBar apb = rootView.findViewById(id);
      if (apb == null) {
        break missingId;
      }

      // The cast runs after apb is checked, so a root of the wrong class with apb missing reports
      // apb; otherwise it throws ClassCastException here.
      ChildClickableRelativeLayout clRoot = (ChildClickableRelativeLayout) rootView;

      id = R.id.checkReport;
      LinearLayout checkReport = rootView.findViewById(id);
      if (checkReport == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // This id comes from a different R class than the others, yet it is still searched for only
      // under this root.
      id = com.ixravia.zenlibrary.R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.llModifyRemark;
      TextView llModifyRemark = rootView.findViewById(id);
      if (llModifyRemark == null) {
        break missingId;
      }

      id = R.id.notCheckReport;
      LinearLayout notCheckReport = rootView.findViewById(id);
      if (notCheckReport == null) {
        break missingId;
      }

      id = R.id.rvHealthTendency;
      RecyclerView rvHealthTendency = rootView.findViewById(id);
      if (rvHealthTendency == null) {
        break missingId;
      }

      id = R.id.rvMemberContribution;
      RecyclerView rvMemberContribution = rootView.findViewById(id);
      if (rvMemberContribution == null) {
        break missingId;
      }

      id = R.id.sbOpen;
      SwitchButton sbOpen = rootView.findViewById(id);
      if (sbOpen == null) {
        break missingId;
      }

      id = R.id.setIsLook;
      LinearLayout setIsLook = rootView.findViewById(id);
      if (setIsLook == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvFamilyMemberTitle;
      TextView tvFamilyMemberTitle = rootView.findViewById(id);
      if (tvFamilyMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvHealthyScore;
      TextView tvHealthyScore = rootView.findViewById(id);
      if (tvHealthyScore == null) {
        break missingId;
      }

      id = R.id.tvHealthyTendency;
      TextView tvHealthyTendency = rootView.findViewById(id);
      if (tvHealthyTendency == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView tvMine = rootView.findViewById(id);
      if (tvMine == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; rootView is cast again here and yields the same
      // object already held as clRoot.
      return new MyDetailBinding((ChildClickableRelativeLayout) rootView, apb, clRoot, checkReport,
          ivHead, ll, llHead, llModifyRemark, notCheckReport, rvHealthTendency,
          rvMemberContribution, sbOpen, setIsLook, svProgress, tvCheck, tvFamilyMemberTitle,
          tvHealthyScore, tvHealthyTendency, tvMine);
    }
    // getResourceName gives the full package:type/entry name, e.g. a missing tvCheck yields a
    // message ending in id/tvCheck. Only the first missing view in lookup order is named, even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
