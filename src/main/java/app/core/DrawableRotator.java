package app.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;

/**
 * Hands out spinner drawables in turn: each call gives a dashed ring in the next colour, which an
 * indeterminate progress view turns by its level.
 */
public class DrawableRotator {

    public static final int[] COLORS = {
            0xFF0BBFD6, 0xFF07A67C, 0xFFF5A623, 0xFF8E6CEF, 0xFFE25C5C, Color.WHITE
    };

    /**
     * Starts at -1 so the first call gives COLORS[0]; one counter is shared by all callers.
     */
    public static int index = -1;

    public static Drawable nextDrawable() {
        // After the last colour, white, it wraps back to the first.
        index = (index + 1) % COLORS.length;
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setSize(96, 96);
        // An 8 px stroke drawn as 24 px dashes with 12 px gaps, so the turning is visible.
        ring.setStroke(8, COLORS[index], 24, 12);
        RotateDrawable rotate = new RotateDrawable();
        rotate.setDrawable(ring);
        rotate.setFromDegrees(0);
        rotate.setToDegrees(360);
        // Pivot at the ring's centre so it spins in place.
        rotate.setPivotXRelative(true);
        rotate.setPivotX(0.5f);
        rotate.setPivotYRelative(true);
        rotate.setPivotY(0.5f);
        return rotate;
    }
}
