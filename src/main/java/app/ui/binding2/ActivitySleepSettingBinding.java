/*
 * Binds the sleep settings screen, a RelativeLayout, to typed fields once bind has confirmed that
 * thirty-five child ids exist. These include an edit field, image views, Lottie animation views,
 * recycler views, a CircularSeekBar and an included title bar that becomes a nested
 * TitleBarLayoutBinding. inflate builds the tree from R.layout.activity_sleep_setting, adds it to
 * parent if asked, and then calls bind. bind hands every found view, in lookup order, to the
 * constructor. The fields expose a subset of those views, while the rest only have to be present
 * for bind to succeed.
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

public final class ActivitySleepSettingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText etSettingSwapMilles;

    @NonNull
    public final ImageView ivSettingAdd;

    @NonNull
    public final ImageView ivSettingMinus;

    @NonNull
    public final LottieAnimationView lavBgAnim;

    @NonNull
    public final LottieAnimationView lavBgImage;

    @NonNull
    public final LottieAnimationView lavBgVolume;

    @NonNull
    public final LottieAnimationView lavGuide;

    @NonNull
    public final RelativeLayout llContent;

    @NonNull
    public final RelativeLayout llHow;

    /**
     * Holds the binding that bind built from the included view with id llTitleBar, not that view
     * itself.
     */
    @NonNull
    public final TitleBarLayoutBinding llTitleBar;

    @NonNull
    public final RecyclerView rlvSettingImage;

    @NonNull
    public final RecyclerView rlvSettingMusic;

    @NonNull
    public final CircularSeekBar timeSettingBar;

    @NonNull
    public final TextView tvRealTime;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Eleven ImageViews, four Lottie views, five TextViews and nine RelativeLayouts besides the
     * root share types here. Arguments must follow bind's lookup order, because swapping two of
     * the same type compiles without error.
     */
    public ActivitySleepSettingBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSettingSwapMilles,
            @NonNull ImageView ivAlbum, @NonNull ImageView ivAudio, @NonNull ImageView ivBgAnim,
            @NonNull ImageView ivBgImage, @NonNull ImageView ivBgTime, @NonNull ImageView ivBgVolume,
            @NonNull ImageView ivContent, @NonNull ImageView ivHow, @NonNull ImageView ivMusic,
            @NonNull ImageView ivSettingAdd, @NonNull ImageView ivSettingMinus,
            @NonNull LottieAnimationView lavBgAnim, @NonNull LottieAnimationView lavBgImage,
            @NonNull LottieAnimationView lavBgVolume, @NonNull LottieAnimationView lavGuide,
            @NonNull RelativeLayout llAlbum, @NonNull RelativeLayout llAudio, @NonNull RelativeLayout llBgAnim,
            @NonNull RelativeLayout llBgImage, @NonNull RelativeLayout llBgTime, @NonNull RelativeLayout llBgVolume,
            @NonNull RelativeLayout llContent, @NonNull RelativeLayout llHow, @NonNull LinearLayout llSeting,
            @NonNull TitleBarLayoutBinding llTitleBar, @NonNull TextView millis,
            @NonNull RelativeLayout rlTimeSetting, @NonNull RecyclerView rlvSettingImage,
            @NonNull RecyclerView rlvSettingMusic, @NonNull CircularSeekBar timeSettingBar,
            @NonNull TextView tvMusic, @NonNull TextView tvRealTime, @NonNull TextView tvTimeSeting,
            @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.etSettingSwapMilles = etSettingSwapMilles;
        this.ivSettingAdd = ivSettingAdd;
        this.ivSettingMinus = ivSettingMinus;
        this.lavBgAnim = lavBgAnim;
        this.lavBgImage = lavBgImage;
        this.lavBgVolume = lavBgVolume;
        this.lavGuide = lavGuide;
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
    public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and the caller must attach getRoot
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySleepSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false and returns this layout's own root. The manual add below
        // is the only place where parent must be non-null.
        View root = inflater.inflate(R.layout.activity_sleep_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any add, so a missing view leaves the root already attached to parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Each view is looked up in a fixed order, and the first null ends the block. With thirty-five
     * lookups, only the earliest absent id is ever reported.
     */
    @NonNull
    public static ActivitySleepSettingBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the missing view's id still in id.
        int id;
        missingId: {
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

            id = R.id.iv_bg_volume;
            ImageView ivBgVolume = rootView.findViewById(id);
            if (ivBgVolume == null) {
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

            id = R.id.lav_bg_volume;
            LottieAnimationView lavBgVolume = rootView.findViewById(id);
            if (lavBgVolume == null) {
                break missingId;
            }

            id = R.id.lav_guide;
            LottieAnimationView lavGuide = rootView.findViewById(id);
            if (lavGuide == null) {
                break missingId;
            }

            // Although these ids start with ll, they are typed as RelativeLayout. findViewById
            // infers its type from the variable, so a view of another class at this id throws
            // ClassCastException rather than the missing-view error.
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

            id = R.id.ll_bg_time;
            RelativeLayout llBgTime = rootView.findViewById(id);
            if (llBgTime == null) {
                break missingId;
            }

            id = R.id.ll_bg_volume;
            RelativeLayout llBgVolume = rootView.findViewById(id);
            if (llBgVolume == null) {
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

            // ll_seting is the one ll-prefixed id held as a LinearLayout. A RelativeLayout at this
            // id would fail the implicit cast.
            id = R.id.ll_seting;
            LinearLayout llSeting = rootView.findViewById(id);
            if (llSeting == null) {
                break missingId;
            }

            // The included title bar is fetched as a plain View and converted into its nested
            // binding before the remaining lookups run.
            id = R.id.llTitleBar;
            View llTitleBar = rootView.findViewById(id);
            if (llTitleBar == null) {
                break missingId;
            }
            // If any later id is missing, this nested binding is dropped when the exception is
            // thrown.
            TitleBarLayoutBinding binding_llTitleBar = TitleBarLayoutBinding.bind(llTitleBar);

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

            // The view at time_setting_bar must be a CircularSeekBar or a subclass of it, or the
            // implicit cast fails.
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

            // tv_update is the last required id. Reaching the constructor means all thirty-five
            // lookups returned non-null views.
            id = R.id.tv_update;
            TextView tvUpdate = rootView.findViewById(id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The nested title bar binding takes the raw view's place in the argument list. The
            // root must be a RelativeLayout for this cast to succeed.
            return new ActivitySleepSettingBinding((RelativeLayout) rootView, etSettingSwapMilles, ivAlbum, ivAudio,
                    ivBgAnim, ivBgImage, ivBgTime, ivBgVolume, ivContent, ivHow, ivMusic, ivSettingAdd, ivSettingMinus,
                    lavBgAnim, lavBgImage, lavBgVolume, lavGuide, llAlbum, llAudio, llBgAnim, llBgImage, llBgTime,
                    llBgVolume, llContent, llHow, llSeting, binding_llTitleBar, millis, rlTimeSetting, rlvSettingImage,
                    rlvSettingMusic, timeSettingBar, tvMusic, tvRealTime, tvTimeSeting, tvUpdate);
        }
        // The name reported is that of the id set just before the failed lookup, for example
        // rl_time_setting if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
