package analytics

import android.content.Context
import android.os.Bundle
import app.util.AnalyticsLogger

/** Logs an analytics event for this context (a null context still logs). */
fun Context?.track(event: String, bundle: Bundle?) {
    AnalyticsLogger.logEvent(this, event, bundle)
}

/** Hands an event to an event sink such as the Instagram parse session (app.ixviren.EventLogger). */
fun Function3<Context?, String, Bundle?, Unit>.track(context: Context?, event: String, bundle: Bundle?) {
    invoke(context, event, bundle)
}
