/*
 * Keeps process-wide LiveData for whether the device is connected and whether the active network
 * is wifi, and gates actions on them. The constructor registers a NetworkCallback with a default
 * NetworkRequest and takes a first reading. Every write goes through postIfChanged onto the main
 * thread, so observers see updates there in posting order. checkNetworkAndRun reads both values to
 * show a toast, ask for confirmation or run the action at once.
 */
package net.ixrino

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.download.ui2.ConfirmDialogFragment
import androidx.fragment.app.FragmentActivity
import com.synerix.android.downloader.NovaDownloader
import thread.MainThread

class NetworkMonitor(context: Context) {

    companion object {
        @Volatile
        var instance: NetworkMonitor? = null
            private set
        /**
         * Double-checked creation of one shared instance. Only the first call's context is used;
         * later calls get that instance whatever context they pass.
         */
        fun getInstance(context: Context): NetworkMonitor {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = NetworkMonitor(context)
                    }
                }
            }
            return instance!!
        }

        internal fun postIfChanged(liveData: MutableLiveData<Boolean>, value: Boolean?) {
            // compares with the value applied when the post runs, so queued changes are applied in
            // order.
            if (MainThread.handler == null) {
                // Creates the shared main-thread handler on first use.
                MainThread.handler = Handler(Looper.getMainLooper())
            }
            MainThread.handler!!.post { if (liveData.value != value) liveData.value = value }
        }
    }

    /**
     * Null when getSystemService throws. Then no callback is registered, and every updateState
     * reading sees no network info.
     */
    private val connectivityManager: ConnectivityManager?

    val connected = MutableLiveData<Boolean>(true)

    val wifi = MutableLiveData<Boolean>(false)


    init {
        connectivityManager = try {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val callback = NetworkCallback(this)
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder()
                .build(),
            callback
        )
        // The reading is posted, so connected and wifi keep their initial true and false until the
        // main looper runs it.
        updateState()
    }

    fun checkNetworkAndRun(activity: FragmentActivity, action: () -> Unit): ConfirmDialogFragment? {
        // null counts as offline: a toast is shown and action never runs.
        if (connected.value != true) {
            val toast = Toast.makeText(activity, 2132017668, Toast.LENGTH_SHORT)
            toast.show()
            return null
        } else {
            if (NovaDownloader.wifiOnlyConfig.wifiOnly.value == true) {
                // with the wifi-only setting on and no wifi, action runs only on confirm and the
                // shown dialog is returned; every other path returns null.
                if (wifi.value != true) {
                    val fragment = ConfirmDialogFragment()
                    fragment.onConfirm = { action() }
                    fragment.show(
                        activity.supportFragmentManager,
                        "NetworkConfirmDialog"
                    )
                    return fragment
                } else {
                    action()
                }
            } else {
                action()
            }
        }
        return null
    }

    fun updateState(
        connected: Boolean = false, networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
    ) {
        // connected becomes true when the network info reports a connection or the caller passes
        // true. For example, onAvailable passes true and gets true even with no active network
        // info.
        postIfChanged(this.connected, networkInfo?.isConnected == true || connected)
        // Here wifi follows the active network's type, while NetworkCallback sets it from
        // transport capabilities; null info gives false.
        postIfChanged(this.wifi, networkInfo?.type == ConnectivityManager.TYPE_WIFI)
    }
}
