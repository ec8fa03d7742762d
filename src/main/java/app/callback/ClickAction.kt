package app.callback

/**
 * The cancel callback of the downloaded-video menu's dialogs: kind 8 cancels the rename dialog,
 * kind 9 the delete confirmation. The dialogs close themselves, so cancelling does nothing more.
 */
class ClickAction(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
