// Stand-in for the ShadowView library (com.loopeer.shadow): only the members this app calls.
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that holds its child views; the app uses it as a card container and click target.
 */
public class ShadowView extends FrameLayout {

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Draws no shadow, unlike ShadowView.
        super(context, attrs, defStyleAttr);
    }
}
