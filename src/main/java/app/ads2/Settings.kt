package app.ads2

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings.Secure
import java.security.MessageDigest

/**
 * The device's ad id as AdMob lists test devices: the MD5 of ANDROID_ID, in upper-case hex.
 */
class Settings(private val context: Context) {
    val advertiserId: String?
        @SuppressLint("HardwareIds")
        get() {
            val androidId = Secure.getString(context.contentResolver, Secure.ANDROID_ID) ?: return null
            val digest = MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
            return digest.joinToString("") { "%02X".format(it) }
        }
}
