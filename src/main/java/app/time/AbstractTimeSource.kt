/*
 * Time source with double readings in its unit. A mark keeps its start reading, elapsedNow
 * converts the reading difference via rawFromDouble and then applies adjustRaw, and plus returns a
 * new mark built with addRaw.
 */
package app.time

@ExperimentalTime
@SinceKotlin("1.3")
abstract class AbstractTimeSource(val unit: DurationUnit) : TimeSource {

    abstract fun currentReading(): Double

    override fun markNow(): TimeMark = DoubleTimeMark(currentReading(), this, Duration.ZERO.rawValue)

    class DoubleTimeMark(val startValue: Double, val source: AbstractTimeSource, val adjustment: Long) : TimeMark {
        override fun elapsedNow(): Long = adjustRaw(rawFromDouble(source.currentReading() - startValue, source.unit), adjustment)
        override fun plus(duration: Long): TimeMark = DoubleTimeMark(startValue, source, addRaw(adjustment, duration))
    }
}
