/*
 * Configures the image loader through the GlideModule hooks. The builder-side a passes a memory
 * cache of one eighth of the heap limit, a 200 MiB internal-cache disk cache named Glide, and the
 * RGB_565 decode preference; the other a does nothing.
 */
package com.quanevan.qingshuo.widget.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideModuleImpl implements GlideModule {

    @Override
    public void a(Context context, GlideBuilder builder) {
        // maxMemory returns a long that is cast to int here. With a 256 MiB limit, the memory
        // cache gets 33,554,432 bytes (32 MiB).
        int max = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = max / 8;
        builder.a(new LruResourceCache(cacheSize))//内存缓存
                .a(new InternalCacheDiskCacheFactory(context, "Glide", 200 * 1024 * 1024))//硬盘缓存
                .a(DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void a(Context context, Glide registry) {

    }
}
