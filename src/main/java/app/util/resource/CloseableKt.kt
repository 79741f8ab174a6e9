/*
 * Runs a block and then closes a possibly null AutoCloseable. If the block threw, its exception
 * stays the one thrown, and any failure in close is attached to it as suppressed.
 */
package app.util.resource

/**
 *  执行 [block] 后关闭资源; [block] 抛出异常时, 关闭资源产生的异常作为被抑制异常附加到该异常上
 */
inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    // Stays null unless block throws; closeWithCause uses it to decide whether a close failure is
    // thrown or suppressed.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        this.closeWithCause(exception)
    }
}

/**
 *  关闭资源; [cause] 不为空时, 关闭产生的异常附加到 [cause] 上而不抛出
 */
@PublishedApi
internal fun AutoCloseable?.closeWithCause(cause: Throwable?) {
    if (this != null) {
        if (cause == null) {
            close()
        } else {
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
