/*
 * Feeds system network events into a NetworkMonitor. Availability forces connected to true, and
 * capability changes set wifi from the transport. Loss or unavailability re-reads the active
 * network and logs an analytics event.
 */
package net.ixrino

import analytics.AnalyticsHolder
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkCallback(val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // The true flag makes connected post true even if the active network info does not yet
        // report a connection.
        monitor.updateState(true)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            NetworkMonitor.postIfChanged(monitor.wifi, true)
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // Cellular and every other transport both post false.
            NetworkMonitor.postIfChanged(monitor.wifi, false)
        } else {
            NetworkMonitor.postIfChanged(monitor.wifi, false)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        monitor.updateState()
        // Logs "network_0"; onUnavailable logs "network_-1".
        AnalyticsHolder.eventBus.logLazily {
            "network_$DEFAULT_STATE"
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        monitor.updateState()
        AnalyticsHolder.eventBus.logLazily {
            "network_${DEFAULT_STATE - 1}"
        }
    }
}
