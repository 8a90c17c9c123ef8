// Stand-in for the GlidePalette library (com.github.florent37.glidepalette): only the members this app calls.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener: when the image of the request is ready, it makes the image's Palette
 * and calls the callbacks given to {@link #intoCallBack}. It lets Glide go on to show the image.
 */
public class GlidePalette<TranscodeType> extends BitmapPalette implements RequestListener<TranscodeType> {

    /**
     * Stored but never read in this stub; GlidePalette keys its palette cache by it.
     */
    protected String url;

    protected GlidePalette() {
    }

    /** A palette listener for the image at url (the same url as the Glide request). */
    public static GlidePalette<Drawable> with(String url) {
        GlidePalette<Drawable> glidePalette = new GlidePalette<>();
        glidePalette.url = url;
        return glidePalette;
    }

    public GlidePalette<TranscodeType> intoCallBack(BitmapPalette.CallBack callBack) {
        if (callBack != null) {
            callBacks.add(callBack);
        }
        return this;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<TranscodeType> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(TranscodeType resource, Object model, Target<TranscodeType> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = toBitmap(resource);
        if (bitmap != null) {
            start(bitmap);
        }
        return false;
    }

    private static Bitmap toBitmap(Object resource) {
        if (resource instanceof Bitmap) {
            return (Bitmap) resource;
        }
        if (resource instanceof BitmapDrawable) {
            return ((BitmapDrawable) resource).getBitmap();
        }
        if (resource instanceof Drawable) {
            Drawable drawable = (Drawable) resource;
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }
}
