package kotlin.collections

import java.util.Enumeration

/**
 * Returns an iterator wrapping the specified Java [enumeration][Enumeration].
 */
public fun <T> Enumeration<T>.iterator(): Iterator<T> = object : Iterator<T> {
    // Each call goes straight to the enumeration, with nothing buffered.
    override fun hasNext(): Boolean = hasMoreElements()
    override fun next(): T = nextElement()
}
