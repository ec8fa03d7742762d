package app.tasks

import android.content.Context
import android.util.Log

/**
 * Background work that needs only a Context, run on an executor. Kind 3 clears the browser
 * history table (web_history); the screen has already emptied its in-memory list.
 */
class ContextRunnable(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> try {
                core.AppHolder.getDatabase(context).openHelper.writableDatabase.execSQL("DELETE FROM web_history")
            } catch (e: Exception) {
                Log.w("ContextRunnable", "history not cleared: $e")
            }
            else -> Log.w("ContextRunnable", "no work for kind $kind")
        }
    }
}
