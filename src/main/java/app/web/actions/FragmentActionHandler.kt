/*
 * Two callbacks for a TutorialDialogFragment, chosen by kind. Kind 0 takes an Int and finishes the
 * host activity when the Int is 1. Any other kind fills a Bundle with the fragment's source and a
 * type.
 */
package app.web.actions

import android.os.Bundle
import app.download.ui.TutorialDialogFragment

class FragmentActionHandler(val fragment : TutorialDialogFragment, val kind : Int) : (Any?) -> Any? {

    override fun invoke(value : Any?) : Any? {
        when (kind) {
            0 -> {
                if (value as Int == 1) {
                    val activity = fragment.activity
                    if (activity != null) {
                        activity.finish()
                    }
                }
            }
            else -> {
                value as Bundle
                val fragment = this.fragment
                value.putString("entrance", fragment.source)
                val selectedTab = fragment.selectedTab
                // Only tab 1 maps to "link"; every other tab value, 0 included, maps to "website".
                value.putString("type", if (selectedTab == 1) "link" else "website")
            }
        }
        return Unit
    }

}
