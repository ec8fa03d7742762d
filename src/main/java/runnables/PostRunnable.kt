package runnables

import web.AdapterJsBridge

/**
 * Work the page script asks for, run on the web view's thread: kind 14 (the Instagram video urls
 * the script read have expired) reloads the page so the script reads fresh ones.
 */
class PostRunnable(val kind: Int, val bridge: AdapterJsBridge) : Runnable {
    override fun run() {
        when (kind) {
            14 -> bridge.webView.reload()
        }
    }
}
