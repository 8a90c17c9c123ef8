// Stand-in for the GuideView library (com.binioter.guideview): only the members this app calls.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a guide overlay: the target view to highlight, the mask's alpha, the
 * highlight's corner and padding, the components to show beside it and the exit animation.
 */
public class GuideBuilder {
    View targetView;
    int alpha = 255;
    int corner;
    int padding;
    boolean outsideTouchable;
    boolean overlayTarget;
    int exitAnimationId = -1;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener onVisibilityChangedListener;

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha < 0 || alpha > 255 ? 0 : alpha;
        return this;
    }

    public GuideBuilder setTargetView(View v) {
        this.targetView = v;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = Math.max(0, corner);
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = Math.max(0, padding);
        return this;
    }

    /** true: the mask lets touches through to the screen below; false: a tap on it dismisses it. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    /** true: the mask also covers the target, so it is not cut out. */
    public GuideBuilder setOverlayTarget(boolean b) {
        this.overlayTarget = b;
        return this;
    }

    public GuideBuilder setExitAnimationId(int id) {
        this.exitAnimationId = id;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public Guide createGuide() {
        // The guide reads this builder's fields, so later setter calls change it; GuideView's
        // builder throws after createGuide.
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
