package app.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Sets the value at once when called on the main thread, otherwise posts it to the main thread.
 */
fun <T> MutableLiveData<T>.updateValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = value
    } else {
        postValue(value)
    }
}
