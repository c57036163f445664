/*
 * Gives the push service's user id, read fresh on every access.
 */
package cz.jalmevel.cityguide.utils

import com.onesignal.OneSignal

object OneSignalUtils {
    val id: String get() = OneSignal.getUserId()
}
