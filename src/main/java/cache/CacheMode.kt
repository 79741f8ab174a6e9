/*
 * Lists three cache modes; the default getter always returns HASH_MAP.
 */
package cache

/**
 * 缓存模式
 */
enum class CacheMode {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        /**
         * 默认缓存模式
         */
        val default: CacheMode
            get() = HASH_MAP
    }
}
