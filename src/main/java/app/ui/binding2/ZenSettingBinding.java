/*
 * Binds the activity_zen_setting layout to typed fields, among them three LottieAnimationViews,
 * two RecyclerViews, a CircularSeekBar, an EditText with add and minus images, and a nested
 * TitleBarLayoutBinding. inflate creates the root and passes it to bind. bind resolves thirty-four
 * child ids in a fixed order, breaks out at the first one missing, and reports it by resource
 * name. After all succeed it calls the thirty-five-argument constructor, which stores fifteen
 * children plus the root. The root must be a RelativeLayout, since bind casts it directly.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melranix.cicada.R;
import com.melranix.cicada.brainTest.CircularSeekBar;
import com.melranix.cicada.views.BgAudioView;

public final class ZenSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * EditText found by et_setting_swapMilles. The binding neither reads nor checks its text.
   */
  @NonNull
  public final EditText etSettingSwapMilles;

  @NonNull
  public final ImageView ivSettingAdd;

  @NonNull
  public final ImageView ivSettingMinus;

  /**
   * lavBgAnim, lavBgImage and lavGuide are three separate Lottie views, each found by its own lav_
   * id.
   */
  @NonNull
  public final LottieAnimationView lavBgAnim;

  @NonNull
  public final LottieAnimationView lavBgImage;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final LinearLayout llBgMusic;

  /**
   * llContent and llHow are RelativeLayouts despite the ll prefix. The variables in bind follow
   * the layout's element types, so a different view class under these ids throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RelativeLayout llHow;

  /**
   * Holds a binding, not a view. It is built in bind from the view with id llTitleBar.
   */
  @NonNull
  public final TitleBarLayoutBinding llTitleBar;

  @NonNull
  public final RecyclerView rlvSettingImage;

  @NonNull
  public final RecyclerView rlvSettingMusic;

  /**
   * The app's CircularSeekBar widget, found by time_setting_bar.
   */
  @NonNull
  public final CircularSeekBar timeSettingBar;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Parameters follow bind's lookup order with the root first, so callers must pass views in that
   * exact sequence.
   */
  public ZenSettingBinding(@NonNull RelativeLayout rootView, @NonNull BgAudioView bav,
      @NonNull EditText etSettingSwapMilles, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivAudio, @NonNull ImageView ivBgAnim, @NonNull ImageView ivBgImage,
      @NonNull ImageView ivBgTime, @NonNull ImageView ivContent, @NonNull ImageView ivHow,
      @NonNull ImageView ivMusic, @NonNull ImageView ivSettingAdd,
      @NonNull ImageView ivSettingMinus, @NonNull LottieAnimationView lavBgAnim,
      @NonNull LottieAnimationView lavBgImage, @NonNull LottieAnimationView lavGuide,
      @NonNull RelativeLayout llAlbum, @NonNull RelativeLayout llAudio,
      @NonNull RelativeLayout llBgAnim, @NonNull RelativeLayout llBgImage,
      @NonNull LinearLayout llBgMusic, @NonNull RelativeLayout llBgTime,
      @NonNull RelativeLayout llContent, @NonNull RelativeLayout llHow,
      @NonNull LinearLayout llSeting, @NonNull TitleBarLayoutBinding llTitleBar,
      @NonNull TextView millis, @NonNull RelativeLayout rlTimeSetting,
      @NonNull RecyclerView rlvSettingImage, @NonNull RecyclerView rlvSettingMusic,
      @NonNull CircularSeekBar timeSettingBar, @NonNull TextView tvMusic,
      @NonNull TextView tvRealTime, @NonNull TextView tvTimeSeting, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.etSettingSwapMilles = etSettingSwapMilles;
    this.ivSettingAdd = ivSettingAdd;
    this.ivSettingMinus = ivSettingMinus;
    this.lavBgAnim = lavBgAnim;
    this.lavBgImage = lavBgImage;
    this.lavGuide = lavGuide;
    this.llBgMusic = llBgMusic;
    this.llContent = llContent;
    this.llHow = llHow;
    this.llTitleBar = llTitleBar;
    this.rlvSettingImage = rlvSettingImage;
    this.rlvSettingMusic = rlvSettingMusic;
    this.timeSettingBar = timeSettingBar;
    this.tvRealTime = tvRealTime;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it while
    // still returning the layout's own root.
    View root = inflater.inflate(R.layout.activity_zen_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block. Each lookup sets id before searching, so a break leaves id naming the view
    // not found.
    missingId: {
      // First lookup, the custom BgAudioView. A layout without it fails before any other view is
      // checked.
      id = R.id.bav;
      BgAudioView bav = rootView.findViewById(id);
      if (bav == null) {
        break missingId;
      }

      id = R.id.et_setting_swapMilles;
      EditText etSettingSwapMilles = rootView.findViewById(id);
      if (etSettingSwapMilles == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_bg_anim;
      ImageView ivBgAnim = rootView.findViewById(id);
      if (ivBgAnim == null) {
        break missingId;
      }

      id = R.id.iv_bg_image;
      ImageView ivBgImage = rootView.findViewById(id);
      if (ivBgImage == null) {
        break missingId;
      }

      id = R.id.iv_bg_time;
      ImageView ivBgTime = rootView.findViewById(id);
      if (ivBgTime == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_how;
      ImageView ivHow = rootView.findViewById(id);
      if (ivHow == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_setting_add;
      ImageView ivSettingAdd = rootView.findViewById(id);
      if (ivSettingAdd == null) {
        break missingId;
      }

      id = R.id.iv_setting_minus;
      ImageView ivSettingMinus = rootView.findViewById(id);
      if (ivSettingMinus == null) {
        break missingId;
      }

      // The three Lottie views are checked back to back, and all are required.
      id = R.id.lav_bg_anim;
      LottieAnimationView lavBgAnim = rootView.findViewById(id);
      if (lavBgAnim == null) {
        break missingId;
      }

      id = R.id.lav_bg_image;
      LottieAnimationView lavBgImage = rootView.findViewById(id);
      if (lavBgImage == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = rootView.findViewById(id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.ll_album;
      RelativeLayout llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      RelativeLayout llAudio = rootView.findViewById(id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_bg_anim;
      RelativeLayout llBgAnim = rootView.findViewById(id);
      if (llBgAnim == null) {
        break missingId;
      }

      id = R.id.ll_bg_image;
      RelativeLayout llBgImage = rootView.findViewById(id);
      if (llBgImage == null) {
        break missingId;
      }

      id = R.id.llBgMusic;
      // The only bg container typed LinearLayout. The neighbouring ll_bg_ ids are RelativeLayouts.
      LinearLayout llBgMusic = rootView.findViewById(id);
      if (llBgMusic == null) {
        break missingId;
      }

      id = R.id.ll_bg_time;
      RelativeLayout llBgTime = rootView.findViewById(id);
      if (llBgTime == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_how;
      RelativeLayout llHow = rootView.findViewById(id);
      if (llHow == null) {
        break missingId;
      }

      id = R.id.ll_seting;
      LinearLayout llSeting = rootView.findViewById(id);
      if (llSeting == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      // Looked up as a plain View because its contents are bound by TitleBarLayoutBinding.
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. The local's name
      // keeps it apart from the View variable above.
      TitleBarLayoutBinding binding_llTitleBar = TitleBarLayoutBinding.bind(llTitleBar);

      // Resolved as a TextView under an id with no type prefix.
      id = R.id.millis;
      TextView millis = rootView.findViewById(id);
      if (millis == null) {
        break missingId;
      }

      id = R.id.rl_time_setting;
      RelativeLayout rlTimeSetting = rootView.findViewById(id);
      if (rlTimeSetting == null) {
        break missingId;
      }

      id = R.id.rlv_setting_image;
      RecyclerView rlvSettingImage = rootView.findViewById(id);
      if (rlvSettingImage == null) {
        break missingId;
      }

      id = R.id.rlv_setting_music;
      RecyclerView rlvSettingMusic = rootView.findViewById(id);
      if (rlvSettingMusic == null) {
        break missingId;
      }

      // The custom seek bar must carry this id. Another class under it throws ClassCastException
      // on assignment.
      id = R.id.time_setting_bar;
      CircularSeekBar timeSettingBar = rootView.findViewById(id);
      if (timeSettingBar == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_real_time;
      TextView tvRealTime = rootView.findViewById(id);
      if (tvRealTime == null) {
        break missingId;
      }

      id = R.id.tv_time_seting;
      TextView tvTimeSeting = rootView.findViewById(id);
      if (tvTimeSeting == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is cast here. Argument order must match the constructor exactly, because many
      // arguments share a type, with ten ImageViews and nine RelativeLayouts among them, so a swap
      // would compile and bind the wrong view.
      return new ZenSettingBinding((RelativeLayout) rootView, bav, etSettingSwapMilles, ivAlbum,
          ivAudio, ivBgAnim, ivBgImage, ivBgTime, ivContent, ivHow, ivMusic, ivSettingAdd,
          ivSettingMinus, lavBgAnim, lavBgImage, lavGuide, llAlbum, llAudio, llBgAnim, llBgImage,
          llBgMusic, llBgTime, llContent, llHow, llSeting, binding_llTitleBar, millis,
          rlTimeSetting, rlvSettingImage, rlvSettingMusic, timeSettingBar, tvMusic, tvRealTime,
          tvTimeSeting, tvUpdate);
    }
    // Builds the message from the failed id's full resource name, so a missing tv_update is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
