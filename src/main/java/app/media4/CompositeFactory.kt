package app.media4

import android.content.Context
import android.widget.LinearLayout
import app.settings.EntranceBundleWriter
import app.audio.ui.AnalyticsEventCallback
import app.audio.ui.StartPlaylistActivityAction
import app.tls.AppHelper
import app.ui.list.BaseItemAdapter
import com.bumptech.glide.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scopes.AppScopes
import state.PlayerState

/**
 * The app's own part of a class R8 merged with library roles (those are parked, not built, in
 * CompositeFactoryLibraryParts.kt): opening the music player, and the holder the audio and video
 * list adapters make for their ad slot (kind 12 and 21). kind is the only state kept.
 */
class CompositeFactory(val kind: Int) {
    companion object {
        @JvmStatic
        fun openMusicPlayer(
                context: Context,
                entrance: String,
                list: List<*>? = null,
                index: Int = 0,
                isAllList: Boolean = false
        ) {
            AppUtils.logEventWithBuilder("vp_5_music_click", EntranceBundleWriter(entrance, 18))
            // The opened flag is set before the library check, so it stays set even when the
            // player never launches.
            PlayerState.musicOpened.update(true)
            // The show event and the playlist screen happen only if the AV libraries load;
            // otherwise the call ends silently.
            if (AppHelper.loadAvLibraries(context)) {
                AppUtils.logEventWithBuilder(
                        "vp_5_1_musicplayer_show",
                        AnalyticsEventCallback(entrance, list, isAllList)
                )
                AppScopes.defaultScope.launch(Dispatchers.Main) {
                    StartPlaylistActivityAction.start(null, list, context, index)
                }
            }
        }
    }

    constructor(layout: LinearLayout, adapter: BaseItemAdapter<*>, kind: Int) : this(kind)
}
