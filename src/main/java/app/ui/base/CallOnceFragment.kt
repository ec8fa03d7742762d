/*
 * Fragment base whose notified flag makes sure onFinished runs only once. Both triggering
 * callbacks are final, so subclasses cannot bypass that check.
 */
package app.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment

open class CallOnceFragment : Fragment() {

    /**
     * Set by whichever callback runs first and never reset on this instance.
     */
    var notified = false

    // Runs once, on whichever of onDestroy or onSaveInstanceState comes first.
    open fun onFinished() {

    }

    final override fun onDestroy() {
        super.onDestroy()
        if (!notified) {
            onFinished()
        }
        // Set after the hook runs, so the later callback sees true and skips it.
        notified = true
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!notified) {
            onFinished()
        }
        notified = true
    }

}
