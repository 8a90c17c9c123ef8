/*
 * Binds the activity_zen_knowledge_explain layout, whose root is a CoordinatorLayout. inflate
 * creates the views, and bind then fetches sixteen descendants by id in a fixed order. Two of
 * those ids come from other libraries' R classes rather than the app's own. The binding exposes
 * the app bar, collapsing toolbar, toolbar, card, image, containers, question list, progress
 * spinner and text views as public fields. The first lookup that returns null aborts bind with a
 * NullPointerException naming that view's resource, and later ids are then not examined.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityZenKnowledgeExplainBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as getRoot(). bind casts the inflated root to CoordinatorLayout, so the layout's
   * top element must be one.
   */
  public final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CardView cvZenKnowledgeExplain;

  public final ImageView ivZenKnowledgeExplain;

  public final LinearLayout llWeb;

  public final LinearLayout llZenKnowledgeExplainHelp;

  public final RecyclerView rvZenKnowledgeExplainQuestion;

  /**
   * A SpinKitView from the spinkit library. bind finds it through an id declared in a separate
   * library's R class.
   */
  public final SpinKitView svProgress;

  public final Toolbar toolbar;

  public final TextView tvZenKnowledgeExplainAuther;

  public final TextView tvZenKnowledgeExplainRead;

  public final TextView tvZenKnowledgeExplainTitle;

  public final TextView tvZenKnowledgeExplainTitle1;

  /**
   * The parameters follow bind's lookup order. The constructor stores references without checking
   * them, so callers other than bind must supply non-null views themselves.
   */
  public ActivityZenKnowledgeExplainBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      CardView cvTitle, CardView cvZenKnowledgeExplain,
      ImageView fruitImageView, ImageView ivZenKnowledgeExplain,
      LinearLayout llWeb, LinearLayout llZenKnowledgeExplainHelp,
      RecyclerView rvZenKnowledgeExplainQuestion, SpinKitView svProgress,
      Toolbar toolbar, TextView tvZenKnowledgeExplainAuther,
      TextView tvZenKnowledgeExplainRead, LinearLayout llZenKnowledgeExplainSix,
      TextView tvZenKnowledgeExplainTitle, TextView tvZenKnowledgeExplainTitle1) {
    this.root = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.cvZenKnowledgeExplain = cvZenKnowledgeExplain;
    this.ivZenKnowledgeExplain = ivZenKnowledgeExplain;
    this.llWeb = llWeb;
    this.llZenKnowledgeExplainHelp = llZenKnowledgeExplainHelp;
    this.rvZenKnowledgeExplainQuestion = rvZenKnowledgeExplainQuestion;
    this.svProgress = svProgress;
    this.toolbar = toolbar;
    this.tvZenKnowledgeExplainAuther = tvZenKnowledgeExplainAuther;
    this.tvZenKnowledgeExplainRead = tvZenKnowledgeExplainRead;
    this.tvZenKnowledgeExplainTitle = tvZenKnowledgeExplainTitle;
    this.tvZenKnowledgeExplainTitle1 = tvZenKnowledgeExplainTitle1;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static ActivityZenKnowledgeExplainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityZenKnowledgeExplainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root even when a parent is
    // supplied. The parent then only provides layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_zen_knowledge_explain, parent, false);
    // A true flag needs a non-null parent. The one-argument inflate always passes null with false,
    // so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the whole subtree under rootView. Declared types must match each local's
   * type, or the assignment throws ClassCastException before the null check.
   */
  public static ActivityZenKnowledgeExplainBinding bind(View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // The id is spelled collsping_Toolbar in the layout. The lookup uses that exact name, so
      // renaming it in one place alone makes this check fail.
      id = R.id.collsping_Toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cvTitle;
      CardView cvTitle = rootView.findViewById(id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.cv_zen_knowledge_explain;
      CardView cvZenKnowledgeExplain = rootView.findViewById(id);
      if (cvZenKnowledgeExplain == null) {
        break missingId;
      }

      id = R.id.fruit_image_view;
      ImageView fruitImageView = rootView.findViewById(id);
      if (fruitImageView == null) {
        break missingId;
      }

      id = R.id.iv_zen_knowledge_explain;
      ImageView ivZenKnowledgeExplain = rootView.findViewById(id);
      if (ivZenKnowledgeExplain == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = rootView.findViewById(id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.ll_zen_knowledge_explain_help;
      LinearLayout llZenKnowledgeExplainHelp = rootView.findViewById(id);
      if (llZenKnowledgeExplainHelp == null) {
        break missingId;
      }

      id = R.id.rv_zen_knowledge_explain_question;
      RecyclerView rvZenKnowledgeExplainQuestion = rootView.findViewById(id);
      if (rvZenKnowledgeExplainQuestion == null) {
        break missingId;
      }

      // This id comes from a library's R class. The inflated layout must contain a view carrying
      // that same id value, or bind stops here.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // Also an id from a library's R class. The layout's toolbar must use exactly that id for the
      // lookup to succeed.
      id = com.luck.picture.lib.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_zen_knowledge_explain_auther;
      TextView tvZenKnowledgeExplainAuther = rootView.findViewById(id);
      if (tvZenKnowledgeExplainAuther == null) {
        break missingId;
      }

      id = R.id.tv_zen_knowledge_explain_read;
      TextView tvZenKnowledgeExplainRead = rootView.findViewById(id);
      if (tvZenKnowledgeExplainRead == null) {
        break missingId;
      }

      // The view carrying tv_zen_knowledge_explain_six is held as a LinearLayout. The layout must
      // declare it as one, or the assignment throws ClassCastException.
      id = R.id.tv_zen_knowledge_explain_six;
      LinearLayout llZenKnowledgeExplainSix = rootView.findViewById(id);
      if (llZenKnowledgeExplainSix == null) {
        break missingId;
      }

      id = R.id.tv_zen_knowledge_explain_title;
      TextView tvZenKnowledgeExplainTitle = rootView.findViewById(id);
      if (tvZenKnowledgeExplainTitle == null) {
        break missingId;
      }

      id = R.id.tv_zen_knowledge_explain_title1;
      TextView tvZenKnowledgeExplainTitle1 = rootView.findViewById(id);
      if (tvZenKnowledgeExplainTitle1 == null) {
        break missingId;
      }

      // Every one of the sixteen lookups has succeeded at this point, so the constructor receives
      // no nulls from bind.
      return new ActivityZenKnowledgeExplainBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, cvTitle, cvZenKnowledgeExplain, fruitImageView, ivZenKnowledgeExplain,
          llWeb, llZenKnowledgeExplainHelp, rvZenKnowledgeExplainQuestion, svProgress, toolbar,
          tvZenKnowledgeExplainAuther, tvZenKnowledgeExplainRead, llZenKnowledgeExplainSix,
          tvZenKnowledgeExplainTitle, tvZenKnowledgeExplainTitle1);
    }
    // Only reached by a break. id holds the failing lookup; for example, a missing
    // tv_zen_knowledge_explain_read produces its full package:id/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
