package app.video2

import android.view.View
import app.media2.GlobalConfig

/**
 * Toolbar clicks of [SubFoldVideoFragment]; kind 0 is the navigation (back) icon, 1 the view-mode
 * button (list/grid, which BucketObserver then applies), 2 the sort button.
 */
class MoveFileJob(private val fragment: SubFoldVideoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            1 -> GlobalConfig.toggleViewMode()
            else -> fragment.showSortDialog()
        }
    }
}
