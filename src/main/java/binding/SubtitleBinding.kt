package binding

import android.view.View
import android.widget.TextView
import app.ui.binding.AbstractProgressBinding

/**
 * The subtitle panel's binding (layout dialog_video_subtitle), shown by the player's subtitle
 * dialog and side panel: its views under the names the subtitle code gives them.
 */
typealias SubtitleBinding = AbstractProgressBinding

/** The selected track's name, with the drop-down arrow that opens the track list. */
val SubtitleBinding.tvSubtitle: TextView get() = label1View

/** The subtitle sync offset, e.g. "0.5s", and the buttons that move it by 0.1 s. */
val SubtitleBinding.tvOffset: TextView get() = remark1View
val SubtitleBinding.btnMinus: View get() = defaultIconView
val SubtitleBinding.btnPlus: View get() = dragIcon

/** The button that opens the online subtitle search. */
val SubtitleBinding.btnCc: View get() = label2View

/** The panel's info bar (hidden in the compact side panel), its background and the offset row. */
val SubtitleBinding.infoBar: View get() = contentDivider
val SubtitleBinding.container: View get() = listContent
val SubtitleBinding.labelRow: View get() = layoutRoot
