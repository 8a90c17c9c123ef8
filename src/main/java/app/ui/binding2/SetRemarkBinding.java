/*
 * Binds the remark editing layout to final typed fields: an input box, a clear icon, a title
 * container and three text views. The inflate overloads create the tree and pass it to bind. bind
 * requires seven children in a fixed order and builds the binding only after all are found. A
 * missing child raises a NullPointerException naming its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class SetRemarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvLeaveNum;

  @NonNull
  public final TextView tvLeftCanle;

  @NonNull
  public final TextView tvRightFinish;

  /**
   * The arguments follow the order in which bind finds the views. A change here must be matched in
   * the call at the end of bind.
   */
  public SetRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivClear, @NonNull LinearLayout llTitle, @NonNull TextView tvLeaveNum,
      @NonNull TextView tvLeftCanle, @NonNull TextView tvRightFinish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.llTitle = llTitle;
    this.tvLeaveNum = tvLeaveNum;
    this.tvLeftCanle = tvLeftCanle;
    this.tvRightFinish = tvRightFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent. A given
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_set_remark, parent, false);
    // Attaching calls addView on the parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetRemarkBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    // Setting id before every lookup lets the exception report exactly the first view that is
    // absent. For example, if tv_leave_num is missing, the three views before it were found and
    // the message names tv_leave_num.
    missingId: {
      id = R.id.et_input;
      // et_input must be an EditText, because the generic lookup casts on assignment.
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_leave_num;
      TextView tvLeaveNum = rootView.findViewById(id);
      if (tvLeaveNum == null) {
        break missingId;
      }

      id = R.id.tv_left_canle;
      TextView tvLeftCanle = rootView.findViewById(id);
      if (tvLeftCanle == null) {
        break missingId;
      }

      id = R.id.tv_right_finish;
      TextView tvRightFinish = rootView.findViewById(id);
      if (tvRightFinish == null) {
        break missingId;
      }

      // tv_title is required as well, so a layout without it makes bind throw.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new SetRemarkBinding((LinearLayout) rootView, etInput, ivClear, llTitle, tvLeaveNum,
          tvLeftCanle, tvRightFinish, tvTitle);
    }
    // The numeric id is turned into package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
