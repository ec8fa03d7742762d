package app.task

import android.content.Context
import android.widget.Toast
import com.synerix.android.vidma.player.R

/**
 * A short notice posted on the UI thread: kind 4 tells the user a browser download started.
 */
class ContextRunnable(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> Toast.makeText(context, R.string.vidma_toast_downloading, Toast.LENGTH_SHORT).show()
        }
    }
}
