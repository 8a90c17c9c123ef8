/*
 * Holds the views of the activity_zen_knowledge_question layout, with a LinearLayout root. inflate
 * builds the tree and passes its root to bind. bind finds a ChildClickableRelativeLayout, a
 * RecyclerView, an included title bar and a SpinKitView, in that order, and wraps the title bar in
 * ItemTitleBarBinding. The first missing id ends in a NullPointerException naming it; if all are
 * found, the constructor fills the final fields once.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityZenKnowledgeQuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.ccll_zen_knowledge_question.
   */
  @NonNull
  public final ChildClickableRelativeLayout cclZenKnowledgeQuestion;

  /**
   * Found under R.id.iv_rv_zen_knowledge_question and typed as a RecyclerView.
   */
  @NonNull
  public final RecyclerView ivRvZenKnowledgeQuestion;

  /**
   * A nested binding; the raw included view found under R.id.ll_title_bar is reached through it.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final SpinKitView svProgress;

  public ActivityZenKnowledgeQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableRelativeLayout cclZenKnowledgeQuestion,
      @NonNull RecyclerView ivRvZenKnowledgeQuestion, @NonNull ItemTitleBarBinding llTitleBar,
      @NonNull SpinKitView svProgress) {
    this.rootView = rootView;
    this.cclZenKnowledgeQuestion = cclZenKnowledgeQuestion;
    this.ivRvZenKnowledgeQuestion = ivRvZenKnowledgeQuestion;
    this.llTitleBar = llTitleBar;
    this.svProgress = svProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZenKnowledgeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZenKnowledgeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView so inflate returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_zen_knowledge_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZenKnowledgeQuestionBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a failure can report the missing view by name.
    int id;
    missingId: {
      id = R.id.ccll_zen_knowledge_question;
      ChildClickableRelativeLayout cclZenKnowledgeQuestion = rootView.findViewById(id);
      if (cclZenKnowledgeQuestion == null) {
        break missingId;
      }

      id = R.id.iv_rv_zen_knowledge_question;
      RecyclerView ivRvZenKnowledgeQuestion = rootView.findViewById(id);
      if (ivRvZenKnowledgeQuestion == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // Wrapped right after it is found, before the progress view is looked up.
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      // The progress view's id is taken from the library's R class, not from the app's.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ActivityZenKnowledgeQuestionBinding((LinearLayout) rootView,
          cclZenKnowledgeQuestion, ivRvZenKnowledgeQuestion, binding_llTitleBar, svProgress);
    }
    // id holds the failing lookup's value, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
