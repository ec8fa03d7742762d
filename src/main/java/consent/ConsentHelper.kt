package consent

import android.app.Activity
import app.consent.ConsentManager
import com.google.android.ump.ConsentInformation
import java.lang.ref.WeakReference

/**
 * The consent request that FirstActivity's check reaches; the work is ConsentManager's.
 */
object ConsentHelper {
    @JvmField
    var kind = 0

    // Null when the activity has already been collected.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getInstance(reference: WeakReference<*>): ConsentInformation? =
        ConsentManager.requestConsentInfo(reference as WeakReference<Activity>)
}
