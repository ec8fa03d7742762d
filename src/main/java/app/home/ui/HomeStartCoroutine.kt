/*
 * Picks the first home fragment from GlobalConfig.searchKeyword, defaulting to the video fragment,
 * and then queues ad loading for when the current thread's message queue goes idle.
 */
package app.home.ui

import android.os.Looper
import app.ads.AdLoadIdleHandler
import app.media2.GlobalConfig
import com.synerix.android.vidma.player.home.HomeActivity

suspend fun homeStart(activity: HomeActivity) {
    if (GlobalConfig.searchKeyword == "music") {
        activity.showAudioFragment()
    } else if (GlobalConfig.searchKeyword == "downloader") {
        activity.showOnlineFragment("", false)
    } else {
        activity.showVideoFragment(false)
    }
    Looper.myQueue().addIdleHandler(AdLoadIdleHandler(activity))
}
