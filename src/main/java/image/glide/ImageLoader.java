/*
 * Normalizes image URLs by trimming them and hands them to Glide, either as plain strings or
 * wrapped in an ImageLoader model. The static URL helpers all route through buildUrl, so trimming
 * happens in one place. build wraps that result, and Factory turns the wrapped url into a GlideUrl
 * load, so Glide's own loader fetches the stream. load(Context, ImageView, String) is the method
 * that starts a request.
 */
package image.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * URL helpers for the images that Glide loads. An instance (from build) is itself a Glide model,
 * loaded through Factory, which GlideModuleImpl registers.
 */
public final class ImageLoader {

    /**
     * When created through build this is already trimmed by buildUrl. It may be null, which
     * Factory's handles rejects.
     */
    public final String url;

    private ImageLoader(String url) {
        this.url = url;
    }

    /**
     * The URL to load into the given view; a missing URL stays null, which Glide shows as its
     * placeholder.
     */
    public static String buildUrl(String url, ImageView view) {
        // Trimming drops only surrounding whitespace: "  a.jpg " becomes "a.jpg", and an empty
        // string stays empty.
        return url == null ? null : url.trim();
    }

    public static String getSource(String url, ImageView view) {
        return buildUrl(url, view);
    }

    public static String resizeUrl(String url, ImageView view) {
        return buildUrl(url, view);
    }

    public static String urlFor(String url, ImageView view) {
        return buildUrl(url, view);
    }

    public static String resolveUrl(String url, ImageView view) {
        return buildUrl(url, view);
    }

    public static String resolveImageUrl(String url, ImageView view) {
        return buildUrl(url, view);
    }

    public static String forView(String url, ImageView view) {
        return buildUrl(url, view);
    }

    public static String load(String url, ImageView view) {
        return buildUrl(url, view);
    }

    public static String sizedUrl(String url, int width, int height) {
        return url == null ? null : url.trim();
    }

    public static ImageLoader build(String url, ImageView view) {
        return new ImageLoader(buildUrl(url, view));
    }

    public static void load(Context context, ImageView view, String url) {
        // A null context or view ends the call with no request and no error.
        if (context == null || view == null) return;
        GlideHelper.with(context).load(buildUrl(url, view)).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url) {
        load(context, view, url);
    }

    public static class Factory implements ModelLoaderFactory<ImageLoader, InputStream> {
        @NonNull
        @Override
        public ModelLoader<ImageLoader, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            // Built once per loader. It delegates to whichever loader Glide has registered for
            // GlideUrl to InputStream.
            final ModelLoader<GlideUrl, InputStream> urlLoader = factory.build(GlideUrl.class, InputStream.class);
            return new ModelLoader<ImageLoader, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull ImageLoader model, int width, int height, @NonNull Options options) {
                    // Glide checks handles before this, so model.url is non-empty here; width,
                    // height and options pass through unchanged.
                    return urlLoader.buildLoadData(new GlideUrl(model.url), width, height, options);
                }

                @Override
                public boolean handles(@NonNull ImageLoader model) {
                    // A null or empty url returns false, so Glide does not use this loader for
                    // that model.
                    return !TextUtils.isEmpty(model.url);
                }
            };
        }

        @Override
        public void teardown() {
        }
    }
}
