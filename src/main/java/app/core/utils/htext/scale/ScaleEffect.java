package app.core.utils.htext.scale;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixravia.zenlibrary.utils.htextveiw.htext.HTextView;

import app.core.utils.htext.listener.AnimationListener;

/**
 * Scale effect of an HTextView: it draws the view's text itself. When the text changes, the old
 * text fades out while the new characters grow from nothing to full size one after another.
 */
public class ScaleEffect {

    /**
     * How many characters are growing at the same time.
     */
    private static final float CHARS_AT_ONCE = 3f;

    /**
     * Time each character takes to grow, in milliseconds.
     */
    private static final long CHAR_DURATION = 300;

    private HTextView view;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private CharSequence oldText = "";
    /**
     * Starts at 1 so text set before any animation is drawn at full size.
     */
    private float progress = 1f;
    private AnimationListener animationListener;
    private ValueAnimator animator;

    public void init(HTextView hTextView, AttributeSet attrs, int defStyleAttr) {
        view = hTextView;
        // Null text is kept as "" so length checks need no null test.
        text = view.getText() == null ? "" : view.getText();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each frame stores the progress and redraws the view.
        animator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(view);
                }
            }
        });
    }

    /**
     * Sets the new text on the view and animates from the text shown before.
     */
    public void animateText(CharSequence newText) {
        // Whatever text is shown now fades out, even when that is in the middle of an animation.
        oldText = text;
        text = newText == null ? "" : newText;
        view.setText(text);
        // Cancelling a running animation fires onAnimationEnd before the new one starts.
        animator.cancel();
        // Longer text animates for longer; e.g. 6 characters gives 300 * (6 / 3 + 1) = 900 ms.
        animator.setDuration((long) (CHAR_DURATION * (text.length() / CHARS_AT_ONCE + 1)));
        // Set at once so a redraw before the first frame shows none of the new characters.
        progress = 0f;
        animator.start();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        view.invalidate();
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void onDraw(Canvas canvas) {
        // The view's paint is copied each frame so size and typeface changes show; alpha is
        // changed only on this copy.
        paint.set(view.getPaint());
        paint.setColor(view.getCurrentTextColor());
        int alpha = paint.getAlpha();
        float baseline = view.getBaseline();

        // the old text fades out during the first part of the animation
        if (progress < 1f && oldText.length() > 0) {
            // The old text is gone by progress 0.5; e.g. progress 0.25 leaves half its alpha.
            paint.setAlpha((int) (alpha * Math.max(0f, 1f - progress * 2f)));
            canvas.drawText(oldText, 0, oldText.length(), startX(oldText), baseline, paint);
        }

        float x = startX(text);
        int length = text.length();
        for (int i = 0; i < length; i++) {
            float width = paint.measureText(text, i, i + 1);
            // each character starts a little after the one before it
            float charProgress = (progress * (length + CHARS_AT_ONCE) - i) / CHARS_AT_ONCE;
            charProgress = Math.max(0f, Math.min(1f, charProgress));
            if (charProgress > 0f) {
                paint.setAlpha((int) (alpha * charProgress));
                canvas.save();
                // Scales around the character's centre on the baseline, so it grows upward from
                // the line.
                canvas.scale(charProgress, charProgress, x + width / 2f, baseline);
                canvas.drawText(text, i, i + 1, x, baseline, paint);
                canvas.restore();
            }
            // The full width is always advanced, so characters do not shift while they grow.
            x += width;
        }
        // Puts the alpha of the copied paint back.
        paint.setAlpha(alpha);
    }

    /**
     * Left edge of the text, following the view's horizontal gravity.
     */
    private float startX(CharSequence value) {
        float left = view.getPaddingLeft();
        float room = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // Measured with the current paint, which also measures the old text.
        float textWidth = paint.measureText(value, 0, value.length());
        // START and END are resolved by layout direction, so right-to-left layouts line up.
        int gravity = Gravity.getAbsoluteGravity(view.getGravity(), view.getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (gravity == Gravity.CENTER_HORIZONTAL) {
            return left + (room - textWidth) / 2f;
        } else if (gravity == Gravity.RIGHT) {
            return left + room - textWidth;
        }
        // LEFT and every other gravity start at the left padding.
        return left;
    }
}
