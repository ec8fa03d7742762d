package app.analytics

import app.compat.bridge.ComponentHolder

/**
 * A job of the browser screen's view model (kind 2), run when the screen is made. The decompiled
 * tree keeps only its call (WebMainActivity), not its body; it logs the start.
 */
class SelectionObserver(val kind: Int) {
    suspend fun run() {
        ComponentHolder.logLazily { "SelectionObserver:: start: kind $kind" }
    }
}
