package app.tls

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** A caught failure that the screen can live with: printed and reported, never rethrown. */
fun Throwable.throwOrReport() {
    printStackTrace()
    FirebaseCrashlytics.getInstance().recordException(this)
}
