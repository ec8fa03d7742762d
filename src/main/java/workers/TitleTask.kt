package workers

import android.content.Context
import app.task.BrowserHistory

/**
 * Writes a visited page's title into the browser history (kind 8).
 */
class TitleTask(val context: Context, val url: String?, val title: String?, val kind: Int) : Runnable {
    override fun run() {
        BrowserHistory.record(context, url, title, null)
    }
}
