package app.web;

import functions.Action0;

/**
 * The single boolean means something different for each classId: hasMoreLoad for 0, isForceRefresh
 * for 1, and isShowDialog otherwise.
 */
public final class ParseStatusLogSupplier implements Action0 {
    public final boolean $isShowDialog;
    public final int classId;
    public final UrlDataCache this$0;

    public ParseStatusLogSupplier(UrlDataCache urlDataCache, boolean z, int i) {
        this.classId = i;
        this.this$0 = urlDataCache;
        this.$isShowDialog = z;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return this.this$0.tag + ":: setHasMoreLoad: hasMoreLoad: " + this.$isShowDialog;
            case 1:
                UrlDataCache urlDataCache = this.this$0;
                return urlDataCache.tag + ":: isTransmitChanged: isForceRefresh: " + this.$isShowDialog + ", isSetStartParse: " + urlDataCache.isParseStarted();
            default:
                return this.this$0.tag + ":: onParseStart: isShowDialog: " + this.$isShowDialog;
        }
    }
}
