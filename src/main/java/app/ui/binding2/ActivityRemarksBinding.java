/*
 * Gives typed access to the views of the remarks screen built from R.layout.activity_remarks. bind
 * checks eleven child lookups in a fixed order and turns the title-bar include into an
 * ItemTitleBarBinding. It then hands everything to the constructor, which keeps a subset as public
 * fields. Any missing view aborts with a NullPointerException naming its resource ID. The inflate
 * overloads create the view tree and always finish by calling bind on its root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityRemarksBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final ChildClickableLinearLayout childClickableLayout;
  @NonNull
  public final EditText remarkEdit;
  @NonNull
  public final ImageView writeIcon;
  @NonNull
  public final LinearLayout commitLayout;
  @NonNull
  public final ItemTitleBarBinding titleBar;
  @NonNull
  public final RecyclerView remarkList;
  @NonNull
  public final SpinKitView progressView;
  @NonNull
  public final TextView currentDateText;
  @NonNull
  public final TextView textNumberText;

  /**
   * The feedback layout and commit text arguments are accepted but not assigned. The other ten
   * arguments map one to one onto fields.
   */
  public ActivityRemarksBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull ChildClickableLinearLayout childClickableLayout,
                                 @NonNull EditText remarkEdit,
                                 @NonNull ImageView writeIcon,
                                 @NonNull LinearLayout commitLayout,
                                 @NonNull ItemTitleBarBinding titleBar,
                                 @NonNull RelativeLayout feedbackLayout,
                                 @NonNull RecyclerView remarkList,
                                 @NonNull SpinKitView progressView,
                                 @NonNull TextView commitText,
                                 @NonNull TextView currentDateText,
                                 @NonNull TextView textNumberText) {
    this.rootLayout = rootLayout;
    this.childClickableLayout = childClickableLayout;
    this.remarkEdit = remarkEdit;
    this.writeIcon = writeIcon;
    this.commitLayout = commitLayout;
    this.titleBar = titleBar;
    this.remarkList = remarkList;
    this.progressView = progressView;
    this.currentDateText = currentDateText;
    this.textNumberText = textNumberText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRemarksBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block, where id still holds the ID just tried.
    // For example, if ll_commit is absent, the checks for ccll, et_remark and iv_write_pen have
    // already passed, so the message names ll_commit.
    missingId: {

    id = R.id.ccll;
    ChildClickableLinearLayout childClickableLayout = rootView.findViewById(id);
      if (childClickableLayout == null) {
          break missingId;
      }

    id = R.id.et_remark;
    EditText remarkEdit = rootView.findViewById(id);
      if (remarkEdit == null) {
          break missingId;
      }

    id = R.id.iv_write_pen;
    ImageView writeIcon = rootView.findViewById(id);
      if (writeIcon == null) {
          break missingId;
      }

    id = R.id.ll_commit;
    LinearLayout commitLayout = rootView.findViewById(id);
      if (commitLayout == null) {
          break missingId;
      }

    id = R.id.llTitleBar;
    // The include's root is fetched as a plain View. Only after the null check is it wrapped by
    // ItemTitleBarBinding.bind, which receives just that subtree's root.
    View titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
          break missingId;
      }
    ItemTitleBarBinding titleBarBinding = ItemTitleBarBinding.bind(titleBarView);

    id = R.id.ll_zen_knowledge_feedback;
    RelativeLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
          break missingId;
      }

    id = R.id.rv_remark_list;
    RecyclerView remarkList = rootView.findViewById(id);
      if (remarkList == null) {
          break missingId;
      }

    id = R.id.svProgress;
    SpinKitView progressView = rootView.findViewById(id);
      if (progressView == null) {
          break missingId;
      }

    id = R.id.tv_commit;
    TextView commitText = rootView.findViewById(id);
      if (commitText == null) {
          break missingId;
      }

    id = R.id.tv_current_date;
    TextView currentDateView = rootView.findViewById(id);
      if (currentDateView == null) {
          break missingId;
      }

    id = R.id.tv_text_number;
    TextView textNumberView = rootView.findViewById(id);
      if (textNumberView == null) {
          break missingId;
      }

      // The root is cast to RelativeLayout here, after all child checks. A root of another type
      // throws ClassCastException at this point.
      return new ActivityRemarksBinding((RelativeLayout) rootView, childClickableLayout, remarkEdit,
        writeIcon, commitLayout, titleBarBinding, feedbackLayout, remarkList, progressView,
        commitText, currentDateView, textNumberView);
    }
    // This line is reached only through a break, so id is always the ID of a view that
    // findViewById failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment happens through
    // addView when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_remarks, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
    }
}
