package app.zenlarel

import android.content.Intent
import android.net.Uri
import android.os.Build

object IntentParcelHelper {
    /** The Intent.EXTRA_STREAM uri of a share intent (typed read on API 33+), or null. */
    @JvmStatic
    fun getStreamUri(intent: Intent): Any? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        }
}
