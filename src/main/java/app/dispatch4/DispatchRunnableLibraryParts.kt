/*
 * Runs one action chosen by category, using a target, a boolean flag and an argument fixed at
 * construction. Category 0 sets up the notification delegate and then completes a
 * TaskCompletionSource, on success and on failure alike. Categories 1 to 3 pass the flag and casts
 * of target and argument to static helpers. Category 4 is set by the equalizer constructor, but
 * run has no branch for it, so running such an object does nothing.
 */
package app.dispatch4

// Library internals merged into DispatchRunnable (FCM notification delegate, AppLovin MAX
// callbacks): not built, the served libraries are used. Moved here unchanged from
// DispatchRunnable.kt, which keeps the app role (applying equalizer data to EqualizerLayout).

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import androidx.core.content.edit
import app.notification.NotificationDelegateHelper
import app.preferences.AppHelper2
import com.applovin.impl.d0
import com.applovin.impl.l2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.synerix.android.media.player.EqualizerData
import com.synerix.android.vidma.player.preview.view.EqualizerLayout
import com.google.android.gms.tasks.TaskCompletionSource

private class DispatchRunnableLibraryParts(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val argument: Any?,
    @JvmField val category: Int
) : Runnable {

    /**
     * Stores the equalizer data as argument and fixes category to 4.
     */
    constructor(layout: EqualizerLayout, data: EqualizerData, flag: Boolean) : this(layout, flag, data, 4)

    /**
     * Only reorders the parameters into the primary constructor.
     */
    constructor(flag: Boolean, target: Any?, argument: Any?, category: Int) : this(target, flag, argument, category)

    override fun run() {
        when (category) {
            0 -> {
                (target as Context).let { context ->
                    (argument as TaskCompletionSource<Any?>).let { completion ->
                        try {
                            // Work is done only when the calling uid equals this app's uid.
                            // Outside a binder call getCallingUid returns the process's own uid.
                            // On a mismatch only an error is logged, and the task is still
                            // completed below.
                            if (Binder.getCallingUid() == context.applicationInfo.uid) {
                                // The preference is written before the delegate changes, so it is
                                // already true if the delegate call then throws.
                                AppHelper2.getPreferences(context).edit {
                                    putBoolean("proxy_notification_initialized", true)
                                }
                                // The !! throws if the service is missing; the catch block then
                                // completes the task and rethrows.
                                context.getSystemService(
                                    NotificationManager::class.java
                                )!!.let { manager ->
                                    if (flag) {
                                        NotificationDelegateHelper.enableDelegate(manager)
                                    } else {
                                        // A false flag disables the delegate only when
                                        // com.google.android.gms currently holds it, so a delegate
                                        // owned by another package is left alone.
                                        if ("com.google.android.gms" == manager.notificationDelegate) {
                                            NotificationDelegateHelper.disableDelegate(manager)
                                        }
                                    }
                                }
                            } else {
                                Log.e(
                                    "FirebaseMessaging",
                                    "error configuring notification delegate for package " + context.packageName
                                )
                            }
                        } catch (e: Throwable) {
                            // Completing before rethrowing keeps waiters from hanging;
                            // trySetResult does nothing if the task is already done.
                            completion.trySetResult(null)
                            throw e
                        }
                        // Normal path: completes with null after either the delegate work or the
                        // error log.
                        completion.trySetResult(null)
                    }
                }

            }

            1 -> {
                d0.a(target as d0, flag, argument as Runnable)
            }

            2 -> {
                l2_2.A(flag, target as MaxAdRevenueListener, argument as MaxAd)
            }

            3 -> {
                l2_2.H(flag, target as MaxAdRequestListener, argument as String)
            }

            // else (category 4, the equalizer): the app branch, built in DispatchRunnable.kt only.
        }
    }
}
