/*
 * Returns a Locale's layout direction via TextUtils; callers must run on API 17 or higher.
 */
@file:SuppressLint("ClassVerificationFailure")

package app.text.ext

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.util.Locale

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
fun Locale.layoutDirection() = TextUtils.getLayoutDirectionFromLocale(this)
