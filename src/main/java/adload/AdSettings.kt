package adload

import androidx.lifecycle.MutableLiveData

/**
 * Ad placements of the launch ad (shown on the home screen after start); empty until the ad
 * configuration names them.
 */
object AdSettings {
    @JvmField
    val launchAdConfig = MutableLiveData<List<String>>(emptyList())
}
