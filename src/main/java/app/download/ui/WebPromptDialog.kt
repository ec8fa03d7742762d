package app.download.ui

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.synerix.android.vidma.player.App
import app.tasks.DispatchRunnable
import app.ui.click.ClickListener
import app.ui.media.ResourceReleaser
import app.ui.prompt.PromptCallback
import com.synerix.android.vidma.player.R
import free.video.downloader.converter.music.main.WebMainActivity

class WebPromptDialog(
    val activity: WebMainActivity,
    val listener: PromptCallback,
) :
    ResourceReleaser(
        activity, R.style.AlertDialog_AppCompat_Light_NoActionBar
    ) {

    override fun createView(): View = View.inflate(context, R.layout.dialog_web, null)

    override fun bindViews() {

    }

    override fun bindButtons() {
        findViewById<TextView>(R.id.try_now).setOnClickListener(ClickListener(15, this))
        // Hides itself after 5 seconds. If mainHandler is null, there is no auto-hide.
        App.instance?.mainHandler?.postDelayed(hideRunnable, 5_000L)
    }

    override fun dismiss() {
        super.dismiss()
        // Drops the pending hide so it doesn't run after a manual dismiss.
        App.instance?.mainHandler?.removeCallbacks(hideRunnable)
    }

    override fun onStart() {
        super.onStart()
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes?.apply {
            val offset = 54f
            // Lifts the dialog 54 dp above the bottom, rounded to pixels: density 2.0 gives 108
            // px.
            y = (offset * activity.resources.displayMetrics.density + 0.5f).toInt()
        }
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

    val hideRunnable = DispatchRunnable(18, this)
}
