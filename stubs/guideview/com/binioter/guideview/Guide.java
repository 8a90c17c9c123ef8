// Stand-in for the GuideView library (com.binioter.guideview): only the members this app calls.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * A guide overlay made by GuideBuilder: show(activity) lays a mask over the activity's window with
 * the target cut out and the components beside it; dismiss() takes it away.
 */
public class Guide {
    private final GuideBuilder config;
    private MaskView maskView;
    /** Whether the target's window location must be checked before showing; kept as set. */
    private boolean shouldCheckLocInWindow = true;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void setShouldCheckLocInWindow(boolean set) {
        shouldCheckLocInWindow = set;
    }

    public void show(Activity activity) {
        ViewGroup overlay = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        maskView.setFullingAlpha(config.alpha);
        maskView.setHighTargetCorner(config.corner);
        maskView.setOverlayTarget(config.overlayTarget);
        int[] parentLoc = new int[2];
        overlay.getLocationInWindow(parentLoc);
        int[] loc = new int[2];
        config.targetView.getLocationInWindow(loc);
        Rect target = new Rect(loc[0] - parentLoc[0], loc[1] - parentLoc[1],
                loc[0] - parentLoc[0] + config.targetView.getWidth(), loc[1] - parentLoc[1] + config.targetView.getHeight());
        target.inset(-config.padding, -config.padding);
        maskView.setTargetRect(target);
        if (config.outsideTouchable) {
            maskView.setClickable(false);
        } else {
            maskView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
            });
        }
        for (Component c : config.components) {
            View view = c.getView(activity.getLayoutInflater());
            maskView.addView(view, new MaskView.LayoutParams(c.getAnchor(), c.getFitPosition(), c.getXOffset(), c.getYOffset()));
        }
        overlay.addView(maskView);
        if (config.onVisibilityChangedListener != null) {
            config.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null || maskView.getParent() == null) {
            return;
        }
        final MaskView mask = maskView;
        final ViewGroup parent = (ViewGroup) mask.getParent();
        maskView = null;
        if (config.exitAnimationId != -1) {
            Animation anim = AnimationUtils.loadAnimation(mask.getContext(), config.exitAnimationId);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeMask(parent, mask);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mask.startAnimation(anim);
        } else {
            removeMask(parent, mask);
        }
    }

    private void removeMask(ViewGroup parent, MaskView mask) {
        parent.removeView(mask);
        if (config.onVisibilityChangedListener != null) {
            config.onVisibilityChangedListener.onDismiss();
        }
    }
}
