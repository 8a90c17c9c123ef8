package app.listener;

import android.graphics.Color;

/**
 * Colour between two colours for an animation step.
 */
public class ColorEvaluator {

    /**
     * fraction 0 gives fromColor and fraction 1 gives toColor; each ARGB channel moves linearly.
     */
    public static int evaluate(int toColor, int fromColor, float fraction) {
        // The target colour comes first and the start colour second. Channels are truncated; e.g.
        // fraction 0.5 from 0 to 255 gives 127.
        int a = (int) (Color.alpha(fromColor) + (Color.alpha(toColor) - Color.alpha(fromColor)) * fraction);
        int r = (int) (Color.red(fromColor) + (Color.red(toColor) - Color.red(fromColor)) * fraction);
        int g = (int) (Color.green(fromColor) + (Color.green(toColor) - Color.green(fromColor)) * fraction);
        int b = (int) (Color.blue(fromColor) + (Color.blue(toColor) - Color.blue(fromColor)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
