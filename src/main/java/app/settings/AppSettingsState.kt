package app.settings

import android.content.Context
import androidx.lifecycle.MutableLiveData

/**
 * App-wide settings state kept in memory: whether the welcome guide was shown (also stored in
 * common_sp as "has_welcome_guide_showed_new").
 */
class AppSettingsState(val context: Context) {
    val welcomeGuideShown = MutableLiveData(
        context.getSharedPreferences("common_sp", 0).getBoolean("has_welcome_guide_showed_new", false)
    )
}
