/*
 * Delivers only the first value a LiveData emits, without needing a lifecycle owner.
 */
package cz.jalmevel.et_kutils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> observeOnce(liveData: LiveData<T>, observer: Observer<T>) {
    liveData.observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // Removing before forwarding keeps delivery to one value, even if the observer sets a
            // new value on the LiveData.
            liveData.removeObserver(this)
            observer.onChanged(value)
        }
    })
}
