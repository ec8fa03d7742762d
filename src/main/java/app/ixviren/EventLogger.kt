package app.ixviren

import com.bumptech.glide.AppUtils
import android.content.Context
import android.os.Bundle

/**
 * All three type values forward unchanged to AppUtils.logEventWithBundle; type only distinguishes
 * instances.
 */
class EventLogger(private val type: Int) :
    Function3<Context?, String, Bundle?, Unit> {
    override fun invoke(context: Context?, event: String, bundle: Bundle?) {
        when(type) {
            0 -> {
                AppUtils.logEventWithBundle(event, bundle)
            }
            1 -> {
                AppUtils.logEventWithBundle(event, bundle)
            }
            
            else -> {
                AppUtils.logEventWithBundle(event, bundle)
            }
        }
    }
}
