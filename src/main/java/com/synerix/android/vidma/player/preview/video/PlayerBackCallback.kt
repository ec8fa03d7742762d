package com.synerix.android.vidma.player.preview.video

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back on the video player screens (VidmaVideoActivity, NetworkStreamActivity): an open dialog or
 * side panel closes first; otherwise the player closes.
 */
class PlayerBackCallback(private val activity: Activity) : OnBackPressedCallback(true) {

    /** [kind] is the screen's number in the shared callback numbering (5 video, 4 stream). */
    constructor(activity: Activity, kind: Int) : this(activity)

    override fun handleOnBackPressed() {
        val dismissed = when (activity) {
            is VidmaVideoActivity -> activity.dismissDialogs()
            is NetworkStreamActivity -> activity.dismissDialogs()
            else -> false
        }
        if (!dismissed) {
            activity.finish()
        }
    }
}
