/*
 * Keeps one untyped host that each member casts to its own type (Service, ConsentStore,
 * ReferrerClient or ConsentManager), so each member works only when host holds that type. The
 * members log through the consent store, check whether the store app is recent enough for install
 * referrer, react to referrer client state changes and clear a pending consent request.
 */
package app.player.listener

// Parts that the decompiler merged into EqualizerConsentCallbacks, moved here unchanged: Play
// services measurement's logger and Install Referrer compatibility check, the Install Referrer
// client state callback, and the UMP consent manager's update-success flag. Nothing built
// constructs the class for these; kept out of the build (the callers use the served libraries).

import appstate.InstallReferrerTask
import com.bumptech.glide.e_2
import effects.EqualizerController
import logging.LogConfig
import app.settings2.ConsentStore
import packages.PackageManagerWrappers
import referrer.ReferrerClient
import referrerservice.ReferrerServiceConnection

private abstract class EqualizerConsentCallbacksLibraryCopies(@JvmField var host: Any?) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    EqualizerController,
    LibraryPart {
    val logger
        get() = ConsentStore.obtain(host as Service, null, null).logger.also { ConsentStore.ensureInitialized(it) }

    /**
     * Returns false when no package manager wrapper is available or the lookup throws. Otherwise
     * it compares the store app's version code with a fixed minimum.
     */
    fun isPlayStoreVersionSupported(): Boolean {
        val store = host as ConsentStore
        val versionCode: Int
        try {
            val packageManager = PackageManagerWrappers.of(store.context)
            if (packageManager == null) {
                val logger = store.logger
                ConsentStore.ensureInitialized(logger)
                logger.verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger = store.logger
            ConsentStore.ensureInitialized(logger)
            logger.verbose.log(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        return versionCode >= 80837300
    }

    fun onInstallReferrerStateChanged(state: Int) {
        val client = host as ReferrerClient

        // State 0 starts the referrer task on the main scope. State 2 saves "unknown", sets client
        // state 3 and unbinds only if a connection exists, then clears it so a repeated call does
        // not unbind again. Other states are ignored.
        if (state == 0) {
            MainScope().launch(block = InstallReferrerTask(client, null))
        } else if (state == 2) {
            AppState.instance().sharedPreferences().edit().putString("app_install_referrer", "unknown").apply()
            client.state = 3
            if ((client.connection as ReferrerServiceConnection?) != null) {
                e_2.x("Unbinding from service.")
                client.context.unbindService(client.connection as ReferrerServiceConnection)
                client.connection = null
            }
            client.service = null
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val manager = host as ConsentManager
        // The flag is cleared under manager.lock, so code that reads it under the same lock sees
        // the change.
        synchronized(manager.lock) {
            manager.requestPending = false
        }
    }
}

private interface LibraryPart
