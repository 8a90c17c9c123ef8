/*
 * Provides a guide step that, besides the usual skip and next buttons, animates an image sliding
 * sideways in a loop. The guide library reads the constant placement values, including a negative
 * horizontal offset, and calls getView to build the view. Button clicks are forwarded to handlers
 * that must be set before the user taps.
 */
package app.guide;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;

import com.binioter.guideview.Component;
import app.callback.OnViewCallback;
import app.callback.OnViewClickListener;

public class GuideFourPage implements Component {
    public OnViewClickListener nextHandler;
    public OnViewCallback skipHandler;

    @Override
    public int getAnchor() {
        return 1;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    @Override
    public int getXOffset() {
        return -40;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_guide_four, null);

        ImageView imageView = view.findViewById(R.id.ivFour);

        float translationStart = 80; // 起点位置
        float translationEnd = -40;   // 终点位置

        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(imageView, "translationX", translationStart, translationEnd);
        translationXAnimator.setDuration(1100); // 动画持续时间
        translationXAnimator.setInterpolator(new DecelerateInterpolator()); // 设置插值器
        // With the default restart mode each cycle jumps back to 80 rather than reversing. Nothing
        // in this class stops the animator.
        translationXAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限重复
        // Started before the view is returned, so the motion is already running when the guide
        // attaches and shows it.
        translationXAnimator.start();

        TextView skipButton = view.findViewById(R.id.tvSkip);
        TextView nextButton = view.findViewById(R.id.tvNext);
        // Clicks go through the private methods, which read the handler fields only at click time.
        // The handlers may therefore be set after getView, as long as this happens before a tap.
        skipButton.setOnClickListener(this::onSkipClicked);
        nextButton.setOnClickListener(this::onNextClicked);
        return view;
    }

    public void setSkipHandler(OnViewCallback skipHandler) {
        this.skipHandler = skipHandler;
    }

    public void setNextHandler(OnViewClickListener nextHandler) {
        this.nextHandler = nextHandler;
    }

    private void onSkipClicked(View v) {
        skipHandler.onResult(v);
    }

    private void onNextClicked(View v) {
        nextHandler.onClick(v);
    }
}
