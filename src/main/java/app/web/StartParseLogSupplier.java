/*
 * Lazily formats the setStartParse log line from a UrlDataCache's tag and parse status, plus three
 * flags captured at construction.
 */
package app.web;

import functions.Action0;

public final class StartParseLogSupplier implements Action0 {
    public final boolean $isFromAuto;
    public final boolean $isSupportCommon;
    public final boolean $needCheckAdapterUnite;
    public final UrlDataCache this$0;

    public StartParseLogSupplier(UrlDataCache urlDataCache, boolean z, boolean z2, boolean z3) {
        this.this$0 = urlDataCache;
        this.$needCheckAdapterUnite = z;
        this.$isSupportCommon = z2;
        this.$isFromAuto = z3;
    }

    @Override
    public final Object invoke() {
        // parseStatus is read when invoke runs, so the line shows the status at logging time
        // rather than when the supplier was created.
        return this.this$0.tag + ":: setStartParse: setStartParseStatus: " + this.this$0.parseStatus + ", needCheckAdapterUnite: " + this.$needCheckAdapterUnite + ", isSupportCommon: " + this.$isSupportCommon + ", isFromAuto: " + this.$isFromAuto;
    }
}
