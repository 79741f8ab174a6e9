/*
 * Configures Glide at startup from the static GlideConfig, falling back through ensureConfig to
 * the builder defaults (15000 ms timeout, 256 MiB cache, caching on) when setConfig was not called
 * first. applyOptions sizes the memory and disk caches and sets default request options.
 * registerComponents sends all GlideUrl loads through an OkHttp client that uses the same timeout,
 * an offline cache interceptor and an optional HTTP cache. It also places the ImageLoader model
 * loader ahead of the others.
 */
package com.quanevan.qingshuo.widget.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.network.interceptor.OfflineCacheInterceptor;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.util.AppUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GlideModuleImpl extends AppGlideModule {

    /**
     * Shared by both callbacks; it stays null until setConfig or ensureConfig runs.
     */
    public static GlideConfig config;

    public static void setConfig(GlideConfig config) {
        GlideModuleImpl.config = config;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry glideElementRegistry) {
        // Glide may call this before applyOptions, so the null check runs in both places.
        ensureConfig();

        OkHttpClient.Builder glideBuilder = new OkHttpClient.Builder()
                .connectTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                .addInterceptor(new OfflineCacheInterceptor());

        if (config.isCacheEnabled()) {
            // For cacheName "ExampleApp_Glide" the HTTP cache lives in
            // <cacheDir>/ExampleApp_Glide/http, under the same name applyOptions gives the disk
            // cache, and it gets the same byte limit.
            glideBuilder.cache(new Cache(new File(context.getCacheDir(), config.getCacheName() + "/http"), config.getCacheSize()));
        }
        OkHttpClient okHttpClient = glideBuilder.build();

        // Replacing the default loader means every GlideUrl request goes through this client.
        glideElementRegistry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        // Prepending makes ImageLoader models match this factory before any loader already
        // registered.
        glideElementRegistry.prepend(image.glide.ImageLoader.class, InputStream.class, new image.glide.ImageLoader.Factory());
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        ensureConfig();

        //计算缓存大小
        int maxMemory = (int) AppUtil.getMaxMemory();
        // One eighth of the reported maximum; a value of 268435456 gives a 33554432 memory cache.
        int memoryCacheSize = maxMemory / 8;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, config.getCacheName(), config.getCacheSize()));
        // ALL keeps both the source data and the transformed result on disk; the timeout also
        // becomes the per-request Glide timeout.
        builder.setDefaultRequestOptions(new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).timeout(config.getTimeout()));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for modules.
        return false;
    }

    public final void ensureConfig() {
        if (config == null) {
            config = new GlideConfig.GlideConfigBuilder().build();
        }
    }
}
