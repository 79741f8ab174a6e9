package image.glide;

import android.widget.ImageView;

/**
 * URL helpers for the images that Glide loads.
 */
public final class ImageLoader {

    /**
     * The URL to load into the given view; a missing URL stays null, which Glide shows as its
     * placeholder.
     */
    public static String buildUrl(String url, ImageView view) {
        return url == null ? null : url.trim();
    }
}
