/*
 * Holds the views of the activity_create_challenge_introduce layout: a nested title-bar binding
 * and one TextView. inflate builds the tree and passes its root to bind, which looks up both ids
 * in turn. A missing view ends in a NullPointerException that names its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class ActivityCreateChallengeIntroduceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A binding of its own, built over the included title-bar view, not the raw view; its children
   * are reached through it.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleBar;

  @NonNull
  public final TextView tvCreateChallengeIntroduce;

  public ActivityCreateChallengeIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarBinding llTitleBar, @NonNull TextView tvCreateChallengeIntroduce) {
    this.rootView = rootView;
    this.llTitleBar = llTitleBar;
    this.tvCreateChallengeIntroduce = tvCreateChallengeIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateChallengeIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateChallengeIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so inflate returns the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.activity_create_challenge_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateChallengeIntroduceBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a failure can report the missing view by name.
    int id;
    missingId: {
      id = R.id.ll_title_bar;
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // Wraps the found view in ItemTitleBarBinding before the next lookup, so that binding is
      // built even if a later view turns out to be missing.
      ItemTitleBarBinding binding_llTitleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.tv_createChallenge_introduce;
      TextView tvCreateChallengeIntroduce = rootView.findViewById(id);
      if (tvCreateChallengeIntroduce == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityCreateChallengeIntroduceBinding((LinearLayout) rootView,
          binding_llTitleBar, tvCreateChallengeIntroduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
