package app.ui.prompt

/**
 * What the browser's "try now" prompt (WebPromptDialog) reports when its button is tapped.
 */
fun interface PromptCallback {
    fun onTryNow()
}
