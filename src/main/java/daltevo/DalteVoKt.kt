/*
 * Cursor extensions that read a column by index and return null when the column holds SQL NULL.
 * The plain getters would return a default value in that case, such as 0 for numbers.
 */
package daltevo

import android.database.Cursor

fun Cursor.readStringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)
fun Cursor.readIntOrNull(index: Int): Int? = if (isNull(index)) null else getInt(index)
fun Cursor.readLongOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)
fun Cursor.readFloatOrNull(index: Int): Float? = if (isNull(index)) null else getFloat(index)
fun Cursor.readDoubleOrNull(index: Int): Double? = if (isNull(index)) null else getDouble(index)
fun Cursor.readShortOrNull(index: Int): Short? = if (isNull(index)) null else getShort(index)
fun Cursor.readBlobOrNull(index: Int): ByteArray? = if (isNull(index)) null else getBlob(index)
