package app.player.ui2

/**
 * A dialog's plain callback, chosen by kind. Kind 0 (the stream error dialog's dismiss in
 * MessageHandler) has nothing left to do: the confirm and cancel callbacks already acted.
 */
class DialogAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> Unit
        }
    }
}
