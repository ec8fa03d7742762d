package app.callback

import app.listener.CheckResultListener

/**
 * Passes a check's Boolean result on to [listener]. [kind] tells the two callers apart
 * (0: the web main screen, 1: any FragmentActivity); both forward the result unchanged.
 */
class BooleanCallback(val listener: CheckResultListener, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        listener.onCheckResult(result)
    }
}
