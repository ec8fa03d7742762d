/*
 * Casts the untyped arguments to their concrete types and posts a LinkDetectTask carrying them to
 * the host's UI thread.
 */
package app.ixviren

import parse.ParseInfo

class FbResultNotifier(private val host: LinkDetector) {
    fun notifyResult(
        url: Any?,
        parsedSuccessfully: Boolean?,
        parsedFromPopup: Boolean?,
        linkSource: Any?,
        items: Any?,
        extraFileNamePart: Any?
    ) {
        // These casts throw if url, either flag or linkSource is null or of another type. items
        // and extraFileNamePart may be null.
        val url = url as String

        val parsedSuccessfully = parsedSuccessfully as Boolean
        val parsedFromPopup = parsedFromPopup as Boolean
        val linkSource = linkSource as LinkSource
        val items = items as List<ParseInfo>?
        val extraFileNamePart = extraFileNamePart as String?
        host.fragmentManager.runOnUiThread(
            LinkDetectTask(
                host,
                parsedSuccessfully,
                items,
                url,
                linkSource,
                extraFileNamePart,
                parsedFromPopup
            )
        )
    }
}
