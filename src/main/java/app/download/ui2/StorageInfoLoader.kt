/*
 * Reads used and total space on the data partition and rounds them to GB. It then posts the free
 * space together with the formatted length into the view model's storage text.
 */
package app.download.ui2

import android.os.Environment
import android.os.StatFs
import free.video.downloader.converter.music.R
import free.video.downloader.converter.music.downloading.DownloadingActivity
import analytics.AnalyticsHolder
import app.util.FormatUtils

class StorageInfoLoader(private val length: Long, private val activity: DownloadingActivity) {
    suspend fun load() {
        var dataRoot = Environment.getDataDirectory()
        val statFs = StatFs(dataRoot.path)
        val used = statFs.totalBytes - statFs.availableBytes
        // Despite the names, these values are in MiB.
        val usedSizeBytes = used / 1024 / 1024
        val totalSizeBytes = statFs.totalBytes / 1024 / 1024
        val progress = if (totalSizeBytes == 0L) {
            0
        } else {
            (usedSizeBytes * 1f / totalSizeBytes * 100).toInt()
        }
        // Integer division cuts the value to two decimals. For example, 51200 MiB used gives 50.0.
        val size = usedSizeBytes * 100 / 1024 / 100f
        val totalSize = totalSizeBytes * 10 / 1024 / 10f
        val capacityText = "$size/${totalSize}GB"
        AnalyticsHolder.eventBus.logLazily(
            { "StorageInfoLoader: used=$usedSizeBytes total=$totalSizeBytes $capacityText progress=$progress" }
        )
        val availableSize =
            (totalSizeBytes - usedSizeBytes) * 10 / 1024 / 10f
        val length1 = FormatUtils.formatSize(length, "%.2f")
        // postValue lets this run off the main thread.
        activity.binding.viewModel?.storageText?.postValue(
                    String.format(
                        activity.getString(R.string.download_view_vip_banner),
                        length1,
                        "${availableSize}GB"
                    )
                )
    }

}
