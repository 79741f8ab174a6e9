package kotlin.collections

/**
 * Performs the given [operation] on each element of this [Iterator].
 */
public inline fun <T> Iterator<T>.forEach(operation: (T) -> Unit): Unit {
    // This consumes the iterator, so a second forEach on the same iterator sees no elements.
    for (element in this) operation(element)
}

/**
 * Returns the given iterator itself, so that an [Iterator] can be used in a `for` loop.
 */
@kotlin.internal.InlineOnly
public inline operator fun <T> Iterator<T>.iterator(): Iterator<T> = this

/**
 * Returns an [Iterator] wrapping the original iterator, providing access to the index of iterated elements.
 */
public fun <T> Iterator<T>.withIndex(): Iterator<IndexedValue<T>> = IndexingIterator(this)
