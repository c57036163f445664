/*
 * Customises the shared defect-report screen for this app: it watches the device location, shows
 * its own location picker and uploads a report as one multipart request. A call to send may first
 * show an address confirmation dialog, and only sendReal builds and starts the upload. The
 * upload's LiveData result goes to SendReportObserver together with the caller's sended callback.
 * isConfirmed is the only state this class keeps, and it carries over between send calls on the
 * same instance.
 */
package cz.jalmevel.cityguide.fragment

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import cz.jalmevel.cityguide.C
import cz.jalmevel.cityguide.livedata.LocationLiveData
import cz.jalmevel.cityguide.preparator.CityguideClient
import cz.jalmevel.cityguide.utils.OneSignalUtils
import cz.jalmevel.et_kutils.R
import cz.jalmevel.et_kutils.observeOnce
import cz.jalmevel.et_kutils.defects.DefaultDefectsFragment
import cz.jalmevel.et_kutils.defects.Defect
import cz.jalmevel.et_kutils.widgetBase.IBaseWidgetFragment
import java.io.File
import java.util.TreeMap
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * defectsFragment is used only to get the activity for the confirmation dialog; the other
 * arguments go to the base class.
 */
class DefectsDefaultFragment(private val defectsFragment: DefectsFragment, fragment: Fragment, widget: IBaseWidgetFragment, itemMap: TreeMap<*, *>?, initFromTicket: Boolean):
    DefaultDefectsFragment(fragment, widget, itemMap, initFromTicket = initFromTicket) {

    override fun locationLiveData() {
        // fragment.activity!! throws if the fragment is not attached to an activity when this
        // runs.
        observeOnce(LocationLiveData(fragment.activity!!), LocationObserver(this))
    }

    /**
     * Starts false, so the first confirmed send on a new instance always shows the dialog.
     */
    private var isConfirmed = false

    /**
     * With askPickedLocation on, the first send only shows an address confirmation. "Ano, odeslat"
     * sets isConfirmed and sends, so later sends skip the dialog. "Opravit" clears it, so
     * the next send asks again.
     */
    override fun send(defect: Defect, sended: (Boolean) -> Unit) {
        if (C.askPickedLocation && !isConfirmed) {
            // With no address, send returns without a dialog and without ever calling sended.
            val address = defect.address ?: return
            AlertDialog.Builder(defectsFragment.activity!!)
                .setMessage("Je zadaná adresa závady \"$address\" správně?")
                .setTitle("Potvrzení")
                .setPositiveButton("Ano, odeslat") { _, _ ->
                    isConfirmed = true
                    sendReal(defect, sended)
                }
                .setNegativeButton("Opravit") { _, _ ->
                    isConfirmed = false
                }
                .create().show()
            // Returning here keeps the request from starting before the user answers; the positive
            // button calls sendReal itself.
            return
        }
        sendReal(defect, sended)
    }

    fun sendReal(defect: Defect, sended: (Boolean) -> Unit) {
        // With no imagePath nothing is uploaded, no loading is shown and sended is never called.
        defect.imagePath?.let { path ->
            val file = File(path)
            val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file)

            // MultipartBody.Part is used to send also the actual file name
            val body =
                MultipartBody.Part.createFormData("attachments[1]", file.name, requestFile)

            w.showLoading()

            // The parts are positional and must follow sendDefect's parameter order. email is the
            // only part that may be null; a null title, lat, lng, address, time or category throws
            // NullPointerException here, after showLoading.
            CityguideClient.instance.sendDefect(
                C.ticketSendUrl,
                body,
                RequestBody.create(MediaType.parse("text/plain"), C.defectClient),
                RequestBody.create(MediaType.parse("text/plain"), defect.title!!),
                if (defect.email == null) null else RequestBody.create(MediaType.parse("text/plain"), defect.email!!),
                RequestBody.create(MediaType.parse("text/plain"), defect.desc),
                RequestBody.create(MediaType.parse("text/plain"), defect.lat!!.toString()),
                RequestBody.create(MediaType.parse("text/plain"), defect.lng!!.toString()),
                RequestBody.create(MediaType.parse("text/plain"), defect.address!!),
                RequestBody.create(MediaType.parse("text/plain"), defect.time!!),
                RequestBody.create(MediaType.parse("text/plain"), defect.category!!),
                RequestBody.create(MediaType.parse("text/plain"), OneSignalUtils.id)
            )
                .observe(fragment, SendReportObserver(this, sended, defect))

        }
    }

    /**
     * Added on the back stack, so Back removes the picker. It opens at the defect's current
     * lat/lng.
     */
    override fun showLocationPicker() {
        fragment.childFragmentManager.beginTransaction()
            .add(R.id.containerCoordinatorLayout, LocationPickerFragment.newInstance(viewModel.defect.lat, viewModel.defect.lng))
            .addToBackStack(null)
            .commit()
    }
}
