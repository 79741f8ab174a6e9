/*
 * Time source with Long readings in its unit. A mark keeps its start reading, elapsedNow converts
 * the difference via rawFromLong and then applies adjustRaw, and plus returns a new mark built
 * with addRaw.
 */
package app.time

@ExperimentalTime
@SinceKotlin("1.3")
abstract class LongTimeSource(val unit: DurationUnit) : TimeSource {

    abstract fun currentReading(): Long

    override fun markNow(): TimeMark =
        LongTimeMark(currentReading(), this, Duration.ZERO.rawValue)

    class LongTimeMark(val startValue: Long, val source: LongTimeSource, val adjustment: Long) : TimeMark {
        override fun elapsedNow(): Long = adjustRaw(rawFromLong(source.currentReading() - startValue, source.unit), adjustment)
        override fun plus(duration: Long): TimeMark = LongTimeMark(startValue, source, addRaw(adjustment, duration))
    }
}
