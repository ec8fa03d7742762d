package app.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.synerix.android.appcontext.AppContextHolder

/**
 * Analytics events and caught errors: events go to Firebase Analytics (through the given context,
 * else the application's), errors to Crashlytics.
 */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(context: Context?, event: String, params: Bundle?) {
        val appContext = context?.applicationContext ?: AppContextHolder.appContext ?: return
        FirebaseAnalytics.getInstance(appContext).logEvent(event, params)
    }

    @JvmStatic
    fun logEvent(params: Bundle?, event: String) = logEvent(null, event, params)

    /**
     * A null throwable is ignored; the message is not sent.
     */
    @JvmStatic
    fun logException(throwable: Throwable?, message: String?) {
        throwable ?: return
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    @JvmStatic
    fun recordError(throwable: Throwable?, message: String?) = logException(throwable, message)
}
