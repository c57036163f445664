/*
 * Sends a defect report as a multipart form POST on a background thread. The result comes back as
 * a LiveData that receives a single success flag.
 */
package cz.jalmevel.cityguide.preparator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class CityguideClient {
    private val http = OkHttpClient()

    fun sendDefect(url: String, attachment: MultipartBody.Part, vararg parts: RequestBody?): LiveData<Boolean> {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addPart(attachment)
        "client title email desc lat lng address time category oneSignalId".split(" ").zip(parts)
            .forEach { (name, part) -> part?.let { body.addFormDataPart(name, null, it) } }
        val result = MutableLiveData<Boolean>()
        // postValue hands the flag to the main thread. A non-2xx response or an IOException gives
        // false; other exceptions are not caught.
        thread { result.postValue(try { http.newCall(Request.Builder().url(url).post(body.build()).build()).execute().use { it.isSuccessful } } catch (e: IOException) { false }) }
        return result
    }

    companion object {
        val instance = CityguideClient()
    }
}
