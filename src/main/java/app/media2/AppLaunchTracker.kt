package app.media2

import com.synerix.android.vidma.player.FirstActivity
import app.store.keys.CoroutineLauncher
import app.analytics.EventTagLambda
import theme.download.ConfigRepository
import prefs.*

class AppLaunchTracker(private val activity: FirstActivity) {
    suspend fun run() {
        val configAccessor = getDataStore2(activity).data
        val prefs = ConfigRepository.fetchConfig(configAccessor)

        if (prefs != null) {
            GlobalConfig.isAutoPlayEnabled = prefs[PreferenceKeys.firstLaunchHandled.value] as Boolean? ?: false
            val lastActivationTime = prefs[PreferenceKeys.firstLaunchTime.value] as Long? ?: 0L
            val now = System.currentTimeMillis()
            // diff equals now only when no launch time is stored, because the missing value reads
            // as 0.
            val diff = now - lastActivationTime

            // No launch time stored yet: this is the first launch
            if (diff == now) {
                GlobalConfig.isAutoPlayEnabled = false
                GlobalConfig.isNewUserActivation = true
                com.bumptech.glide.e_2.A("vp_1_1_activp0hours")
                CoroutineLauncher.launch(dataStoreScope, null, PutLongCoroutine(activity, PreferenceKeys.firstLaunchTime.value, now), 3)
                putBoolean(activity, PreferenceKeys.firstLaunchHandled.value, true)
            } else {
                // Buckets count from the first stored launch time, which is written only when
                // missing. The limits are 12, 24, 48 and 72 hours in ms. After 72 hours no bucket
                // event is sent.
                if (diff <= 43200000) {
                    com.bumptech.glide.e_2.A("vp_1_1_activp12hours")
                } else if (diff <= 86400000) {
                    com.bumptech.glide.e_2.A("vp_1_1_activp24hours")
                } else if (diff <= 172800000) {
                    com.bumptech.glide.e_2.A("vp_1_1_activp48hours")
                } else if (diff <= 259200000) {
                    com.bumptech.glide.e_2.A("vp_1_1_activp72hours")
                }
            }
        }

        // Sent on every run, even when preferences are unavailable.
        com.bumptech.glide.e_2.C("vp_1_1_app_launch", EventTagLambda(3))
    }
}
