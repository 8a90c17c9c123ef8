/*
 * Builds a typed holder for the views of the activity_create_challenge layout, so calling code
 * reaches each widget through a final field instead of repeated lookups. Both inflate overloads
 * build the layout's view tree and hand its root to bind. bind finds each required child by id,
 * stops at the first one that is absent and throws a NullPointerException naming that id. When
 * every lookup succeeds, bind passes the found views to the constructor, which fills the fields
 * once; nothing in the class reassigns them afterwards.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.BottomPopWindowView;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityCreateChallengeBinding implements ViewBinding {
  /**
   * The layout's outermost view, typed as LinearLayout because bind casts the view it receives to
   * that type; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each BottomPopWindowView field below has its own id in bind and is required there, so a
   * binding built by bind never holds null in any of them.
   */
  @NonNull
  public final BottomPopWindowView bpwvAddress;

  @NonNull
  public final BottomPopWindowView bpwvAge;

  @NonNull
  public final BottomPopWindowView bpwvLevel;

  @NonNull
  public final BottomPopWindowView bpwvMode;

  @NonNull
  public final BottomPopWindowView bpwvSex;

  @NonNull
  public final BottomPopWindowView bpwvTime;

  @NonNull
  public final CheckBox cbCreateChallengeTypeFree;

  @NonNull
  public final CheckBox cbCreateChallengeTypeQuota;

  @NonNull
  public final ChildClickableLinearLayout cclCreateChallenge;

  /**
   * Declared and looked up as a TextView, unlike the EditText fields next to it, so EditText
   * methods are not available on it without a cast.
   */
  @NonNull
  public final TextView etChallengeTotalIntegral;

  @NonNull
  public final EditText etCreateChallengeIntegral;

  @NonNull
  public final EditText etCreateChallengeName;

  @NonNull
  public final EditText etCreateChallengeQuota;

  @NonNull
  public final EditText etCreateChallengeUpper;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llCreateChallengeHelp;

  @NonNull
  public final LinearLayout llCreateChallengeIntegral;

  @NonNull
  public final LinearLayout llCreateChallengeName;

  @NonNull
  public final LinearLayout llCreateChallengeQuota;

  @NonNull
  public final LinearLayout llCreateChallengeUpper;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the given views to the final fields and performs no null checks of its own; callers
   * other than bind must pass views that really exist in the layout.
   */
  public ActivityCreateChallengeBinding(@NonNull LinearLayout rootView,
      @NonNull BottomPopWindowView bpwvAddress, @NonNull BottomPopWindowView bpwvAge,
      @NonNull BottomPopWindowView bpwvLevel, @NonNull BottomPopWindowView bpwvMode,
      @NonNull BottomPopWindowView bpwvSex, @NonNull BottomPopWindowView bpwvTime,
      @NonNull CheckBox cbCreateChallengeTypeFree, @NonNull CheckBox cbCreateChallengeTypeQuota,
      @NonNull ChildClickableLinearLayout cclCreateChallenge,
      @NonNull TextView etChallengeTotalIntegral, @NonNull EditText etCreateChallengeIntegral,
      @NonNull EditText etCreateChallengeName, @NonNull EditText etCreateChallengeQuota,
      @NonNull EditText etCreateChallengeUpper, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llCreateChallengeHelp, @NonNull LinearLayout llCreateChallengeIntegral,
      @NonNull LinearLayout llCreateChallengeName, @NonNull LinearLayout llCreateChallengeQuota,
      @NonNull LinearLayout llCreateChallengeUpper, @NonNull LinearLayout llTitleBar,
      @NonNull SpinKitView progressView, @NonNull TextView tvConfirm,
      @NonNull TextView tvCreateChallengeIntegral, @NonNull TextView tvCreateChallengeName,
      @NonNull TextView tvCreateChallengeQuota, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bpwvAddress = bpwvAddress;
    this.bpwvAge = bpwvAge;
    this.bpwvLevel = bpwvLevel;
    this.bpwvMode = bpwvMode;
    this.bpwvSex = bpwvSex;
    this.bpwvTime = bpwvTime;
    this.cbCreateChallengeTypeFree = cbCreateChallengeTypeFree;
    this.cbCreateChallengeTypeQuota = cbCreateChallengeTypeQuota;
    this.cclCreateChallenge = cclCreateChallenge;
    this.etChallengeTotalIntegral = etChallengeTotalIntegral;
    this.etCreateChallengeIntegral = etCreateChallengeIntegral;
    this.etCreateChallengeName = etCreateChallengeName;
    this.etCreateChallengeQuota = etCreateChallengeQuota;
    this.etCreateChallengeUpper = etCreateChallengeUpper;
    this.ivLeft = ivLeft;
    this.llCreateChallengeHelp = llCreateChallengeHelp;
    this.llCreateChallengeIntegral = llCreateChallengeIntegral;
    this.llCreateChallengeName = llCreateChallengeName;
    this.llCreateChallengeQuota = llCreateChallengeQuota;
    this.llCreateChallengeUpper = llCreateChallengeUpper;
    this.llTitleBar = llTitleBar;
    this.progressView = progressView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that bind received, not a copy and not the parent it may have been
   * attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters from the XML are not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static ActivityCreateChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityCreateChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout parameters; attachment is always
    // passed as false so inflate returns the layout's own root rather than the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.activity_create_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout root whether or not it was attached, so both paths yield the same
    // binding.
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below, so when several views are missing, the first one in this
   * order is the one reported.
   */
  @NonNull
  public static ActivityCreateChallengeBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a failure can report the missing view by name.
    int id;
    // Any break leaves the block before the constructor call and falls through to the throw, with
    // id still set to the view that was not found.
    missingId: {
      // For example, if bpwv_address is found but bpwv_age is not, id holds R.id.bpwv_age at the
      // break, and the exception message ends with that entry name.
      id = R.id.bpwv_address;
      BottomPopWindowView bpwvAddress = rootView.findViewById(id);
      if (bpwvAddress == null) {
        break missingId;
      }

      id = R.id.bpwv_age;
      BottomPopWindowView bpwvAge = rootView.findViewById(id);
      if (bpwvAge == null) {
        break missingId;
      }

      id = R.id.bpwv_level;
      BottomPopWindowView bpwvLevel = rootView.findViewById(id);
      if (bpwvLevel == null) {
        break missingId;
      }

      id = R.id.bpwv_mode;
      BottomPopWindowView bpwvMode = rootView.findViewById(id);
      if (bpwvMode == null) {
        break missingId;
      }

      id = R.id.bpwv_sex;
      BottomPopWindowView bpwvSex = rootView.findViewById(id);
      if (bpwvSex == null) {
        break missingId;
      }

      id = R.id.bpwv_time;
      BottomPopWindowView bpwvTime = rootView.findViewById(id);
      if (bpwvTime == null) {
        break missingId;
      }

      id = R.id.cb_createChallenge_type_free;
      CheckBox cbCreateChallengeTypeFree = rootView.findViewById(id);
      if (cbCreateChallengeTypeFree == null) {
        break missingId;
      }

      id = R.id.cb_createChallenge_type_quota;
      CheckBox cbCreateChallengeTypeQuota = rootView.findViewById(id);
      if (cbCreateChallengeTypeQuota == null) {
        break missingId;
      }

      id = R.id.ccll_create_challenge;
      ChildClickableLinearLayout cclCreateChallenge = rootView.findViewById(id);
      if (cclCreateChallenge == null) {
        break missingId;
      }

      id = R.id.et_challenge_total_integral;
      TextView etChallengeTotalIntegral = rootView.findViewById(id);
      if (etChallengeTotalIntegral == null) {
        break missingId;
      }

      id = R.id.et_createChallenge_integral;
      EditText etCreateChallengeIntegral = rootView.findViewById(id);
      if (etCreateChallengeIntegral == null) {
        break missingId;
      }

      id = R.id.et_createChallenge_name;
      EditText etCreateChallengeName = rootView.findViewById(id);
      if (etCreateChallengeName == null) {
        break missingId;
      }

      id = R.id.et_createChallenge_quota;
      EditText etCreateChallengeQuota = rootView.findViewById(id);
      if (etCreateChallengeQuota == null) {
        break missingId;
      }

      id = R.id.et_createChallenge_upper;
      EditText etCreateChallengeUpper = rootView.findViewById(id);
      if (etCreateChallengeUpper == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_createChallenge_help;
      LinearLayout llCreateChallengeHelp = rootView.findViewById(id);
      if (llCreateChallengeHelp == null) {
        break missingId;
      }

      id = R.id.ll_createChallenge_integral;
      LinearLayout llCreateChallengeIntegral = rootView.findViewById(id);
      if (llCreateChallengeIntegral == null) {
        break missingId;
      }

      id = R.id.ll_createChallenge_name;
      LinearLayout llCreateChallengeName = rootView.findViewById(id);
      if (llCreateChallengeName == null) {
        break missingId;
      }

      id = R.id.ll_createChallenge_quota;
      LinearLayout llCreateChallengeQuota = rootView.findViewById(id);
      if (llCreateChallengeQuota == null) {
        break missingId;
      }

      id = R.id.ll_createChallenge_upper;
      LinearLayout llCreateChallengeUpper = rootView.findViewById(id);
      if (llCreateChallengeUpper == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      // This id belongs to the library's R class, not the app's, so the layout must contain a view
      // carrying that library id.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_createChallenge_integral;
      TextView tvCreateChallengeIntegral = rootView.findViewById(id);
      if (tvCreateChallengeIntegral == null) {
        break missingId;
      }

      id = R.id.tv_createChallenge_name;
      TextView tvCreateChallengeName = rootView.findViewById(id);
      if (tvCreateChallengeName == null) {
        break missingId;
      }

      id = R.id.tv_createChallenge_quota;
      TextView tvCreateChallengeQuota = rootView.findViewById(id);
      if (tvCreateChallengeQuota == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityCreateChallengeBinding((LinearLayout) rootView, bpwvAddress, bpwvAge,
          bpwvLevel, bpwvMode, bpwvSex, bpwvTime, cbCreateChallengeTypeFree,
          cbCreateChallengeTypeQuota, cclCreateChallenge, etChallengeTotalIntegral,
          etCreateChallengeIntegral, etCreateChallengeName, etCreateChallengeQuota,
          etCreateChallengeUpper, ivLeft, llCreateChallengeHelp, llCreateChallengeIntegral,
          llCreateChallengeName, llCreateChallengeQuota, llCreateChallengeUpper, llTitleBar,
          progressView, tvConfirm, tvCreateChallengeIntegral, tvCreateChallengeName,
          tvCreateChallengeQuota, tvTitle);
    }
    // getResourceName turns the numeric id into its package, type and entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
