/*
 * Connects the download library's TS merge step to the downloader by passing the stream entity and
 * segment paths, together with this parse info, to mergeTsFile.
 */
package app.download2

import com.arialyy.aria.core.download.M3U8Entity
import com.arialyy.aria.core.processor.ITsMergeHandler
import com.synerix.android.downloader.NovaDownloader
import parse.ParseInfo

class TsMergeDelegate(private val task: ParseInfo) : ITsMergeHandler {

    override fun merge(m3u8Entity: M3U8Entity?, tsPaths: List<String>?): Boolean {
        return NovaDownloader.mergeTsFile(task, m3u8Entity, tsPaths!!)
    }
}
