/*
 * Builds a log message from the sniffer's web view: mode 0 gives the init text, any other mode the
 * parseHD text.
 */
package com.synerix.android.ump.facebook

class FbWebViewLogSupplier(val parser: MediaSniffer, val mode: Int)
    : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> "${parser.webView}FbParseTT:: init: mWebView: "
            else -> "${parser.webView}FbParseTT:: parseHD: mWebView: "
        }
    }
}
