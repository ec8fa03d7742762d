package feedback

import androidx.lifecycle.MutableLiveData

/**
 * Outcome of the last feedback form: true once an upload was started from it, false when it was
 * left or had nothing to send.
 */
object FeedbackStore {
    @JvmField
    val submitState = MutableLiveData<Boolean>()
}
