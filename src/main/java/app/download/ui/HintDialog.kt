/*
 * Shows a transparent-styled dialog with a fixed sad-emoji image, an optional title and message,
 * and one button that closes it and then runs the optional callback. Title and message are kept in
 * fields so that bindViews can apply them again once the binding exists. A null or empty value
 * hides its text view.
 */
package app.download.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.ui.binding.TextTripleBinding
import app.ui.media.ResourceReleaser
import com.synerix.android.vidma.player.R

class HintDialog(context: Context, private val callback: (() -> Unit)?) :
    ResourceReleaser(context, R.style.TransparentDialog) {

    private var binding: TextTripleBinding? = null

    private var title: String? = null

    private var message: String? = null

    override fun createView(): View {
        val view = View.inflate(context, R.layout.dialog_msg_tip, null)
        binding = DataBindingUtil.bind(view)
        return view
    }

    override fun bindButtons() {
        binding?.text2?.setOnClickListener {
            dismiss()
            callback?.invoke()
        }
    }

    override fun bindViews() {
        findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_emoji_sad)

        setTitle(title)
        setMessage(message)
    }

    /**
     * If the binding is still null, only the field changes here, and bindViews shows the text
     * later.
     */
    fun setTitle(title: String?) {
        this.title = title
        binding?.text3?.text = title
        binding?.text3?.isVisible = !title.isNullOrEmpty()
    }

    fun setMessage(message: String?) {
        this.message = message
        binding?.text1?.text = message
        binding?.text1?.isVisible = !message.isNullOrEmpty()
    }
}
