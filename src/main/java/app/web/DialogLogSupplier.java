/*
 * Lazily builds one of two log lines, chosen by which constructor set classId: a parse-complete
 * line about a UrlDataCache, or a window-creation line about a Message. Building the text in
 * invoke means it is made only when the logger asks for it.
 */
package app.web;

import android.os.Message;

import functions.Action0;

public final class DialogLogSupplier implements Action0 {
    public final int classId;
    public final Object $this_log;
    public final boolean $isDialog;
    public final boolean $isUserGesture;

    public DialogLogSupplier(UrlDataCache urlDataCache, boolean z, boolean z2) {
        this.classId = 0;
        this.$this_log = urlDataCache;
        this.$isDialog = z;
        this.$isUserGesture = z2;
    }

    public DialogLogSupplier(boolean z, boolean z2, Message message) {
        this.classId = 1;
        this.$isDialog = z;
        this.$isUserGesture = z2;
        this.$this_log = message;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                UrlDataCache urlDataCache = (UrlDataCache) this.$this_log;
                // The second flag is labeled forceRefresh in this text;
                // AdapterCacheProxy.setParseComplete passes its z2 here.
                return urlDataCache.tag + ":: onParseComplete: isShowDialog: " + this.$isDialog + ", forceRefresh: " + this.$isUserGesture;
            default:
                return "WebParentTag:: onCreateWindow: isDialog: " + this.$isDialog + ", isUserGesture: " + this.$isUserGesture + ", resultMsg: " + ((Message) this.$this_log);
        }
    }
}
