package com.quanevan.qingshuo.widget.image;

/**
 * Values are copied from the builder at construction, so later builder changes don't reach a
 * config already built.
 */
public class GlideConfig {
    public int timeout;
    public String cacheName;
    public int cacheSize;
    public boolean cacheEnabled;

    public int getTimeout() {
        return timeout;
    }

    public String getCacheName() {
        return cacheName;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public GlideConfig(GlideConfigBuilder builder) {
        this.timeout = GlideConfigBuilder.timeoutOf(builder);
        this.cacheName = GlideConfigBuilder.cacheNameOf(builder);
        this.cacheSize = GlideConfigBuilder.cacheSizeOf(builder);
        this.cacheEnabled = GlideConfigBuilder.cacheEnabledOf(builder);
    }


    /**
     * The type Glide config builder.
     */
    public static final class GlideConfigBuilder {
        /**
         * Milliseconds.
         */
        public int timeout = 15000;
        public String cacheName = "ExampleApp_Glide";
        /**
         * 268,435,456 bytes; a size of 2 GiB or more can't be expressed in this int.
         */
        public int cacheSize = 256 * 1024 * 1024;
        public boolean cacheEnabled = true;


        /**
         * Instantiates a new Glide config builder.
         */
        public GlideConfigBuilder() {
        }

        public static int timeoutOf(GlideConfigBuilder builder) {
            return builder.timeout;
        }

        public static String cacheNameOf(GlideConfigBuilder builder) {
            return builder.cacheName;
        }

        public static int cacheSizeOf(GlideConfigBuilder builder) {
            return builder.cacheSize;
        }

        public static boolean cacheEnabledOf(GlideConfigBuilder builder) {
            return builder.cacheEnabled;
        }

        /**
         * Build glide config.
         *
         * @return the glide config
         */
        public GlideConfig build() {
            return new GlideConfig(this);
        }

        /**
         * Sets timeout.
         * 设置http连接超时时间
         *
         * @param val the timeout in milliseconds
         * @return this builder
         */
        public GlideConfigBuilder setTimeout(int val) {
            // Not validated; GlideModuleImpl passes it on as milliseconds.
            timeout = val;
            return this;
        }

        /**
         * Sets cache enabled.
         * 设置开启缓存
         *
         * @param val whether the http cache is enabled
         * @return this builder
         */
        public GlideConfigBuilder setCacheEnabled(boolean val) {
            // Only the OkHttp response cache depends on this; the Glide disk cache is configured
            // either way.
            cacheEnabled = val;
            return this;
        }


        /**
         * Sets cache dir name.
         *
         * @param val the cache dir name
         * @return this builder
         */
        public GlideConfigBuilder setCacheName(String val) {
            // Used as a folder name under the app cache dir for both caches; null makes the HTTP
            // cache folder "null/http".
            cacheName = val;
            return this;
        }

        /**
         * Sets cache size.
         * 缓存大小
         *
         * @param val the cache size in bytes
         * @return this builder
         */
        public GlideConfigBuilder setCacheSize(int val) {
            cacheSize = val;
            return this;
        }
    }
}
