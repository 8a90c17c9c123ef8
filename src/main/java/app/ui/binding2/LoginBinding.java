/*
 * Holds typed references to the views of the activity_login layout: phone and password fields,
 * three social login images, a progress view, a web view and title-bar parts. inflate produces the
 * tree and passes its root to bind. bind first takes the root itself as clickableRoot, then looks
 * up seventeen child ids in order. A missing view ends bind with a NullPointerException naming its
 * id. Otherwise the constructor sets every final field once.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.melranix.cicada.xpfweb.NoScrollWebView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class LoginBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot. bind casts it to ChildClickableLinearLayout, so the
   * layout's root element must be that type.
   */
  @NonNull
  public final ChildClickableLinearLayout root;

  /**
   * The same object as root, since bind passes rootView for both. Any change made through one
   * field shows on the other.
   */
  @NonNull
  public final ChildClickableLinearLayout clickableRoot;

  @NonNull
  public final CardView cvLogin;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivQqLogin;

  @NonNull
  public final ImageView ivWechatLogin;

  @NonNull
  public final ImageView ivWeiboLogin;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llLoginChannel;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final MaterialEditText metPassword;

  @NonNull
  public final MaterialEditText metTelephone;

  @NonNull
  public final SpinKitView svProgress;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollWebView wvWeb;

  /**
   * Copies every argument into its field without checks; bind supplies only views it has found.
   */
  public LoginBinding(@NonNull ChildClickableLinearLayout rootView,
      @NonNull ChildClickableLinearLayout clickableRoot, @NonNull CardView cvLogin,
      @NonNull ImageView ivLeft, @NonNull ImageView ivNext, @NonNull ImageView ivQqLogin,
      @NonNull ImageView ivWechatLogin, @NonNull ImageView ivWeiboLogin,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llLoginChannel,
      @NonNull LinearLayout llTitleBar, @NonNull MaterialEditText metPassword,
      @NonNull MaterialEditText metTelephone, @NonNull SpinKitView svProgress,
      @NonNull TextView tvAppName, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvRegister, @NonNull TextView tvTitle, @NonNull NoScrollWebView wvWeb) {
    this.root = rootView;
    this.clickableRoot = clickableRoot;
    this.cvLogin = cvLogin;
    this.ivLeft = ivLeft;
    this.ivNext = ivNext;
    this.ivQqLogin = ivQqLogin;
    this.ivWechatLogin = ivWechatLogin;
    this.ivWeiboLogin = ivWeiboLogin;
    this.llLogin = llLogin;
    this.llLoginChannel = llLoginChannel;
    this.llTitleBar = llTitleBar;
    this.metPassword = metPassword;
    this.metTelephone = metTelephone;
    this.svProgress = svProgress;
    this.tvAppName = tvAppName;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
    this.wvWeb = wvWeb;
  }

  @Override
  @NonNull
  public ChildClickableLinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no parent-specific layout params and is not
   * attached. That suits a screen that installs the returned root as its whole content.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes the inflater return the layout's root itself. Attaching is done next by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Not looked up by id, so it cannot cause the missing-view error. A root that is not a
      // ChildClickableLinearLayout throws ClassCastException here, before any child is checked.
      ChildClickableLinearLayout clickableRoot = (ChildClickableLinearLayout) rootView;

      id = R.id.cv_login;
      CardView cvLogin = rootView.findViewById(id);
      if (cvLogin == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_qq_login;
      ImageView ivQqLogin = rootView.findViewById(id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.iv_wechat_login;
      ImageView ivWechatLogin = rootView.findViewById(id);
      if (ivWechatLogin == null) {
        break missingId;
      }

      id = R.id.iv_weibo_login;
      ImageView ivWeiboLogin = rootView.findViewById(id);
      if (ivWeiboLogin == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_login_channel;
      LinearLayout llLoginChannel = rootView.findViewById(id);
      if (llLoginChannel == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.met_password;
      MaterialEditText metPassword = rootView.findViewById(id);
      if (metPassword == null) {
        break missingId;
      }

      id = R.id.met_telephone;
      MaterialEditText metTelephone = rootView.findViewById(id);
      if (metTelephone == null) {
        break missingId;
      }

      // This id constant comes from another module's R class. The view still has to sit under this
      // root for the lookup to succeed.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_forgetpassword;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      // The lookup uses the id constant as spelled in R; the field name tvRegister does not have
      // to match it.
      id = R.id.tv_regirster;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_web;
      NoScrollWebView wvWeb = rootView.findViewById(id);
      if (wvWeb == null) {
        break missingId;
      }

      // Passes rootView twice, as root and as clickableRoot, once all 17 lookups have succeeded.
      return new LoginBinding((ChildClickableLinearLayout) rootView, clickableRoot, cvLogin, ivLeft,
          ivNext, ivQqLogin, ivWechatLogin, ivWeiboLogin, llLogin, llLoginChannel, llTitleBar,
          metPassword, metTelephone, svProgress, tvAppName, tvForgetPassword, tvRegister, tvTitle,
          wvWeb);
    }
    // id holds the last id tried. For example, if met_telephone is absent, the ten lookups before
    // it succeeded, and the message names met_telephone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
