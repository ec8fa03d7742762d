package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.download4.OnlineFragment

/**
 * The search key of a search field. Kind 2: the Online tab's search box, whose text goes to
 * OnlineFragment.search (an empty text only closes the keyboard there). The search, go and done
 * actions and the Enter key count; other actions are left to the field.
 */
class SearchActionListener(@JvmField val kind: Int, @JvmField val target: Any?) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isSearch = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (!isSearch) return false
        when (kind) {
            2 -> (target as OnlineFragment).search(view.text?.toString()?.trim() ?: "")
            else -> return false
        }
        return true
    }
}
