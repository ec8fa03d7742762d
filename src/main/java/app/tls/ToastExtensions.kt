package app.tls

import android.content.Context

/** Shows [message] as a short toast (AppHelper.showToast). */
fun Context.showToast(message: String) {
    AppHelper.showToast(this, message)
}
