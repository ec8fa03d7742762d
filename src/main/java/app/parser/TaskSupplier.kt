package app.parser

import com.synerix.android.ump.facebook.MediaSniffer
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Supplier whose output depends on kind. first and second are cast differently for each kind, so a
 * wrong pairing fails with ClassCastException only when invoke runs, not at construction.
 */
class TaskSupplier(val first: Any?, val kind: Int, val second: Any?) : Lambda<Any>(0), Function0<Any> {

    /**
     * Builds kind 2 with the URL first and the sniffer second, the order the kind 2 branch casts
     * them in.
     */
    constructor(sniffer: MediaSniffer, url: String) : this(url, 2, sniffer)

    override fun invoke(): Any = when (kind) {
        0 -> "InsParser:: requestReelPostInfo: mediaId: ${first as String}, url: ${second as String}"
        1 -> "InsParser:: waitDownloadTime: start: ${(first as Ref.LongRef).element}, end: ${(second as Ref.LongRef).element}"
        // Elapsed milliseconds are measured from the sniffer's startTime to the moment the message
        // is built, not to when the supplier was created.
        2 -> "onPageFinished: === ${System.currentTimeMillis() - (second as MediaSniffer).startTime}::::${first as String}"
        // Kinds 3 to 6 and the rest (fragment-ktx viewModels factory producers, DataStore's
        // produceFile) are library copies, kept in TaskSupplierLibraryParts and not built.
        else -> throw IllegalArgumentException("TaskSupplier kind $kind is not built")
    }

}
