package app.guide

import androidx.lifecycle.MutableLiveData

/**
 * The welcome guide in this process: whether its show was reported, and whether it shows.
 */
object WelcomeGuideState {
    @JvmField
    @Volatile
    var reported = false

    @JvmField
    val shown = MutableLiveData(false)
}
