/*
 * Binds the views of the activity_history_challenge_record layout to typed fields. An inflate
 * overload creates the tree and passes its root to bind. bind finds sixteen required IDs in turn
 * and constructs the binding only when all of them are present. The first missing ID aborts with
 * an exception naming it. The progress spinner's ID comes from a library's resource class, so the
 * layout must contain a view with that library's ID.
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
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class HistoryChallengeRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RecyclerView challengeLogList;

  @NonNull
  public final SpinKitView progress;

  @NonNull
  public final TextView baseCreditText;

  @NonNull
  public final TextView beatText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final TextView evaluateText;

  @NonNull
  public final TextView exchangeCreditText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView cancelChallengeText;

  /**
   * bind passes the found views in the same order as this parameter list. Several neighbouring
   * parameters share the TextView type, so swapping two arguments still compiles and silently
   * binds the wrong view.
   */
  public HistoryChallengeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableLinearLayout cclRoot, @NonNull ImageView leftIcon,
      @NonNull LinearLayout titleLayout, @NonNull RecyclerView challengeLogList,
      @NonNull SpinKitView progress, @NonNull TextView baseCreditText, @NonNull TextView beatText,
      @NonNull TextView countText, @NonNull TextView createTimeText, @NonNull TextView evaluateText,
      @NonNull TextView exchangeCreditText, @NonNull TextView nameText, @NonNull TextView rateText,
      @NonNull TextView cancel, @NonNull TextView cancelChallengeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.titleLayout = titleLayout;
    this.challengeLogList = challengeLogList;
    this.progress = progress;
    this.baseCreditText = baseCreditText;
    this.beatText = beatText;
    this.countText = countText;
    this.createTimeText = createTimeText;
    this.evaluateText = evaluateText;
    this.exchangeCreditText = exchangeCreditText;
    this.nameText = nameText;
    this.rateText = rateText;
    this.cancelChallengeText = cancelChallengeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryChallengeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryChallengeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. With true, inflate would
    // return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_history_challenge_record, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryChallengeRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its ID when the view is missing.
    int id;
    // Each check below is reached only if all earlier ones passed. The ID reported on failure is
    // therefore the first missing one in this order, not necessarily the only one.
    missingId: {
      id = R.id.ccll;
      ChildClickableLinearLayout cclRoot = rootView.findViewById(id);
      if (cclRoot == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rv_mychallenge_log;
      RecyclerView challengeLogList = rootView.findViewById(id);
      if (challengeLogList == null) {
        break missingId;
      }

      // This ID is read from a library's resource class rather than the app's R, so it must match
      // what that library declares or the lookup fails.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_history_challenge_base_credit;
      TextView baseCreditText = rootView.findViewById(id);
      if (baseCreditText == null) {
        break missingId;
      }

      id = R.id.tv_history_challenge_beat;
      TextView beatText = rootView.findViewById(id);
      if (beatText == null) {
        break missingId;
      }

      id = R.id.tv_history_challenge_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_history_challenge_createtime;
      TextView createTimeText = rootView.findViewById(id);
      if (createTimeText == null) {
        break missingId;
      }

      id = R.id.tv_history_challenge_evaluate;
      TextView evaluateText = rootView.findViewById(id);
      if (evaluateText == null) {
        break missingId;
      }

      id = R.id.tv_history_challenge_exchange_credit;
      TextView exchangeCreditText = rootView.findViewById(id);
      if (exchangeCreditText == null) {
        break missingId;
      }

      id = R.id.tv_history_challenge_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_history_challenge_rate;
      TextView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.tv_mychallenge_cancalChallenge;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_mychallenge_shield;
      // The cancelChallengeText field holds the view with ID tv_mychallenge_shield.
      TextView cancelChallengeText = rootView.findViewById(id);
      if (cancelChallengeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new HistoryChallengeRecordBinding((LinearLayout) rootView, cclRoot, leftIcon,
          titleLayout, challengeLogList, progress, baseCreditText, beatText, countText,
          createTimeText, evaluateText, exchangeCreditText, nameText, rateText, cancel,
          cancelChallengeText, titleText);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName expands it to the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
