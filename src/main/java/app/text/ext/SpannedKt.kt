/*
 * Typed span lookup over a range, plus conversion of any CharSequence to Spanned.
 */
package app.text.ext

import android.text.Spanned
import android.text.SpannedString

/**
 * The reified T supplies the class, and the default range covers the whole text.
 */
inline fun <reified T: Any> Spanned.spansBetween(
    start: Int = 0,
    end: Int = length
): Array<T> {
    return getSpans(start, end, T::class.java)
}

fun CharSequence.asSpanned(): Spanned = SpannedString.valueOf(this)
