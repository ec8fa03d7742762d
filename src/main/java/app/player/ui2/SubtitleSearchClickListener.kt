package app.player.ui2

import android.view.View

/**
 * Clicks on the online subtitle search's views, chosen by kind: 0 the clear button empties the
 * search field, 1 a tap on the sheet's background closes the language list and the keyboard,
 * 2 the language label opens the language list.
 */
class SubtitleSearchClickListener(private val dialog: SubtitleSearchDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.binding.fdEditorView.setText("")
            1 -> {
                dialog.dismissLanguagePopup()
                dialog.hideKeyboard()
            }
            else -> dialog.showCustomLanguagePanel()
        }
    }
}
