package app.common

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

/** [fileName] without its extension ("clip.mp4" gives "clip"); null gives "". */
fun getFileNameNoExtension(fileName: String?): String {
    if (fileName.isNullOrEmpty()) return ""
    val name = fileName.substringAfterLast('/')
    val dot = name.lastIndexOf('.')
    return if (dot > 0) name.substring(0, dot) else name
}

/** Shows [dialog] unless its activity is finishing or gone; a failure to show is only printed. */
fun showDialogSafely(dialog: Dialog) {
    var context = dialog.context
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    val activity = context as? Activity
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
    try {
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
