package kotlin.collections

/**
 * A base class for read-only iterators: [computeNext] either supplies the next element through [setNext]
 * or ends the iteration through [done].
 */
public abstract class AbstractIterator<T> : Iterator<T> {
    @JvmField
    public var state = State.NotReady
    @JvmField
    public var nextValue: T? = null

    public fun done() { state = State.Done }
    public fun setNext(value: T) {
        nextValue = value
        state = State.Ready
    }

    /**
     * Failed is set first, so a computeNext that throws or returns without calling setNext or done
     * leaves the iterator failed.
     */
    public fun tryToComputeNext(): Boolean {
        state = State.Failed
        computeNext()
        return state == State.Ready
    }

    override fun hasNext(): Boolean {
        // Once failed, every later hasNext or next throws IllegalArgumentException.
        require(state != State.Failed)
        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> tryToComputeNext()
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // NotReady makes the following hasNext call computeNext again.
        state = State.NotReady
        return nextValue as T
    }

    abstract public fun computeNext(): Unit
}
