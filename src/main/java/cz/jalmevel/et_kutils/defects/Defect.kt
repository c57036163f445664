/*
 * Holds the report being composed, kept in a ViewModel so it survives configuration changes. Only
 * desc is non-null, starting out empty.
 */
package cz.jalmevel.et_kutils.defects

import androidx.lifecycle.ViewModel

class Defect {
    var title: String? = null
    var email: String? = null
    var desc = ""
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    var time: String? = null
    var category: String? = null
    var imagePath: String? = null
}

class DefectsViewModel : ViewModel() {
    val defect = Defect()
}
