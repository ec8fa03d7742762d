/*
 * Builds a debug text for one boolean, with kind choosing among twelve fixed templates. The string
 * is built only when invoke() is called, not when the supplier is created.
 */
package app.ui.callback;

import com.synerix.android.downloader.NovaDownloader;

public final class LogFlagSupplier implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final boolean flag;

    /**
     * The argument order is flag then kind, the reverse of the field assignment order.
     */
    public LogFlagSupplier(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
        public final Object invoke() {
            boolean flag = this.flag;
            switch (this.kind) {
                case 0:
                    {
                        return "LinkActivityTT:: onWindowFocusChanged: hasFocus: " + flag;
                    }
                case 1:
                    // Kind 1 is the only template not built here. It returns whatever
                    // NovaDownloader.describeState gives for the flag.
                    return NovaDownloader.describeState(flag);
                case 2:
                    return "WebParentTag:: adapterUniteCallback: isAdapterUnite: " + flag;
                case 3:
                    return "WebParentTag:: goForward: canGoForward: " + flag;
                case 4:
                    return "WebParentTag:: setDownloadBtnVisibility: isShow: " + flag;
                case 5:
                    return "WebParentTag:: switchPage: isHomePage: " + flag;
                case 6:
                    return "WebParentTag:: fabLayoutClick: needParse: " + flag;
                case 7:
                    return "AdaptationDialogTT:: resetListViewVisible: hasMoreLoad: " + flag;
                case 8:
                    return "isMergeGoogleVideo: canMergeVideo: " + flag;
                case 9:
                    return "WebParentTag:: updateCanGoForward: canWebViewGoForwardValue: " + flag;
                case 10:
                    return "WebParentTag:: updateCanGoBack: isHomepageValue, canWebViewGoBackValue: " + flag + ", canBack: " + flag;
                // Kind 11 and any unlisted kind, including negative values, land here.
                default:
                    return "WebParentTag::WebView:: doUpdateVisitedHistory: isReload: " + flag;
            }
        }
}
