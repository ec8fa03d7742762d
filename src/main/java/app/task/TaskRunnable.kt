package app.task

import android.content.Context
import android.graphics.Bitmap

/**
 * Writes a visited page's icon into the browser history (kind 1), then hands the icon's path to
 * [onIconSaved] (which shows it on the tab).
 */
class TaskRunnable(
    val context: Context,
    val url: String?,
    val icon: Bitmap?,
    val title: String?,
    val onIconSaved: ((Any?) -> Unit)?,
    val kind: Int
) : Runnable {
    override fun run() {
        val pageUrl = url ?: return
        val path = BrowserHistory.saveIcon(context, pageUrl, icon)
        BrowserHistory.record(context, pageUrl, title, path)
        if (path != null) onIconSaved?.invoke(path)
    }
}
