/*
 * Captures the arguments of a WebView download start and turns them into one multi-line log
 * message on request.
 */
package app.web.parent;

import kotlin.jvm.functions.Function0;

public final class DownloadStartLogLambda implements Function0<Object> {
    public final String url, userAgent, contentDisposition, mimeType;

    public final long contentLength;

    public DownloadStartLogLambda(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }

    @Override
    public final Object invoke() {
        // The text is assembled on each invoke, not in the constructor. Null strings appear as
        // null, and contentLength appears as its decimal value.
        return "WebParentTag::WebView:: initBaseView: onDownloadStart :\n" + "url : " + url + " \n" + "userAgent : " + userAgent + " \n" + "contentDisposition : " + contentDisposition + " \n" + "mimetype : " + mimeType + " \n" + "contentLength : " + contentLength;
    }
}
