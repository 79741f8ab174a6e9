/*
 * Wraps a mark and shifts its elapsedNow by offset; plus folds the added duration into offset.
 */
package app.time

@ExperimentalTime
class AdjustedTimeMark(val mark: TimeMark, val offset: Long) : TimeMark {
    override fun elapsedNow(): Long = adjustRaw(mark.elapsedNow(), offset)
    override fun plus(duration: Long): TimeMark = AdjustedTimeMark(mark, addRaw(offset, duration))
}
