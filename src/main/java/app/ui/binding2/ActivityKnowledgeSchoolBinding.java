/*
 * Holds the views of the activity_knowledge_school layout, with a RelativeLayout root. inflate
 * builds the tree and passes it to bind, which looks up a search container, an included title bar,
 * a RecyclerView, a SpinKitView and a ShadowView, in that order. The title bar is wrapped in its
 * own ItemTitleBarBinding. A missing view ends in a NullPointerException that names its id;
 * otherwise the constructor fills the final fields once.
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

public final class ActivityKnowledgeSchoolBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llKnowledgeSchoolSearch;

  /**
   * Typed as a nested binding; the raw included view found in bind is reached through that
   * binding.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final RecyclerView rvKnowledgeSchoolQuestion;

  @NonNull
  public final SpinKitView svProgress;

  public ActivityKnowledgeSchoolBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llKnowledgeSchoolSearch, @NonNull ItemTitleBarBinding llTitleBar,
      @NonNull RecyclerView rvKnowledgeSchoolQuestion, @NonNull SpinKitView svProgress,
      @NonNull ShadowView svSearch) {
    this.rootView = rootView;
    this.llKnowledgeSchoolSearch = llKnowledgeSchoolSearch;
    this.llTitleBar = llTitleBar;
    this.rvKnowledgeSchoolQuestion = rvKnowledgeSchoolQuestion;
    this.svProgress = svProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.activity_knowledge_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeSchoolBinding bind(@NonNull View rootView) {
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
      // The included view is wrapped here as soon as it is found, before the remaining lookups
      // run.
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.rv_knowledge_school_question;
      RecyclerView rvKnowledgeSchoolQuestion = rootView.findViewById(id);
      if (rvKnowledgeSchoolQuestion == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // svSearch is required like the others: if it is absent, bind throws even when every earlier
      // view was found.
      id = R.id.svSearch;
      ShadowView svSearch = rootView.findViewById(id);
      if (svSearch == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityKnowledgeSchoolBinding((RelativeLayout) rootView,
          llKnowledgeSchoolSearch, binding_llTitleBar, rvKnowledgeSchoolQuestion, svProgress,
          svSearch);
    }
    // id still holds the value from the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
