package app.ixviren

import app.network2.FetchResult

/** The debug line of a link parse's result (code and message); kind 0 is the Facebook page parse. */
class LogMessageSupplier(private val result: FetchResult?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "FbParse:: result: code=${result?.code}, message=${result?.message}"
        else -> "result: code=${result?.code}, message=${result?.message}"
    }
}
