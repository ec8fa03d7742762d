package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.player.ui2.SubtitleSearchDialog

/**
 * The search key of the online subtitle search's editor (kind 4, SubtitleSearchDialog) runs the
 * search as if its search button had not been tapped. The other search screens' editors use
 * [EditorActionListener]. Other editor actions keep the default handling.
 */
class SearchEditorActionListener(private val kind: Int, private val target: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        (target as SubtitleSearchDialog).searchSubtitles(false)
        return true
    }
}
