/*
 * Toggles editor controls from one TextWatcher whose behavior depends on kind. afterTextChanged
 * switches paste and clear buttons between shown and hidden and enables buttons or layouts, while
 * onTextChanged enables a save button only when two fields both hold text. beforeTextChanged does
 * nothing for any kind. Each call reads the target's views when it runs and keeps no state between
 * calls. The extension properties at the end give the search bar binding the paste and clear names
 * that kind 4 uses.
 */
package app.ui.callback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import app.analytics.EventTagLambda
import app.bookmark.ui.AddBookmarkDialog
import app.download4.OnlineFragment
import app.ui.binding.SearchBarBinding
import app.ui.view.ViewUtils
import app.video2.EditEntryDialog
import app.video2.tvSave
import app.bookmark.ui.tvSave
import app.download4.tvPaste
import app.download4.ivClear
import app.ui.callback.tvPaste
import app.ui.callback.ivClear
import free.video.downloader.converter.music.view.activity.etLink
import com.synerix.android.player.base.widget.FDEditorViewContainer
import com.bumptech.glide.AppUtils
import app.util3.AppHelpers
import free.video.downloader.converter.music.view.activity.LinkActivity

/**
 * kind picks the behavior and target holds the object that behavior casts and updates, so the two
 * must match or a ClassCastException is thrown on the first text change.
 */
class EditorTextWatcher(@JvmField val kind: Int, @JvmField val target: Any?) : TextWatcher {

    override fun afterTextChanged(text: Editable?) {
        when (kind) {
            0 -> {
                val activity = target as LinkActivity
                val binding = activity.binding
                if (binding != null) {
                    // A null binding, clear button or link field leaves the button as it is, and
                    // no exception is thrown.
                    val clearBtn = binding.ivClear
                    if (clearBtn != null) {
                        val hasContent = binding.etLink != null &&
                                binding.etLink.text != null &&
                                binding.etLink.text.length > 0
                        // INVISIBLE rather than GONE keeps the button's space in the layout when
                        // it is hidden.
                        clearBtn.visibility = if (hasContent) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
            1 -> { }
            2 -> {
                val length = text?.length ?: 0
                val isEmpty = length <= 0
                val fragment = target as OnlineFragment
                val layout = fragment.binding
                // Paste shows only while the text is empty and clear only while it has text, so
                // exactly one of them is visible.
                layout.tvPaste.visibility = if (isEmpty) View.VISIBLE else View.GONE
                layout.ivClear.visibility = if (isEmpty) View.GONE else View.VISIBLE
                // The URL is read from renameInput rather than from the edited text, and the event
                // is logged only when it is non-empty and differs from fragment.currentUrl.
                val url = layout.renameInput.text.toString()
                if (!TextUtils.isEmpty(url) && url != fragment.currentUrl) {
                    AppUtils.logEventWithBuilder("vp_4_6_link_dl_enter", EventTagLambda(25))
                }
                // Both controls are enabled only while the edited text is non-empty.
                layout.bottomLayout.isEnabled = !isEmpty
                layout.subtitleLabel.isEnabled = !isEmpty
            }
            3 -> {
                val dialog = target as EditEntryDialog
                // The visibility follows the subtitle box's own text, not the Editable passed in,
                // and a null text counts as empty.
                val content = (dialog.binding.subtitleBox.editText as EditText).text?.toString() ?: ""
                val isEmpty = content.isEmpty()
                val pasteVisibility = if (isEmpty) View.VISIBLE else View.GONE
                dialog.binding.subtitleBox.tvPaste.visibility = pasteVisibility
                val clearVisibility = if (isEmpty) View.GONE else View.VISIBLE
                dialog.binding.subtitleBox.ivClear.visibility = clearVisibility
            }
            4 -> {
                val length = text?.length ?: 0
                val isEmpty = !(length > 0)
                val barBinding = target as SearchBarBinding
                // tvPaste and ivClear here are the extension properties below, which map to the
                // bar's hint text and icon.
                barBinding.tvPaste.visibility = if (isEmpty) View.VISIBLE else View.GONE
                barBinding.ivClear.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }
            else -> {
                // The log line is written only when AppHelpers.isAtLeastTwo(4) returns true.
                if (AppHelpers.isAtLeastTwo(4)) {
                    Log.i("FDEditor", "method->afterTextChanged [s = $text]")
                }
                if (text != null && (text.toString() != null)) {
                    // The delete view is enabled only for non-empty text, and a null Editable
                    // leaves it unchanged.
                    val valid = !TextUtils.isEmpty(text.toString())
                    (target as FDEditorViewContainer).setDeleteViewEnabled(valid)
                }
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> { }
            1 -> { }
            2 -> { }
            3 -> { }
            4 -> { }
            else -> { }
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> { }
            1 -> {
                val binding = (target as AddBookmarkDialog).binding
                // Both fields are read directly rather than from the changed sequence, so save is
                // enabled only while both are non-empty. A null text counts as empty.
                val leftText = (binding.leftHolder.editText as EditText).text?.toString() ?: ""
                val rightText = (binding.rightHolder.editText as EditText).text?.toString() ?: ""
                val enabled = !TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)
                ViewUtils.setEnabledState(binding.tvSave, enabled)
            }
            2 -> { }
            3 -> {
                val binding = (target as EditEntryDialog).binding
                // This is the same rule as kind 1, applied to the edit dialog's title and subtitle
                // boxes.
                val leftText = (binding.titleBox.editText as EditText).text?.toString() ?: ""
                val rightText = (binding.subtitleBox.editText as EditText).text?.toString() ?: ""
                val enabled = !TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)
                ViewUtils.setEnabledState(binding.tvSave, enabled)
            }
            else -> { }
        }
    }

    private fun onFocusHook(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun onCompositionHook(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun onInsertHook(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun onRemoveHook(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun onReplaceHook(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun onAfterHook(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun onInputHook(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun onSelectionHook(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun onCommitChange(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun onPrepareChange(start: Int, before: Int, count: Int, text: CharSequence?) { }
    private fun clearEditableHook(text: Editable?) { }
}

/** The search bar's paste label (its hint text) and clear button (its icon). */
val SearchBarBinding.tvPaste: android.widget.TextView get() = hintText
val SearchBarBinding.ivClear: androidx.appcompat.widget.AppCompatImageView get() = iconView
