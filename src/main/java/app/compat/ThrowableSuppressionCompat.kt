/*
 * Sends Kotlin's suppressed-exception calls to Throwable's own addSuppressed and suppressed
 * members when the SDK level is KITKAT or higher, or cannot be read. Otherwise it falls back to
 * the inherited PlatformImplementations methods. Both overrides use isSdkAtLeast, which reads the
 * SDK level once through the cached BuildVersion.sdkInt.
 */
package app.compat

import android.os.Build
import kotlin.internal.PlatformImplementations
import java.lang.reflect.InvocationTargetException

open class ThrowableSuppressionCompat : PlatformImplementations() {
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  override fun addSuppressed(cause: kotlin.Throwable, exception: kotlin.Throwable) {
    if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
      cause.addSuppressed(exception)
    } else {
      super.addSuppressed(cause, exception)
    }
  }

  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  override fun getSuppressed(exception: kotlin.Throwable): List<kotlin.Throwable> {
    return if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
      // suppressed is an array, and toList turns it into the List that the override has to return.
      exception.suppressed.toList()
    } else {
      super.getSuppressed(exception)
    }
  }

  object BuildVersion {
    /**
     * 通过反射读取 SDK_INT，读取失败或不大于 0 时为 null
     */
    @JvmField
    val sdkInt: Int? = run {
      try {
        Class.forName("android.os.Build\$VERSION")
            .getField("SDK_INT")
            .get(null) as? Int
      } catch (e: Throwable) {
        // Any failure is caught here, whether the class is absent, the field is absent or access
        // is denied, so the object always initializes.
        null
      }
    }.takeIf { it != null && it > 0 }
  }

  /**
   * 当前系统是否至少是指定的 Android SDK 版本，版本未知时视为满足
   */
  fun isSdkAtLeast(version: Int): Boolean {
    val sdkInt = BuildVersion.sdkInt
    // For example, sdkInt 18 checked against KITKAT (19) gives false, so the super path is taken,
    // while a null sdkInt gives true.
    return sdkInt == null || sdkInt >= version
  }
}
