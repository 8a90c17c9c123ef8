package app.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide options the app loads user avatars with: cropped to a circle.
 */
public class GlideRequestOptions {

    public static RequestOptions getOptions() {
        // Glide's circle crop centre-crops the image and cuts it to a circle.
        return RequestOptions.circleCropTransform();
    }
}
