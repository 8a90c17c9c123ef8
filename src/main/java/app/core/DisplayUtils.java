package app.core;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

/**
 * Screen sizes, unit conversions, text measuring and colour helpers for views and charts.
 * Scaled sizes are given against a 720 x 1280 design and follow the real screen width or height.
 */
public class DisplayUtils {

    public static final float DESIGN_WIDTH = 720f;
    public static final float DESIGN_HEIGHT = 1280f;

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel; e.g. 10 dp at density 2.75 is 27.5 + 0.5, giving
        // 28. Uses the system density, not a context's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        // Same rounding as dpToPx, but with the density of the given context.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A size from the 720-wide design, scaled to the screen width.
     */
    public static int scaleWidth(Context context, int size) {
        // Multiplies before dividing; e.g. 100 on a 1080-wide screen gives 100 * 1080 / 720 = 150.
        // The result is truncated.
        return (int) (size * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }

    /**
     * A size from the 1280-high design, scaled to the screen height.
     */
    public static int scaleHeight(Context context, int size) {
        // e.g. 64 on a 1920-high screen gives 64 * 1920 / 1280 = 96.
        return (int) (size * context.getResources().getDisplayMetrics().heightPixels / DESIGN_HEIGHT);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isLandscape() {
        // Reads the system configuration, not an Activity's.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not a TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * TV devices come without a usable web view, so pages that need one are skipped there.
     */
    public static boolean shouldSkipWebView(Context context) {
        return isTvDevice(context);
    }

    /**
     * The reduced screens (no third-party sign-in) are off in this build.
     */
    public static boolean isSimpleMode() {
        return false;
    }

    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent gives the full positive line height.
        return fontMetrics.descent - fontMetrics.ascent;
    }

    public static float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * Mixes two colours channel by channel: ratio 1 gives color1, ratio 0 gives color2.
     */
    public static int blendColors(int color1, int color2, double ratio) {
        // Channels are truncated, not rounded; e.g. ratio 0.5 between 255 and 0 gives 127.
        double inverse = 1 - ratio;
        int a = (int) (Color.alpha(color1) * ratio + Color.alpha(color2) * inverse);
        int r = (int) (Color.red(color1) * ratio + Color.red(color2) * inverse);
        int g = (int) (Color.green(color1) * ratio + Color.green(color2) * inverse);
        int b = (int) (Color.blue(color1) * ratio + Color.blue(color2) * inverse);
        return Color.argb(a, r, g, b);
    }

    /**
     * The colour with its alpha replaced by alpha (0-255).
     */
    public static int withAlpha(int color, int alpha) {
        // alpha & 0xFF wraps values over 255, e.g. 256 becomes 0; 0xFF112233 with alpha 128 gives
        // 0x80112233.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    public static GradientDrawable createRectDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable createRoundRectDrawable(int radius, int color, int alpha) {
        // alpha replaces the colour's own alpha; it does not multiply it.
        return createRectDrawable(radius, withAlpha(color, alpha));
    }

    public static GradientDrawable createOvalDrawable(int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(withAlpha(color, alpha));
        return drawable;
    }
}
