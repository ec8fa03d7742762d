package app.notice

/**
 * Adapts an action to a dialog button: pressing the button runs [action]. [kind] is the caller's
 * action code.
 */
class ActionAdapter(val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
