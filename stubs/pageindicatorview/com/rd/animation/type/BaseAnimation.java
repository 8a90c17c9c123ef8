// Stand-in for the PageIndicatorView library (com.rd): only the members this app calls.
package com.rd.animation.type;

import android.animation.Animator;

import com.rd.animation.controller.ValueController;

/**
 * Base of the indicator animations: the animator a subclass builds, its duration and the listener
 * that receives the frame values.
 */
public abstract class BaseAnimation<T extends Animator> {
    public static final int DEFAULT_ANIMATION_TIME = 350;

    protected long animationDuration = DEFAULT_ANIMATION_TIME;
    protected ValueController.UpdateListener listener;
    protected T currentAnimator;

    public BaseAnimation(ValueController.UpdateListener listener) {
        this.listener = listener;
        currentAnimator = buildAnimator();
    }

    public abstract T buildAnimator();

    public abstract BaseAnimation progress(float fraction);

    public BaseAnimation duration(long duration) {
        animationDuration = duration;
        if (currentAnimator instanceof android.animation.ValueAnimator) {
            ((android.animation.ValueAnimator) currentAnimator).setDuration(duration);
        }
        return this;
    }
}
