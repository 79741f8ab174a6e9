/*
 * Formats doubles to a fixed or maximum number of fraction digits with HALF_UP rounding.
 * DecimalFormat is mutable, so formatDecimals keeps one instance per thread for 0 to 3 decimals;
 * larger counts build a new format on each call.
 */
package app.time

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat

object DecimalFormatUtils {

    val formatCache = Array(4) {
        ThreadLocal<DecimalFormat?>()
    }

    fun formatDecimals(d: Double, decimals: Int): String {
        val format: NumberFormat
        // For example, formatDecimals(1.5, 0) uses the cached pattern "0" with HALF_UP and gives
        // "2".
        if (decimals < formatCache.size) {
            val formatLocal = formatCache[decimals]
            var format_ = formatLocal.get()
            if (format_ === null) {
                format_ = createFormat(decimals)
                formatLocal.set(format_)
            }
            format = format_
        } else {
            format = createFormat(decimals)
        }
        return format.format(d)
    }

    fun formatMaxDecimals(d: Double, decimals: Int): String {
        // A fresh format is built here so the maximum never leaks into the cached instances;
        // formatMaxDecimals(1.5, 3) gives "1.5".
        val format = createFormat(0)
        format.maximumFractionDigits = decimals
        return format.format(d)
    }

    fun createFormat(decimals: Int): DecimalFormat {
        val format = DecimalFormat("0")
        if (decimals > 0) format.minimumFractionDigits = decimals
        format.roundingMode = RoundingMode.HALF_UP
        return format
    }

    val debug = false

    fun isDebug(): Boolean {
        return debug
    }

}
