/*
 * Walks the whole defect flow on Robolectric against a mock HTTP server. It simulates a GPS fix,
 * fills the address, attaches a photo and checks the map picker. Then it sends and checks the
 * multipart body, and checks the failure toast once the server is gone.
 */
package cz.jalmevel.cityguide

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.util.concurrent.TimeUnit.SECONDS
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.setupActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun sendsDefectAtLocationFix() {
        val server = MockWebServer()
        // Set before the activity starts, because C is a global that the send flow reads.
        C.ticketSendUrl = "${server.url("/")}"
        val activity = setupActivity(MainActivity::class.java)
        val looper = shadowOf(getMainLooper())
        // Only the latitude is set, so the longitude stays 0.0.
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").apply { latitude = 49.59 })
        val root = activity.findViewById<ViewGroup>(R.id.containerCoordinatorLayout)!!
        // Idles the main looper first, then returns the first child whose text plus hint contains
        // the string; it throws if none matches, and every child has to be a TextView.
        fun view(text: String) = looper.idle().let { (0 until root.childCount).map { root.getChildAt(it) as TextView }.first { text in "${it.text}${it.hint}" } }

        view("Adresa").text = "Ulice 1"
        view("Fotografie").performClick()
        // Answers the content picker with a temporary file containing PHOTO, which the body check
        // looks for later.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, RESULT_OK, Intent().setData(Uri.fromFile(File.createTempFile("photo", "").apply { writeText("PHOTO") })))
        view("Mapa").performClick()
        // Passes only if the picker shows the simulated fix.
        view("49.59, 0.0")
        activity.onBackPressedDispatcher.onBackPressed()
        view("Odeslat").performClick()
        getLatestDialog().cancel()
        view("Odeslat").performClick()
        // Five fields plus three buttons: nothing was added twice, and the picker is gone.
        assertEquals(8, root.childCount)
        assertTrue(getLatestDialog().isShowing)
        getLatestDialog().findViewById<TextView>(android.R.id.button1)!!.performClick()
        looper.idle()
        // Waits up to nine seconds for the POST to reach the server.
        val body = server.takeRequest(9, SECONDS)!!.body.readUtf8()
        listOf("novyjicin", "Ulice 1", "49.59", "PHOTO").forEach { assertTrue(it in body) }
        // No response is enqueued, so the shutdown ends the call without a reply and the client
        // reports failure.
        server.shutdown()
        // Polls for about a second, idling the looper so the result posted from the background
        // thread reaches the toast.
        repeat(9) { Thread.sleep(99).also { looper.idle() } }
        assertEquals("Neodesláno", getTextOfLatestToast())
    }
}
