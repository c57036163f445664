/*
 * Turns GPS fixes into LiveData. Updates are requested only while at least one active observer is
 * attached, and they stop when none remain.
 */
package cz.jalmevel.cityguide.livedata

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.lifecycle.LiveData

class LocationLiveData(context: Context) : LiveData<Location>(), LocationListener {
    private val manager = context.getSystemService(LocationManager::class.java)!!

    /**
     * A zero interval and zero distance pass on every GPS fix.
     */
    override fun onActive() = manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this)

    override fun onInactive() = manager.removeUpdates(this)

    /**
     * setValue needs the main thread; the listener is registered from onActive, which runs on the
     * main thread.
     */
    override fun onLocationChanged(location: Location) = setValue(location)
}
