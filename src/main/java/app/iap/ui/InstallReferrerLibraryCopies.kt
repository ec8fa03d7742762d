/*
 * Connects a referrer client to the Play Store's install referrer service, and later disconnects
 * it. Connecting first checks the client's state and reports through listener.onSetupFinished
 * without binding when it is already connected, connecting or closed. Otherwise it resolves the
 * store's service, checks the store version and binds with a ReferrerServiceConnection kept on the
 * client. Each failure sets the state to 0 and reports a code. Disconnecting sets the holder's
 * status to 3 and unbinds and clears any stored connection.
 */
package app.iap.ui

import D2.ReferrerServiceConnection
import Z6.ReferrerClient
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import app.billing.BillingState
import app.billing2.ConsentHolder
import app.init.AppState
import app.media2.GlobalConfig
import app.player.listener.EqualizerConsentCallbacks
import app.prefs.PreferenceKeys
import app.prefs.getDataStore2
import app.settings2.ConfigFlagProvider
import app.util3.AppHelpers
import com.synerix.android.vidma.player.App
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.p0_2
import com.google.firebase.analytics.FirebaseAnalytics
import entitlement.EntitlementStore
import f0.ConfigSnapshot
import kotlinx.coroutines.flow.firstOrNull
import purchase.prefs.PurchaseSettings
import ta.FavWebSiteDao


// InstallReferrerClient.startConnection() internals that were inlined into initPurchase: not
// built, initPurchase calls the served InstallReferrerClient instead. Moved here unchanged.

        val state = client.state
        /**
         * State 2 alone is not enough: the service and the connection must both be set before the
         * client counts as connected and reports 0 without rebinding.
         */
        if (state == 2 && client.service != null && client.connection != null) {
            e_2.x("Service connection is valid. No need to re-initialize.")
            listener.onSetupFinished(0)
        } else if (state == 1) {
            e_2.y("Client is already in the process of connecting to the service.")
            listener.onSetupFinished(3)
        } else if (state == 3) {
            e_2.y("Client was already closed and can't be reused. Please create another instance.")
            listener.onSetupFinished(3)
        } else {
            e_2.x("Starting install referrer service setup.")
            val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
            intent.component = ComponentName(
                "com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService"
            )
            val context = client.context
            val list = context.packageManager.queryIntentServices(intent, 0)
            // Only the first resolved service is used; a null or empty list goes to the
            // unavailable branch, which reports 2.
            val serviceInfo = if (list != null && !list.isEmpty()) list[0].serviceInfo else null
            if (serviceInfo != null) {
                val packageName = serviceInfo.packageName
                val name = serviceInfo.name
                // The labelled run lets each bind outcome return early while skipping the shared
                // "missing or incompatible" report at the end.
                run connect@{
                    if ("com.android.vending" == packageName && name != null) {
                        val packageManager = context.packageManager
                        // 需要 Play 商店版本 80837300 及以上
                        val versionSupported = try {
                            // A missing Play Store throws NameNotFoundException, which counts as
                            // unsupported.
                            packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }
                        if (versionSupported) {
                            val bindIntent = Intent(intent)
                            val connection = ReferrerServiceConnection(client, 0, listener)
                            // The connection is stored on the client before bindService is called.
                            client.connection = connection
                            val bindService: Boolean
                            try {
                                // Flag 1 is Context.BIND_AUTO_CREATE. A SecurityException resets
                                // the state to 0 and reports 4.
                                bindService = context.bindService(bindIntent, connection, 1)
                            } catch (e: SecurityException) {
                                e_2.y("No permission to connect to service.")
                                client.state = 0
                                listener.onSetupFinished(4)
                                return@connect
                            }
                            // A successful bind reports nothing here; the listener gets its result
                            // later through the ReferrerServiceConnection.
                            if (bindService) {
                                e_2.x("Service was bonded successfully.")
                                return@connect
                            }
                            e_2.y("Connection to service is blocked.")
                            client.state = 0
                            listener.onSetupFinished(1)
                            return@connect
                        }
                    }
                    // Reached when the service is not from com.android.vending, has no name, or
                    // the store is too old; all of these report 2, as a device without the service
                    // does.
                    e_2.y("Play Store missing or incompatible. Version 8.3.73 or later required.")
                    client.state = 0
                    listener.onSetupFinished(2)
                }
            } else {
                client.state = 0
                e_2.x("Install Referrer service unavailable on device.")
                listener.onSetupFinished(2)
            }
        }

// InstallReferrerClient.endConnection() internals that app/init/InstallReferrerCoroutine ran
// inline after storing the referrer: not built, it calls the served endConnection() instead.
            // Close the referrer client once the value is stored
            val holder = installer
            holder.status = 3
            val connection = holder.connection
            if (connection != null) {
                val context = holder.context
                e_2.x("Unbinding from service.")
                context.unbindService(connection)
                // Clearing the connection makes a repeated disconnect skip the unbind.
                holder.connection = null
            }

            holder.client = null
