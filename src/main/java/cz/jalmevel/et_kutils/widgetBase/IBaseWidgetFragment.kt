/*
 * Lets widget hosts show a loading indicator.
 */
package cz.jalmevel.et_kutils.widgetBase

interface IBaseWidgetFragment {
    fun showLoading()
}
