/*
 * Hosts the defect report screen and the observers it uses. The fragment hands itself to the
 * defect controller once its view exists. A location observer writes each fix into the shared
 * defect. A send observer passes the result to a callback. The picker only shows the chosen
 * coordinates as text.
 */
package cz.jalmevel.cityguide.fragment

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cz.jalmevel.cityguide.C
import cz.jalmevel.cityguide.R
import cz.jalmevel.et_kutils.defects.Defect
import cz.jalmevel.et_kutils.widgetBase.IBaseWidgetFragment

class DefectsFragment : Fragment(R.layout.defects), IBaseWidgetFragment {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in onViewCreated because the view has to exist before anything is built into it.
        DefectsDefaultFragment(this, this, this, null, false)
    }

    override fun showLoading() = Toast.makeText(context, "Odesílám…", Toast.LENGTH_SHORT).show()
}

class LocationObserver(private val defects: DefectsDefaultFragment) : Observer<Location> {
    /**
     * Each fix overwrites the latitude and longitude stored before it.
     */
    override fun onChanged(location: Location) = with(defects.viewModel.defect) {
        lat = location.latitude
        lng = location.longitude
    }
}

class SendReportObserver(defects: DefectsDefaultFragment, private val sended: (Boolean) -> Unit, defect: Defect) : Observer<Boolean> {
    /**
     * Forwards the send result unchanged.
     */
    override fun onChanged(sent: Boolean) = sended(sent)
}

class LocationPickerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(context).apply { text = requireArguments().getString("latLng") }

    companion object {
        fun newInstance(lat: Double?, lng: Double?) = LocationPickerFragment().apply {
            // Each coordinate falls back to the configured default on its own; lat 49.59 with a
            // null lng gives "49.59, " followed by the default lng.
            arguments = Bundle().apply { putString("latLng", "${lat ?: C.defaultLocation.lat}, ${lng ?: C.defaultLocation.lng}") }
        }
    }
}
