package app.download.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsHolder
import app.ui.binding.FourTextBindingBase2
import app.ui.click.ClickListener
import app.ui.media.ResourceReleaser
import app.util.AnalyticsLogger
import app.web.parent.DownloadStartAction
import com.synerix.android.vidma.player.R

/**
 * Prompt shown before a download starts. Title, message and footer may be set before the view
 * exists; setupViews applies them once the binding is there.
 */
class DownloadPromptDialog(
    @JvmField val context: Context,
    val site: String,
    val callback: DownloadStartAction?
) :
    ResourceReleaser(context, 2132083008) {
    var binding: FourTextBindingBase2? = null

    var title: String? = null
    var message: String? = null
    var footer: String? = null

    override fun createView(): View {
        val view = View.inflate(getContext(), R.layout.dialog_download_tip, null)
        binding = DataBindingUtil.bind(view)
        return view
    }

    override fun bindViews() {
        binding?.textView4?.setOnClickListener(ClickListener(14, this))
    }

    override fun bindButtons() {
        findViewById<ImageView>(R.id.image).setImageResource(R.drawable.download_tutorial_banner_bg)
        // Shows any text that was set earlier, while binding was still null and the text views
        // could not be updated.
        updateContent(title, message, footer)
    }

    fun updateContent(
        header: String?, message: String?, footer: String?
    ) {
        AnalyticsHolder.eventBus.logLazily { "DownloadPromptDialog updateContent: header=$header, message=$message, footer=$footer" }
        // Stored before touching the views so that a later setupViews can show the same text.
        title = header
        this.message = message
        this.footer = footer

        binding?.textView1?.text = header
        // Null or empty text hides the line instead of leaving a blank gap; the same rule holds
        // for the other two lines.
        binding?.textView1?.isVisible = !header.isNullOrEmpty()

        binding?.textView3?.text = message
        binding?.textView3?.isVisible = !message.isNullOrEmpty()

        binding?.textView2?.text = footer
        binding?.textView2?.isVisible = !footer.isNullOrEmpty()
    }

    override fun show() {
        super.show()
        // Logged after super.show() on every show call, tagged with the site this dialog was built
        // for.
        AnalyticsLogger.logEvent(context, "normal_download_show", Bundle().apply { putString("site", site) })
    }

    /** Shows the file to download: its name with [extension] as the title, its [size] as message. */
    fun setFileInfo(name: String?, extension: String?, size: String?) {
        updateContent((name ?: "") + (extension ?: ""), size, footer)
    }

    /** Closes the prompt if it shows; a failure (activity gone) is only printed. */
    fun dismissSafely() {
        try {
            if (isShowing) dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The browser tab is closed: the prompt goes with it. */
    fun release() = dismissSafely()
}
