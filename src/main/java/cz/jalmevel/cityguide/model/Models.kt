/*
 * Plain value holders that the city configuration refers to.
 */
package cz.jalmevel.cityguide.model

class Dashboard(val numOfChecks: Int)

class DefaultLocation(val lat: Double, val lng: Double, val useUserLocation: Boolean)
