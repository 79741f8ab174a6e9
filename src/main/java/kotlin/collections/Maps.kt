package kotlin.collections

/**
 * Returns the value for the given key, or the implicit default value if this map provides one.
 * Throws [NoSuchElementException] if the key is missing and there is no default.
 */
@PublishedApi
@JvmName("getOrImplicitDefaultNullable")
internal fun <K, V> Map<K, V>.getOrImplicitDefault(key: K): V {
    // A wrapped map answers with its own default function.
    if (this is MapWithDefault)
        return getOrImplicitDefault(key)
    // get returns null both for a missing key and for a key mapped to null. The membership check
    // tells them apart, so a stored null is returned and only a truly missing key throws.
    return (get(key) ?: if (key in this) null else throw NoSuchElementException("Key $key is missing in the map.")) as V
}

/**
 * Returns a wrapper of this read-only map having the default values for the keys missing in this map,
 * provided by the [defaultValue] function.
 */
public fun <K, V> Map<K, V>.withDefault(defaultValue: (key: K) -> V): Map<K, V> =
    when (this) {
        is MapWithDefault -> map.withDefault(defaultValue)
        else -> MapWithDefaultImpl(this, defaultValue)
    }

/**
 * Returns a wrapper of this mutable map having the default values for the keys missing in this map,
 * provided by the [defaultValue] function.
 */
@JvmName("withDefaultMutable")
public fun <K, V> MutableMap<K, V>.withDefault(defaultValue: (key: K) -> V): MutableMap<K, V> =
    when (this) {
        is MutableMapWithDefault -> map.withDefault(defaultValue)
        else -> MutableMapWithDefaultImpl(this, defaultValue)
    }
