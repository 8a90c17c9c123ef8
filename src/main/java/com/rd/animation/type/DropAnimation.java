/*
 * Drives a drop effect in which five int animators in one AnimatorSet change width, height and
 * radius, and every tick writes into a single shared DropValue that is handed to the update
 * listener. updateRect rebuilds the set only when one of its five inputs differs from the stored
 * ones, and it reads the duration at that moment. setProgress lets a caller scrub the set by hand
 * by placing each child at a play time derived from a fraction of the full duration.
 */
package com.rd.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rd.animation.type.BaseAnimation;
import com.rd.animation.controller.ValueController;
import com.rd.animation.data.value.DropValue;

public class DropAnimation extends BaseAnimation<AnimatorSet> {

    /**
     * Inputs of the last rebuild, which hasChanged compares against; they start at 0.
     */
    public int widthFrom;
    public int widthTo;
    public int heightFrom;
    public int heightTo;
    public int radius;

    /**
     * One instance is reused for every tick and passed to the listener, so the listener sees the
     * latest width, height and radius together, each written by whichever animator last updated
     * it.
     */
    public DropValue paintValues = new DropValue();

    public DropAnimation(ValueController.UpdateListener listener) {
        super(listener);
    }

    @Override
    public BaseAnimation progress(float fraction) {
        return setProgress(fraction);
    }

    @Override
    public AnimatorSet buildAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    /**
     * Each animator captures its type in the closure, so the shared update path knows which
     * DropValue field to write.
     */
    public final ValueAnimator createAnimator(int from, int to, long duration, final AnimationType type) {
        ValueAnimator anim = ValueAnimator.ofInt(from, to);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(duration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyValue(animation, type);
            }
        });

        return anim;
    }

    public DropAnimation setDuration(long duration) {
        super.duration(duration);
        return this;
    }

    /**
     * Returns true as soon as any argument differs from its stored field, and false only when all
     * five match.
     */
    public final boolean hasChanged(int widthFrom, int widthTo, int heightFrom, int heightTo, int radius) {
        if (this.widthFrom != widthFrom) {
            return true;
        }

        if (this.widthTo != widthTo) {
            return true;
        }

        if (this.heightFrom != heightFrom) {
            return true;
        }

        if (this.heightTo != heightTo) {
            return true;
        }

        if (this.radius != radius) {
            return true;
        }

        return false;
    }

    /**
     * The cast to int holds because createAnimator builds every animator with ValueAnimator.ofInt.
     * Only the field named by type changes; the other two keep values from earlier ticks.
     */
    public final void applyValue(ValueAnimator animation, AnimationType type) {
        int value = (int) animation.getAnimatedValue();
        switch (type) {
            case Width:
                paintValues.setWidth(value);
                break;

            case Height:
                paintValues.setHeight(value);
                break;

            case Radius:
                paintValues.setRadius(value);
                break;
        }

        if (listener != null) {
            listener.onValueUpdated(paintValues);
        }
    }

    // Animators that follow the first full-length one are offset by their own duration.
    public DropAnimation setProgress(float progress) {
        // Worked example with animationDuration 500 and progress 0.8: dropDuration is 400. A 500
        // ms child plays at 400. A 250 ms child met before any full-length one is clamped to 250.
        // A 250 ms child met after it plays at 400 - 250 = 150.
        if (currentAnimator != null) {
            long dropDuration = (long) ((progress) * animationDuration);
            boolean first = true;

            AnimatorSet set = (AnimatorSet) currentAnimator;
            for (Animator animator : set.getChildAnimations()) {
                ValueAnimator valueAnimator = (ValueAnimator) animator;
                long playTime = dropDuration;
                long duration = valueAnimator.getDuration();

                if (!first) {
                    playTime = dropDuration - duration;
                }

                // A negative play time, from a later child whose half has not been reached or from
                // a negative progress, leaves that child untouched.
                if (playTime >= 0) {
                    if (playTime >= duration) {
                        playTime = duration;
                    }

                    // setCurrentPlayTime is called only on animators whose value holders are set.
                    if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                        valueAnimator.setCurrentPlayTime(playTime);
                    }
                    // Only a child at least as long as the whole animation ends the first phase;
                    // shorter children seen before it do not.
                    boolean reverseDurationMoreThanZero = duration >= animationDuration;
                    if (first && reverseDurationMoreThanZero) {
                        first = false;
                    }
                }
            }
        }

        return this;
    }

    /**
     * When the inputs match the stored ones, the existing set is reused unchanged, so a later
     * duration change only takes effect on the next differing call.
     */
    public DropAnimation updateRect(int widthFrom, int widthTo, int heightFrom, int heightTo, int radius) {
        if (hasChanged(widthFrom, widthTo, heightFrom, heightTo, radius)) {
            currentAnimator = buildAnimator();

            this.widthFrom = widthFrom;
            this.widthTo = widthTo;
            this.heightFrom = heightFrom;
            this.heightTo = heightTo;
            this.radius = radius;

            // The drop shrinks the radius to two thirds, truncated: radius 12 gives 8 and radius
            // 10 gives 6.
            int radiusDrop = (int) (radius / 1.5);

            long backAnimDuration = animationDuration;
            // With a 500 ms animation, each half-length animator runs 250 ms.
            long halfAnimDuration = backAnimDuration / 2;

            ValueAnimator anim1 = createAnimator(widthFrom, widthTo, backAnimDuration, AnimationType.Width);
            ValueAnimator anim2 = createAnimator(heightFrom, heightTo, halfAnimDuration, AnimationType.Height);
            ValueAnimator anim3 =  createAnimator(radius, radiusDrop, halfAnimDuration, AnimationType.Radius);
            ValueAnimator anim4 =  createAnimator(heightTo, heightFrom, halfAnimDuration, AnimationType.Height);
            ValueAnimator anim5 =  createAnimator(radiusDrop, radius, halfAnimDuration, AnimationType.Radius);

            AnimatorSet set = (AnimatorSet) currentAnimator;
            // before is relative to anim2, so anim4 and anim5 start together when anim2 ends.
            // Width runs the whole time, while height goes from, to, from and the radius shrinks
            // then recovers, each over one half.
            set.play(anim2).with(anim3).with(anim1)
                    .before(anim4)
                    .before(anim5);
        }

        return this;
    }

    public enum AnimationType {
        Width, Height, Radius
    }
}
