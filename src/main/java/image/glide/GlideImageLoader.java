package image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.RequestOptions;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads a Uri into the given ImageView through GlideHelper for each ImageEngine entry point.
 */
public class GlideImageLoader implements ImageEngine {

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }

    @Override
    public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        // loadImage and loadGifImage build the same request and differ only in the asGif() step.
        GlideHelper.with(context)
                .load(uri)
                .apply(new RequestOptions().override(width, height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int placeHolderResource, Drawable errorDrawable, ImageView imageView, Uri uri) {
        // loadThumbnail and loadGifThumbnail build the same request. Both pass the resize as both arguments of override.
        GlideHelper.with(context).asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(placeHolderResource, placeHolderResource).placeholder(errorDrawable).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        GlideHelper.with(context).asGif()
                .load(uri)
                .apply(new RequestOptions().override(width, height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int placeHolderResource, Drawable errorDrawable, ImageView imageView, Uri uri) {
        GlideHelper.with(context).asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(placeHolderResource, placeHolderResource).placeholder(errorDrawable).centerCrop())
                .into(imageView);
    }
}
