package homeui

import app.home.ui.HomeCallback
import com.synerix.android.vidma.player.home.HomeActivity
import exit.AppExitHandler

/**
 * Leaves the app once the user confirms the exit dialog.
 */
class HomeExitListener(private val activity: HomeActivity, private val kind: Int) : HomeCallback {
    override fun onExitConfirmed() {
        AppExitHandler.beforeExit()
        activity.finish()
    }
}
