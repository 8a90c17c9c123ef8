/*
 * Turns the address into a bitmap on a background thread and, when decoding gives a bitmap, writes
 * it to the album as PNG; a failed download or decode saves nothing and reports nothing to the
 * caller.
 */
package app.module.main.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves an image that a page names (an http(s) address or a base64 data: URL) to the photo album.
 */
public class ImageSaver {

    public void save(String imageUrl) {
        // Loading runs on the IO pool because Android forbids network reads on the main thread, so
        // save returns at once.
        ThreadUtils.getIoPool().execute(() -> {
            Bitmap bitmap = load(imageUrl);
            if (bitmap != null) {
                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
            }
        });
    }

    private Bitmap load(String imageUrl) {
        if (imageUrl == null) {
            return null;
        }
        try {
            if (imageUrl.startsWith("data:")) {
                // The base64 text starts after the first comma, e.g. "data:image/png;base64,XYZ"
                // decodes "XYZ".
                byte[] bytes = Base64.decode(imageUrl.substring(imageUrl.indexOf(',') + 1), Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Bad base64, an unreachable address or an HTTP error status all end here and give
            // null.
            e.printStackTrace();
            return null;
        }
    }
}
