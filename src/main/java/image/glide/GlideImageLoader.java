package image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.RequestOptions;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads a Uri into the given ImageView through GlideHelper for each a_2 entry point.
 */
public class GlideImageLoader implements ImageEngine {

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void d(Context context, int width, int height, ImageView imageView, Uri uri) {
        // d and b build the same request and differ only in the x() step.
        GlideHelper.with(context)
                .load(uri)
                .apply(new RequestOptions().override(width, height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void c(Context context, int placeHolderResource, Drawable errorDrawable, ImageView imageView, Uri uri) {
        // c and e build the same request. Both pass placeHolderResource as both arguments of w0.
        GlideHelper.with(context).asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(placeHolderResource, placeHolderResource).placeholder(errorDrawable).centerCrop())
                .into(imageView);
    }

    @Override
    public void b(Context context, int width, int height, ImageView imageView, Uri uri) {
        GlideHelper.with(context).asGif()
                .load(uri)
                .apply(new RequestOptions().override(width, height).priority(Priority.HIGH).fitCenter())
                .into(imageView);
    }

    @Override
    public void e(Context context, int placeHolderResource, Drawable errorDrawable, ImageView imageView, Uri uri) {
        GlideHelper.with(context).asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(placeHolderResource, placeHolderResource).placeholder(errorDrawable).centerCrop())
                .into(imageView);
    }
}
