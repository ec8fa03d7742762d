/*
 * Produces a log message for one string value on demand, choosing one of thirty fixed prefixes by
 * kind and appending the value. The concatenation happens inside invoke(), so no text exists until
 * the supplier is asked for it. It matches the boolean-based supplier in this package, but takes a
 * string.
 */
package app.ui.callback;

public final class LogMessageSupplier implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the prefix. Values 0 to 28 have their own cases, and every other value uses the
     * server-parsing prefix.
     */
    public final int kind;
    /**
     * Appended verbatim. A null value appears as the text "null", because Java string
     * concatenation converts null that way.
     */
    public final String value;

    /**
     * Value comes before kind in the parameter list.
     */
    public LogMessageSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Example: kind 11 with value "abc" returns "WebParentTag:: loadUrl: abc".
        String value = this.value;
        switch (this.kind) {
            case 0:
                return "ImgPreviewTT:: start: uri: " + value;
            case 1:
                return "init host: " + value;
            case 2:
                return "shouldOverrideUrlLoading: url: " + value;
            case 3:
                return "WebParentTag::WebView:: setStartParse: adapterUniteCallback callback: " + value;
            case 4:
                return "WebParentTag:: userChangePage: url: " + value;
            case 5:
                return "WebParentTag:: dealJsData: receive js resultJson: " + value;
            case 6:
                return "WebParentTag:: displayLoadingData: " + value;
            case 7:
                return "WebParentTag:: parseFbHD: videoId: " + value;
            case 8:
                return "WebParentTag:: startDetectWebsite: fromType: " + value;
            case 9:
                return "WebParentTag:: userChangePage: close url is: " + value;
            case 10:
                return "WebParentTagnova1:: parseMemoryVideoList: videoUrl: " + value;
            case 11:
                return "WebParentTag:: loadUrl: " + value;
            case 12:
                return "WebParentTag:: inBlockWhiteList: same host: " + value;
            case 13:
                return "WebParentTag:: openOtherApp: url: " + value;
            case 14:
                return "WebParentTag:: downloadVideo: link: " + value;
            case 15:
                return "isMergeGoogleVideo: originHost: " + value;
            case 16:
                return "isRemoveUrlSymbol: url: " + value;
            case 17:
                return "WebParentTag::WebView:: checkUrlChanged: checkUrlChanged callback: " + value;
            case 18:
                return "WebParentTag:: addNewLabel: targetUrl: " + value;
            case 19:
                return "WebParentTag::WebView:: onReceivedTitle: title: " + value;
            case 20:
                return "WebParentTag::WebView:: onPageStarted: url: " + value;
            case 21:
                return "WebParentTag::WebView:: loadControlJsFile: have back value: " + value;
            case 22:
                return "AdBlockHelper:: performScript: url: " + value;
            case 23:
                return "saveToMediaStore: mimeType: " + value;
            case 24:
                return "bindImage: mediaUrl: " + value;
            case 25:
                return "scheduleParse: queryUrl: " + value;
            case 26:
                return "InsParser:: onFailed: ==============>onFailed.sourceUrl: " + value;
            case 27:
                return "scheduleParse: shareUrl: " + value;
            case 28:
                return "ServerParserTT:: parseLinkByServer: parserLink: " + value;
            // Reached by kind 29 and by any out-of-range kind.
            default:
                return "ServerParserTT:: startServerParsing: parserLink: " + value;
        }
    }
}
