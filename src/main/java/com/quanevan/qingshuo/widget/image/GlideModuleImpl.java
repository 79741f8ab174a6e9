package com.quanevan.qingshuo.widget.image;

import android.content.Context;

import b.j0_2;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import i5.j_2;

import app.network.interceptor.OfflineCacheInterceptor;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import k5.i_2;

import n5.g_2;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.util.AppUtil;

import y4.f_2;
import y4.n_2;

import z4.c_2;

import z5.h_2;

@c_2
public class GlideModuleImpl extends x5.a_2 {

    /**
     * Read by both Glide callbacks below; set it before Glide first initialises, otherwise the
     * builder defaults are used.
     */
    public static GlideConfig config;

    public static void setConfig(GlideConfig config) {
        GlideModuleImpl.config = config;
    }

    @Override
    public void a(@j0_2 Context context, @j0_2 f_2 glide, @j0_2 n_2 glideElementRegistry) {
        // Either callback may run first, so each one fills in defaults if setConfig was never
        // called.
        ensureConfig();

        OkHttpClient.Builder glideBuilder = new OkHttpClient.Builder()
                .i(config.getTimeout(), TimeUnit.MILLISECONDS)
                .a(new OfflineCacheInterceptor());

        if (config.isCacheEnabled()) {
            // HTTP responses go to <cacheDir>/<cacheName>/http, apart from the disk cache set in b
            // but sized by the same value.
            glideBuilder.cache(new Cache(new File(context.getCacheDir(), config.getCacheName() + "/http"), config.getCacheSize()));
        }
        OkHttpClient okHttpClient = glideBuilder.d();

        glideElementRegistry.y(g_2.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }

    @Override
    public void b(@j0_2 Context context, @j0_2 y4.g_2 builder) {
        ensureConfig();

        //计算缓存大小
        int maxMemory = (int) AppUtil.getMaxMemory();
        // One eighth of whatever AppUtil.getMaxMemory() returns, e.g. 256 gives 32.
        int memoryCacheSize = maxMemory / 8;
        builder.o(new i_2(memoryCacheSize));
        builder.i(new k5.h_2(context, config.getCacheName(), config.getCacheSize()));
        builder.g(new h_2().H0(false).s(j_2.a).J0(config.getTimeout()));
    }

    @Override
    public boolean c() {
        return false;
    }

    public final void ensureConfig() {
        if (config == null) {
            config = new GlideConfig.GlideConfigBuilder().build();
        }
    }
}
