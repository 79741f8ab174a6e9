package app.location

import android.location.Location

/**
 * this.latitude binds to Location's own getLatitude(), because Kotlin prefers members over
 * extensions.
 */
val Location.latitude: Double
    get() = this.latitude

val Location.longitude: Double
    get() = this.longitude
