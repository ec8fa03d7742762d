package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The search key of a search screen's editor runs its search: kind 0 the local media search
 * (app.search.SearchFragment), kind 1 the audio library search. Other editor actions keep the
 * default handling.
 */
class EditorActionListener(private val kind: Int, private val target: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        when (kind) {
            0 -> (target as SearchFragment).submitSearch()
            else -> (target as app.library.ui.SearchFragment).updateSearch()
        }
        return true
    }
}
