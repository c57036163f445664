/*
 * Declares the app's settings as abstract mutable properties that each city supplies. Code reads
 * them through the global C, and since they are vars, tests can repoint them, such as the send
 * URL. A small density helper and a holder for the settings categories sit alongside.
 */
package cz.jalmevel.cityguide.config

import android.content.res.Resources
import cz.jalmevel.cityguide.model.Dashboard
import cz.jalmevel.cityguide.model.DefaultLocation

abstract class Config {
    abstract var preparatorUrl: String
    abstract var iconSet: Int
    abstract var iconSetList: List<String>
    abstract var showBottomTabBar: Boolean
    abstract var ticketSendUrl: String
    abstract var ticketListUrl: String
    abstract var surveysUrl: String
    abstract var clientBaseUrl: String
    abstract var bookingDaysUrl: String
    abstract var bookingTermsUrl: String
    abstract var bookingSendUrl: String
    abstract var bookingPhoneRequired: Boolean
    abstract var shareEnabled: Boolean
    abstract var importDebugUrls: List<String>
    abstract var askPickedLocation: Boolean
    abstract var defaultRootUrl: String
    abstract var defaultLocation: DefaultLocation
    abstract var dashboard: Dashboard
    abstract var showToolbarDefaultColor: Boolean
    abstract var showToolbarLogo: Boolean
    abstract var useLeaveAppDialog: Boolean
    abstract var defectClient: String
    abstract var hideFilterImage: Boolean
    abstract var iconBackgroundIconUrl: String?
    abstract var iconBackgroundInset: List<Int>
    abstract var iconInset: List<Int>
    abstract var settingsCategories: SettingsCategories

    /**
     * Converts dp to pixels with the system display density, truncating toward zero; at density
     * 2.5, dp(3) gives 7.5, which becomes 7.
     */
    fun dp(value: Int) = (value * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Each entry pairs a category name with an optional map of string pairs; null marks that there is
 * no map.
 */
class SettingsCategories(val categories: List<Pair<String, Map<String, String>?>>)
