/*
 * Packs the arguments of one of two log messages into a function that is evaluated later. The
 * constructor decides which message: the Ref-based one sets kind 0 and stores the counter and flag
 * in the referenceUri and baseUri fields, and the string one sets kind 1.
 */
package app.download2

import com.synerix.android.downloader.NovaDownloader

class InterceptAction : Function0<Any?> {
    private val kind: Int
    private val referenceUri: Any?
    private val code: Int
    private val baseUri: Any?

    constructor(counter: kotlin.jvm.internal.Ref.IntRef, code: Int, flag: kotlin.jvm.internal.Ref.BooleanRef) {
        this.kind = 0
        this.referenceUri = counter
        this.code = code
        this.baseUri = flag
    }

    constructor(code: Int, referenceUri: String?, baseUri: String?) {
        this.kind = 1
        this.code = code
        this.referenceUri = referenceUri
        this.baseUri = baseUri
    }

    override fun invoke(): Any? {
        if (kind == 0) {
            // These casts rely on the first constructor, the only one that sets kind 0.
            return NovaDownloader.describeWaitStatus(
                referenceUri as kotlin.jvm.internal.Ref.IntRef,
                code,
                baseUri as kotlin.jvm.internal.Ref.BooleanRef
            )
        }
        return "NovaDownloadTT:: httpDirectIntercept: code: $code, referenceUri: $referenceUri, baseUri: $baseUri"
    }
}
