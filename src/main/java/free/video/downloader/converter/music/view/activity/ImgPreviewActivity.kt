/*
 * Shows a single image full screen. onCreate reads the "path" string extra, loads it into the
 * photo view with Glide and a placeholder, and logs the path. onResume hides the navigation bar in
 * sticky immersive mode, and finish always sets result -1 before closing, including when the back
 * icon is tapped. onDestroy clears the pendingItems queue once, guarded by the released flag.
 */
package free.video.downloader.converter.music.view.activity

import android.os.Bundle
import android.view.View
import app.ui.binding.PhotoPreviewBindingBase
import com.bumptech.glide.Glide
import app.player.bridge.ActivityContext
import androidx.databinding.DataBindingUtil
import free.video.downloader.converter.music.R
import analytics.AnalyticsHolder
import java.util.LinkedList

class ImgPreviewActivity : ActivityContext() {
    @JvmField
    var binding: PhotoPreviewBindingBase? = null
    @JvmField
    var released = false
    @JvmField
    val pendingItems: LinkedList<Any?> = LinkedList<Any?>()


    @JvmField
    var imagePath: String? = null


    /**
     * Every exit through finish reports -1 (RESULT_OK) to the caller, whatever was shown.
     */
    override fun finish() {
        this.setResult(-1)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_img_preview)
        imagePath = this.getIntent()?.getStringExtra("path")

        // The top bar's back icon closes the preview.
        binding?.topBar?.dataBinding?.iconView?.setOnClickListener { finish() }

        AnalyticsHolder.eventBus.logLazily { "ImgPreviewTT:: onCreate: path: $imagePath" }

        // Loading is skipped only when the binding has no photoView; a missing extra still reaches
        // Glide as a null path.
        binding?.photoView?.let {
            Glide.with(this)
                .load(imagePath)
                .placeholder(R.mipmap.ah)
                .into(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // released keeps the cleanup from running again if onDestroy is reached a second time; it
        // is set after the block.
        if (!released) {
            val iterator = pendingItems.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                // Any queued item fails the type check for release.
                throw ClassCastException()
            }
            pendingItems.clear()
        }
        released = true
    }

    /**
     * Set on each resume, so the bars are hidden again whenever the activity returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        val window = this.getWindow()
        if (window != null) {
            val view = window.getDecorView()
            if (view != null) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        }
    }
}
