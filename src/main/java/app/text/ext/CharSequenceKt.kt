/*
 * Extension wrappers that forward a CharSequence to the TextUtils digit-only and trimmed-length
 * checks.
 */
package app.text.ext

import android.text.TextUtils

fun CharSequence.isDigitsOnly() = TextUtils.isDigitsOnly(this)

fun CharSequence.trimmedLength() = TextUtils.getTrimmedLength(this)
