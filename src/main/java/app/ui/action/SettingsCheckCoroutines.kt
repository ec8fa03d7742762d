package app.ui.action

import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The settings checks as launch blocks, for callers that start them in a lifecycle scope:
 * `lifecycleScope.launch(block = ScanSettingCheck(activity, "video", false))`.
 */
class ScanSettingCheck(
    private val activity: FragmentActivity,
    private val mediaType: String,
    private val forceShow: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers use; the trailing continuation slot is unused. */
    constructor(activity: FragmentActivity, mediaType: String, forceShow: Boolean, unused: Any?) :
        this(activity, mediaType, forceShow)

    override suspend fun invoke(scope: CoroutineScope) {
        scanSettingCheck(activity, mediaType, forceShow)
    }
}

class DownloadSettingsCheck(
    private val activity: FragmentActivity,
    private val mediaType: String,
    private val forceShow: Boolean,
    private val onResult: (Boolean, Preferences) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /** The form the feedback prompt is started with; the trailing continuation slot is unused. */
    constructor(activity: FragmentActivity, mediaType: String, forceShow: Boolean, onResult: (Boolean, Preferences) -> Unit, unused: Any?) :
        this(activity, mediaType, forceShow, onResult)

    override suspend fun invoke(scope: CoroutineScope) {
        downloadSettingsCheck(activity, mediaType, forceShow, onResult)
    }
}
