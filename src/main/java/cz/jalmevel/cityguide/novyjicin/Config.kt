/*
 * Sets this town's values for the app's shared configuration: server addresses, icon and toolbar
 * options, booking and defect settings, and notification topics. Most URLs are built from three
 * base strings. Data and services share one host, and defect tickets use a separate host. Property
 * initialisers run in the order written, so each base string is set before any URL built from it.
 */
package cz.jalmevel.cityguide.novyjicin

import cz.jalmevel.cityguide.config.SettingsCategories
import cz.jalmevel.cityguide.model.Dashboard
import cz.jalmevel.cityguide.model.DefaultLocation

class Config : cz.jalmevel.cityguide.config.Config() {
    val base = "https://preparator.cityapp.example"
    val dataBaseUrl = "$base/data/town2"
    val servicesBaseUrl = "$base/services/town"
    val zavadyBaseUrl = "https://ticketing.cityapp.example/services/town"

    override var preparatorUrl: String = "$dataBaseUrl/output/current/cs/database.xml"

    override var iconSet = 2
    /**
     * iconSet is read once while this list is built, so the third entry is "2". Changing iconSet
     * later does not update the list.
     */
    override var iconSetList = listOf("thoseo", "00", iconSet.toString(), "1")

    override var showBottomTabBar = true

    override var ticketSendUrl = "$zavadyBaseUrl/send_report"
    override var ticketListUrl = "$zavadyBaseUrl/my_defects"
    override var surveysUrl = "$servicesBaseUrl/surveys"
    override var clientBaseUrl = "$base/"
    override var bookingDaysUrl = "$servicesBaseUrl/available_days"
    override var bookingTermsUrl = "$servicesBaseUrl/available_terms"
    override var bookingSendUrl = "$servicesBaseUrl/reserve"
    override var bookingPhoneRequired = false

    override var shareEnabled = false
    /**
     * The first entry is the same URL as preparatorUrl.
     */
    override var importDebugUrls = listOf(
        "$dataBaseUrl/output/current/cs/database.xml",
        "$dataBaseUrl/test/output/current/cs/database.xml",
        "https://gitlab.com/exampleteam/playground/raw/master/town/database.xml"
    )
    override var askPickedLocation = true
    override var defaultRootUrl = "https://www.town.example/"
    override var defaultLocation = DefaultLocation(49.577516, 18.0122500, false)
    override var dashboard = Dashboard(numOfChecks = 2)
    override var showToolbarDefaultColor = true
    override var showToolbarLogo = true
    override var useLeaveAppDialog = true
    override var defectClient = "novyjicin"
    override var hideFilterImage = true
    override var iconBackgroundIconUrl: String? = "assets://oval_square?tint=ab8d79"
    override var iconBackgroundInset = listOf(dp(2))
    override var iconInset = listOf(dp(12))

    /**
     * The categories keep the order listed. Only "notifikace" has a map of topic keys to labels;
     * the other three pass null.
     */
    override var settingsCategories: SettingsCategories = SettingsCategories(
        listOf(
            "notifikace" to mapOf(
                "aktualne" to "Aktuálně",
                "tiskove_zpravy" to "Tiskové zprávy",
                "vystrahy" to "Výstrahy, poruchy",
                "kalendar_kultura" to "Kalendář akcí - Kultura",
                "kalendar_sport" to "Kalendář akcí - Sport",
                "kalendar_ostatni" to "Kalendář akcí - Ostatní"
            ),
            "aplikace" to null,
            "debug" to null,
            "verze" to null
        )
    )
}
