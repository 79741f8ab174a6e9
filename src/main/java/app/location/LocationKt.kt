package app.location

import android.location.Location

/**
 * These call Location's own getLatitude() and getLongitude() member functions directly.
 */
val Location.latitude: Double
    get() = this.getLatitude()

val Location.longitude: Double
    get() = this.getLongitude()
