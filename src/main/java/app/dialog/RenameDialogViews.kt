package app.dialog

import android.widget.EditText
import android.widget.TextView
import app.ui.binding.SearchBarBinding2
import com.synerix.android.vidma.player.R

// The rename dialog's views (layout dialog_rename), which its binding class does not keep:
// the name field, the cancel button and the confirm button.

/** The name being edited. */
val SearchBarBinding2.fdEditorView: EditText
    get() = root.findViewById(R.id.dialog_rename_edit_text1)

/** Cancel. */
val SearchBarBinding2.titleText: TextView
    get() = root.findViewById(R.id.first_action)

/** Confirm. */
val SearchBarBinding2.subtitleText: TextView
    get() = root.findViewById(R.id.text_view)

/** The name field, as the focus-on-show listener calls it. */
val SearchBarBinding2.input: EditText
    get() = fdEditorView
