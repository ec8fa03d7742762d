package app.library.ui

import android.view.View

/**
 * Callbacks for SearchFragment picked by action: 0 takes an Int play mode and updates the loop
 * icon, 1 hides the keyboard and then triggers a back press, and any other action runs the search.
 */
class SearchActions(
    private val owner: SearchFragment,
    private val action: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (action) {
            0 -> {
                val mode = p1 as Int
                owner.binding.listControlLayout.updateLoopIcon(mode)
                return Unit
            }
            1 -> {
                // The cast only checks that the argument is a View, and any other type throws.
                p1 as View
                val ctx = owner.context
                if (ctx != null) {
                    hideKeyBoard(owner.binding.fdEditorView, ctx)
                }
                // The back press is dispatched even when no context was there to hide the
                // keyboard.
                owner.activity?.onBackPressedDispatcher?.onBackPressed()
                return Unit
            }
            else -> {
                p1 as View
                owner.updateSearch()
                return Unit
            }
        }
    }
}
