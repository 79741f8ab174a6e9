/*
 * Escapes HTML special characters in a String through TextUtils.htmlEncode.
 */
package app.text.ext

import android.text.TextUtils

fun String.encodeHtml(): String {
    return TextUtils.htmlEncode(this)
}
