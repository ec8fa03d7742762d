package app.video2

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.prineren.ViewUtilsBase
import app.ui.binding.SearchBarBinding
import app.util.ClipboardUtils
import com.synerix.android.vidma.player.R

/**
 * Handles the URL input bar's two buttons. Type 0 pastes clipboard text into the input field; any
 * other type opens the typed URL as a network stream.
 */
class UrlInputClickListener(
    private val fragment: NetworkStreamFragment,
    private val binding: SearchBarBinding,
    private val type:Int
) :View.OnClickListener{

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val url = ClipboardUtils.getClipboardText(view.context)
                if (!url.isNullOrEmpty()) {
                    binding.inputField.setText(url)
                } else {
                    Toast.makeText(binding.root.context, R.string.text_url_empty, Toast.LENGTH_SHORT).show()
                }
                // Runs whether or not the paste succeeded.
                fragment.hideKeyboard()
            }
            else -> {
                fragment.hideKeyboard()
                val url = binding.inputField.text.toString()
                // An empty field shows a toast and stops; the text is not otherwise checked before
                // it is opened.
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(binding.root.context, R.string.no_valid_url, Toast.LENGTH_SHORT).show()
                    return
                }
                app.prineren.NetworkStreamOpener.openNetworkStream(binding.root.context, url, true)
            }
        }

    }
}
