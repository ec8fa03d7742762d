package event

/**
 * An event posted through a LiveData that must be acted on once only: the observer that handles
 * it sets [hasBeenHandled], and a redelivery (after a configuration change) is then skipped.
 */
open class ConsumableEvent(val content: Any? = null) {
    var hasBeenHandled: Boolean = false
}
