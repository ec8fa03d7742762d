/*
 * Supplies a log line for a browser label operation, choosing the operation name from type and
 * appending the label's string form.
 */
package app.web.parent;

import androidx.lifecycle.MutableLiveData;

import free.video.downloader.converter.music.data.LabelData;
import free.video.downloader.converter.music.web.webview.WebViewGroup;

import functions.Action0;

public final class LabelLogLambda implements Action0 {
    /**
     * Values 0 to 5 select a named message, and any other value gives the extended
     * initLabelWebView message of the default branch.
     */
    public final int type;

    public final LabelData labelData;

    /**
     * Takes the label first and the type second, the reverse of the field order.
     */
    public LabelLogLambda(LabelData labelBean, int i) {
        this.type = i;
        this.labelData = labelBean;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                MutableLiveData privateBrowserOpen = WebViewGroup.privateBrowserOpen;
                // labelData joins through string concatenation, so a null label prints as null.
                return "WebParentTag:: selectLabel: labelBean: " + labelData;
            }

            case 1: {
                MutableLiveData privateBrowserOpen = WebViewGroup.privateBrowserOpen;
                return "WebParentTag:: jumpLabel: labelData: " + labelData;
            }

            case 2: {
                MutableLiveData privateBrowserOpen = WebViewGroup.privateBrowserOpen;
                return "WebParentTag:: canGoBack: curLabel: " + labelData;
            }

            case 3: {
                MutableLiveData privateBrowserOpen = WebViewGroup.privateBrowserOpen;
                return "WebParentTag:: destroyLabel: labelBean: " + labelData;
            }

            case 4: {
                MutableLiveData privateBrowserOpen = WebViewGroup.privateBrowserOpen;
                return "WebParentTag:: goBack: curLabel: " + labelData;
            }

            case 5: {
                MutableLiveData privateBrowserOpen = WebViewGroup.privateBrowserOpen;
                return "WebParentTag:: initLabelWebView: labelBean: " + labelData;
            }

            default: {
                MutableLiveData privateBrowserOpen = WebViewGroup.privateBrowserOpen;
                // Shares the initLabelWebView prefix with case 5 but adds an extra escaped phrase
                // before the label and ends with a space.
                return "WebParentTag:: initLabelWebView: \u521b\u5efawebView labelBean: " + labelData + " ";
            }
        }
    }
}
