/*
 * Runs body inside a SQLite transaction and returns its result; the transaction is marked
 * successful only if body returns, and endTransaction in finally rolls it back otherwise.
 */
package app.db

import android.database.sqlite.SQLiteDatabase

/**
 * 在事务中执行指定操作 [body]
 */
inline fun <T> SQLiteDatabase.runInTransaction(exclusive: Boolean = true, body: SQLiteDatabase.() -> T): T {
    // begin transaction
    if (exclusive) beginTransaction()
    else beginTransactionNonExclusive()
    try {
        // do action
        val result = body()
        // finish transaction
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
