/*
 * Supplies Android-specific TLS behaviour on top of Platform. Socket configuration and protocol
 * lookup go to the first adapter, in a fixed-order list, that supports the given socket.
 * Trust-root lookup prefers Android's X509TrustManagerExtensions and falls back to an index chain.
 * Cleartext checks defer to the system NetworkSecurityPolicy. The adapter list is built once per
 * instance, so later calls only scan it.
 */
package app.tls

import adapters.AlternateSocketAdapter
import adapters.Api29SocketAdapter
import adapters.FallbackSocketAdapter
import adapters.LazySocketAdapter
import adapters.StandardSocketAdapter
import adapters.TlsSocketAdapter
import adapters.TrustExtensionsCleaner
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import chain.IndexChainCleaner
import cleanup.ViewUtils
import runtime.RuntimeInfo
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

internal class AndroidTlsPlatform : Platform(0) {
    /**
     * Order matters: the API 29 adapter, when present, is checked before the lazy ones, and
     * unavailable adapters are dropped here so lookups never see them.
     */
    private val providers: ArrayList<TlsSocketAdapter> = run {
        val list: List<TlsSocketAdapter> = arrayOf<TlsSocketAdapter?>(
            if (RuntimeInfo.isAndroidRuntime() && Build.VERSION.SDK_INT >= 29) Api29SocketAdapter() else null,
            LazySocketAdapter(StandardSocketAdapter.factory),
            LazySocketAdapter(AlternateSocketAdapter.factory),
            LazySocketAdapter(FallbackSocketAdapter.factory),
        ).filterNotNull()
        val filtered = ArrayList<TlsSocketAdapter>()
        for (element in list) {
            if (element.isAvailable()) {
                filtered.add(element)
            }
        }
        filtered
    }

    override fun findTrustRootIndex(trustManager: X509TrustManager): ViewUtils {
        var extensions: X509TrustManagerExtensions? = null
        try {
            // The constructor rejects trust managers it cannot wrap by throwing
            // IllegalArgumentException; that leaves extensions null and selects the fallback
            // below.
            extensions = X509TrustManagerExtensions(trustManager)
        } catch (_: IllegalArgumentException) {
        }
        val index = if (extensions != null) TrustExtensionsCleaner(trustManager, extensions) else null
        return index ?: IndexChainCleaner(trustRootIndex(trustManager))
    }

    override fun configureTlsSocket(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        // If no adapter supports the socket, nothing is configured.
        providers.firstOrNull { it.supports(socket) }?.configure(socket, hostname, protocols)
    }

    override fun selectProtocol(socket: SSLSocket): String? =
        providers.firstOrNull { it.supports(socket) }?.selectedProtocol(socket)

    override fun isCleartextTrafficPermitted2(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    internal companion object {
        val isApi29Plus: Boolean = RuntimeInfo.isAndroidRuntime() && Build.VERSION.SDK_INT >= 29
    }
}
