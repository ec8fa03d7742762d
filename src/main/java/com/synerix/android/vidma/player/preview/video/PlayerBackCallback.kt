package com.synerix.android.vidma.player.preview.video

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back on the video player screens (VidmaVideoActivity, NetworkStreamActivity): an open dialog or
 * side panel closes first; otherwise the player closes.
 */
class PlayerBackCallback(private val activity: Activity) : OnBackPressedCallback(true) {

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
