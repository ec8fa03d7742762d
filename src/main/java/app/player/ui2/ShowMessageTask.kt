/*
 * Shows the hide_sound string resource through the activity's seek overlay helper, passing an
 * empty second text.
 */
package app.player.ui2

import com.synerix.android.vidma.player.R
import com.synerix.android.vidma.player.preview.video.NetworkStreamActivity

class ShowMessageTask(
    private val activity: NetworkStreamActivity
) {
    fun invokeSuspend() {
        val msg = activity.getString(R.string.hide_sound)
        NetworkStreamActivity.showSeekOverlay(activity, msg, "")
    }
}
