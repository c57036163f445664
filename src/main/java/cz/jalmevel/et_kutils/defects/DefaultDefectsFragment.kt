/*
 * Builds a defect report form inside a fragment's existing view: five text fields, then photo, map
 * and send buttons. The form state lives in a fragment-scoped ViewModel, so observers and
 * subclasses share it. Sending copies the fields into the defect and hands it to the subclass's
 * send. It must be constructed once the view exists but before the fragment starts, because the
 * result launcher is registered during construction.
 */
package cz.jalmevel.et_kutils.defects

import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cz.jalmevel.et_kutils.widgetBase.IBaseWidgetFragment
import java.io.File
import java.util.TreeMap

abstract class DefaultDefectsFragment(val fragment: Fragment, val w: IBaseWidgetFragment, itemMap: TreeMap<*, *>?, initFromTicket: Boolean) {
    val viewModel = ViewModelProvider(fragment).get(DefectsViewModel::class.java)
    private val context = fragment.requireContext()
    /**
     * Every pick is copied to the same cache file, so a new photo replaces the previous one.
     */
    private val photo = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val file = File(context.cacheDir, "defect.jpg")
            file.writeBytes(context.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
            viewModel.defect.imagePath = file.path
        }
    }

    init {
        val layout = fragment.requireView() as ViewGroup
        // The order of the fields sets the indices that the send action reads, 0 to 4.
        val fields = listOf("Název", "Popis", "E-mail", "Adresa", "Kategorie").map { hint ->
            EditText(context).also { it.hint = hint; layout.addView(it) }
        }
        // mapOf keeps insertion order, so the buttons appear as photo, map, send, after the
        // fields.
        mapOf("Fotografie" to { photo.launch("image/*") }, "Mapa" to ::showLocationPicker, "Odeslat" to {
            val text = fields.map { "${it.text}" }
            with(viewModel.defect) {
                title = text[0]
                desc = text[1]
                // Only the email becomes null when empty; the other fields keep empty strings.
                email = text[2].ifEmpty { null }
                address = text[3]
                category = text[4]
                time = System.currentTimeMillis().toString()
                send(this) { Toast.makeText(context, if (it) "Odesláno" else "Neodesláno", Toast.LENGTH_LONG).show() }
            }
        }).forEach { (text, action) -> layout.addView(Button(context).also { it.text = text; it.setOnClickListener { action() } }) }
        // The subclass hook runs last, once every view has been added.
        locationLiveData()
    }

    abstract fun locationLiveData()

    abstract fun send(defect: Defect, sended: (Boolean) -> Unit)

    abstract fun showLocationPicker()
}
