package app.media2

import androidx.fragment.app.Fragment

/**
 * Base of the home tabs and their pages. HomeActivity adds each tab under its fragmentTag (so it
 * finds it again by that tag after recreation), switches tabs by hide/show, tells the tab shown
 * again through onVisibleChanged and the tab it leaves through onHide.
 */
abstract class BaseFragment : Fragment() {

    /**
     * The tag the fragment is added and looked up under, and the name it logs with.
     */
    open val fragmentTag: String
        get() = javaClass.simpleName

    /**
     * Called by the host when the tab is shown again (false) or the host resumes (true); the
     * value is passed on as the force flag of the tab's own refresh.
     */
    open fun onVisibleChanged(visible: Boolean) {
    }

    /**
     * Called by the host on the tab it leaves and when it pauses: the tab drops its keyboard.
     */
    open fun onHide() {
        hideKeyboard()
    }

    open fun hideKeyboard() {
    }

    /**
     * Called after the app's theme changed: a tab re-applies its themed colors and backgrounds
     * ([force]: even when its view is not shown). Tabs without themed parts keep this no-op.
     */
    open fun refreshTheme(force: Boolean) {
    }
}
