package app.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Pictures made from views and drawables, for sharing.
 */
public class BitmapUtils {

    /**
     * Draws the view, at its laid-out size, into a new bitmap. A view that has no size yet makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap fromView(View view) {
        // ARGB_8888 keeps transparency at 4 bytes per pixel; e.g. 1080 x 1920 takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable resource as a bitmap; vector drawables are drawn at their intrinsic size.
     */
    public static Bitmap decodeBitmap(Context context, int resId) {
        Drawable drawable = context.getDrawable(resId);
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, so changing it also changes what the resource
            // draws.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1; the 1 px floor stops createBitmap from
        // throwing.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set, or the drawable draws into an empty area.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
