/*
 * Turns the result of a storage-access request into the next step for a media sheet. On a granted
 * AccessResult it opens the downloaded task in the given activity; otherwise it returns the item
 * and the sheet's list to the sheet's listener. Either way the sheet is then dismissed.
 */
package app.download.ui

import android.app.Activity
import analytics.AnalyticsHolder
import app.tls.DownloadedTaskOpener as AppHelper
import com.synerix.android.downloader.db.task.NovaTask
import parse.ParseInfo
import app.access.AccessResult

// Callback shared by several call sites; [kind] picks which one it serves.
class ParserCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    /**
     * Kind 0 expects a MediaSelectDialog in first, while kind 1 accepts any BaseBottomSheetDialog.
     * Any other kind does nothing.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val storageInfo = result as AccessResult?
                val dialog = first as MediaSelectDialog
                // A null result counts the same as access not granted.
                if (storageInfo != null && storageInfo.granted) {
                    AppHelper.openDownloadedTask(third as Activity, fourth as NovaTask)
                    dialog.dismissSafely()
                } else {
                    dialog.listener?.bindItems(second as ParseInfo, dialog.dataList)
                    dialog.dismissSafely()
                }
            }

            1 -> {
                val storageInfo = result as AccessResult?
                val dialog = first as BaseBottomSheetDialog
                if (storageInfo != null && storageInfo.granted) {
                    AppHelper.openDownloadedTask(third as Activity, fourth as NovaTask)
                    dialog.dismissSafely()
                } else {
                    dialog.listener?.bindItems(second as ParseInfo, dialog.dataList)
                    dialog.dismissSafely()
                }
            }
        }
    }
}
