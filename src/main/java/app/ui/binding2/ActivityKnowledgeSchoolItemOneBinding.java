/*
 * Holds the views of the activity_knowledge_school_item_one layout, with a RelativeLayout root.
 * inflate builds the tree and passes its root to bind. bind looks up, in order, a search
 * container, an included title bar, a RecyclerView, two ShadowViews and a SpinKitView, and wraps
 * the title bar in ItemTitleBarBinding. The first missing id ends in a NullPointerException that
 * names it; otherwise the constructor fills the final fields once.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopeer.shadow.ShadowView;

public final class ActivityKnowledgeSchoolItemOneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llKnowledgeSchoolSearch;

  /**
   * A nested binding over the included title bar, not the included view itself.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final RecyclerView rvKnowledgeSchoolQuestion;

  /**
   * The ShadowView found under R.id.sv.
   */
  @NonNull
  public final ShadowView sv;

  @NonNull
  public final SpinKitView svProgress;

  public ActivityKnowledgeSchoolItemOneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llKnowledgeSchoolSearch, @NonNull ItemTitleBarBinding llTitleBar,
      @NonNull RecyclerView rvKnowledgeSchoolQuestion, @NonNull ShadowView sv,
      @NonNull SpinKitView svProgress, @NonNull ShadowView svSearch) {
    this.rootView = rootView;
    this.llKnowledgeSchoolSearch = llKnowledgeSchoolSearch;
    this.llTitleBar = llTitleBar;
    this.rvKnowledgeSchoolQuestion = rvKnowledgeSchoolQuestion;
    this.sv = sv;
    this.svProgress = svProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeSchoolItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeSchoolItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below, so inflate returns the layout's root for
    // bind.
    View root = inflater.inflate(R.layout.activity_knowledge_school_item_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeSchoolItemOneBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a failure can report the missing view by name.
    int id;
    missingId: {
      id = R.id.ll_knowledge_school_search;
      LinearLayout llKnowledgeSchoolSearch = rootView.findViewById(id);
      if (llKnowledgeSchoolSearch == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // The wrapping happens right after the lookup, so if a later view is missing, this nested
      // binding has already been built and is then discarded along with the rest.
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.rv_knowledge_school_question;
      RecyclerView rvKnowledgeSchoolQuestion = rootView.findViewById(id);
      if (rvKnowledgeSchoolQuestion == null) {
        break missingId;
      }

      // Lookups run in this fixed order; if both sv and svSearch are missing, the error names sv
      // because it is checked first.
      id = R.id.sv;
      ShadowView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.svSearch;
      ShadowView svSearch = rootView.findViewById(id);
      if (svSearch == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ActivityKnowledgeSchoolItemOneBinding((RelativeLayout) rootView,
          llKnowledgeSchoolSearch, binding_llTitleBar, rvKnowledgeSchoolQuestion, sv, svProgress,
          svSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
