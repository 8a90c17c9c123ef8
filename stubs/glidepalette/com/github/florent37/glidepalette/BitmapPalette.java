// Stand-in for the GlidePalette library (com.github.florent37.glidepalette): only the members this app calls.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the Palette of a loaded bitmap and hands it to the registered callbacks.
 */
public class BitmapPalette {

    /** Gets the Palette of a loaded image. */
    public interface CallBack {
        void onPaletteLoaded(Palette palette);
    }

    protected final List<CallBack> callBacks = new ArrayList<>();

    protected void start(Bitmap bitmap) {
        // Generated synchronously here; GlidePalette generates it asynchronously.
        Palette palette = Palette.from(bitmap).generate();
        for (CallBack callBack : callBacks) {
            callBack.onPaletteLoaded(palette);
        }
    }
}
