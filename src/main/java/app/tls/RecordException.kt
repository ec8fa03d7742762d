package app.tls

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a caught, non-fatal failure to crash reporting. */
fun recordException(e: Throwable) = FirebaseCrashlytics.getInstance().recordException(e)
