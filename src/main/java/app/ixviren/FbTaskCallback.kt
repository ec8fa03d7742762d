/*
 * Result callback with two modes, chosen by the constructor. Each constructor stores its arguments
 * in the same untyped fields, and invoke casts them back per mode. Mode 0 forwards a link's parse
 * result to the detector's bridge, or on failure passes the link to requestParserTube. Mode 1
 * stores HD items in a shared ref, clears a flag and logs an event for non-empty items. It then
 * starts HdVideoTask on the IO dispatcher and posts the ref value and flag to the UI.
 */
package app.ixviren

import app.util.AnalyticsLogger
import android.os.Bundle
import callback.ParseCallback
import free.video.downloader.converter.music.brasatro.ui.FBVideo
import hdlog.HdResultLogSupplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.Logs
import app.facebook.FacebookJsBridge as FbLoginHolder
import login.HdVideoTask
import parse.ParseInfo
import java.io.Serializable
import kotlin.jvm.internal.Ref

class FbTaskCallback : Function2<Boolean, List<ParseInfo>?, Unit> {
    /**
     * 0 selects the link branch and 1 selects the HD branch.
     */
    private val type: Int
    /**
     * What this and the next three fields hold depends on the constructor, so each branch casts
     * them to its own types.
     */
    private val callback: Any?
    private val item: Any?
    private val extra: Serializable?
    private val handler: Any?

    constructor(
        holder: LinkDetector,
        item: String,
        extraFileNamePart: String?,
        callback: ParseCallback
    ) : super() {
        this.type = 0
        this.callback = holder
        this.item = item
        this.extra = extraFileNamePart
        this.handler = callback
    }

    constructor(
        flagRef: Ref.BooleanRef,
        activity: FbLoginHolder,
        holder: Ref.ObjectRef<List<ParseInfo>?>,
        item: FBVideo
    ) : super() {
        this.type = 1
        this.callback = flagRef
        this.item = activity
        this.extra = holder
        this.handler = item
    }

    override fun invoke(successful: Boolean, items: List<ParseInfo>?) {
        when(type) {
            0 -> {
                val item = item as String
                val linkSource = LinkSource.LINK
                val holder = callback as LinkDetector
                val extraFileNamePart = extra as String?

                if (successful) {
                    // This value is true only for a non-null, non-empty list. It fills the
                    // parsedSuccessfully slot of notifyResult, while false fills the popup slot.
                    // For example, a success with an empty list reports false.
                    var parsedFromPopup = false
                    if (items != null) {
                        if (items.isNotEmpty()) parsedFromPopup = true
                    }
                    holder.bridge.notifyResult(
                        item,
                        parsedFromPopup,
                        false,
                        linkSource,
                        items,
                        extraFileNamePart
                    )
                } else {
                    // A null extra part is passed as an empty string.
                    holder.requestParserTube(item, extraFileNamePart ?: "", handler as ParseCallback)
                }
            }

            else -> {
                val targetValue = extra as Ref.ObjectRef<List<ParseInfo>?>
                // Null items leave the earlier ref value in place.
                if (items != null) {
                    targetValue.element = items
                }
                Logs.logger.logLazily(HdResultLogSupplier(1, items, successful))
                val flagRef = callback as Ref.BooleanRef
                // The flag is cleared before postDataOnUi reads it below.
                flagRef.element = false
                val loginHolder = item as FbLoginHolder
                if (items != null) {
                    if (items.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("isLink", (handler as FBVideo).queryUrl)
                        AnalyticsLogger.logEvent(
                            loginHolder.activity,
                            "downloader_fbd_web_detect_hd_success",
                            bundle
                        )
                    }
                    // invoke does not wait for HdVideoTask, so the post below goes out with
                    // whatever the ref holds at that moment.
                    GlobalScope.launch(Dispatchers.IO) {
                        HdVideoTask(
                            items,
                            loginHolder,
                            targetValue,
                            flagRef
                        ).run()
                    }
                }
                loginHolder.helper.postDataOnUi(
                    targetValue.element,
                    flagRef.element
                )

            }
        }
    }

}
