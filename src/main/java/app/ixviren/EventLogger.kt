package app.ixviren

import app.util.AnalyticsLogger
import android.content.Context
import android.os.Bundle

/**
 * All three type values forward unchanged to AnalyticsLogger.logEvent; type only distinguishes
 * instances.
 */
class EventLogger(private val type: Int) :
    Function3<Context?, String, Bundle?, Unit> {
    override fun invoke(context: Context?, event: String, bundle: Bundle?) {
        when(type) {
            0 -> {
                AnalyticsLogger.logEvent(context, event, bundle)
            }
            1 -> {
                AnalyticsLogger.logEvent(context, event, bundle)
            }
            
            else -> {
                AnalyticsLogger.logEvent(context, event, bundle)
            }
        }
    }

    /** The same as invoke: logs event with bundle for context. */
    fun logEvent(context: Context?, event: String, bundle: Bundle?) = invoke(context, event, bundle)

    /** The same as invoke, under the name the Facebook web parse uses. */
    fun log(context: Context?, event: String, bundle: Bundle?) = invoke(context, event, bundle)
}
