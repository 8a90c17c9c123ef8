/*
 * Wraps the inflated activity_game_brain_gravitation view tree and exposes its child views as
 * final fields, so callers do not repeat lookups. Callers either call inflate, which inflates the
 * layout and passes the result to bind, or call bind directly on a tree that is already inflated.
 * bind casts the root to ChildClickableRelativeLayout. It then looks up each required child by id
 * in a fixed order, stops at the first one not found, and throws with that id's resource name.
 * Once every lookup succeeds, the views go to the constructor, which does nothing but field
 * assignments; the instance keeps no other state.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.ixravia.zenlibrary.utils.htextveiw.scale.ScaleTextView;
import com.ixravia.zenlibrary.wave.ZenSurfaceWaveView;
import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.ybq.android.spinkit.SpinKitView;

/** View binding for the activity_game_brain_gravitation layout. */
public final class GameBrainGravitationBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns; bind passes the same view for this
     * field and for wrapperLayout.
     */
    public final ChildClickableRelativeLayout rootLayout;

    /**
     * When built by bind this is the same object as rootLayout, since the layout root itself is
     * passed for both parameters.
     */
    public final ChildClickableRelativeLayout wrapperLayout;

    /**
     * Found by id cv_count_down, the first child bind looks up, so its absence is the earliest
     * lookup failure bind can report.
     */
    public final CountdownView countdown;

    public final ImageView closeButton;

    public final ImageView compassImage;

    public final ImageView compassPointer;

    public final ImageView leftHintImage;

    public final ImageView rightHintImage;

    public final LineChart leftChart;

    public final LineChart rightChart;

    /**
     * Comes from ll_compass and is a different view from compassRoot, which bind finds by
     * rl_compass.
     */
    public final LinearLayout compassLayout;

    public final LinearLayout prepareLayout;

    public final RelativeLayout compassRoot;

    public final ScaleTextView guideText;

    /**
     * Found by sv_progress, an id taken from the zenlibrary's R class rather than the app's.
     */
    public final SpinKitView progressView;

    public final TextView leftPlayerInfo;

    public final TextView leftPlayerName;

    public final TextView leftLevel;

    public final TextView rightLevel;

    public final TextView leftMode;

    public final TextView rightMode;

    public final TextView nextButton;

    public final TextView leftPointScore;

    public final TextView rightPointScore;

    public final TextView rightCreateTime;

    public final TextView rightPlayerInfo;

    public final TextView rightPlayerName;

    public final TextView leftScore;

    public final TextView rightScore;

    /**
     * Text view tv_sli_left, separate from the line chart lc_sli_left held in leftChart; rightSli
     * and rightChart split the same way.
     */
    public final TextView leftSli;

    public final TextView rightSli;

    /**
     * Found by v_bg_left and typed only as View, so any view class carrying that id satisfies the
     * assignment.
     */
    public final View leftBackground;

    public final View rightBackground;

    public final ZenSurfaceWaveView waveView;

    /**
     * Takes the views in the order bind finds them and assigns them to the public fields. It
     * performs no lookups or null checks, so a null passed here ends up in its field unchanged.
     */
    public GameBrainGravitationBinding(ChildClickableRelativeLayout rootLayout,
            ChildClickableRelativeLayout wrapperLayout, CountdownView countdown,
            ImageView closeButton, ImageView compassImage, ImageView compassPointer,
            ImageView leftHintImage, ImageView rightHintImage, ImageView rightPlayerImage,
            LineChart leftChart, LineChart rightChart, LinearLayout compassLayout,
            LinearLayout prepareLayout, RelativeLayout compassRoot, ScaleTextView guideText,
            SpinKitView progressView, TextView leftPlayerInfo, TextView leftPlayerName,
            TextView leftLevel, TextView rightLevel, TextView leftMode, TextView rightMode,
            TextView nextButton, TextView leftPointScore, TextView rightPointScore,
            TextView rightCreateTime, TextView rightPlayerInfo, TextView rightPlayerName,
            TextView leftScore, TextView rightScore, TextView leftSli, TextView rightSli,
            View leftBackground, View rightBackground, ZenSurfaceWaveView waveView) {
        this.rootLayout = rootLayout;
        this.wrapperLayout = wrapperLayout;
        this.countdown = countdown;
        this.closeButton = closeButton;
        this.compassImage = compassImage;
        this.compassPointer = compassPointer;
        this.leftHintImage = leftHintImage;
        this.rightHintImage = rightHintImage;
        this.leftChart = leftChart;
        this.rightChart = rightChart;
        this.compassLayout = compassLayout;
        this.prepareLayout = prepareLayout;
        this.compassRoot = compassRoot;
        this.guideText = guideText;
        this.progressView = progressView;
        this.leftPlayerInfo = leftPlayerInfo;
        this.leftPlayerName = leftPlayerName;
        this.leftLevel = leftLevel;
        this.rightLevel = rightLevel;
        this.leftMode = leftMode;
        this.rightMode = rightMode;
        this.nextButton = nextButton;
        this.leftPointScore = leftPointScore;
        this.rightPointScore = rightPointScore;
        this.rightCreateTime = rightCreateTime;
        this.rightPlayerInfo = rightPlayerInfo;
        this.rightPlayerName = rightPlayerName;
        this.leftScore = leftScore;
        this.rightScore = rightScore;
        this.leftSli = leftSli;
        this.rightSli = rightSli;
        this.leftBackground = leftBackground;
        this.rightBackground = rightBackground;
        this.waveView = waveView;
    }

    @Override
    public ChildClickableRelativeLayout getRoot() {
        // Returns the view that bind cast from the tree root, so after inflate it is the top view
        // of activity_game_brain_gravitation.
        return rootLayout;
    }

    /**
     * Inflates with no parent, so nothing is attached and no parent supplies layout params for the
     * root view.
     */
    public static GameBrainGravitationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GameBrainGravitationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so LayoutInflater can build layout params for the root from the
        // XML, but attach is always false here; attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_game_brain_gravitation, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it;
        // the one-argument inflate never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * The root must be a ChildClickableRelativeLayout, or the first cast throws ClassCastException
     * before any child lookup. Every required child must then be found under it by findViewById.
     */
    public static GameBrainGravitationBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Labeled block: each failed lookup breaks out to the throw after it, while the success
        // path returns from inside, so the code after the block runs only on failure. Only the
        // first missing id is reported; for example, if iv_close and iv_compass are both absent,
        // id still holds iv_close when the block is left.
        missingId: {
            // Cast before any lookup; this one reference is later passed as both rootLayout and
            // wrapperLayout.
            ChildClickableRelativeLayout cclXmlId = (ChildClickableRelativeLayout) rootView;

            id = R.id.cv_count_down;
            CountdownView countdown = rootView.findViewById(id);
            if (countdown == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.iv_compass;
            ImageView compassImage = rootView.findViewById(id);
            if (compassImage == null) {
                break missingId;
            }

            id = R.id.iv_compass_pointer;
            ImageView compassPointer = rootView.findViewById(id);
            if (compassPointer == null) {
                break missingId;
            }

            id = R.id.iv_hint_left;
            ImageView leftHintImage = rootView.findViewById(id);
            if (leftHintImage == null) {
                break missingId;
            }

            id = R.id.iv_hint_right;
            ImageView rightHintImage = rootView.findViewById(id);
            if (rightHintImage == null) {
                break missingId;
            }

            id = R.id.iv_player_right;
            ImageView rightPlayerImage = rootView.findViewById(id);
            if (rightPlayerImage == null) {
                break missingId;
            }

            id = R.id.lc_sli_left;
            LineChart leftChart = rootView.findViewById(id);
            if (leftChart == null) {
                break missingId;
            }

            id = R.id.lc_sli_right;
            LineChart rightChart = rootView.findViewById(id);
            if (rightChart == null) {
                break missingId;
            }

            id = R.id.ll_compass;
            LinearLayout compassLayout = rootView.findViewById(id);
            if (compassLayout == null) {
                break missingId;
            }

            id = R.id.ll_prepare;
            LinearLayout prepareLayout = rootView.findViewById(id);
            if (prepareLayout == null) {
                break missingId;
            }

            id = R.id.rl_compass;
            RelativeLayout compassRoot = rootView.findViewById(id);
            if (compassRoot == null) {
                break missingId;
            }

            id = R.id.stv_guide;
            ScaleTextView guideText = rootView.findViewById(id);
            if (guideText == null) {
                break missingId;
            }

            // This id is resolved from the zenlibrary's R class instead of the app's, while the
            // lookup and null check are the same as for the others.
            id = com.ixravia.zenlibrary.R.id.sv_progress;
            SpinKitView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tv_left_player_info;
            TextView leftPlayerInfo = rootView.findViewById(id);
            if (leftPlayerInfo == null) {
                break missingId;
            }

            id = R.id.tv_left_player_name;
            TextView leftPlayerName = rootView.findViewById(id);
            if (leftPlayerName == null) {
                break missingId;
            }

            id = R.id.tv_lv_left;
            TextView leftLevel = rootView.findViewById(id);
            if (leftLevel == null) {
                break missingId;
            }

            id = R.id.tv_lv_right;
            TextView rightLevel = rootView.findViewById(id);
            if (rightLevel == null) {
                break missingId;
            }

            id = R.id.tv_mode_left;
            TextView leftMode = rootView.findViewById(id);
            if (leftMode == null) {
                break missingId;
            }

            id = R.id.tv_mode_right;
            TextView rightMode = rootView.findViewById(id);
            if (rightMode == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.tv_point_score_left;
            TextView leftPointScore = rootView.findViewById(id);
            if (leftPointScore == null) {
                break missingId;
            }

            id = R.id.tv_point_score_right;
            TextView rightPointScore = rootView.findViewById(id);
            if (rightPointScore == null) {
                break missingId;
            }

            id = R.id.tv_right_player_createtime;
            TextView rightCreateTime = rootView.findViewById(id);
            if (rightCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_right_player_info;
            TextView rightPlayerInfo = rootView.findViewById(id);
            if (rightPlayerInfo == null) {
                break missingId;
            }

            id = R.id.tv_right_player_name;
            TextView rightPlayerName = rootView.findViewById(id);
            if (rightPlayerName == null) {
                break missingId;
            }

            id = R.id.tv_score_left;
            TextView leftScore = rootView.findViewById(id);
            if (leftScore == null) {
                break missingId;
            }

            id = R.id.tv_score_right;
            TextView rightScore = rootView.findViewById(id);
            if (rightScore == null) {
                break missingId;
            }

            id = R.id.tv_sli_left;
            TextView leftSli = rootView.findViewById(id);
            if (leftSli == null) {
                break missingId;
            }

            id = R.id.tv_sli_right;
            TextView rightSli = rootView.findViewById(id);
            if (rightSli == null) {
                break missingId;
            }

            id = R.id.v_bg_left;
            View leftBackground = rootView.findViewById(id);
            if (leftBackground == null) {
                break missingId;
            }

            id = R.id.v_bg_right;
            View rightBackground = rootView.findViewById(id);
            if (rightBackground == null) {
                break missingId;
            }

            id = R.id.zv_wave;
            ZenSurfaceWaveView waveView = rootView.findViewById(id);
            if (waveView == null) {
                break missingId;
            }

            // Every lookup has succeeded at this point. cclXmlId fills both root slots, and the
            // other views follow the constructor's parameter order. That order must stay in step
            // with the constructor, because many parameters share a type and a swap would still
            // compile.
            return new GameBrainGravitationBinding(cclXmlId, cclXmlId, countdown, closeButton,
                    compassImage, compassPointer, leftHintImage, rightHintImage, rightPlayerImage,
                    leftChart, rightChart, compassLayout, prepareLayout, compassRoot, guideText,
                    progressView, leftPlayerInfo, leftPlayerName, leftLevel, rightLevel, leftMode,
                    rightMode, nextButton, leftPointScore, rightPointScore, rightCreateTime,
                    rightPlayerInfo, rightPlayerName, leftScore, rightScore, leftSli, rightSli,
                    leftBackground, rightBackground, waveView);
        }
        // Reached only after a break, with id holding the first view not found. getResourceName
        // turns it into a name of the form package:id/entry, for example ending in id/iv_compass
        // when that view is absent. It throws Resources.NotFoundException if the id is unknown to
        // the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never receives a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
