package popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A focusable popup menu around [content], sized to its content; its views (such as the premium
 * entry) are found through contentView.
 */
open class MenuPopup(content: View) :
    PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
