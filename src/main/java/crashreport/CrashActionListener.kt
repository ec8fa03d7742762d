/*
 * Handles the crash report screen's button clicks, picking one of three actions from the integer
 * given at construction. Action 0 deletes the crash_record entry under the app's files directory,
 * finishes the tracked activities that are still live and ends the process. Action 1 wipes the
 * caches, databases, shared prefs and files, shows a toast and posts a DispatchRunnable two
 * seconds later. Any other value opens the app's store page, trying the store app first and a web
 * link second.
 */
package crashreport

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import app.tasks.DispatchRunnable
import com.synerix.android.crash.CrashReportActivity
import java.io.File
import kotlin.system.exitProcess

class CrashActionListener(
    private val activity: CrashReportActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Built by concatenation with a fixed name, so this is a path string under
                // filesDir whether or not the entry exists; deleteFile returns at once when it is
                // missing.
                val path = activity.filesDir.absolutePath + File.separator + "crash_record"
                if (!TextUtils.isEmpty(path)) {
                    deleteFile(File(path), 0)
                }
                Log.d("CrashHandler", "exit: ")
                // Activities already finishing or destroyed are skipped, so finish() is called
                // only on live ones.
                for (openActivity in CrashHandler.activities) {
                    if (!openActivity.isFinishing && !openActivity.isDestroyed) {
                        openActivity.finish()
                    }
                }
                // exitProcess(0) follows as a second way to end the process.
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(0)
            }
            1 -> {
                activity.cacheDir?.deleteRecursively()
                if (Environment.getExternalStorageState() == "mounted") {
                    activity.externalCacheDir?.deleteRecursively()
                }
                // These two directories are addressed by a literal path built from the package
                // name rather than through a Context getter.
                File("/data/data/" + activity.packageName + "/databases").deleteRecursively()
                File("/data/data/" + activity.packageName + "/shared_prefs").deleteRecursively()
                activity.filesDir?.deleteRecursively()
                // The message text comes from a resource id given as a raw number.
                Toast.makeText(activity, activity.resources.getString(2132017281), Toast.LENGTH_LONG).show()
                // Posted to the main looper with a 2000 ms delay, so it runs after the toast has
                // appeared.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(9, activity), 2000L)
            }
            else -> {
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse("market://details?id=" + activity.packageName)
                    intent.setPackage("com.android.vending")
                    // Each intent is started only if some activity resolves it; with neither
                    // available, nothing opens.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    } else {
                        val webIntent = Intent("android.intent.action.VIEW")
                        webIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                        if (webIntent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(webIntent)
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                    Log.e("CrashReportActivity", "GoogleMarket Intent not found")
                }
            }
        }
    }

    // Deletes a file or directory tree; entries nested below the third level are handed to ActivityUtils.
    private fun deleteFile(file: File, depth: Int) {
        // Depth starts at 0 on the root; directories at depths 0 to 2 recurse, and at depth 3 the
        // children are removed with deleteRecursively, e.g. root/a/b/c/d: c sits at depth 3, so d
        // goes by deleteRecursively.
        if (!file.exists()) return
        if (file.isFile) {
            file.delete()
        } else if (file.isDirectory) {
            file.listFiles()?.forEach { child ->
                if (depth < 3) deleteFile(child, depth + 1) else child.deleteRecursively()
            }
            // Runs after the children are gone, because delete() on a directory that still has
            // entries fails.
            file.delete()
        }
    }
}
