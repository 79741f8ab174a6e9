/*
 * Kotlin extensions over HtmlCompat that convert a String to Spanned and back.
 */
package app.text.ext

import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Defaults are legacy mode with no image getter or tag handler.
 */
fun String.fromHtml2(
    flags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY,
    imageGetter: Html.ImageGetter? = null,
    tagHandler: Html.TagHandler? = null
): Spanned {
    return HtmlCompat.fromHtml(this, flags, imageGetter, tagHandler)
}

fun Spanned.toHtml2(option: Int = HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE): String {
    return HtmlCompat.toHtml(this, option)
}
